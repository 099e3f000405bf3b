/*
 * Uploads a local file with an HTTP PUT on an IO thread and reports back on the main thread with
 * the stored URL, the file name, its extension and its size in bytes. Each call builds its own
 * Single, while all calls share one OkHttpClient. A non-2xx response becomes an IOException, which
 * goes to the error callback.
 */
package com.global.imac.mobilecivilprotection.utils.lix;

import android.content.Context;

import java.io.*;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.schedulers.Schedulers;
import okhttp3.*;

/** PUTs a file to the file store as folder/name; the store's address is the system property s3.url. */
public class UploadFileToS3 {
    /**
     * Default base used when the property is unset; the folder and file name are appended to it.
     */
    private static final String S3_URL = "https://mobilecivilprotection.s3.amazonaws.com/";
    /**
     * Shared, so all uploads reuse one connection pool.
     */
    private static final OkHttpClient client = new OkHttpClient();

    public interface OnFinishUploadFile {
        void uploadFileToS3Complete(String urlFile, String nameFile, String ext, String sizeFileInBytes);

        void uploadFileToS3Error(Throwable throwable);
    }

    public static void uploadImage(Context context, String path, String folder, OnFinishUploadFile onFinish) {
        File file = new File(path);
        String name = file.getName();
        // The base must end with a slash, since only one slash is added, between folder and name:
        // folder a/b and file c.png give base + a/b/c.png.
        String url = System.getProperty("s3.url", S3_URL) + folder + "/" + name;
        Single.fromCallable(() -> {
                    Request request = new Request.Builder().url(url)
                            .put(RequestBody.create(MediaType.get("application/octet-stream"), file)).build();
                    try (Response response = client.newCall(request).execute()) {
                        // try-with-resources closes the response so its connection goes back to
                        // the pool; the body is never read.
                        if (!response.isSuccessful()) throw new IOException("Upload refused: " + response.code());
                    }
                    return url;
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(urlFile -> onFinish.uploadFileToS3Complete(urlFile, name, name.substring(name.lastIndexOf('.') + 1), String.valueOf(file.length())),
                        onFinish::uploadFileToS3Error);
    }
}
