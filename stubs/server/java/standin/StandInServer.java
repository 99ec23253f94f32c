/*
 * Stand-in server for the remote services the app calls, none of which can be reached here:
 * the data server (data-server.example:8888), the app manager (appmgr.example), the file host
 * (files.example), the sign-in backend (203.0.113.10, a plain stand-in that still checks what it
 * is given), the lottery site (m.zhcw.com) and the almanac / phone-luck API (api.jisuapi.com).
 *
 * It listens on loopback and is reached as the JVM's HTTP proxy (http.proxyHost/http.proxyPort),
 * so it sees the absolute request URI and routes on its host and path. Every answer is computed
 * from the request and the data folder (data.json and files/), which is read again on each request.
 */
package standin;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Base64;
import java.util.HashMap;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.Consumer;
import java.util.stream.Stream;

public class StandInServer {

    /** The data folder that ships with the stand-in. */
    public static final Path DATA = Paths.get("stubs/server/data");

    private final Path dataDir;
    private final HttpServer server;
    private final Gson gson = new Gson();
    private final Random random = new Random();
    private final Map<String, String> authCodes = new HashMap<>();
    private final Map<String, JsonObject> users = new HashMap<>();
    private final Map<String, Integer> teasings = new HashMap<>();
    private final AtomicInteger requests = new AtomicInteger();

    public StandInServer(Path dataDir, int port) throws IOException {
        this.dataDir = dataDir;
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    /** Starts on a free port with the shipped data and points the JVM's HTTP proxy at it. */
    public static StandInServer startAsProxy(Path dataDir) throws IOException {
        StandInServer s = new StandInServer(dataDir, 0);
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(s.getPort()));
        return s;
    }

    /** Stops the server and clears the proxy settings. */
    public void stop() {
        System.clearProperty("http.proxyHost");
        System.clearProperty("http.proxyPort");
        server.stop(0);
    }

    public int getPort() {
        return server.getAddress().getPort();
    }

    /** Copies the shipped data folder into target and applies edit to the copy's data.json. */
    public static Path copyData(Path target, Consumer<JsonObject> edit) throws IOException {
        try (Stream<Path> paths = Files.walk(DATA)) {
            for (Path p : (Iterable<Path>) paths::iterator) {
                Path to = target.resolve(DATA.relativize(p).toString());
                if (Files.isDirectory(p)) {
                    Files.createDirectories(to);
                } else {
                    Files.copy(p, to);
                }
            }
        }
        Path json = target.resolve("data.json");
        JsonObject data = new Gson().fromJson(new String(Files.readAllBytes(json), StandardCharsets.UTF_8), JsonObject.class);
        edit.accept(data);
        Files.write(json, new Gson().toJson(data).getBytes(StandardCharsets.UTF_8));
        return target;
    }

    /** How many requests the server has answered. */
    public int requestCount() {
        return requests.get();
    }

    /** The last code "sent by SMS" to that number (the server also prints it to its log). */
    public synchronized String authCodeSentTo(String phone) {
        return authCodes.get(phone);
    }

