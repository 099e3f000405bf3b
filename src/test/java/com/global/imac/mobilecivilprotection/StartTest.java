package com.global.imac.mobilecivilprotection;

import static android.content.pm.PackageManager.PERMISSION_GRANTED;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.global.imac.mobilecivilprotection.utils.Permission;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;

import java.io.FileOutputStream;

/** The README's start: the app opens on login, asks its permissions, and what it shows goes to target/start.png. */
public class StartTest extends AppTest {
    @Test
    public void opensOnLoginAndAsksPermissions() throws Exception {
        start();
        assertEquals(R.id.loginFragment, destination());
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        assertArrayEquals(Permission.PERMISSIONS_NOTIFICATIONS, request.requestedPermissions);
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[]{PERMISSION_GRANTED});
        assertArrayEquals(Permission.getAllPermissionMdu(), shadowOf(activity).getLastRequestedPermission().requestedPermissions);

        View screen = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream("target/start.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
