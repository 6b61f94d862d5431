/*
 * Stand-in for MoPub's device helpers (an ad service, not rebuilt): asks the Context.
 */
package com.mopub.common.util;

import android.content.Context;
import android.content.pm.PackageManager;

public class DeviceUtils {
    public static boolean isPermissionGranted(Context context, String permission) {
        return context.checkCallingOrSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
    }
}
