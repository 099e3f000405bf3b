/*
 * Copies the content behind a Uri into a new temp file in the app cache directory, so the rest of
 * the code can treat it as a plain File.
 */
package com.global.imac.mobilecivilprotection.extras.utils;

import android.content.Context;
import android.net.Uri;

import java.io.*;
import java.nio.file.*;

import javax.inject.Inject;

import dagger.hilt.android.qualifiers.ApplicationContext;

public class FileUtils {
    private final Context context;

    @Inject
    public FileUtils(@ApplicationContext Context context) {
        this.context = context;
    }

    public File createCacheFileFromUri(Uri uri) throws IOException {
        // Each call creates a new, uniquely named file, and nothing here deletes it.
        File file = File.createTempFile("img", ".jpg", context.getCacheDir());
        try (InputStream in = context.getContentResolver().openInputStream(uri)) {
            // REPLACE_EXISTING is needed because createTempFile has already created the file, and
            // Files.copy would otherwise refuse to write over it. Try-with-resources closes the
            // stream even if the copy fails.
            Files.copy(in, file.toPath(), StandardCopyOption.REPLACE_EXISTING);
        }
        return file;
    }
}
