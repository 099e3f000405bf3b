// Stand-in for the facial recognition service, which can't be had: an HTTP server on loopback (OkHttp's
// MockWebServer) that knows each person's name and reference photo. It fetches the photo at the address
// it is given; the photo is a person's face when its bytes equal that person's reference.
package stubs;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.util.Arrays;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.mockwebserver.*;
import okio.Buffer;

public class FacialStub extends Dispatcher {
    public final MockWebServer server = new MockWebServer();
    private final Map<String, String> names = new ConcurrentHashMap<>();
    private final Map<String, byte[]> photos = new ConcurrentHashMap<>();

    public FacialStub() throws IOException {
        server.setDispatcher(this);
        server.start();
    }

    public String url() {
        return server.url("/").toString();
    }

    public void addPerson(String id, String name, byte[] photo) {
        names.put(id, name);
        photos.put(id, photo);
    }

    @Override
    public MockResponse dispatch(RecordedRequest request) throws InterruptedException {
        String path = request.getPath();
        if (path.startsWith("/fotos/")) return new MockResponse().setBody(new Buffer().write(photos.get(path.substring(7))));
        JsonObject body = JsonParser.parseString(request.getBody().readUtf8()).getAsJsonObject();
        String person = null;
        try (Response photo = new OkHttpClient().newCall(new Request.Builder().url(body.get("urlPhoto").getAsString()).build()).execute()) {
            byte[] bytes = photo.body().bytes();
            for (Map.Entry<String, byte[]> reference : photos.entrySet()) {
                if (Arrays.equals(reference.getValue(), bytes)) person = reference.getKey();
            }
        } catch (IOException e) {
            return new MockResponse().setResponseCode(502);
        }
        JsonObject answer = new JsonObject();
        if ("/verificar".equals(path)) answer.addProperty("match", person != null && person.equals(body.get("userId").getAsString()));
        if (person != null) {
            answer.addProperty("name", names.get(person));
            answer.addProperty("urlPhotoPerson", url() + "fotos/" + person);
        }
        return new MockResponse().setHeader("Content-Type", "application/json").setBody(answer.toString());
    }
}
