// Stands in for the shop's server (every /api/... path the app posts to), which is not to be had:
// a small HTTP server on 127.0.0.1 keeping its state in memory (ShopState), seeded from seed.json.
package shopserver;

import com.google.gson.Gson;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.zip.CRC32;
import java.util.zip.Deflater;

/**
 * The shop server stand-in.
 * <p>
 * Requests as the app sends them (OkFactoryUtils): parameters as a form body (or the query string
 * for GET), files as multipart/form-data, the signed-in user's token in the "token" header.
 * Answers are the envelope {"code":1,"msg":"...","time":"<unix seconds>","content":...}: code 1
 * for success, 0 for a refused request, 401 when the path needs a signed-in user and the token
 * is missing or unknown. Unknown paths answer HTTP 404.
 * <p>
 * Image names the server hands out are absolute URLs under /images/ (small placeholder PNGs made
 * on request) or /uploads/ (the bytes that were uploaded).
 * <p>
 * Paths are a map of path -> {@link Route}; {@link CommonRoutes} registers the ones ResponseManager
 * and CrashHandler use, and more groups are registered in {@link #start()}.
 * <p>
 * {@link #start()} picks a free port and sets the system property fn.base.url (which
 * FNUrlConfig reads) to {@link #baseUrl()}; {@link #stop()} clears it again.
 */
public class ShopServer {

    /** System property naming the seed file; by default stubs/shopserver/seed.json under the working directory. */
    public static final String SEED_PROPERTY = "shopserver.seed";
    /** The property FNUrlConfig reads its base URL from. */
    public static final String BASE_URL_PROPERTY = "fn.base.url";

    public static final int CODE_OK = 1;
    public static final int CODE_FAIL = 0;
    public static final int CODE_NOT_LOGGED_IN = 401;

    /** Answers one path. */
    public interface Route {
        Reply handle(Request request);
    }

    /** Thrown by a route to answer with a failure envelope. */
    public static class ApiError extends RuntimeException {
        final int code;

        public ApiError(int code, String msg) {
            super(msg);
            this.code = code;
        }

        public ApiError(String msg) {
            this(CODE_FAIL, msg);
        }
    }

    /** A file part of a multipart request. */
    public static class FilePart {
        public final String fileName;
        public final String contentType;
        public final byte[] data;

        FilePart(String fileName, String contentType, byte[] data) {
            this.fileName = fileName;
            this.contentType = contentType;
            this.data = data;
        }
    }

    /** One request: its parameters (query and form fields together), files and token. */
    public static class Request {
        public final ShopServer server;
        public final String path;
        public final String token;
        public final Map<String, String> params;
        public final Map<String, List<FilePart>> files;

        Request(ShopServer server, String path, String token, Map<String, String> params, Map<String, List<FilePart>> files) {
            this.server = server;
            this.path = path;
            this.token = token;
            this.params = params;
            this.files = files;
        }

        /** The parameter, or "" when it was not sent. */
        public String param(String name) {
            String value = params.get(name);
            return value == null ? "" : value;
        }

        /** The parameter as a number; a refused request when it is missing or not a number. */
        public int intParam(String name) {
            try {
                return Integer.parseInt(param(name).trim());
            } catch (NumberFormatException e) {
                throw new ApiError("参数错误：" + name);
            }
        }

        public List<FilePart> files(String name) {
            List<FilePart> list = files.get(name);
            return list == null ? Collections.<FilePart>emptyList() : list;
        }

        /** The user the token belongs to, or null. */
        public ShopState.User user() {
            return server.state.userByToken(token);
        }

        /** The signed-in user; answers 401 when there is none. */
        public ShopState.User requireUser() {
            ShopState.User user = user();
            if (user == null) {
                throw new ApiError(CODE_NOT_LOGGED_IN, "请先登录");
            }
            return user;
        }
    }

