// Stand-in for the platform's API, whose server can't be had (a LoopbackServer). Its accounts come from
// a JSON file; it answers from them and from what was posted before, which it keeps per path in
// `received`. The monitoring address that login hands out is its own.
package stubs;

import com.google.gson.*;

import java.io.FileReader;
import java.util.*;
import java.util.concurrent.*;

import okhttp3.mockwebserver.*;

public class PlatformStub extends LoopbackServer {
    public final JsonObject store;
    public final Map<String, List<JsonObject>> received = new ConcurrentHashMap<>();
    public final Set<String> failing = ConcurrentHashMap.newKeySet();
    private final Set<String> devices = new HashSet<>();

    public PlatformStub(String accountsFile) throws Exception {
        try (FileReader reader = new FileReader(accountsFile)) {
            store = JsonParser.parseReader(reader).getAsJsonObject();
        }
    }

    public JsonObject account(String field, String value) {
        for (JsonElement account : store.getAsJsonArray("accounts")) {
            JsonElement found = account.getAsJsonObject().getAsJsonObject("claro360").get(field);
            if (found != null && found.getAsString().equals(value)) return account.getAsJsonObject();
        }
        return null;
    }

    @Override
    public synchronized MockResponse dispatch(RecordedRequest request) {
        String path = request.getPath().substring(1), text = request.getBody().readUtf8();
        if (failing.remove(path)) return new MockResponse().setResponseCode(500);
        JsonObject body = text.isEmpty() ? new JsonObject() : JsonParser.parseString(text).getAsJsonObject();
        received.computeIfAbsent(path, k -> new CopyOnWriteArrayList<>()).add(body);
        return new MockResponse().setHeader("Content-Type", "application/json").setBody(answer(path, body).toString());
    }

    private JsonObject answer(String path, JsonObject body) {
        switch (path.startsWith("SOS/") ? "SOS" : path) {
            case "API/Login": {
                JsonObject account = account("email", text(body, "user"));
                if (account == null || !account.get("password").equals(body.get("password")))
                    return json("success", false, "error", true, "message", "Correo o contraseña incorrectos");
                JsonObject login = json("success", true, "message", "Bienvenido");
                for (String module : new String[]{"claro360", "app360", "profile", "healthCondition"}) login.add(module, account.get(module));
                JsonArray monitoreo = account.getAsJsonArray("monitoreo").deepCopy();
                monitoreo.forEach(module -> module.getAsJsonObject().addProperty("url", url("")));
                login.add("monitoreoModuleRequests", monitoreo);
                return login;
            }
            case "API/JSON/RegistroPlataforma360":
                return json("services", store.get("states"));
            case "API/ServiciosPorUsuario":
                return json("services", store.get("services"));
            case "API/ValidarCorreo":
            case "API/ValidarTelefono": {
                String field = body.has("email") ? "email" : "phone";
                boolean taken = account(field, text(body, field)) != null;
                return json("success", !taken, "message", taken ? "Ya esta registrado" : "Disponible");
            }
            case "API/RegistrarCuenta":
                return json("success", true, "message", "Cuenta registrada", "idUsuario", addAccount(body));
            case "API/AutoRegistro": {
                JsonObject account = json("email", "auto" + UUID.randomUUID() + "@monitoreo.mx", "password", UUID.randomUUID().toString());
                addAccount(account);
                account.addProperty("success", true);
                return account;
            }
            case "API/RegistrarModulo": {
                JsonObject account = account("id", text(body, "idUsuario"));
                if (account == null) return json("success", false, "message", "Usuario no encontrado");
                account.add(text(body, "module"), json("list", List.of(body)).get("list"));
                return json("success", true, "message", "Modulo " + text(body, "module") + " actualizado");
            }
            case "API/RegistrarDispositivo":
                return json("failure", !devices.add(text(body, "deviceId")));
            case "API/DesactivarDispositivo":
                return json("failure", !devices.remove(text(body, "deviceId")));
            case "GeneraCredenciales":
                return credentials(text(body, "userId"));
            case "SOS":
                return json("success", String.valueOf(account("id", text(body, "userId")) != null));
            case "API/ConsultarDirectorio": {
                JsonArray contacts = new JsonArray();
                for (JsonElement account : store.getAsJsonArray("accounts"))
                    for (JsonElement module : account.getAsJsonObject().getAsJsonArray("monitoreo"))
                        if (module.getAsJsonObject().get("userType").equals(body.get("userType")) && module.getAsJsonObject().get("serviceType").equals(body.get("serviceType")))
                            contacts.add(json("idUser", module.getAsJsonObject().get("userId")));
                return json("contacts", contacts);
            }
            case "API/notificacion/llamada360": {
                String callee = text(body.getAsJsonArray("calls").get(0).getAsJsonObject(), "idUser");
                if (account("id", callee) == null) return json("mensaje", "El usuario " + callee + " no existe");
                return json("mensaje", "Llamando a " + callee, "credencialesResponse", credentials(callee));
            }
            default:
                return json("success", true, "message", "Recibido");
        }
    }

    private String addAccount(JsonObject data) {
        JsonArray accounts = store.getAsJsonArray("accounts");
        String id = "u" + (accounts.size() + 1);
        accounts.add(json("password", data.get("password"), "claro360", json("id", id, "email", data.get("email"), "phone", data.get("phone")),
                "app360", List.of(), "profile", List.of(), "healthCondition", List.of(), "monitoreo", List.of()));
        return id;
    }

    private static JsonObject credentials(String user) {
        return json("apikey", "key-" + user, "idsesion", UUID.randomUUID().toString(), "token", UUID.randomUUID().toString());
    }

    private static String text(JsonObject json, String field) {
        return json.get(field).getAsString();
    }

    private static JsonObject json(Object... pairs) {
        JsonObject json = new JsonObject();
        for (int i = 0; i < pairs.length; i += 2) if (pairs[i + 1] != null) json.add((String) pairs[i], new Gson().toJsonTree(pairs[i + 1]));
        return json;
    }
}
