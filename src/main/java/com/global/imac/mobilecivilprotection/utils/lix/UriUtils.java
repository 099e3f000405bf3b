/*
 * Turns a URI into a filesystem path for a callback. File URIs give their own path directly, while
 * other schemes are first copied into a cache file through FileUtils and the copy's path is
 * returned. A failed copy is logged and reported as null.
 */
package com.global.imac.mobilecivilprotection.utils.lix;

import android.content.Context;
import android.net.Uri;

import com.global.imac.mobilecivilprotection.domain.interfaces.OnFinishOperation;
import com.global.imac.mobilecivilprotection.extras.utils.FileUtils;

import java.io.IOException;

import timber.log.Timber;

public class UriUtils {
    public static void getPathOf(Context context, Uri uri, OnFinishOperation.Response<String> onFinish) {
        // A case-sensitive comparison that tolerates null, so a URI without a scheme takes the
        // copy route.
        if ("file".equals(uri.getScheme())) {
            onFinish.finish(uri.getPath());
            return;
        }
        try {
            onFinish.finish(new FileUtils(context).createCacheFileFromUri(uri).getPath());
        } catch (IOException e) {
            Timber.e(e);
            onFinish.finish(null);
        }
    }
}