    /** What a route answers: an envelope, or raw bytes. */
    public static class Reply {
        final int code;
        final String msg;
        final Object content;
        final int status;
        final String contentType;
        final byte[] raw;

        private Reply(int code, String msg, Object content, int status, String contentType, byte[] raw) {
            this.code = code;
            this.msg = msg;
            this.content = content;
            this.status = status;
            this.contentType = contentType;
            this.raw = raw;
        }

        /** Success envelope; content may be null. */
        public static Reply ok(String msg, Object content) {
            return new Reply(CODE_OK, msg, content, 200, null, null);
        }

        /** Failure envelope with code 0. */
        public static Reply fail(String msg) {
            return fail(CODE_FAIL, msg);
        }

        public static Reply fail(int code, String msg) {
            return new Reply(code, msg, null, 200, null, null);
        }

        /** Bytes as they are, with this HTTP status and content type. */
        public static Reply raw(int status, String contentType, byte[] body) {
            return new Reply(0, null, null, status, contentType, body);
        }
    }

    private static final Gson GSON = new Gson();

    private final ShopState state;
    private final Map<String, Route> routes = new LinkedHashMap<>();
    private HttpServer http;
    private ExecutorService executor;

    ShopServer(ShopState state) {
        this.state = state;
    }

    /**
     * Starts a server seeded from the seed file on a free port of 127.0.0.1 and points the app at
     * it (system property fn.base.url).
     */
    public static ShopServer start() {
        try {
            ShopServer server = new ShopServer(ShopState.load(seedFile()));
            CommonRoutes.register(server);
            HomeRoutes.register(server);
            CustomRoutes.register(server);
            GraffitiRoutes.register(server);
            AccountRoutes.register(server);
            CartRoutes.register(server);
            MineRoutes.register(server);
            RealTimeRoutes.register(server);
            server.open();
            System.setProperty(BASE_URL_PROPERTY, server.baseUrl());
            return server;
        } catch (IOException e) {
            throw new IllegalStateException("shop server could not start", e);
        }
    }

    /** Stops the server and, if the app still points at it, clears fn.base.url. */
    public void stop() {
        if (baseUrl().equals(System.getProperty(BASE_URL_PROPERTY))) {
            System.clearProperty(BASE_URL_PROPERTY);
        }
        http.stop(0);
        executor.shutdownNow();
    }

