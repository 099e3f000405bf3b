/*
 * Lets a fragment get an image URI either from the camera or from a content picker, delivering it
 * to one callback. Both launchers are registered in the constructor. setActivity must be called
 * before a camera request, because the temp file and the FileProvider URI need it. Each request
 * replaces the stored callback, so only the latest caller gets an answer.
 */
package com.global.imac.mobilecivilprotection.utils.lix;

import android.app.Activity;
import android.net.Uri;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;

import com.global.imac.mobilecivilprotection.domain.interfaces.OnFinishOperation;

import java.io.*;

import timber.log.Timber;

public class LoadLocalFileUtils {
    public enum REQUEST_OF {PHOTO_CAMERA, IMAGE}

    /**
     * Authority for camera output URIs; it has to match a FileProvider declared for the app, or
     * getUriForFile throws.
     */
    private static final String FILE_PROVIDER = "com.global.imac.mobilecivilprotection.fileprovider";

    private final ActivityResultLauncher<Uri> takePicture;
    private final ActivityResultLauncher<String> pickImage;
    private Activity activity;
    /**
     * Kept between launch and result, because the TakePicture result carries only a success flag.
     */
    private Uri photoUri;
    private OnFinishOperation.Response<Uri> onFinish;

    public LoadLocalFileUtils(Fragment fragment) {
        takePicture = fragment.registerForActivityResult(new ActivityResultContracts.TakePicture(),
                taken -> onFinish.finish(Boolean.TRUE.equals(taken) ? photoUri : null));
        // The picker already gives null when nothing was chosen.
        pickImage = fragment.registerForActivityResult(new ActivityResultContracts.GetContent(), uri -> onFinish.finish(uri));
    }

    public void setActivity(Activity activity) {
        this.activity = activity;
    }

    public void requestFileInUri(REQUEST_OF requestOf, OnFinishOperation.Response<Uri> onFinish) {
        // Stored before launching, so the result lambdas registered in the constructor can reach
        // it.
        this.onFinish = onFinish;
        if (requestOf == REQUEST_OF.IMAGE) {
            pickImage.launch("image/*");
            return;
        }
        try {
            // The photo goes into a new empty cache file, exposed through the FileProvider so the
            // camera app can write to it.
            photoUri = FileProvider.getUriForFile(activity, FILE_PROVIDER, File.createTempFile("photo", ".jpg", activity.getCacheDir()));
            takePicture.launch(photoUri);
        } catch (IOException e) {
            Timber.e(e);
            // Failing to create the file is reported as a null URI, the same as a cancelled
            // capture.
            onFinish.finish(null);
        }
    }
}
