/*
 * Reports the OS as "Android" plus the release string, for example "Android 13".
 */
package com.global.imac.mobilecivilprotection.extras.utils;

import android.os.Build;

public class PhoneInfo {
    public static String getOS() {
        return "Android " + Build.VERSION.RELEASE;
    }
}
