/*
 * Holds the permission sets the app asks for and a helper that registers a multiple-permission
 * request on a fragment. The helper folds the per-permission result map into one granted flag for
 * a listener. The launcher has to be registered before the fragment is started, as
 * registerForActivityResult requires.
 */
package com.global.imac.mobilecivilprotection.utils;

import android.Manifest;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.fragment.app.Fragment;

public class Permission {
    public static final String[] PERMISSIONS_NOTIFICATIONS = {Manifest.permission.POST_NOTIFICATIONS};

    public interface OnGrantedPermissions {
        void status(boolean granted);
    }

    public static String[] getAllPermissionMdu() {
        // Returns a new array on each call, so a caller can change it without affecting other
        // callers.
        return new String[]{Manifest.permission.CAMERA, Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.READ_MEDIA_IMAGES};
    }

    public static ActivityResultLauncher<String[]> onlyRegisterForActivityResult(Fragment fragment, OnGrantedPermissions listener) {
        // Granted only when no entry is false, so an empty result map also counts as granted.
        return fragment.registerForActivityResult(new ActivityResultContracts.RequestMultiplePermissions(),
                result -> listener.status(!result.containsValue(false)));
    }
}
