/*
 * Dialog that offers gallery or camera as the image source and relays the user's choice, or a
 * cancel, to a listener.
 */
package com.global.imac.mobilecivilprotection.ui.feature.dialogs;

import android.app.Dialog;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

public class SelectCameraOrGaleryDialogFragment extends DialogFragment {
    public interface OnClickListener {
        void fromGallery();

        void fromCamera();

        void cancel();
    }

    private final OnClickListener listener;

    public SelectCameraOrGaleryDialogFragment(OnClickListener listener) {
        this.listener = listener;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new AlertDialog.Builder(requireContext())
                .setTitle("Buscar persona")
                .setItems(new String[]{"Galeria", "Camara"}, (dialog, which) -> {
                    // which is the tapped item's index: 0 is Galeria, and any other index (only 1
                    // exists) is Camara.
                    if (which == 0) listener.fromGallery();
                    else listener.fromCamera();
                })
                .setNegativeButton("Cancelar", (dialog, which) -> listener.cancel())
                .create();
    }
}
