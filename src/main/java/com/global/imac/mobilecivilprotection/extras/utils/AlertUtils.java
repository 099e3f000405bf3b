/*
 * Shows a one-button AlertDialog at once; because the button listener is null, a tap simply
 * dismisses it.
 */
package com.global.imac.mobilecivilprotection.extras.utils;

import android.content.Context;

import androidx.appcompat.app.AlertDialog;

public class AlertUtils {
    public static void showAlertDialog(Context context, String title, String message, String button) {
        new AlertDialog.Builder(context).setTitle(title).setMessage(message).setPositiveButton(button, null).show();
    }
}
