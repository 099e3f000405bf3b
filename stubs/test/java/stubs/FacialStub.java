// Stand-in for the facial recognition service, which can't be had (a LoopbackServer). It knows each
// person's name and reference photo, fetches the photo at the address it is given, and finds the
// person whose reference has the same bytes.
package stubs;

import com.google.gson.*;

import java.util.*;
import java.util.concurrent.ConcurrentHashMap;

import okhttp3.mockwebserver.*;
import okio.Buffer;

public class FacialStub extends LoopbackServer {
    private final Map<String, String> names = new ConcurrentHashMap<>();
    private final Map<String, byte[]> photos = new ConcurrentHashMap<>();

    public FacialStub() throws Exception {
    }

    public void addPerson(String id, String name, byte[] photo) {
        names.put(id, name);
        photos.put(id, photo);
    }

    @Override
    public MockResponse dispatch(RecordedRequest request) {
        String path = request.getPath();
        if (path.startsWith("/fotos/")) return new MockResponse().setBody(new Buffer().write(photos.get(path.substring(7))));
        JsonObject body = JsonParser.parseString(request.getBody().readUtf8()).getAsJsonObject(), answer = new JsonObject();
        try (okhttp3.Response photo = new okhttp3.OkHttpClient().newCall(new okhttp3.Request.Builder().url(body.get("urlPhoto").getAsString()).build()).execute()) {
            byte[] bytes = photo.body().bytes();
            photos.forEach((person, reference) -> {
                if (!Arrays.equals(reference, bytes)) return;
                answer.addProperty("match", person.equals(body.has("userId") ? body.get("userId").getAsString() : null));
                answer.addProperty("name", names.get(person));
                answer.addProperty("urlPhotoPerson", url("") + "fotos/" + person);
            });
        } catch (Exception e) {
            return new MockResponse().setResponseCode(502);
        }
        return new MockResponse().setHeader("Content-Type", "application/json").setBody(answer.toString());
    }
}
