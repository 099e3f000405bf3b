// Stand-in for the S3 file store, which can't be had (a LoopbackServer): a PUT keeps the bytes under
// their path and a GET hands them back.
package stubs;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import okhttp3.mockwebserver.*;
import okio.Buffer;

public class FileStoreStub extends LoopbackServer {
    public final Map<String, byte[]> files = new ConcurrentHashMap<>();

    public FileStoreStub() throws Exception {
    }

    @Override
    public MockResponse dispatch(RecordedRequest request) {
        String path = request.getPath().substring(1);
        if ("PUT".equals(request.getMethod())) files.put(path, request.getBody().readByteArray());
        else if (!files.containsKey(path)) return new MockResponse().setResponseCode(404);
        else return new MockResponse().setBody(new Buffer().write(files.get(path)));
        return new MockResponse();
    }
}
