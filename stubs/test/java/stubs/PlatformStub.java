// Stand-in for the platform's API, whose server can't be had: an HTTP server on loopback (OkHttp's
// MockWebServer). Its accounts come from a JSON file; every answer is computed from them and from
// what was posted before, which it keeps per path in `received`. The monitoring address that login
// hands out is its own, so the app's later calls come back here.
package stubs;

import com.google.gson.*;

import java.io.FileReader;
import java.io.IOException;
import java.util.*;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import okhttp3.mockwebserver.*;

public class PlatformStub extends Dispatcher {
    public final MockWebServer server = new MockWebServer();
    public final JsonObject store;
    public final Map<String, List<JsonObject>> received = new ConcurrentHashMap<>();
    private final Set<String> devices = new HashSet<>();

    public PlatformStub(String accountsFile) throws IOException {
        try (FileReader reader = new FileReader(accountsFile)) {
            store = JsonParser.parseReader(reader).getAsJsonObject();
        }
        server.setDispatcher(this);
        server.start();
    }

    public String url() {
        return server.url("/").toString();
    }

    public JsonObject account(String field, String value) {
        for (JsonElement account : store.getAsJsonArray("accounts")) {
            JsonElement id = account.getAsJsonObject().getAsJsonObject("claro360").get(field);
            if (id != null && id.getAsString().equals(value)) return account.getAsJsonObject();
        }
        return null;
    }

    @Override
    public synchronized MockResponse dispatch(RecordedRequest request) {
        String path = request.getPath().substring(1);
        String text = request.getBody().readUtf8();
        JsonObject body = text.isEmpty() ? new JsonObject() : JsonParser.parseString(text).getAsJsonObject();
        received.computeIfAbsent(path, k -> new CopyOnWriteArrayList<>()).add(body);
        return new MockResponse().setHeader("Content-Type", "application/json").setBody(answer(path, body).toString());
    }

    private JsonElement answer(String path, JsonObject body) {
        String user = body.has("userId") ? body.get("userId").getAsString() : null;
        switch (path.startsWith("SOS/") ? "SOS" : path) {
            case "API/Login": {
                JsonObject account = account("email", body.get("user").getAsString());
                if (account == null || !account.get("password").equals(body.get("password")))
                    return json(Map.of("success", false, "error", true, "message", "Correo o contraseña incorrectos"));
                JsonObject login = json(Map.of("success", true, "error", false, "message", "Bienvenido"));
                for (String module : new String[]{"claro360", "app360", "profile", "healthCondition"}) login.add(module, account.get(module));
                JsonArray monitoreo = account.getAsJsonArray("monitoreo").deepCopy();
                monitoreo.forEach(module -> module.getAsJsonObject().addProperty("url", url()));
                login.add("monitoreoModuleRequests", monitoreo);
                return login;
            }
            case "API/JSON/RegistroPlataforma360": {
                JsonArray states = store.getAsJsonArray("states").deepCopy();
                states.forEach(state -> state.getAsJsonObject().addProperty("url", url().replaceAll("/$", "")));
                return json(Map.of("services", states));
            }
            case "API/ServiciosPorUsuario":
                return json(Map.of("services", store.get("services")));
            case "API/ValidarCorreo":
            case "API/ValidarTelefono": {
                String field = body.has("email") ? "email" : "phone";
                boolean taken = account(field, body.get(field).getAsString()) != null;
                return json(Map.of("success", !taken, "message", taken ? "Ya esta registrado" : "Disponible"));
            }
            case "API/RegistrarCuenta": {
                if (account("email", body.get("email").getAsString()) != null)
                    return json(Map.of("success", false, "message", "El correo ya esta registrado"));
                return json(Map.of("success", true, "message", "Cuenta registrada", "idUsuario", addAccount(body)));
            }
            case "API/AutoRegistro": {
                JsonObject account = json(Map.of("email", "auto" + UUID.randomUUID() + "@monitoreo.mx", "password", UUID.randomUUID().toString()));
                addAccount(account);
                return json(Map.of("success", true, "message", "Usuario registrado", "email", account.get("email"), "password", account.get("password")));
            }
            case "API/RegistrarModulo": {
                JsonObject account = account("id", body.get("idUsuario").getAsString());
                if (account == null) return json(Map.of("success", false, "message", "Usuario no encontrado"));
                String module = body.get("module").getAsString();
                JsonArray modules = new JsonArray();
                modules.add(body);
                account.add(module, modules);
                return json(Map.of("success", true, "message", "Modulo " + module + " actualizado"));
            }
            case "API/RegistrarDispositivo":
                return device(devices.add(body.get("deviceId").getAsString()), "Dispositivo registrado", "El dispositivo ya estaba registrado");
            case "API/DesactivarDispositivo":
                return device(devices.remove(body.get("deviceId").getAsString()), "Dispositivo desactivado", "El dispositivo no esta registrado");
            case "GeneraCredenciales":
                return credentials(user);
            case "SOS":
                return json(Map.of("success", String.valueOf(account("id", user) != null)));
            case "API/ConsultarDirectorio": {
                JsonArray contacts = new JsonArray();
                for (JsonElement account : store.getAsJsonArray("accounts")) {
                    for (JsonElement module : account.getAsJsonObject().getAsJsonArray("monitoreo")) {
                        JsonObject m = module.getAsJsonObject();
                        if (m.get("userType").equals(body.get("userType")) && m.get("serviceType").equals(body.get("serviceType")))
                            contacts.add(json(Map.of("idUser", m.get("userId"))));
                    }
                }
                return json(Map.of("contacts", contacts));
            }
            case "API/notificacion/llamada360": {
                String callee = body.getAsJsonArray("calls").get(0).getAsJsonObject().get("idUser").getAsString();
                if (account("id", callee) == null) return json(Map.of("mensaje", "El usuario " + callee + " no existe"));
                return json(Map.of("mensaje", "Llamando a " + callee, "credencialesResponse", credentials(callee)));
            }
            default:
                // gpsvehicular, gpsvehicularlote, RecepcionNotificacion, respuestaNotificacion: kept in received.
                return json(Map.of("success", true, "message", "Recibido"));
        }
    }

    private String addAccount(JsonObject data) {
        String id = "u" + (store.getAsJsonArray("accounts").size() + 1);
        JsonObject account = json(Map.of("password", data.get("password"), "claro360", Map.of("id", id, "email", data.get("email")),
                "app360", List.of(), "profile", List.of(), "healthCondition", List.of(), "monitoreo", List.of()));
        if (data.has("phone")) account.getAsJsonObject("claro360").add("phone", data.get("phone"));
        store.getAsJsonArray("accounts").add(account);
        return id;
    }

    private JsonObject device(boolean done, String message, String refusal) {
        return json(Map.of("failure", !done, "message", done ? message : refusal));
    }

    private JsonObject credentials(String user) {
        return json(Map.of("apikey", "key-" + user, "idsesion", UUID.randomUUID().toString(), "token", UUID.randomUUID().toString()));
    }

    private static JsonObject json(Object value) {
        return new Gson().toJsonTree(value).getAsJsonObject();
    }
}
