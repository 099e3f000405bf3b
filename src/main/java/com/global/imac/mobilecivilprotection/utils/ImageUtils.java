/*
 * Copies an image URI into a cache file and re-encodes that copy in place as JPEG at quality 80,
 * but only when it exceeds the size limit. The callback then gets a file URI to the copy. On an IO
 * failure the error is logged and the original URI is passed on, so the callback is still called.
 */
package com.global.imac.mobilecivilprotection.utils;

import android.content.Context;
import android.graphics.*;
import android.net.Uri;

import com.global.imac.mobilecivilprotection.domain.interfaces.OnFinishOperation;
import com.global.imac.mobilecivilprotection.extras.utils.FileUtils;

import java.io.*;

import timber.log.Timber;

public class ImageUtils {
    /**
     * 1024 * 1024 = 1,048,576 bytes; a file of exactly this size is left as it is.
     */
    static final long MAX_IMAGE_BYTES = 1024 * 1024;

    public static void compressImageOnlyIfRequired(Context context, Uri uri, OnFinishOperation.Response<Uri> onFinish) {
        try {
            File file = new FileUtils(context).createCacheFileFromUri(uri);
            if (file.length() > MAX_IMAGE_BYTES) {
                Bitmap bitmap = BitmapFactory.decodeFile(file.getPath());
                try (FileOutputStream out = new FileOutputStream(file)) {
                    // Overwrites the same cache file: the content becomes JPEG even when the
                    // source was PNG, while the file name stays the same.
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 80, out);
                }
            }
            onFinish.finish(Uri.fromFile(file));
        } catch (IOException e) {
            Timber.e(e);
            onFinish.finish(uri);
        }
    }
}
