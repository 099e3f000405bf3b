/*
 * Static helpers for one app-wide progress dialog, a one-button notice and the gallery-or-camera
 * chooser.
 */
package com.global.imac.mobilecivilprotection.utils;

import android.app.Dialog;
import android.content.Context;
import android.widget.ProgressBar;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentManager;

import com.global.imac.mobilecivilprotection.extras.utils.AlertUtils;
import com.global.imac.mobilecivilprotection.ui.feature.dialogs.SelectCameraOrGaleryDialogFragment;

public class AlertDialogUtil {
    /**
     * At most one progress dialog exists at a time; it keeps a reference to the Context it was
     * built with until it is hidden.
     */
    private static Dialog progressDialog;

    public static void showProgressDialog360(Context context) {
        // Showing first dismisses any dialog still open, so repeated calls never stack dialogs.
        hideProgressDialog360();
        progressDialog = new AlertDialog.Builder(context).setView(new ProgressBar(context)).setCancelable(false).show();
    }

    public static void hideProgressDialog360() {
        if (progressDialog != null) progressDialog.dismiss();
        // Reset to null so a second hide does nothing.
        progressDialog = null;
    }

    public static void showAlertDialog(Context context, String message) {
        // No title, and the fixed Entendido button simply dismisses the dialog.
        AlertUtils.showAlertDialog(context, null, message, "Entendido");
    }

    public static void showAlertDialogSelectGalleryOrCamera(FragmentManager fragmentManager, SelectCameraOrGaleryDialogFragment.OnClickListener listener) {
        new SelectCameraOrGaleryDialogFragment(listener).show(fragmentManager, "select_camera_or_gallery");
    }
}
