/*
 * Builds a GET_CONTENT intent that lets the user pick any image type.
 */
package com.global.imac.mobilecivilprotection.extras.utils;

import android.content.Intent;

public class IntentManager {
    public static Intent openFileManager() {
        return new Intent(Intent.ACTION_GET_CONTENT).setType("image/*");
    }
}
