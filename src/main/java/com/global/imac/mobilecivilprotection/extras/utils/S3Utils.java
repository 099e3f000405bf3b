package com.global.imac.mobilecivilprotection.extras.utils;

import android.content.Context;

import com.global.imac.mobilecivilprotection.utils.lix.UploadFileToS3;

import java.io.File;

import javax.inject.Inject;

import dagger.hilt.android.qualifiers.ApplicationContext;

public class S3Utils {
    public interface S3Listener {
        void uploadComplete(String url);

        void error(Throwable throwable);
    }

    private final Context context;

    @Inject
    public S3Utils(@ApplicationContext Context context) {
        this.context = context;
    }

    /** Uploads the file into the folder that the parameters name. */
    public void upload(File file, String folder, S3Listener listener) {
        UploadFileToS3.uploadImage(context, file.getPath(), folder, new UploadFileToS3.OnFinishUploadFile() {
            @Override
            public void uploadFileToS3Complete(String urlFile, String nameFile, String ext, String sizeFileInBytes) {
                listener.uploadComplete(urlFile);
            }

            @Override
            public void uploadFileToS3Error(Throwable throwable) {
                listener.error(throwable);
            }
        });
    }
}
