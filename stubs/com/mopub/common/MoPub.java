/*
 * Stand-in for the MoPub ad SDK (an ad service, not rebuilt): initialisation reports at once that
 * it has finished.
 */
package com.mopub.common;

import android.content.Context;

import com.mopub.common.privacy.PersonalInfoManager;

public class MoPub {
    public enum LocationAwareness { TRUNCATED }

    private static final PersonalInfoManager personalInfoManager = new PersonalInfoManager();

    public static void setLocationAwareness(LocationAwareness awareness) {
    }

    public static void setLocationPrecision(int precision) {
    }

    public static void setAllowLegitimateInterest(boolean allowed) {
    }

    public static PersonalInfoManager getPersonalInformationManager() {
        return personalInfoManager;
    }

    public static void initializeSdk(Context context, SdkConfiguration configuration, SdkInitializationListener listener) {
        listener.onInitializationFinished();
    }
}
