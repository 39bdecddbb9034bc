// Stand-in for the ordering API (the real one can't be had here): serves stubs/server/data over HTTP on port 8089.
// Run from the project root: java stubs/server/ApiStub.java [port]
// Tests (no package, so via reflection): Class.forName("ApiStub").getMethod("start", int.class, Path.class)
import com.sun.net.httpserver.*;
import java.awt.RenderingHints;
import java.awt.image.BufferedImage;
import java.io.*;
import java.net.InetSocketAddress;
import java.nio.file.*;
import java.util.Set;
import java.util.concurrent.*;
import java.util.regex.*;
import javax.imageio.ImageIO;
import static java.net.HttpURLConnection.HTTP_NOT_FOUND;
import static java.net.HttpURLConnection.HTTP_OK;
import static java.nio.charset.StandardCharsets.UTF_8;

public class ApiStub {
    static final Set<String> FAVORITES = ConcurrentHashMap.newKeySet();
    static final Pattern FAV = Pattern.compile("\\{fav:([\\w-]+)\\}");
    static final Pattern MENU = Pattern.compile("/menus/([\\w-]+)/categories");
    static final Pattern STORE = Pattern.compile("/stores/([\\w-]+)");
    static final Pattern FAVORITE = Pattern.compile("/favorites/([\\w-]+)");
    static final Pattern IMAGE = Pattern.compile("/images/([\\w-]+\\.png)");
    static final Pattern RESIZE = Pattern.compile("/cdn-cgi/image/width=(\\d{1,4}),height=(\\d{1,4})/images/([\\w-]+\\.png)");
    static final String JSON = "application/json; charset=utf-8";
    static final byte[] NOT_FOUND = "{\"errors\":[{\"title\":\"Not found\"}]}".getBytes(UTF_8);

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8089;
        start(port, Path.of("stubs/server/data"));
        System.out.println("ApiStub listening on http://127.0.0.1:" + port + "/");
    }

    public static HttpServer start(int port, Path dataDir) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.setExecutor(Executors.newFixedThreadPool(4, r -> {
            Thread t = new Thread(r, "ApiStub");
            t.setDaemon(true);
            return t;
        }));
        server.createContext("/", ex -> {
            try (ex) {
                handle(ex, dataDir);
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
        server.start();
        return server;
    }

    public static void clearFavorites() {
        FAVORITES.clear();
    }

    static void handle(HttpExchange ex, Path dir) throws IOException {
        String method = ex.getRequestMethod(), path = ex.getRequestURI().getPath();
        Matcher m;
        if (method.equals("GET")) {
            if (path.equals("/concept") || path.equals("/sliders") || path.equals("/stores")) {
                json(ex, dir.resolve(path.substring(1) + ".json"));
                return;
            } else if ((m = MENU.matcher(path)).matches()) {
                json(ex, dir.resolve("menus/" + m.group(1) + "/categories.json"));
                return;
            } else if ((m = STORE.matcher(path)).matches()) {
                json(ex, dir.resolve("stores/" + m.group(1) + ".json"));
                return;
            } else if ((m = IMAGE.matcher(path)).matches() && Files.isRegularFile(dir.resolve("images/" + m.group(1)))) {
                send(ex, HTTP_OK, "image/png", Files.readAllBytes(dir.resolve("images/" + m.group(1))));
                return;
            } else if ((m = RESIZE.matcher(path)).matches() && Files.isRegularFile(dir.resolve("images/" + m.group(3)))) {
                int w = Integer.parseInt(m.group(1)), h = Integer.parseInt(m.group(2));
                BufferedImage src = ImageIO.read(dir.resolve("images/" + m.group(3)).toFile());
                if (w > 0 && h > 0 && src != null) {
                    BufferedImage out = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
                    var g = out.createGraphics();
                    g.setRenderingHint(RenderingHints.KEY_INTERPOLATION, RenderingHints.VALUE_INTERPOLATION_BILINEAR);
                    g.drawImage(src, 0, 0, w, h, null);
                    g.dispose();
                    ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                    ImageIO.write(out, "png", bytes);
                    send(ex, HTTP_OK, "image/png", bytes.toByteArray());
                    return;
                }
            }
        } else if ((method.equals("PUT") || method.equals("DELETE")) && (m = FAVORITE.matcher(path)).matches()) {
            boolean fav = method.equals("PUT");
            if (fav) FAVORITES.add(m.group(1)); else FAVORITES.remove(m.group(1));
            send(ex, HTTP_OK, JSON, ("{\"data\":{\"id\":\"" + m.group(1) + "\",\"favorite\":" + fav + "}}").getBytes(UTF_8));
            return;
        }
        send(ex, HTTP_NOT_FOUND, JSON, NOT_FOUND);
    }

    /** Serves a data file with {base} and {fav:ID} filled in, or 404 if it doesn't exist. */
    static void json(HttpExchange ex, Path file) throws IOException {
        if (!Files.isRegularFile(file)) {
            send(ex, HTTP_NOT_FOUND, JSON, NOT_FOUND);
            return;
        }
        String host = ex.getRequestHeaders().getFirst("Host");
        if (host == null) host = "127.0.0.1:" + ex.getLocalAddress().getPort();
        String body = Files.readString(file).replace("{base}", "http://" + host + "/");
        body = FAV.matcher(body).replaceAll(r -> String.valueOf(FAVORITES.contains(r.group(1))));
        send(ex, HTTP_OK, JSON, body.getBytes(UTF_8));
    }

    static void send(HttpExchange ex, int code, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, body.length);
        ex.getResponseBody().write(body);
    }
}
