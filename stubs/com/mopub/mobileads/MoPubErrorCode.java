/*
 * Stand-in for MoPub's error codes (an ad service, not rebuilt).
 */
package com.mopub.mobileads;

public enum MoPubErrorCode {
    ADAPTER_CONFIGURATION_ERROR,
    VIDEO_PLAYBACK_ERROR,
    NETWORK_INVALID_STATE,
    UNSPECIFIED
}