    private void handle(HttpExchange ex) throws IOException {
        requests.incrementAndGet();
        try {
            URI uri = ex.getRequestURI();
            String host = uri.getHost() != null ? uri.getHost() : ex.getRequestHeaders().getFirst("Host");
            Map<String, String> params = parse(uri.getRawQuery());
            params.putAll(parse(new String(readAll(ex.getRequestBody()), StandardCharsets.UTF_8)));
            JsonObject data = gson.fromJson(new String(Files.readAllBytes(dataDir.resolve("data.json")),
                    StandardCharsets.UTF_8), JsonObject.class);
            String path = uri.getPath();
            Object answer = route(host + path, params, data);
            if (answer != null) {
                send(ex, 200, (answer instanceof String ? (String) answer : gson.toJson(answer))
                        .getBytes(StandardCharsets.UTF_8), "application/json; charset=utf-8");
                return;
            }
            Path file = dataDir.resolve("files").resolve(path.substring(path.lastIndexOf('/') + 1));
            if (path.length() > 1 && Files.isRegularFile(file)) {
                send(ex, 200, Files.readAllBytes(file), "application/octet-stream");
            } else {
                send(ex, 404, "not found".getBytes(StandardCharsets.UTF_8), "text/plain");
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(ex, 500, String.valueOf(e).getBytes(StandardCharsets.UTF_8), "text/plain");
        }
    }

    private Object route(String hostPath, Map<String, String> p, JsonObject data) {
        switch (hostPath) {
            case "data-server.example/mapp/getData":
                return encodeForStartActivity(gson.toJson(appSettings(data, p.get("appid"))));
            case "appmgr.example/frontApi/getAboutUs":
                JsonObject customer = data.getAsJsonObject("customers").getAsJsonObject(String.valueOf(p.get("appid")));
                return customer != null ? customer : obj("status", 2);
            case "203.0.113.10/chargingPile/appuser/getAuthCode.do":
                return sendAuthCode(p.get("userPhone"));
            case "203.0.113.10/chargingPile/appuser/appUserLogin.do":
                return login(p.get("userPhone"), p.get("authCode"), data);
            case "203.0.113.10/chargingPile/appuser/userInfo.do":
                return userInfo(p.get("userPhone"));
            case "203.0.113.10/chargingPile/appPageData/getAppLatest.do":
                return latestVersion(p.get("oldVersion"), data.getAsJsonObject("versions"));
            case "203.0.113.10/chargingPile/appTeasing/teasing.do":
                return teasing(p.get("userPhone"), p.get("content"));
            case "m.zhcw.com/clienth5.do":
                return Lottery.answer(p, data);
            case "api.jisuapi.com/huangli/date":
                return Almanac.answer(p.get("year"), p.get("month"), p.get("day"));
            case "api.jisuapi.com/mobileluck/query":
                return PhoneLuck.answer(p.get("mobile"), data);
            default:
                return null;
        }
    }

    private JsonObject appSettings(JsonObject data, String appid) {
        JsonObject app = appid == null ? null : data.getAsJsonObject("apps").getAsJsonObject(appid);
        return app != null ? app : obj("iswap", "0");
    }

    /**
     * StartActivity reads the answer back with DecodeData's letter substitution, then Base64: so
     * the JSON is sent as Base64 with the inverse substitution applied.
     */
    static String encodeForStartActivity(String json) {
        String code = "012345PQRSTUVWXYZnopqrstuvwxyzabcdefghijklm6789ABCDEFGHIJKLMNO";
        String plain = "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789";
        String base64 = Base64.getEncoder().encodeToString(json.getBytes(StandardCharsets.UTF_8));
        StringBuilder out = new StringBuilder();
        for (char c : base64.toCharArray()) {
            int i = plain.indexOf(c);
            out.append(i >= 0 ? code.charAt(i) : c);
        }
        return out.toString();
    }

    private synchronized JsonObject sendAuthCode(String phone) {
        if (phone == null || !phone.matches("\\d{11}")) {
            return obj("result", -1);
        }
        String code = String.format("%06d", random.nextInt(1000000));
        authCodes.put(phone, code);
        System.out.println("[stand-in SMS] code " + code + " sent to " + phone);
        return obj("result", 0);
    }

    private synchronized JsonObject login(String phone, String authCode, JsonObject data) {
        if (phone == null || phone.isEmpty()) {
            return obj("result", -1);
        }
        if (authCode == null || !authCode.equals(authCodes.get(phone))) {
            return obj("result", 1);
        }
        JsonObject user = users.get(phone);
        if (user == null) {
            user = new JsonObject();
            user.addProperty("user_phone", phone);
            user.addProperty("nickname", "彩友" + phone.substring(7));
            user.addProperty("self_invite_code", Integer.toString(Math.abs(phone.hashCode()) % 1000000, 36).toUpperCase());
            user.addProperty("idType", 1);
            user.addProperty("auditState", 0);
            user.addProperty("head_img", data.get("userAvatar").getAsString());
            users.put(phone, user);
        }
        JsonObject answer = obj("result", 0);
        answer.add("userInfo", user);
        return answer;
    }

    private synchronized JsonObject userInfo(String phone) {
        JsonObject answer = new JsonObject();
        answer.add("userInfo", users.get(phone));
        return answer;
    }

    private JsonObject latestVersion(String oldVersion, JsonObject versions) {
        String latest = versions.get("latest").getAsString();
        if (oldVersion != null && compareVersions(oldVersion, latest) >= 0) {
            return obj("result", 0);
        }
        JsonObject answer = obj("result", 1);
        answer.addProperty("vers", latest);
        answer.add("url", versions.get("url"));
        answer.add("msg", versions.get("msg"));
        return answer;
    }

    static int compareVersions(String a, String b) {
        String[] x = a.split("\\."), y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int d = Integer.compare(i < x.length ? toInt(x[i]) : 0, i < y.length ? toInt(y[i]) : 0);
            if (d != 0) {
                return d;
            }
        }
        return 0;
    }

    private synchronized JsonObject teasing(String phone, String content) {
        if (content == null || content.trim().isEmpty()) {
            return obj("result", -1);
        }
        int count = teasings.merge(String.valueOf(phone), 1, Integer::sum);
        return obj("result", count > 3 ? 1 : 0);
    }

    static JsonObject obj(String key, Object value) {
        JsonObject o = new JsonObject();
        if (value instanceof Number) {
            o.addProperty(key, (Number) value);
        } else {
            o.addProperty(key, String.valueOf(value));
        }
        return o;
    }

    static int toInt(String s) {
        try {
            return Integer.parseInt(s.trim());
        } catch (RuntimeException e) {
            return 0;
        }
    }

    /** Page pageNo (1-based) of size pageSize of list, and the page count at that size. */
    static JsonArray page(JsonArray list, int pageNo, int pageSize, JsonObject into) {
        int size = pageSize > 0 ? pageSize : 20;
        into.addProperty("totalPage", (list.size() + size - 1) / size);
        JsonArray out = new JsonArray();
        for (int i = Math.max(pageNo - 1, 0) * size; i < list.size() && i < pageNo * size; i++) {
            out.add(list.get(i));
        }
        into.add("dataList", out);
        return out;
    }

    private static Map<String, String> parse(String query) {
        Map<String, String> map = new HashMap<>();
        if (query == null || query.isEmpty()) {
            return map;
        }
        for (String pair : query.split("&")) {
            int eq = pair.indexOf('=');
            String key = eq >= 0 ? pair.substring(0, eq) : pair;
            String value = eq >= 0 ? pair.substring(eq + 1) : "";
            try {
                map.put(URLDecoder.decode(key, "UTF-8"), URLDecoder.decode(value, "UTF-8"));
            } catch (IOException e) {
                throw new IllegalArgumentException(e);
            }
        }
        return map;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        for (int n; (n = in.read(buf)) > 0; ) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    private static void send(HttpExchange ex, int status, byte[] body, String type) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }
}
