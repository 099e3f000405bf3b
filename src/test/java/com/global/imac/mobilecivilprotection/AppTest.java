/*
 * Base for Robolectric UI tests. Before each test it starts three local HTTP stubs, for the
 * platform, the facial service and the file store, points the app at them through system
 * properties, seeds a profile photo and opens the Room database. Helpers drive the real
 * MainActivity: start builds it, login fills in and submits the form, and waitFor pumps the main
 * looper until a condition holds. Other helpers read the current destination and fragment, the
 * last payload a stub received and the latest dialog text, and they answer pending
 * activity-for-result requests with generated photos.
 */
package com.global.imac.mobilecivilprotection;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.*;
import android.content.Intent;
import android.graphics.*;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.widget.*;

import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;
import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;
import androidx.room.Room;

import com.global.imac.mobilecivilprotection.data.db.local.room.MonitoreoDatabase;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.*;
import org.robolectric.util.ReflectionHelpers;

import java.io.*;
import java.nio.file.Files;
import java.util.*;
import java.util.concurrent.locks.LockSupport;
import java.util.function.BooleanSupplier;

import stubs.*;

/**
 * Native graphics mode makes Bitmap, Canvas and PNG encoding real, so photo() produces real images
 * and views draw real pixels.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public abstract class AppTest {
    /**
     * The account that loggedIn signs in with, using the password Secreta1.
     */
    static final String MAIL = "ana@monitoreo.mx";
    PlatformStub platform;
    FacialStub facial;
    FileStoreStub files;
    MonitoreoDatabase db;
    MainActivity activity;

    @Before
    public void startStubs() throws Exception {
        // The platform stub is seeded from the accounts resource, and tests read and edit those
        // accounts through it.
        platform = new PlatformStub("stubs/accounts.json");
        facial = new FacialStub();
        files = new FileStoreStub();
        // UploadFileToS3 reads s3.url on every upload, so all uploads during a test reach the
        // file-store stub.
        System.setProperty("plataforma.url", platform.url(""));
        System.setProperty("facial.url", facial.url(""));
        System.setProperty("s3.url", files.url(""));
        // Stores a one-face blue photo and sets it as the img of account u1's first profile, so
        // the profile screen loads it from the file store.
        files.files.put("perfil/u1/foto.png", photo(1, Color.BLUE));
        platform.account("id", "u1").getAsJsonArray("profile").get(0).getAsJsonObject().addProperty("img", files.url("perfil/u1/foto.png"));
        // FileProvider keeps the roots of the first test's app; each test has an app of its own.
        ((Map<?, ?>) ReflectionHelpers.getStaticField(FileProvider.class, "sCache")).clear();
        // Tests read what the app stored through this handle; main-thread queries let them call
        // the DAOs directly.
        db = Room.databaseBuilder(RuntimeEnvironment.getApplication(), MonitoreoDatabase.class, "monitoreo.db").allowMainThreadQueries().build();
    }

    @After
    public void stopStubs() throws Exception {
        // Closing the database and shutting down each stub after every test keeps them from
        // leaking into the next test.
        db.close();
        platform.server.shutdown();
        facial.server.shutdown();
        files.server.shutdown();
    }

    void start() {
        // setup() takes the activity through create, start and resume, then idle runs the
        // main-thread work that was queued.
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
    }

    void login(String mail, String password) {
        start();
        this.<EditText>view(R.id.edtMailLogin).setText(mail);
        this.<EditText>view(R.id.edtPasswordLogin).setText(password);
        // click only idles the looper, but the network answer arrives later, so callers wait with
        // waitFor.
        click(R.id.btnLoginAccount);
    }

    void loggedIn() {
        login(MAIL, "Secreta1");
        // Returns only once navigation reaches the home menu, which needs the platform stub to
        // accept the login.
        waitFor(() -> destination() == R.id.homeMenuFragment);
    }

    static void idle() {
        // Runs every task currently due on the paused main looper.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Polls every 10 ms for up to 10 seconds, running main-looper tasks between checks so results
     * posted from background threads get delivered; past the deadline the test fails with "timed
     * out".
     */
    static void waitFor(BooleanSupplier done) {
        long end = System.currentTimeMillis() + 10_000;
        while (!done.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            idle();
            LockSupport.parkNanos(10_000_000);
        }
    }

    NavController nav() {
        // The activity's primary navigation fragment is the NavHostFragment.
        return NavHostFragment.findNavController(activity.getSupportFragmentManager().getPrimaryNavigationFragment());
    }

    int destination() {
        return nav().getCurrentDestination().getId();
    }

    Fragment screen() {
        // The NavHost's own primary child is the fragment currently on screen.
        return activity.getSupportFragmentManager().getPrimaryNavigationFragment().getChildFragmentManager().getPrimaryNavigationFragment();
    }

    <T extends View> T view(int id) {
        // Searches only the current screen's view, so views inside dialogs are not found here.
        return screen().requireView().findViewById(id);
    }

    void click(int id) {
        view(id).performClick();
        idle();
    }

    void back() {
        nav().popBackStack();
        idle();
    }

    String last(String path) {
        List<?> received = platform.received.get(path);
        // Fails when the stub received nothing on that path, because get returns null; otherwise
        // it returns the most recent body as text.
        return received.get(received.size() - 1).toString();
    }

    static String dialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Null means no dialog is showing, which tests assert after a cancelled action.
        if (dialog == null || !dialog.isShowing()) return null;
        TextView title = dialog.findViewById(androidx.appcompat.R.id.alertTitle);
        // Formats an alert titled Perfil with message X as "Perfil: X"; an alert without a title
        // gives only its message.
        return (title == null || title.length() == 0 ? "" : title.getText() + ": ") + ((TextView) dialog.findViewById(android.R.id.message)).getText();
    }

    void answer(byte[] photo) throws Exception {
        // Takes the next pending request the activity started for a result, so answers must follow
        // requests in the same order.
        ShadowActivity.IntentForResult asked = shadowOf(activity).getNextStartedActivityForResult();
        Uri output = asked.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        Intent picked = null;
        // A camera request carries EXTRA_OUTPUT, so the photo is written into that URI. A picker
        // request has none, so the photo goes into a temp file returned as the result data. A null
        // photo cancels either kind of request.
        if (photo != null && output != null) {
            try (OutputStream out = activity.getContentResolver().openOutputStream(output)) {
                out.write(photo);
            }
        } else if (photo != null) {
            File file = File.createTempFile("picked", ".png");
            Files.write(file.toPath(), photo);
            picked = new Intent().setData(Uri.fromFile(file));
        }
        // The result comes back with the intent that was asked for, so the activity routes it to
        // the launcher that made the request.
        shadowOf(activity).receiveResult(asked.intent, photo == null ? Activity.RESULT_CANCELED : Activity.RESULT_OK, picked);
        idle();
    }

    static byte[] photo(int faces, int background) {
        // A 200 by 120 canvas holds one skin-coloured circle of radius 20 per face, centred on the
        // middle row at x = 40, 100, 160; two faces give circles at 40 and 100, and three is the
        // most that fit.
        Bitmap bitmap = Bitmap.createBitmap(200, 120, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(background);
        Paint skin = new Paint();
        skin.setColor(Color.rgb(240, 190, 150));
        for (int i = 0; i < faces; i++) canvas.drawCircle(40 + 60 * i, 60, 20, skin);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // PNG is lossless, so these bytes can be compared exactly with what reaches the file
        // store.
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        return out.toByteArray();
    }
}