    /** e.g. http://127.0.0.1:40123/ */
    public String baseUrl() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/";
    }

    /** Adds or replaces the route for a path such as "/api/my/share". */
    public void route(String path, Route route) {
        routes.put(path, route);
    }

    /** The route of a path, or null: for a group that follows another group's path. */
    public Route routeOf(String path) {
        return routes.get(path);
    }

    /** The data, for routes and for tests. */
    public ShopState state() {
        return state;
    }

    /** For tests: the last SMS code sent to the number (the real server texts it). */
    public String lastSmsCode(String mobile) {
        return state.lastSmsCode(mobile);
    }

    /** For tests: signs in the seeded user with this number and returns the token. */
    public String loginAs(String mobile) {
        ShopState.User user = state.userByMobile(mobile);
        if (user == null) {
            throw new IllegalArgumentException("no user " + mobile);
        }
        return state.newSession(user);
    }

    /** Absolute URL of a placeholder image with this name. */
    public String imageUrl(String name) {
        return baseUrl() + "images/" + name;
    }

    /** Absolute URL of an uploaded file. */
    public String uploadUrl(String name) {
        return baseUrl() + "uploads/" + name;
    }

    static Path seedFile() {
        String path = System.getProperty(SEED_PROPERTY);
        return path != null ? Paths.get(path) : Paths.get("stubs", "shopserver", "seed.json");
    }

    private void open() throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        executor = Executors.newFixedThreadPool(4, r -> {
            Thread t = new Thread(r, "shop-server");
            t.setDaemon(true);
            return t;
        });
        http.setExecutor(executor);
        http.createContext("/", this::handle);
        http.start();
    }

    private void handle(HttpExchange exchange) throws IOException {
        try {
            Reply reply;
            try {
                reply = dispatch(exchange);
            } catch (ApiError e) {
                reply = Reply.fail(e.code, e.getMessage());
            }
            if (reply.raw != null) {
                send(exchange, reply.status, reply.contentType, reply.raw);
            } else {
                Map<String, Object> envelope = new LinkedHashMap<>();
                envelope.put("code", reply.code);
                envelope.put("msg", reply.msg == null ? "" : reply.msg);
                envelope.put("time", String.valueOf(System.currentTimeMillis() / 1000));
                envelope.put("content", reply.content);
                send(exchange, 200, "application/json; charset=utf-8",
                        GSON.toJson(envelope).getBytes(StandardCharsets.UTF_8));
            }
        } catch (RuntimeException e) {
            send(exchange, 500, "text/plain; charset=utf-8", ("server error: " + e).getBytes(StandardCharsets.UTF_8));
        } finally {
            exchange.close();
        }
    }

    private Reply dispatch(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        byte[] body = readAll(exchange.getRequestBody());
        if (path.startsWith("/images/")) {
            return Reply.raw(200, "image/png", placeholderPng(path.substring("/images/".length())));
        }
        if (path.startsWith("/uploads/")) {
            ShopState.Upload upload = state.upload(path.substring("/uploads/".length()));
            if (upload == null) {
                return Reply.raw(404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
            }
            return Reply.raw(200, upload.contentType, upload.data);
        }
        Route route = routes.get(path);
        if (route == null) {
            return Reply.raw(404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
        }
        Map<String, String> params = new LinkedHashMap<>();
        Map<String, List<FilePart>> files = new LinkedHashMap<>();
        parseForm(exchange.getRequestURI().getRawQuery(), params);
        String contentType = exchange.getRequestHeaders().getFirst("Content-Type");
        if (contentType != null && contentType.startsWith("application/x-www-form-urlencoded")) {
            parseForm(new String(body, StandardCharsets.UTF_8), params);
        } else if (contentType != null && contentType.startsWith("multipart/form-data")) {
            parseMultipart(body, contentType, params, files);
        }
        String token = exchange.getRequestHeaders().getFirst("token");
        return route.handle(new Request(this, path, token, params, files));
    }

    private static void send(HttpExchange exchange, int status, String contentType, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", contentType);
        exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        if (body.length > 0) {
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        int n;
        while ((n = in.read(buffer)) > 0) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    private static void parseForm(String text, Map<String, String> params) throws UnsupportedEncodingException {
        if (text == null || text.isEmpty()) {
            return;
        }
        for (String pair : text.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            params.put(URLDecoder.decode(key, "UTF-8"), URLDecoder.decode(value, "UTF-8"));
        }
    }

    /** multipart/form-data: text fields go to params, parts with a file name to files. */
    private static void parseMultipart(byte[] body, String contentType, Map<String, String> params,
                                       Map<String, List<FilePart>> files) {
        String boundary = null;
        for (String item : contentType.split(";")) {
            item = item.trim();
            if (item.startsWith("boundary=")) {
                boundary = item.substring("boundary=".length()).replace("\"", "");
            }
        }
        if (boundary == null) {
            return;
        }
        byte[] delimiter = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(body, delimiter, 0);
        while (pos >= 0) {
            int start = pos + delimiter.length;
            if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') {
                break;
            }
            start += 2; // CRLF after the delimiter
            int next = indexOf(body, delimiter, start);
            if (next < 0) {
                break;
            }
            int headerEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            if (headerEnd < 0 || headerEnd > next) {
                break;
            }
            String headers = new String(body, start, headerEnd - start, StandardCharsets.UTF_8);
            int dataStart = headerEnd + 4;
            int dataEnd = next - 2; // CRLF before the next delimiter
            byte[] data = new byte[Math.max(0, dataEnd - dataStart)];
            System.arraycopy(body, dataStart, data, 0, data.length);
            String name = headerValue(headers, "name");
            String fileName = headerValue(headers, "filename");
            String partType = "application/octet-stream";
            for (String line : headers.split("\r\n")) {
                if (line.toLowerCase().startsWith("content-type:")) {
                    partType = line.substring("content-type:".length()).trim();
                }
            }
            if (name != null) {
                if (fileName != null) {
                    List<FilePart> list = files.get(name);
                    if (list == null) {
                        list = new ArrayList<>();
                        files.put(name, list);
                    }
                    list.add(new FilePart(fileName, partType, data));
                } else {
                    params.put(name, new String(data, StandardCharsets.UTF_8));
                }
            }
            pos = next;
        }
    }

    private static String headerValue(String headers, String key) {
        String marker = key + "=\"";
        int i = headers.indexOf("; " + marker);
        if (i < 0) {
            return null;
        }
        int start = i + 2 + marker.length();
        int end = headers.indexOf('"', start);
        return end < 0 ? null : headers.substring(start, end);
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = Math.max(0, from); i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) {
                if (data[i + j] != pattern[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }

    /**
     * A 24x24 PNG of one colour, the colour taken from the name so that images tell apart. A name
     * ending in _WIDTHxHEIGHT (e.g. tee_front_300x340.png) is a picture of that size, for screens
     * that lay out by a picture's own size (a garment to design on).
     */
    static byte[] placeholderPng(String name) {
        int hash = name.hashCode();
        byte r = (byte) (64 + ((hash >> 16) & 0x7f));
        byte g = (byte) (64 + ((hash >> 8) & 0x7f));
        byte b = (byte) (64 + (hash & 0x7f));
        int width = 24;
        int height = 24;
        java.util.regex.Matcher sized = java.util.regex.Pattern.compile("_(\\d{2,4})x(\\d{2,4})\\.\\w+$").matcher(name);
        if (sized.find()) {
            width = Integer.parseInt(sized.group(1));
            height = Integer.parseInt(sized.group(2));
        }
        byte[] raw = new byte[height * (1 + width * 3)];
        int p = 0;
        for (int y = 0; y < height; y++) {
            raw[p++] = 0; // filter: none
            for (int x = 0; x < width; x++) {
                raw[p++] = r;
                raw[p++] = g;
                raw[p++] = b;
            }
        }
        Deflater deflater = new Deflater();
        deflater.setInput(raw);
        deflater.finish();
        ByteArrayOutputStream compressed = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        while (!deflater.finished()) {
            compressed.write(buffer, 0, deflater.deflate(buffer));
        }
        deflater.end();
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        png.write(0x89);
        png.write('P');
        png.write('N');
        png.write('G');
        png.write('\r');
        png.write('\n');
        png.write(0x1a);
        png.write('\n');
        ByteArrayOutputStream ihdr = new ByteArrayOutputStream();
        writeInt(ihdr, width);
        writeInt(ihdr, height);
        ihdr.write(new byte[]{8, 2, 0, 0, 0}, 0, 5);
        chunk(png, "IHDR", ihdr.toByteArray());
        chunk(png, "IDAT", compressed.toByteArray());
        chunk(png, "IEND", new byte[0]);
        return png.toByteArray();
    }

    private static void chunk(ByteArrayOutputStream out, String type, byte[] data) {
        writeInt(out, data.length);
        byte[] typeBytes = type.getBytes(StandardCharsets.ISO_8859_1);
        out.write(typeBytes, 0, typeBytes.length);
        out.write(data, 0, data.length);
        CRC32 crc = new CRC32();
        crc.update(typeBytes);
        crc.update(data);
        writeInt(out, (int) crc.getValue());
    }

    private static void writeInt(ByteArrayOutputStream out, int value) {
        out.write(value >>> 24);
        out.write(value >>> 16);
        out.write(value >>> 8);
        out.write(value);
    }
}
