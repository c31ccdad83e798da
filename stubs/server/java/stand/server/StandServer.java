// Stand-in for the app's backend (tests and local runs only): start, stop and command line.
package stand.server;

import java.io.IOException;
import java.net.InetAddress;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.logging.Level;
import java.util.logging.Logger;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

/**
 * Stand-in for the app's REST backend and its content hosts, on 127.0.0.1 only, with all data in
 * memory. From a test: {@code StandServer s = new StandServer(); s.start(0); ... s.url(); s.stop();}.
 * From the command line: {@code java stand.server.StandServer [port] [--promo CODE[=productId]]...
 * [--data DIR]}. Data files come from DIR, else the system property "stand.server.data", else
 * "stubs/server/data" under the working directory.
 */
public final class StandServer {
    /** Held so the quieter level set on MockWebServer's logger stays in force. */
    private static final Logger MOCK_LOG = Logger.getLogger(MockWebServer.class.getName());

    private final MockWebServer server = new MockWebServer();
    private final Backend backend;
    private boolean started;

    public StandServer() {
        this(null);
    }

    /** @param dataDir directory of the data files, or null for the default. */
    public StandServer(Path dataDir) {
        backend = new Backend(dataDir != null ? dataDir
                : Paths.get(System.getProperty("stand.server.data", "stubs/server/data")));
    }

    /** Adds a promo code the server accepts; it asks for the purchase of {@code productId} (null: the 1-year trial). */
    public StandServer promoCode(String code, String productId) {
        backend.promo(code, productId);
        return this;
    }

    /** Starts listening on 127.0.0.1:{@code port}; 0 picks a free port. */
    public void start(int port) throws IOException {
        MOCK_LOG.setLevel(Level.WARNING);
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                return backend.dispatch(request);
            }
        });
        server.start(InetAddress.getByName("127.0.0.1"), port);
        started = true;
        backend.base = url();
    }

    public void stop() throws IOException {
        server.shutdown();
    }

    /** The base URL, ending in "/", e.g. "http://127.0.0.1:43215/". */
    public String url() {
        if (!started) throw new IllegalStateException("not started");
        return "http://127.0.0.1:" + server.getPort() + "/";
    }

    public static void main(String[] args) throws Exception {
        int port = 0;
        Path data = null;
        java.util.Map<String, String> promos = new java.util.LinkedHashMap<>();
        for (int i = 0; i < args.length; i++) {
            if ("--promo".equals(args[i]) && i + 1 < args.length) {
                String[] kv = args[++i].split("=", 2);
                promos.put(kv[0], kv.length > 1 ? kv[1] : null);
            } else if ("--data".equals(args[i]) && i + 1 < args.length) {
                data = Paths.get(args[++i]);
            } else {
                port = Integer.parseInt(args[i]);
            }
        }
        StandServer s = new StandServer(data);
        for (java.util.Map.Entry<String, String> e : promos.entrySet()) s.promoCode(e.getKey(), e.getValue());
        s.start(port);
        Runtime.getRuntime().addShutdownHook(new Thread(() -> {
            try {
                s.stop();
            } catch (IOException ignored) {
                // exiting anyway
            }
        }));
        System.out.println("Stand-in backend listening at " + s.url());
        Thread.currentThread().join();
    }
}
