// Stand-in for the image server the app asks for pictures (Loadmore_activity). POST .../get_images/
// with the form field cat_id answers [{"url": "..."}], a url for each file in
// <picturesDir>/<cat_id>/ sorted by name; GET serves those files. Listens on 127.0.0.1 only.
// Run: java -cp <classes> imageserver.ImageServer <picturesDir> [port]   (port 0 = a free port)
package imageserver;

import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLConnection;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.stream.Collectors;

public final class ImageServer {
    public static void main(String[] args) throws IOException {
        int port = args.length > 1 ? Integer.parseInt(args[1]) : 0;
        HttpServer server = start(new File(args[0]), port);
        System.out.println("http://127.0.0.1:" + server.getAddress().getPort() + "/");
    }

    /** Serves picturesDir on 127.0.0.1:port (0 = a free port); getAddress().getPort() tells it. */
    public static HttpServer start(File picturesDir, int port) throws IOException {
        File root = picturesDir;
        InetSocketAddress address = new InetSocketAddress(InetAddress.getLoopbackAddress(), port);
        HttpServer server = HttpServer.create(address, 0);
        server.createContext("/", exchange -> {
            String path = exchange.getRequestURI().getPath();
            String method = exchange.getRequestMethod();
            byte[] body = null;
            String type = "application/json; charset=utf-8";
            if (method.equals("POST") && path.endsWith("/get_images/")) {
                byte[] form = exchange.getRequestBody().readAllBytes();
                String catId = Arrays.stream(new String(form, StandardCharsets.UTF_8).split("&"))
                        .map(pair -> pair.split("=", 2))
                        .filter(kv -> kv.length == 2 && decode(kv[0]).equals("cat_id"))
                        .map(kv -> decode(kv[1])).findFirst().orElse("");
                File[] files = new File(root, catId).listFiles(f -> f.isFile() && !f.isHidden());
                String base = "http://127.0.0.1:" + server.getAddress().getPort() + "/pictures/"
                        + encode(catId) + "/";
                String json = files == null ? "[]" : Arrays.stream(files).sorted()
                        .map(f -> "{\"url\": \"" + base + encode(f.getName()) + "\"}")
                        .collect(Collectors.joining(", ", "[", "]"));
                body = json.getBytes(StandardCharsets.UTF_8);
            } else if (method.equals("GET") && path.startsWith("/pictures/")) {
                File file = new File(root, path.substring("/pictures/".length()));
                if (file.isFile()) {
                    body = Files.readAllBytes(file.toPath());
                    type = URLConnection.guessContentTypeFromName(file.getName());
                    type = type != null ? type : "application/octet-stream";
                }
            }
            exchange.getResponseHeaders().set("Content-Type", type);
            exchange.sendResponseHeaders(body != null ? 200 : 404, body != null ? body.length : -1);
            if (body != null) {
                exchange.getResponseBody().write(body);
            }
            exchange.close();
        });
        server.start();
        return server;
    }

    private static String decode(String text) {
        return URLDecoder.decode(text, StandardCharsets.UTF_8);
    }

    private static String encode(String name) {
        return URLEncoder.encode(name, StandardCharsets.UTF_8).replace("+", "%20");
    }
}
