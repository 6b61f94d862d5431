/*
 * Stand-in for MoPub's consent dialog callback (an ad service, not rebuilt).
 */
package com.mopub.common.privacy;

import com.mopub.mobileads.MoPubErrorCode;

public interface ConsentDialogListener {
    void onConsentDialogLoaded();

    void onConsentDialogLoadFailed(MoPubErrorCode errorCode);
}
