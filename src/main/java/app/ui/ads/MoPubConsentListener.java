/*
 * Consent dialog callback for the PersonalInfoManager given at construction. Once the dialog has
 * loaded, it is shown right away. A load failure is only logged, together with its error code.
 */
package app.ui.ads;

import android.util.Log;

import com.mopub.common.privacy.ConsentDialogListener;
import com.mopub.common.privacy.PersonalInfoManager;
import com.mopub.mobileads.MoPubErrorCode;

public final class MoPubConsentListener implements ConsentDialogListener {

    public final PersonalInfoManager manager;

    public MoPubConsentListener(PersonalInfoManager manager) {
        this.manager = manager;
    }

    @Override
    public void onConsentDialogLoaded() {
        if (null != manager) {
            manager.showConsentDialog();
        }
    }

    @Override
    public void onConsentDialogLoadFailed(MoPubErrorCode errorCode) {
        Log.d("AdsManager", "MoPub Consent dialog failed to load. Error Code: "
                + errorCode);
    }

}
