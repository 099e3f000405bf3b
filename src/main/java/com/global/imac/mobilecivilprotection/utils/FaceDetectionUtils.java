/*
 * Decodes an image file into an RGB_565 bitmap, trims it to an even width and runs Android's
 * FaceDetector on it. The result goes to a callback either as a face count or as a
 * MultiFacialDetection built from the faces. Both public methods share findFaces and call their
 * callback directly, so decoding and detection run on the caller's thread.
 */
package com.global.imac.mobilecivilprotection.utils;

import android.content.Context;
import android.graphics.*;
import android.media.FaceDetector;
import android.net.Uri;

import com.global.imac.mobilecivilprotection.domain.interfaces.OnFinishOperation;
import com.global.imac.mobilecivilprotection.ui.feature.detection.MultiFacialDetection;

import java.util.*;

public class FaceDetectionUtils {
    /**
     * Upper bound passed to the detector and the size of the result array, so at most ten faces
     * are ever reported.
     */
    private static final int MAX_FACES = 10;

    public static void existFaceInImage(Uri uri, OnFinishOperation.Response<Integer> onFinish) {
        onFinish.finish(findFaces(uri).size());
    }

    public static void detectMultiPersons(Context context, Uri uri, OnFinishOperation.Response<MultiFacialDetection> onFinish) {
        List<FaceDetector.Face> faces = findFaces(uri);
        // An image with no detected faces, or one that failed to decode, gives null rather than an
        // empty detection.
        onFinish.finish(faces.isEmpty() ? null : new MultiFacialDetection(faces));
    }

    private static List<FaceDetector.Face> findFaces(Uri uri) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // The detector reads RGB_565 bitmaps of an even width only.
        options.inPreferredConfig = Bitmap.Config.RGB_565;
        Bitmap bitmap = BitmapFactory.decodeFile(uri.getPath(), options);
        // A path the decoder cannot read gives an empty list, so callers see zero faces instead of
        // an exception.
        if (bitmap == null) return Collections.emptyList();
        if (bitmap.getWidth() % 2 != 0) {
            // Drops the last pixel column, so a 201-pixel-wide image becomes 200 wide.
            bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth() - 1, bitmap.getHeight());
        }
        FaceDetector.Face[] faces = new FaceDetector.Face[MAX_FACES];
        int found = new FaceDetector(bitmap.getWidth(), bitmap.getHeight(), MAX_FACES).findFaces(bitmap, faces);
        // findFaces fills only the first found slots, so slicing to found keeps the unfilled null
        // entries out; the list is a view over the array.
        return Arrays.asList(faces).subList(0, found);
    }
}
