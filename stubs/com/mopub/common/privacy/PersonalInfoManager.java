/*
 * Stand-in for MoPub's consent manager (an ad service, not rebuilt): asks for consent only when
 * consentDue is set; the dialog loads at once and showing it is recorded.
 */
package com.mopub.common.privacy;

public class PersonalInfoManager {
    public boolean consentDue;
    public boolean consentDialogShown;

    public boolean shouldShowConsentDialog() {
        return consentDue;
    }

    public void loadConsentDialog(ConsentDialogListener listener) {
        listener.onConsentDialogLoaded();
    }

    public boolean showConsentDialog() {
        consentDialogShown = true;
        return true;
    }
}
