/*
 * End-to-end UI tests for login, the two home menus and location sending, all run against the
 * stubs AppTest starts. They check the order of the permission requests, form validation, and that
 * refused logins store nothing. They also check that a login stores the platform address without
 * the password and lasts across a restart, that each menu entry opens its screen, and that logout
 * empties the stored users. The last test checks that GPS locations reach the platform both one at
 * a time and in a batch.
 */
package com.global.imac.mobilecivilprotection;

import static android.content.pm.PackageManager.PERMISSION_GRANTED;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.graphics.*;
import android.location.*;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;

import com.global.imac.mobilecivilprotection.data.mangers.RoutesManager;
import com.global.imac.mobilecivilprotection.utils.Permission;
import com.global.imac.mobilecivilprotection.work.LocationWorker;
import com.google.android.material.appbar.MaterialToolbar;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;

import java.io.FileOutputStream;
import java.util.List;

public class LoginAndMenuTest extends AppTest {
    /**
     * Pairs of clicked view id and expected destination id; the loop steps by two, so the array
     * must keep an even length.
     */
    private static final int[] CARDS = {R.id.crdVwPanico, R.id.panicButtonConfirmationFragment, R.id.btnCall, R.id.navigation_communication2,
            R.id.btnProfile, R.id.profileUserFragment, R.id.btnMobileToMobile, R.id.mobileToMobile,
            R.id.crdVwReporte, R.id.operationalIncidentReportFragment, R.id.crdVwChat, R.id.chatFragment};

    /** The README's start: the app opens on login and asks its permissions; the screen goes to target/start.png. */
    @Test
    public void opensOnLoginAndAsksPermissions() throws Exception {
        start();
        assertEquals(R.id.loginFragment, destination());
        // The first request asks for notifications only, and granting it triggers the second
        // request for the full set.
        ShadowActivity.PermissionsRequest asked = shadowOf(activity).getLastRequestedPermission();
        assertArrayEquals(Permission.PERMISSIONS_NOTIFICATIONS, asked.requestedPermissions);
        // The grant is passed back by hand, because the test answers the permission request
        // itself.
        activity.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[]{PERMISSION_GRANTED});
        assertArrayEquals(Permission.getAllPermissionMdu(), shadowOf(activity).getLastRequestedPermission().requestedPermissions);
        View screen = activity.getWindow().getDecorView();
        // Draws the decor view into a bitmap at its laid-out size; the PNG path is relative to the
        // working directory.
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream("target/start.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    @Test
    public void badFormsAndRefusedLoginsStayOnLogin() {
        // An empty mail is rejected on the device with a field error.
        login("", "Secreta1");
        EditText mail = view(R.id.edtMailLogin);
        assertEquals("Campo requerido", mail.getError().toString());
        mail.setText("ana-monitoreo.mx");
        click(R.id.btnLoginAccount);
        assertEquals("Correo no valido", mail.getError().toString());
        // Neither form error reached the network, since the stub has seen no request at all.
        assertEquals(0, platform.server.getRequestCount());
        login(MAIL, "Otra");
        // A wrong password and an account not allowed in this app are both refused by the platform
        // and shown as dialogs, and no user is stored.
        waitFor(() -> "Inicio de Sesion: Correo o contraseña incorrectos".equals(dialog()));
        login("beto@monitoreo.mx", "Secreta2");
        waitFor(() -> "Inicio de Sesion: No puede utilizar esta cuenta para esta aplicación".equals(dialog()));
        assertEquals(R.id.loginFragment, destination());
        assertTrue(db.appUsersDao().getAppUsersNow().isEmpty());
        click(R.id.btnLoginCreateAccount);
        assertEquals(R.id.elementsRegisterFragment, destination());
    }

    private void opens(int view, int screen, String page) {
        click(view);
        assertEquals(screen, destination());
        // For screens that are web views, this also checks the page that was loaded.
        if (page != null) assertEquals(page, shadowOf((WebView) screen().requireView()).getLastLoadedUrl());
        // Pops back so the next card is clicked from the menu again.
        back();
    }

    private void opensEachCardAndLogsOut() {
        for (int i = 0; i < CARDS.length; i += 2) opens(CARDS[i], CARDS[i + 1], null);
        opens(R.id.btnChatBot, R.id.chatBotFragment, "https://assistant-host.example/murphy");
        // Logout goes through the toolbar menu item, and the wait covers the asynchronous clearing
        // before the login screen returns.
        this.<MaterialToolbar>view(R.id.topAppBar).getMenu().performIdentifierAction(R.id.logout, 0);
        waitFor(() -> destination() == R.id.loginFragment);
        assertTrue(db.appUsersDao().getAppUsersNow().isEmpty());
    }

    @Test
    public void loginStoresTheModulesAndEachMenuOpensItsScreensAndLogsOut() {
        loggedIn();
        // The stored platform address matches the stub's base address.
        assertEquals(platform.url(""), db.monitoreoDao().getAllMonitoreoNow().get(0).getUrl());
        // The stored user keeps no password.
        assertNull(db.appUsersDao().getAppUsersNow().get(0).password);
        // Restarting the activity with a stored user goes straight to the home menu, without the
        // login form.
        start();
        waitFor(() -> destination() == R.id.homeMenuFragment);
        opens(R.id.crdVwVideoOnboarding, R.id.chatBotFragment, "https://assistant-host.example/OnboardingVideo");
        opensEachCardAndLogsOut();
        loggedIn();
        // Switches to the classic home layout and repeats the same card checks there.
        nav().navigate(R.id.homeMenuClassicFragment);
        idle();
        opensEachCardAndLogsOut();
    }

    @Test
    public void locationsReachThePlatformOneByOneAndInBatches() {
        loggedIn();
        // Granted before the service starts, so its requestLocationUpdates call does not throw
        // SecurityException.
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        // Logging in started the location service, and its intent is reused to build the service
        // here.
        Intent started = shadowOf(activity.getApplication()).getNextStartedService();
        // create followed by one start command registers the listener, since started services are
        // not run automatically here.
        Robolectric.buildService(LocationWorker.class, started).create().startCommand(0, 1);
        // Marks the batch path as failing on the stub; the final checks show that a batch still
        // arrived and no routes remain stored.
        platform.failing.add("gpsvehicularlote");
        // Sends ROUTES_PER_BATCH + 1 locations, one more than the batch size.
        for (int i = 1; i <= RoutesManager.ROUTES_PER_BATCH + 1; i++) {
            Location location = new Location(LocationManager.GPS_PROVIDER);
            // Location i has latitude 19.4 + i / 100, so the first one is 19.41.
            location.setLatitude(19.4 + i / 100.0);
            location.setLongitude(-99.1);
            // Locations are 60 seconds apart in elapsed time, well past the 10-second minimum
            // interval.
            location.setElapsedRealtimeNanos(i * 60_000_000_000L);
            shadowOf(activity.getSystemService(LocationManager.class)).simulateLocation(location);
            int sent = i;
            // Each location must be posted on its own before the next is sent; sent is copied
            // because the lambda needs an effectively final value.
            waitFor(() -> platform.received.getOrDefault("gpsvehicular", List.of()).size() == sent);
        }
        // The single post carries the latitude as a string, while the batch carries it as a
        // number.
        assertTrue(platform.received.get("gpsvehicular").get(0).toString().contains("\"latitud\":\"19.41\""));
        assertTrue(last("gpsvehicularlote").contains("\"latitud\":19.41"));
        // No routes remain stored once the batch has gone through.
        assertTrue(db.routeDao().getAll().isEmpty());
    }
}
