/*
 * Stand-in for the Pinterest board API, which can't be had here: an HTTP server on 127.0.0.1 that
 * answers GET /boards/<board>/pins/ with the pins of the folder <root>/<board> (each image file's
 * name without its extension as the description, its URL on this server as images."237x".url) and
 * serves those images at /images/<board>/<file>. boards/sample holds a sample board.
 */
package pinterest;

import com.google.gson.Gson;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLConnection;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

public class PinterestServer {
    private final File root;
    private final HttpServer server;

    public PinterestServer(File root) throws IOException {
        this.root = root;
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/boards/", this::pins);
        server.createContext("/images/", this::image);
        server.start();
    }

    /** The board's pins URL, as Config.cat1 to cat3 hold it. */
    public String boardUrl(String board) {
        return base() + "/boards/" + board + "/pins/";
    }

    public void stop() {
        server.stop(0);
    }

    private String base() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    private void pins(HttpExchange exchange) throws IOException {
        String[] path = exchange.getRequestURI().getPath().split("/"); // "", boards, board, pins
        File[] files = path.length == 4 && path[3].equals("pins") ? new File(root, path[2]).listFiles() : null;
        if (files == null) {
            send(exchange, 404, "text/plain", new byte[0]);
            return;
        }
        Arrays.sort(files);
        List<Object> pins = new ArrayList<>();
        for (File file : files) {
            String url = base() + "/images/" + path[2] + "/" + file.getName();
            pins.add(Map.of("description", file.getName().replaceFirst("\\.[^.]*$", ""),
                    "images", Map.of("237x", Map.of("url", url))));
        }
        String json = new Gson().toJson(Map.of("data", Map.of("pins", pins)));
        send(exchange, 200, "application/json", json.getBytes(StandardCharsets.UTF_8));
    }

    private void image(HttpExchange exchange) throws IOException {
        File file = new File(root, exchange.getRequestURI().getPath().substring("/images/".length()));
        if (file.isFile()) {
            send(exchange, 200, URLConnection.guessContentTypeFromName(file.getName()), Files.readAllBytes(file.toPath()));
        } else {
            send(exchange, 404, "text/plain", new byte[0]);
        }
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
