/*
 * Stand-in for MoPub's log settings (an ad service, not rebuilt).
 */
package com.mopub.common.logging;

public class MoPubLog {
    public enum LogLevel { INFO }
}
