/*
 * UI tests for the photo flows: starting the work day with a selfie, searching for a person by
 * camera or gallery photo, and showing and updating the profile image. Two known people are
 * registered on the facial stub from generated one-face photos that differ only in background
 * colour, and every test starts logged in. Photos are supplied through AppTest.answer. Outcomes
 * are read from toasts, dialogs, the file-store stub, the last platform payload and view model
 * fields.
 */
package com.global.imac.mobilecivilprotection;

import static org.junit.Assert.*;
import static org.robolectric.util.ReflectionHelpers.getField;

import android.graphics.*;
import android.graphics.drawable.*;
import android.widget.*;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.ViewModelProvider;

import com.global.imac.mobilecivilprotection.ui.feature.detection.DetectionFacialViewModel;
import com.google.gson.*;

import org.junit.*;
import org.robolectric.shadows.ShadowToast;

import java.util.*;

import io.reactivex.rxjava3.plugins.RxJavaPlugins;

public class PhotoTest extends AppTest {
    /**
     * Blue background, the same as the seeded profile photo.
     */
    private final byte[] ana = photo(1, Color.BLUE);
    /**
     * The same face layout on green, so this photo differs only in colour.
     */
    private final byte[] beto = photo(1, Color.GREEN);

    @Before
    public void knownFaces() {
        facial.addPerson("u1", "Ana Lopez", ana);
        facial.addPerson("u2", "Beto Ruiz", beto);
        loggedIn();
    }

    private void startDay(byte[] photo, String toast) throws Exception {
        // Presses start-of-day, answers the camera request and then waits for the expected toast.
        click(R.id.fabStartWorked);
        answer(photo);
        waitFor(() -> toast.equals(ShadowToast.getTextOfLatestToast()));
    }

    private void search(int source, byte[] photo) throws Exception {
        click(R.id.fabSearchPerson);
        // The chooser dialog is found by its tag, and source is the list position clicked in it.
        DialogFragment chooser = (DialogFragment) screen().getChildFragmentManager().findFragmentByTag("select_camera_or_gallery");
        ((AlertDialog) chooser.getDialog()).getListView().performItemClick(null, source, 0);
        idle();
        answer(photo);
    }

    @Test
    public void theWorkDayAndTheSearchGoByTheFacesInThePhoto() throws Exception {
        // A recognised face starts the day, while an unknown face is refused.
        startDay(ana, "Jornada iniciada");
        startDay(beto, "No se reconocio a la persona");
        // Upload count taken after the two recognised-face attempts; the no-face and two-face
        // photos below must not add to it.
        int uploads = files.files.size();
        startDay(photo(0, Color.BLUE), "No se encontro a ninguna persona en la foto, intente de nuevo");
        startDay(photo(2, Color.BLUE), "Por favor tome una Selfie donde solo salga su rostro");
        assertEquals(uploads, files.files.size());
        click(R.id.fabStartWorked);
        // Cancelling the camera leaves no dialog showing.
        answer(null);
        assertNull(dialog());

        search(0, beto);
        waitFor(() -> destination() == R.id.detailsDetectionFacialFragment);
        DetectionFacialViewModel found = new ViewModelProvider(activity).get(DetectionFacialViewModel.class);
        // The private view model fields hold the matched name and both photo URLs, and the
        // selected photo was uploaded under detect_person_street.
        assertEquals("Beto Ruiz", getField(found, "namePersonDetect"));
        assertEquals(facial.url("") + "fotos/u2", getField(found, "urlPhotoPersonResponseService"));
        assertTrue(((String) getField(found, "urlPhotoPersonSelect")).startsWith(files.url("detect_person_street")));
        back();
        // A two-face photo leads to the screen for choosing among several people.
        search(1, photo(2, Color.BLUE));
        waitFor(() -> destination() == R.id.selectPersonDetectFragment);
    }

    private void openProfile() {
        click(R.id.btnProfile);
        // Waits until the seeded blue photo is shown, which means it was fetched from the file
        // store.
        waitFor(() -> shows(Color.BLUE));
        assertEquals("Ana", this.<TextView>view(R.id.edtName).getText().toString());
    }

    private boolean shows(int color) {
        Drawable photo = this.<ImageView>view(R.id.civPhotoUser).getDrawable();
        Bitmap bitmap = photo instanceof BitmapDrawable ? ((BitmapDrawable) photo).getBitmap() : null;
        // Samples the centre pixel; in a generated one-face photo the centre is background,
        // because the circle at x = 40 reaches only x = 60.
        return bitmap != null && bitmap.getPixel(bitmap.getWidth() / 2, bitmap.getHeight() / 2) == color;
    }

    private String stored(String field) {
        String url = JsonParser.parseString(last("API/RegistrarModulo")).getAsJsonObject().get(field).getAsString();
        // Strips the stub's base URL to get the file-store key.
        return url.substring(files.url("").length());
    }

    @Test
    public void theProfileIsShownAndUpdatedWithAndWithoutANewImage() throws Exception {
        openProfile();
        assertEquals("Femenino", this.<TextView>view(R.id.etGender).getText().toString());
        this.<EditText>view(R.id.edtName).setText("Ana Maria");
        click(R.id.btnUserProfileUpdate);
        // Saving without a new image sends the edited name and also stores it locally.
        waitFor(() -> "Perfil: Modulo profile actualizado".equals(dialog()));
        assertTrue(last("API/RegistrarModulo").contains("\"name\":\"Ana Maria\""));
        assertEquals("Ana Maria", db.profileDao().getAllNow().get(0).name);

        click(R.id.btnOpenImages);
        answer(null);
        // Cancelling the picker shows an error toast.
        assertEquals("Error al abrir imagenes", ShadowToast.getTextOfLatestToast());
        click(R.id.btnOpenImages);
        answer(beto);
        // The picked image goes through compression, and a dialog reports its size.
        assertTrue(dialog().startsWith("Imagen Comprimida: Size imagen comprimida"));
        waitFor(() -> shows(Color.GREEN));
        click(R.id.btnUserProfileUpdate);
        waitFor(() -> "Perfil: Modulo profile actualizado".equals(dialog()));
        // The stored image equals the picked photo byte for byte, and the icon is kept under the
        // user's icono folder.
        assertArrayEquals(beto, files.files.get(stored("img")));
        assertTrue(stored("icon").startsWith("perfil/u1/icono/") && files.files.containsKey(stored("icon")));
        // With the file store shut down, saving the image fails and a dialog says so.
        files.server.shutdown();
        click(R.id.btnUserProfileUpdate);
        waitFor(() -> "Perfil: No se pudo actualizar su imagen de perfil".equals(dialog()));
        List<Throwable> crashes = new ArrayList<>();
        // Collects errors that Rx would otherwise send to its default handler, so the test can
        // assert that none occur.
        RxJavaPlugins.setErrorHandler(crashes::add);
        // Blanks the stored image path to check that the profile still opens and shows the name
        // without an image.
        db.getOpenHelper().getWritableDatabase().execSQL("UPDATE Profile SET img = ?", new Object[]{""});
        back();
        click(R.id.btnProfile);
        waitFor(() -> "Ana Maria".equals(this.<TextView>view(R.id.edtName).getText().toString()));
        // Restores the default handler before asserting, so a failure does not carry the capture
        // into later tests.
        RxJavaPlugins.reset();
        assertEquals(List.of(), crashes);
    }
}
