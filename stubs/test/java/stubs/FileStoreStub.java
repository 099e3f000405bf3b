// Stand-in for the S3 file store, which can't be had: an HTTP server on loopback (OkHttp's
// MockWebServer) where a PUT keeps the bytes under their path and a GET hands them back.
package stubs;

import java.io.IOException;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import okhttp3.mockwebserver.*;
import okio.Buffer;

public class FileStoreStub extends Dispatcher {
    public final MockWebServer server = new MockWebServer();
    public final Map<String, byte[]> files = new ConcurrentHashMap<>();

    public FileStoreStub() throws IOException {
        server.setDispatcher(this);
        server.start();
    }

    public String url(String path) {
        return server.url("/" + path).toString();
    }

    @Override
    public MockResponse dispatch(RecordedRequest request) {
        String path = request.getPath().substring(1);
        if ("PUT".equals(request.getMethod())) {
            files.put(path, request.getBody().readByteArray());
            return new MockResponse();
        }
        byte[] file = files.get(path);
        return file == null ? new MockResponse().setResponseCode(404) : new MockResponse().setBody(new Buffer().write(file));
    }
}
