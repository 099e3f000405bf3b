/*
 * Two bitmap helpers: one scales a photo to a fixed 96 by 96 marker icon and hands it to a
 * callback at once, the other writes a bitmap as PNG into a new file in the app's cache directory.
 */
package com.global.imac.mobilecivilprotection.utils;

import android.content.Context;
import android.graphics.Bitmap;

import com.global.imac.mobilecivilprotection.domain.interfaces.OnFinishOperation;

import java.io.*;

public class ImageCreator {
    public static void createMarkerIcon(Context context, Bitmap photo, OnFinishOperation.Response<Bitmap> onFinish) {
        // The aspect ratio is not kept, and filtering is on to smooth the downscale.
        onFinish.finish(Bitmap.createScaledBitmap(photo, 96, 96, true));
    }

    public static File createTempFileFromBitmap(Context context, Bitmap bitmap) throws IOException {
        // Each call creates a new, uniquely named file, and nothing in this class deletes it.
        File file = File.createTempFile("icon", ".png", context.getCacheDir());
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }
}
