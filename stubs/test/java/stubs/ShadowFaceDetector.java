// Robolectric shadow of the device's face detector, android.media.FaceDetector, whose native code
// does not run under Robolectric: it counts each separate blob of skin colour in the bitmap as a face.
package stubs;

import android.graphics.*;
import android.media.FaceDetector;

import org.robolectric.annotation.*;

@Implements(FaceDetector.class)
public class ShadowFaceDetector {
    private static final int MIN_FACE_PIXELS = 50;

    @Implementation
    protected void __constructor__(int width, int height, int maxFaces) {
    }

    /**
     * Stores no Face in the array and checks neither bitmap format nor size, unlike FaceDetector,
     * which fills faces and needs an RGB_565 bitmap of its constructed size.
     */
    @Implementation
    protected int findFaces(Bitmap bitmap, FaceDetector.Face[] faces) {
        int width = bitmap.getWidth(), pixels = width * bitmap.getHeight(), found = 0;
        boolean[] seen = new boolean[pixels];
        int[] blob = new int[pixels];
        for (int start = 0; start < pixels && found < faces.length; start++) {
            int size = 0, next = 0;
            if (!seen[start] && isSkin(bitmap, start)) blob[next++] = start;
            seen[start] = true;
            while (next > 0) {
                int p = blob[--next];
                size++;
                for (int n : new int[]{p % width > 0 ? p - 1 : -1, p % width < width - 1 ? p + 1 : -1, p - width, p + width}) {
                    if (n >= 0 && n < pixels && !seen[n] && isSkin(bitmap, n)) {
                        seen[n] = true;
                        blob[next++] = n;
                    }
                }
            }
            if (size >= MIN_FACE_PIXELS) found++;
        }
        return found;
    }

    private static boolean isSkin(Bitmap bitmap, int pixel) {
        int color = bitmap.getPixel(pixel % bitmap.getWidth(), pixel / bitmap.getWidth());
        int r = Color.red(color), g = Color.green(color), b = Color.blue(color);
        return r > 200 && g > 150 && g < 230 && b > 100 && b < 190 && r - b > 50;
    }
}
