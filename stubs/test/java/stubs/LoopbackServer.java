// Base of the server stand-ins: OkHttp's MockWebServer on loopback, answering through the subclass.
package stubs;

import okhttp3.mockwebserver.*;

public abstract class LoopbackServer extends Dispatcher {
    public final MockWebServer server = new MockWebServer();

    protected LoopbackServer() throws Exception {
        server.setDispatcher(this);
        server.start();
    }

    public String url(String path) {
        return server.url("/" + path).toString();
    }
}
