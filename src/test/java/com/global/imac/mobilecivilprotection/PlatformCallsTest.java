/*
 * Calls PlataformaRepository directly against the platform stub, without the UI, after logging in
 * with the shared account. The repository is taken from a created LocationWorker, which yields an
 * injected instance without any screen. Each call runs on the IO scheduler and is awaited, then
 * checked against its result, the payload the stub received or the stored rows.
 */
package com.global.imac.mobilecivilprotection;

import static org.junit.Assert.*;

import com.global.imac.mobilecivilprotection.data.models.account.*;
import com.global.imac.mobilecivilprotection.data.models.communication.CredentialsResponse;
import com.global.imac.mobilecivilprotection.data.models.login.LoginClaroRequest;
import com.global.imac.mobilecivilprotection.data.repo.PlataformaRepository;
import com.global.imac.mobilecivilprotection.domain.directory.DirectoryContact;
import com.global.imac.mobilecivilprotection.work.LocationWorker;
import com.google.gson.Gson;

import org.junit.*;
import org.robolectric.Robolectric;
import org.robolectric.util.ReflectionHelpers;

import java.util.concurrent.TimeUnit;

import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.schedulers.Schedulers;

public class PlatformCallsTest extends AppTest {
    private PlataformaRepository repository;

    @Before
    public void logIn() {
        // Creating the service runs field injection; the login result is discarded, since later
        // calls need only its side effects.
        repository = ReflectionHelpers.getField(Robolectric.buildService(LocationWorker.class).create().get(), "plataformaRepository");
        get(repository.postLogin(new LoginClaroRequest(MAIL, "Secreta1")));
    }

    private static <T> T get(Single<T> call) {
        // Blocks the test thread until the Single completes, and rethrows its error.
        return call.subscribeOn(Schedulers.io()).blockingGet();
    }

    private static void fails(Single<?> call, String message) {
        // Waits up to 10 seconds and requires an error whose message matches exactly.
        call.subscribeOn(Schedulers.io()).test().awaitDone(10, TimeUnit.SECONDS).assertError(e -> e.getMessage().equals(message));
    }

    @Test
    public void callsReachThePlatformAndRefusalsBecomeErrors() {
        CredentialsResponse credentials = get(repository.requestCall()).getData();
        assertEquals("key-u1", credentials.getApikey());
        // The SOS call posts to SOS/502/1 and sends the latitude as a string.
        assertTrue(get(repository.sendSOS("c1", "panico", 19.4, -99.1, credentials)).isSuccess());
        assertTrue(last("SOS/502/1").contains("\"latitud\":\"19.4\""));
        // An unknown user id makes the platform refuse, and that refusal comes back as a message
        // on the response rather than as an error.
        Monitoreo stranger = new Monitoreo();
        stranger.userId = "u9";
        assertEquals("Ocurrio un problema al solicitar la llamada, intente de nuevo",
                get(repository.postSOS(platform.url(""), "panico", "502", "1", "c1", 0, 0, stranger, credentials)).getMessage());
        assertTrue(new Gson().toJson(get(repository.getMonitoreoDirectory())).contains("\"idUser\":\"u1\""));
        assertEquals("key-u2", get(repository.callToUser(new DirectoryContact("u2"))).getData().getCredencialesResponse().getApikey());
        // An unknown contact likewise comes back as a message.
        assertEquals("El usuario u9 no existe", get(repository.callToUser(new DirectoryContact("u9"))).getMessage());
        get(repository.sendEmergencyReceived("e1", "10:00"));
        assertTrue(last("RecepcionNotificacion").contains("\"id\":\"e1\""));
        get(repository.sendEmergencyCallReceived("s1", "k1", "ses1", "tok1", "central", "c1", "e1"));
        assertTrue(last("respuestaNotificacion").contains("\"idSocket\":\"s1\""));
        assertTrue(new Gson().toJson(get(repository.updateToken("token-1"))).contains("Modulo app360 actualizado"));
        assertTrue(last("API/RegistrarModulo").contains("\"firebasekey\":\"token-1\""));
        // Updating the token both posts it to the platform and stores it locally.
        assertEquals("token-1", db.app360Dao().getFirst().firebasekey);
        get(repository.deleteAllTables().toSingleDefault(0));
        // Once all tables are deleted, reading monitoreo returns a no-data message.
        assertEquals("No hay informacion de monitoreo.", get(repository.getMonitoreo()).getMessage());
        get(repository.registerDevice(new RegisterDeviceRequest("u1", "d1", "t1")));
        // Registering the same device a second time fails as an error with this message.
        fails(repository.registerDevice(new RegisterDeviceRequest("u1", "d1", "t1")), "Ocurrio un error al registrar el dispositivo");
        fails(repository.activateOrDeactivateDevice(new ActivateOrDeactivateDeviceRequest("d2", false)), "Ocurrio un error al desactivar el dispositivo");
    }
}
