// Stand-in for the app's server (apps.videoservice.example, ad.gameportal.example and the other hosts
// in com.bradatia.data.restapi.RequestUrl), which can't be reached from here. It listens on a loopback
// port, answers the paths the app calls from the state it keeps (loaded from a seed file at start) and
// serves the files uploaded to it. Point the app at it with -Dbradatia.server=http://127.0.0.1:PORT.
package server;

import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class StandInServer {

    private final Api api;
    private HttpServer http;
    private ExecutorService executor;

    public StandInServer(File seed) throws IOException {
        api = new Api(seed);
    }

    /**
     * Starts on the loopback address; port 0 takes a free port. Returns the port.
     */
    public int start(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        executor = Executors.newFixedThreadPool(4, r -> {
            Thread t = new Thread(r, "stand-in-server");
            t.setDaemon(true);
            return t;
        });
        http.setExecutor(executor);
        http.createContext("/", this::handle);
        api.serveAt(url());
        http.start();
        return http.getAddress().getPort();
    }

    /**
     * Base URL for the app's setting, e.g. http://127.0.0.1:8080
     */
    public String url() {
        return "http://127.0.0.1:" + http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
        executor.shutdown();
    }

    /**
     * The server's state, for tests that check what a request changed.
     */
    public Api api() {
        return api;
    }

    private void handle(HttpExchange exchange) throws IOException {
        try {
            Request request = parse(exchange);
            byte[] file = api.file(request.path);
            if (file != null) {
                send(exchange, 200, "application/octet-stream", file);
                return;
            }
            JsonObject body = api.handle(request);
            System.out.println("stand-in: " + request.path + " " + request.params
                    + (body == null ? " -> no such path" : " -> " + body.get("result") + " " + body.get("msg")));
            // a refusal of the storage upload carries "error" and goes out as the storage host sends it
            send(exchange, body == null ? 404 : body.has("error") ? 401 : 200, "application/json; charset=utf-8",
                    (body == null ? Api.fail("no such path on the stand-in server: " + request.path) : body)
                            .toString().getBytes(StandardCharsets.UTF_8));
        } catch (Exception e) {
            e.printStackTrace();
            send(exchange, 500, "application/json; charset=utf-8",
                    Api.fail(String.valueOf(e)).toString().getBytes(StandardCharsets.UTF_8));
        }
    }

    private static void send(HttpExchange exchange, int code, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(code, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    /**
     * One request: path, parameters from the query and the form or multipart body, uploaded files.
     */
    static final class Request {
        String path;
        String base;
        final Map<String, String> params = new HashMap<>();
        final Map<String, byte[]> files = new HashMap<>();

        String get(String name) {
            String value = params.get(name);
            return value == null ? "" : value;
        }

        int getInt(String name, int fallback) {
            return (int) getLong(name, fallback);
        }

        double getDouble(String name) {
            try {
                return Double.parseDouble(get(name).trim());
            } catch (NumberFormatException e) {
                return 0;
            }
        }

        long getLong(String name, long fallback) {
            try {
                return Long.parseLong(get(name).trim());
            } catch (NumberFormatException e) {
                return fallback;
            }
        }
    }

    private static Request parse(HttpExchange exchange) throws IOException {
        Request request = new Request();
        request.path = exchange.getRequestURI().getPath();
        request.base = "http://" + exchange.getRequestHeaders().getFirst("Host");
        decodeForm(exchange.getRequestURI().getRawQuery(), request.params);
        byte[] body = readAll(exchange.getRequestBody());
        String type = exchange.getRequestHeaders().getFirst("Content-Type");
        if (type != null && type.startsWith("multipart/form-data")) {
            multipart(body, "--" + type.substring(type.indexOf("boundary=") + 9), request);
        } else if (body.length > 0) {
            decodeForm(new String(body, StandardCharsets.UTF_8), request.params);
        }
        return request;
    }

    private static void decodeForm(String form, Map<String, String> into) {
        if (form == null || form.isEmpty()) {
            return;
        }
        for (String pair : form.split("&")) {
            int eq = pair.indexOf('=');
            String name = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            into.put(URLDecoder.decode(name, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
    }

    /**
     * multipart/form-data: text parts become parameters, parts with a filename become files.
     */
    private static void multipart(byte[] body, String boundary, Request request) {
        String text = new String(body, StandardCharsets.ISO_8859_1);
        int at = text.indexOf(boundary);
        while (at >= 0) {
            int headersEnd = text.indexOf("\r\n\r\n", at);
            int next = text.indexOf("\r\n" + boundary, headersEnd);
            if (headersEnd < 0 || next < 0) {
                break;
            }
            String headers = text.substring(at, headersEnd);
            String name = attribute(headers, "name");
            String filename = attribute(headers, "filename");
            byte[] content = text.substring(headersEnd + 4, next).getBytes(StandardCharsets.ISO_8859_1);
            if (filename != null) {
                request.files.put(name, content);
            } else if (name != null) {
                request.params.put(name, new String(content, StandardCharsets.UTF_8));
            }
            at = next + 2;
        }
    }

    private static String attribute(String headers, String name) {
        String key = " " + name + "=\"";
        int start = headers.indexOf(key);
        return start < 0 ? null : headers.substring(start + key.length(), headers.indexOf('"', start + key.length()));
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        int n;
        while ((n = in.read(buffer)) != -1) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    /**
     * java -cp ... server.StandInServer [port] [seed file]; prints the base URL to use as bradatia.server.
     */
    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 0;
        File seed = new File(args.length > 1 ? args[1] : "stubs/server/seed.json");
        StandInServer server = new StandInServer(seed);
        server.start(port);
        System.out.println("Stand-in server listening at " + server.url()
                + " (run the app with -D" + "bradatia.server=" + server.url() + ")");
    }
}
