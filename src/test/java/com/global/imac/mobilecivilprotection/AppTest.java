package com.global.imac.mobilecivilprotection;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.graphics.*;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;
import androidx.room.Room;
import androidx.test.core.app.ApplicationProvider;

import com.global.imac.mobilecivilprotection.data.db.local.room.MonitoreoDatabase;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.ByteArrayOutputStream;
import java.util.function.BooleanSupplier;

import stubs.FacialStub;
import stubs.FileStoreStub;
import stubs.PlatformStub;

/** Runs the real app under Robolectric against the stand-ins of stubs/, started on loopback. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public abstract class AppTest {
    protected static final String MAIL = "ana@monitoreo.mx";
    protected PlatformStub platform;
    protected FacialStub facial;
    protected FileStoreStub files;
    protected MonitoreoDatabase db;
    protected MainActivity activity;

    @Before
    public void startStubs() throws Exception {
        platform = new PlatformStub("stubs/accounts.json");
        facial = new FacialStub();
        files = new FileStoreStub();
        System.setProperty("plataforma.url", platform.url());
        System.setProperty("facial.url", facial.url());
        System.setProperty("s3.url", files.url(""));
        db = Room.databaseBuilder(ApplicationProvider.getApplicationContext(), MonitoreoDatabase.class, "monitoreo.db").allowMainThreadQueries().build();
    }

    @After
    public void stopStubs() throws Exception {
        db.close();
        platform.server.shutdown();
        facial.server.shutdown();
        files.server.shutdown();
    }

    protected void start() {
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
    }

    protected void login(String mail, String password) {
        start();
        this.<EditText>view(R.id.edtMailLogin).setText(mail);
        this.<EditText>view(R.id.edtPasswordLogin).setText(password);
        click(R.id.btnLoginAccount);
    }

    protected void loggedIn() {
        login(MAIL, "Secreta1");
        waitFor(() -> destination() == R.id.homeMenuFragment);
    }

    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper until the app's background work makes the condition true. */
    protected static void waitFor(BooleanSupplier done) {
        long end = System.currentTimeMillis() + 10_000;
        while (!done.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    protected NavController nav() {
        return NavHostFragment.findNavController(activity.getSupportFragmentManager().getPrimaryNavigationFragment());
    }

    protected int destination() {
        return nav().getCurrentDestination().getId();
    }

    protected Fragment screen() {
        return activity.getSupportFragmentManager().getPrimaryNavigationFragment().getChildFragmentManager().getPrimaryNavigationFragment();
    }

    protected <T extends View> T view(int id) {
        return screen().requireView().findViewById(id);
    }

    protected void click(int id) {
        view(id).performClick();
        idle();
    }

    /** The title and message of the dialog on screen. */
    protected static String dialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog == null || !dialog.isShowing()) return null;
        TextView title = dialog.findViewById(androidx.appcompat.R.id.alertTitle);
        TextView message = dialog.findViewById(android.R.id.message);
        return (title == null ? "" : title.getText() + ": ") + (message == null ? "" : message.getText());
    }

    /** A photo with one skin-coloured disc a face, on a background of the given colour. */
    protected static byte[] photo(int faces, int background) {
        Bitmap bitmap = Bitmap.createBitmap(200, 120, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(background);
        Paint skin = new Paint();
        skin.setColor(Color.rgb(240, 190, 150));
        for (int i = 0; i < faces; i++) canvas.drawCircle(40 + 60 * i, 60, 20, skin);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        return out.toByteArray();
    }
}
