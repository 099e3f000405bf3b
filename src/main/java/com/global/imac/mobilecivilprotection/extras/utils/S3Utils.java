/*
 * Uploads a local file through UploadFileToS3.uploadImage using the application context, and
 * reports the outcome through a simpler two-method listener.
 */
package com.global.imac.mobilecivilprotection.extras.utils;

import android.content.Context;

import com.global.imac.mobilecivilprotection.utils.lix.UploadFileToS3;

import java.io.File;

import javax.inject.Inject;

import dagger.hilt.android.qualifiers.ApplicationContext;

public class S3Utils {
    /**
     * Adapts UploadFileToS3's callback to two methods. On success the default override passes on
     * only the file URL and drops the name, extension and size; errors pass through unchanged.
     */
    public interface S3Listener extends UploadFileToS3.OnFinishUploadFile {
        void uploadComplete(String url);

        void error(Throwable throwable);

        @Override
        default void uploadFileToS3Complete(String urlFile, String nameFile, String ext, String sizeFileInBytes) {
            uploadComplete(urlFile);
        }

        @Override
        default void uploadFileToS3Error(Throwable throwable) {
            error(throwable);
        }
    }

    private final Context context;

    @Inject
    public S3Utils(@ApplicationContext Context context) {
        this.context = context;
    }

    public void upload(File file, String folder, S3Listener listener) {
        // Only the file's path is passed on, and folder is forwarded as given, for example
        // "perfil/42" from ProfileUserViewModel.
        UploadFileToS3.uploadImage(context, file.getPath(), folder, listener);
    }
}
