// Robolectric shadow of the device's face detector, android.media.FaceDetector, whose native code
// does not run under Robolectric: it counts each separate blob of skin colour in the bitmap as a face.
package stubs;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.media.FaceDetector;

import org.robolectric.annotation.*;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayDeque;

@Implements(FaceDetector.class)
public class ShadowFaceDetector {
    private static final int MIN_FACE_PIXELS = 50;

    @RealObject
    private FaceDetector realDetector;

    @Implementation
    protected void __constructor__(int width, int height, int maxFaces) {
    }

    @Implementation
    protected int findFaces(Bitmap bitmap, FaceDetector.Face[] faces) {
        int width = bitmap.getWidth();
        boolean[] seen = new boolean[width * bitmap.getHeight()];
        int found = 0;
        for (int start = 0; start < seen.length && found < faces.length; start++) {
            if (seen[start] || !isSkin(bitmap.getPixel(start % width, start / width))) continue;
            long sumX = 0, sumY = 0;
            int size = 0;
            ArrayDeque<Integer> blob = new ArrayDeque<>();
            blob.push(start);
            seen[start] = true;
            while (!blob.isEmpty()) {
                int p = blob.pop(), x = p % width, y = p / width;
                sumX += x;
                sumY += y;
                size++;
                for (int n : new int[]{x > 0 ? p - 1 : -1, x < width - 1 ? p + 1 : -1, p - width, p + width}) {
                    if (n >= 0 && n < seen.length && !seen[n] && isSkin(bitmap.getPixel(n % width, n / width))) {
                        seen[n] = true;
                        blob.push(n);
                    }
                }
            }
            if (size < MIN_FACE_PIXELS) continue;
            FaceDetector.Face face = ReflectionHelpers.callConstructor(FaceDetector.Face.class,
                    ReflectionHelpers.ClassParameter.from(FaceDetector.class, realDetector));
            ReflectionHelpers.setField(face, "mConfidence", 0.9f);
            ReflectionHelpers.setField(face, "mMidPointX", (float) sumX / size);
            ReflectionHelpers.setField(face, "mMidPointY", (float) sumY / size);
            faces[found++] = face;
        }
        return found;
    }

    private static boolean isSkin(int pixel) {
        int r = Color.red(pixel), g = Color.green(pixel), b = Color.blue(pixel);
        return r > 200 && g > 150 && g < 230 && b > 100 && b < 190 && r - b > 50;
    }
}
