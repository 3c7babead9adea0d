/*
 * Serves byte bodies from an in-memory map through a local HTTP server on a port the system picks,
 * and swaps Robolectric's AsyncTask executor for one that starts a new thread for each task and
 * waits for it. A test fills files with paths, passes a screen through point so its Url fields aim
 * at the server's port, and closes the host to stop the server. The executor is swapped in the
 * constructor, so the host must exist before the screen starts a task.
 */
package naveen.flowerclock.livewallpapper;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.lang.reflect.Field;
import java.net.InetSocketAddress;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;

import org.robolectric.shadows.ShadowPausedAsyncTask;

/**
 * Test helper: a content host on 127.0.0.1 for the promo fetches of MainActivity and
 * CircleActivity. It answers the paths put in {@link #files} (404 otherwise), and runs each
 * AsyncTask to its end on a thread of its own without a Looper, as a device's pool thread is.
 */
final class PromoHost implements AutoCloseable {
    /**
     * Keyed by the request path alone, with no query string; a path with no entry gets a 404 and
     * no body.
     */
    final Map<String, byte[]> files = new HashMap<>();
    final HttpServer server;

    PromoHost() throws IOException {
        // Port 0 lets the system choose a free port; point reads it back through getAddress.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            byte[] body = files.get(exchange.getRequestURI().getPath());
            // A length of -1 tells HttpServer that no body follows the 404; for a 200 the exact
            // byte count is sent.
            exchange.sendResponseHeaders(body == null ? 404 : 200, body == null ? -1 : body.length);
            if (body != null) {
                exchange.getResponseBody().write(body);
            }
            exchange.close();
        });
        server.start();
        // The caller blocks until the task's thread ends, so by the time execute returns the fetch
        // has run.
        ShadowPausedAsyncTask.overrideExecutor(task -> {
            Thread thread = new Thread(task);
            thread.start();
            try {
                // After 10 seconds the join gives up and the test goes on while the task's thread
                // may still be running.
                thread.join(10_000);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        });
    }

    /** Points every public *Url field of the screen at this host, keeping each path. */
    <T> T point(T screen) throws Exception {
        // getFields returns only public fields, inherited ones included.
        for (Field field : screen.getClass().getFields()) {
            if (field.getName().endsWith("Url")) {
                // The field must hold a string that parses as a URL; getPath drops the host, port
                // and query, so only the path is carried over to the local address.
                String path = new URL((String) field.get(screen)).getPath();
                field.set(screen, "http://127.0.0.1:" + server.getAddress().getPort() + path);
            }
        }
        return screen;
    }

    @Override
    public void close() {
        server.stop(0);
    }
}
