/*
 * Stand-in for MoPub's conversion tracker (an ad service, not rebuilt): reports nothing.
 */
package com.mopub.mobileads;

import android.content.Context;

public class MoPubConversionTracker {
    public MoPubConversionTracker(Context context) {
    }

    public void reportAppOpen() {
    }
}
