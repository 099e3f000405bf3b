/*
 * Toggles a view between VISIBLE and GONE, so a hidden view also gives up its layout space.
 */
package com.global.imac.mobilecivilprotection.utils;

import android.view.View;

public class ViewUtils {
    public static void changeVisibility(View view, boolean visible) {
        view.setVisibility(visible ? View.VISIBLE : View.GONE);
    }
}
