/*
 * Stand-in for MoPub's initialisation callback (an ad service, not rebuilt).
 */
package com.mopub.common;

public interface SdkInitializationListener {
    void onInitializationFinished();
}
