/*
 * Stand-in for the subjects API server (it can't be had here). It answers under
 * /projects/echo_dot/ from a JSON data file, {"version": …, "data": [subjects]}, read again on each
 * request, and serves the images of a folder. The app reaches it through
 * the JVM's http.proxyHost and http.proxyPort, so ServiceUrl.BASEURL stays as it is.
 */
package stubserver;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

public class SubjectServer {
    private static final String ROOT = "/projects/echo_dot/";
    private final File data;
    private final File images;
    private final HttpServer server;

    public SubjectServer(File data, File images) throws IOException {
        this.data = data;
        this.images = images;
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext(ROOT, this::answer);
        server.start();
    }

    /** Points the JVM's HTTP proxy at this server. */
    public void useAsProxy() {
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(server.getAddress().getPort()));
    }

    public void stop() {
        server.stop(0);
    }

    private void answer(HttpExchange exchange) throws IOException {
        String name = exchange.getRequestURI().getPath().substring(ROOT.length());
        File image = new File(images, name.replaceFirst("^images/", ""));
        byte[] body = null;
        if (name.startsWith("images/") && image.isFile()) {
            body = Files.readAllBytes(image.toPath());
        } else if (name.equals("get_all_subject.php") || name.equals("get_check_version.php")) {
            JsonObject reply = new JsonParser().parse(
                    new String(Files.readAllBytes(data.toPath()), StandardCharsets.UTF_8)).getAsJsonObject();
            // The check answers false alone when the app already has the current version.
            if (name.equals("get_check_version.php")
                    && ("version=" + reply.get("version").getAsString()).equals(exchange.getRequestURI().getQuery())) {
                reply = new JsonObject();
            }
            reply.addProperty("result", reply.has("data"));
            body = reply.toString().getBytes(StandardCharsets.UTF_8);
        }
        if (body == null) {
            exchange.sendResponseHeaders(404, -1);
        } else {
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        }
        exchange.close();
    }
}
