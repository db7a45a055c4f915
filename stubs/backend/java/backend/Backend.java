// Backend replacement for the app's unavailable server: a small in-memory HTTP server that
// answers the app's API under /prod/prod/smartapi/ and serves files under
// /prod/prod/api/filecenter/file/. Starting records come from the *.json files in stubs/backend/.
package backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLConnection;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Base64;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class Backend {

    public static final String API = "/prod/prod/smartapi/";
    public static final String FILES = "/prod/prod/api/filecenter/file/";
    static final int EXPIRED = 50000;
    static final String EXPIRED_MSG = "登录已过期";

    /** A handler gets the parsed request and returns the envelope's data (or throws ApiError). */
    public interface Handler {
        JsonElement handle(Req req) throws Exception;
    }

    /** A business error: answered as HTTP 200 with {code, message}. */
    public static class ApiError extends RuntimeException {
        final int code;

        public ApiError(int code, String message) {
            super(message);
            this.code = code;
        }
    }

    /** One incoming API call. {@code user} is the ticket's user, or null. */
    public static class Req {
        public String method, path;
        public Map<String, String> query = new HashMap<String, String>();
        public String contentType;
        public byte[] body;
        public JsonObject user;
        public String ticket;

        /** The body as a JSON object ({} when empty). */
        public JsonObject json() {
            String s = new String(body, StandardCharsets.UTF_8).trim();
            if (s.isEmpty()) return new JsonObject();
            try {
                return JsonParser.parseString(s).getAsJsonObject();
            } catch (RuntimeException e) {
                throw new ApiError(400, "请求格式错误");
            }
        }

        /** The string member of the JSON body, "" when missing or null. */
        public String str(String key) {
            return Backend.str(json(), key);
        }
    }

    static class Route {
        final boolean open;
        final Handler handler;

        Route(boolean open, Handler handler) {
            this.open = open;
            this.handler = handler;
        }
    }

    final Gson gson = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();
    final SecureRandom random = new SecureRandom();
    final Map<String, Route> routes = new LinkedHashMap<String, Route>();
    final Map<String, String> sessions = new HashMap<String, String>();   // ticket -> user uid
    final Map<String, String> codes = new HashMap<String, String>();      // mobile#smsType -> passcode
    final Map<String, String> lastCodes = new HashMap<String, String>();  // mobile -> last passcode
    final Map<String, byte[]> files = new HashMap<String, byte[]>();      // file id -> bytes
    JsonObject state;
    HttpServer server;

    public static Backend start(int port) throws IOException {
        Backend b = new Backend();
        b.load(System.getProperty("backend.data", "stubs/backend"));
        b.server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        b.server.createContext("/", new HttpHandler() {
            public void handle(HttpExchange ex) throws IOException {
                b.serve(ex);
            }
        });
        b.server.start();
        return b;
    }

    public static void main(String[] args) throws IOException {
        Backend b = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("backend listening on " + b.url());
    }

    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    public void stop() {
        server.stop(0);
    }

    /** The live in-memory state (users, version, suppliers, ...); tests may change it. */
    public synchronized JsonObject data() {
        return state;
    }

    /** The last SMS passcode generated for this mobile, or null. */
    public synchronized String passcode(String mobile) {
        return lastCodes.get(mobile);
    }

    /** Register a handler for "METHOD path" (path under /prod/prod/smartapi/, may end in "*" for a prefix). */
    public synchronized void route(String method, String path, boolean open, Handler handler) {
        routes.put(method + " " + path, new Route(open, handler));
    }

    Backend() {
        // 我的: account
        route("POST", "sso/click/login/passwordLogin", true, this::passwordLogin);
        route("POST", "sso/click/login/Retrieve", true, this::sendPasscode);
        route("POST", "sso/click/login/smsRegister", true, this::register);
        route("POST", "sso/click/login", true, this::resetPassword);
        route("POST", "sso/wechat/authorization", true, this::wechatLogin);
        route("POST", "sso/user/logout", true, this::logout);
        route("POST", "sso/user/validate", true, r -> new JsonPrimitive(r.user != null));
        route("POST", "sso/click/login/getRefreshUser", false, r -> userInfo(r.user));
        route("GET", "usercenter/application/getApplicationVersion/gqhl/android", true, r -> version());
        // files
        route("POST", "imageserver/img/upload", false, this::upload);
        new MasterApi(this);
        new TradeApi(this);
        new LogisticsApi(this);
    }

    /** Reads the starting records: the top-level keys of every *.json file in the folder (in name order). */
    void load(String dir) throws IOException {
        state = new JsonObject();
        java.util.List<java.nio.file.Path> paths = new java.util.ArrayList<java.nio.file.Path>();
        try (java.nio.file.DirectoryStream<java.nio.file.Path> ds = Files.newDirectoryStream(Paths.get(dir), "*.json")) {
            for (java.nio.file.Path p : ds) paths.add(p);
        }
        java.util.Collections.sort(paths);
        for (java.nio.file.Path p : paths)
            for (Map.Entry<String, JsonElement> e : JsonParser.parseString(new String(Files.readAllBytes(p),
                    StandardCharsets.UTF_8)).getAsJsonObject().entrySet())
                state.add(e.getKey(), e.getValue());
        JsonObject seeded = state.has("files") ? state.remove("files").getAsJsonObject() : new JsonObject();
        for (Map.Entry<String, JsonElement> e : seeded.entrySet())
            files.put(e.getKey(), Base64.getDecoder().decode(e.getValue().getAsString()));
        if (!state.has("users")) state.add("users", new JsonArray());
    }

    // ---------------------------------------------------------------- dispatch

    synchronized void serve(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getRawPath();
            byte[] body = readAll(ex.getRequestBody());
            if (path.startsWith(FILES) && "GET".equals(ex.getRequestMethod())) {
                serveFile(ex, URLDecoder.decode(path.substring(FILES.length()), "UTF-8"));
                return;
            }
            JsonObject reply;
            try {
                reply = envelope(200, "success", api(ex, path, body));
            } catch (ApiError e) {
                reply = envelope(e.code, e.getMessage(), JsonNull.INSTANCE);
            } catch (Exception e) {
                e.printStackTrace();
                reply = envelope(500, "服务异常，请稍后重试", JsonNull.INSTANCE);
            }
            send(ex, 200, "application/json; charset=UTF-8", gson.toJson(reply).getBytes(StandardCharsets.UTF_8));
        } finally {
            ex.close();
        }
    }

    JsonElement api(HttpExchange ex, String path, byte[] body) throws Exception {
        if (!path.startsWith(API)) throw new ApiError(404, "not found");
        Req r = new Req();
        r.method = ex.getRequestMethod();
        r.path = path.substring(API.length());
        r.body = body;
        r.contentType = ex.getRequestHeaders().getFirst("Content-Type");
        String q = ex.getRequestURI().getRawQuery();
        if (q != null) for (String kv : q.split("&")) {
            if (kv.isEmpty()) continue;
            int i = kv.indexOf('=');
            r.query.put(URLDecoder.decode(i < 0 ? kv : kv.substring(0, i), "UTF-8"),
                    i < 0 ? "" : URLDecoder.decode(kv.substring(i + 1), "UTF-8"));
        }
        r.ticket = ticketOf(ex);
        r.user = r.ticket == null ? null : userByUid(sessions.get(r.ticket));
        Route route = find(r.method, r.path);
        if (route == null) throw new ApiError(404, "not found");
        if (!route.open && r.user == null) throw new ApiError(EXPIRED, EXPIRED_MSG);
        JsonElement data = route.handler.handle(r);
        return data == null ? JsonNull.INSTANCE : data;
    }

    Route find(String method, String path) {
        Route exact = routes.get(method + " " + path);
        if (exact != null) return exact;
        Route best = null;
        int bestLen = -1;
        for (Map.Entry<String, Route> e : routes.entrySet()) {
            String k = e.getKey();
            if (!k.endsWith("*")) continue;
            String prefix = k.substring(0, k.length() - 1);
            if ((method + " " + path).startsWith(prefix) && prefix.length() > bestLen) {
                best = e.getValue();
                bestLen = prefix.length();
            }
        }
        return best;
    }

    static String ticketOf(HttpExchange ex) {
        String t = ex.getRequestHeaders().getFirst("ticket");
        if (t == null || t.trim().isEmpty()) t = ex.getRequestHeaders().getFirst("Authorization");
        if (t == null) return null;
        t = t.trim();
        if (t.regionMatches(true, 0, "Bearer ", 0, 7)) t = t.substring(7).trim();
        return t.isEmpty() ? null : t;
    }

    JsonObject envelope(int code, String message, JsonElement data) {
        JsonObject o = new JsonObject();
        o.addProperty("code", code);
        o.addProperty("message", message);
        o.add("data", data);
        o.addProperty("singleObject", false);
        o.addProperty("systemId", "");
        o.addProperty("serverError", "");
        return o;
    }

    void serveFile(HttpExchange ex, String id) throws IOException {
        byte[] bytes = files.get(id);
        if (bytes == null) {
            send(ex, 404, "text/plain; charset=UTF-8", "not found".getBytes(StandardCharsets.UTF_8));
            return;
        }
        String type = id.endsWith(".apk") ? "application/vnd.android.package-archive" : URLConnection.guessContentTypeFromName(id);
        send(ex, 200, type == null ? "application/octet-stream" : type, bytes);
    }

    static void send(HttpExchange ex, int status, String type, byte[] bytes) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        OutputStream out = ex.getResponseBody();
        out.write(bytes);
        out.close();
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        return out.toByteArray();
    }

    // ---------------------------------------------------------------- 我的: account

    JsonElement passwordLogin(Req r) {
        String username = r.str("username"), password = r.str("password");
        JsonObject user = username.isEmpty() ? null : userByName(username);
        if (user == null || !password.equals(str(user, "password"))) throw new ApiError(500, "用户名或密码错误");
        return session(user);
    }

    JsonElement wechatLogin(Req r) {
        if (r.str("wechatCode").isEmpty()) throw new ApiError(500, "微信授权失败");
        // Only checks that a wechatCode was sent, never what it says, and then signs in the first
        // user marked wechat; WeChat authorization normally exchanges the code with WeChat's
        // service to learn which account it belongs to.
        for (JsonElement e : users())
            if (e.getAsJsonObject().has("wechat") && e.getAsJsonObject().get("wechat").getAsBoolean())
                return session(e.getAsJsonObject());
        throw new ApiError(500, "该微信未绑定账号");
    }

    /** Issues a new ticket for the user and returns the login data. */
    JsonObject session(JsonObject user) {
        String ticket = UUID.randomUUID().toString().replace("-", "");
        sessions.put(ticket, str(user, "uid"));
        JsonObject d = new JsonObject();
        d.addProperty("ticket", ticket);
        d.addProperty("url", url());
        d.addProperty("realName", str(user, "realName"));
        d.addProperty("staffUid", str(user, "staffUid"));
        d.addProperty("departmentUid", str(user, "departmentUid"));
        d.addProperty("departmentCode", str(user, "departmentCode"));
        return d;
    }

    JsonElement logout(Req r) {
        if (r.ticket != null) sessions.remove(r.ticket);
        return JsonNull.INSTANCE;
    }

    JsonElement sendPasscode(Req r) {
        String mobile = r.str("mobile"), type = r.str("smsType");
        if (!mobile.matches("1\\d{10}")) throw new ApiError(500, "手机号格式不正确");
        boolean known = userByName(mobile) != null;
        if ("0".equals(type) && known) throw new ApiError(500, "该手机号已注册");
        if ("2".equals(type) && !known) throw new ApiError(500, "该手机号未注册");
        String code = String.format("%06d", random.nextInt(1000000));
        codes.put(mobile + "#" + type, code);
        lastCodes.put(mobile, code);
        // No SMS is sent: the passcode is only printed here and kept in codes and lastCodes, where
        // passcode() returns it; an SMS login normally texts the code to the mobile.
        System.out.println("[backend] SMS passcode for " + mobile + " (smsType " + type + "): " + code);
        return JsonNull.INSTANCE;
    }

    /** Checks and consumes the passcode of (mobile, smsType). */
    void checkPasscode(String mobile, String type, String code) {
        String expected = codes.get(mobile + "#" + type);
        if (expected == null || !expected.equals(code)) throw new ApiError(500, "验证码错误");
        codes.remove(mobile + "#" + type);
    }

    JsonElement register(Req r) {
        JsonObject b = r.json();
        String mobile = str(b, "mobile"), password = str(b, "password");
        if (userByName(mobile) != null) throw new ApiError(500, "该手机号已注册");
        if (password.isEmpty()) throw new ApiError(500, "密码不能为空");
        checkPasscode(mobile, "0", str(b, "code"));
        JsonObject u = new JsonObject();
        u.addProperty("uid", UUID.randomUUID().toString().replace("-", ""));
        u.addProperty("loginName", mobile);
        u.addProperty("mobile", mobile);
        u.addProperty("password", password);
        u.addProperty("name", mobile);
        u.addProperty("pushCid", str(b, "pushCId"));
        u.addProperty("createdDatetime", now());
        users().add(u);
        return JsonNull.INSTANCE;
    }

    JsonElement resetPassword(Req r) {
        JsonObject b = r.json();
        String mobile = str(b, "mobile"), password = str(b, "password");
        JsonObject user = userByName(mobile);
        if (user == null) throw new ApiError(500, "该手机号未注册");
        if (password.isEmpty()) throw new ApiError(500, "密码不能为空");
        checkPasscode(mobile, "2", str(b, "code"));
        user.addProperty("password", password);
        user.addProperty("lastModifiedDatetime", now());
        return JsonNull.INSTANCE;
    }

    static final String[] USER_STRINGS = {"address", "addressDetails", "appId", "appleId", "avatar", "birthday",
            "ccgUid", "companyCodeUid", "createdBy", "createdDatetime", "departmentCode", "departmentUid", "email",
            "encryptLoginName", "lastModifiedBy", "lastModifiedDatetime", "loginName", "name", "nickName", "openId",
            "orgUnitUid", "pushCid", "referenceCode", "referenceUid", "remark", "staffCode", "staffUid", "tel", "title"};

    /** The user as UserInfoBeanKtData: every field present, the password never sent. */
    JsonObject userInfo(JsonObject u) {
        JsonObject d = new JsonObject();
        for (String k : USER_STRINGS) d.addProperty(k, str(u, k));
        d.addProperty("mobilePhone", str(u, "mobile"));
        d.addProperty("loginPassword", "");
        d.addProperty("gender", u.has("gender") ? u.get("gender").getAsInt() : 0);
        d.addProperty("deleted", false);
        d.addProperty("isActive", !u.has("isActive") || u.get("isActive").getAsBoolean());
        d.addProperty("isAdmin", u.has("isAdmin") && u.get("isAdmin").getAsBoolean());
        return d;
    }

    JsonArray users() {
        return state.getAsJsonArray("users");
    }

    JsonObject userByName(String name) {
        for (JsonElement e : users()) {
            JsonObject u = e.getAsJsonObject();
            if (name.equals(str(u, "mobile")) || name.equals(str(u, "loginName"))) return u;
        }
        return null;
    }

    JsonObject userByUid(String uid) {
        if (uid == null) return null;
        for (JsonElement e : users())
            if (uid.equals(str(e.getAsJsonObject(), "uid"))) return e.getAsJsonObject();
        return null;
    }

    // ---------------------------------------------------------------- version, dashboard

    static final String[] VERSION_STRINGS = {"code", "creationDate", "fileName", "operatingSystem", "remark", "title", "version"};

    JsonElement version() {
        JsonObject v = state.has("version") ? state.getAsJsonObject("version") : new JsonObject();
        JsonObject item = new JsonObject();
        for (String k : VERSION_STRINGS) item.addProperty(k, str(v, k));
        String fileName = str(v, "fileName");
        byte[] apk = files.get(fileName);
        item.addProperty("id", v.has("id") ? v.get("id").getAsInt() : 0);
        item.addProperty("versionCode", v.has("versionCode") ? v.get("versionCode").getAsInt() : 0);
        item.addProperty("appSize", apk != null ? apk.length : v.has("appSize") ? v.get("appSize").getAsLong() : 0);
        item.addProperty("filePath", fileName.isEmpty() ? "" : url() + FILES.substring(1) + fileName);
        JsonObject d = new JsonObject();
        d.addProperty("status", 200);
        d.addProperty("message", "success");
        d.addProperty("timestamp", now());
        d.add("data", item);
        d.addProperty("path", "/" + API.substring(1) + "usercenter/application/getApplicationVersion/gqhl/android");
        return d;
    }

    JsonElement proportion() {
        JsonObject d = new JsonObject();
        d.addProperty("supplierNumber", count("suppliers"));
        d.addProperty("activeMaterials", count("skus") > 0 ? count("skus") : count("items"));
        d.addProperty("orderNumber", count("purchaseOrders"));
        d.addProperty("deferredOrders", 0);
        for (String k : new String[]{"delayedInteractionRate", "fillRate", "meanReactionTime", "percentPass",
                "percentPassComparedLastMonth", "punctualityComparedLastMonth", "punctualityRate",
                "reservationComparedLastMonth", "reservationDeliveryRate"})
            d.addProperty(k, 0.0);
        return d;
    }

    int count(String key) {
        return state.has(key) && state.get(key).isJsonArray() ? state.getAsJsonArray(key).size() : 0;
    }

    // ---------------------------------------------------------------- files

    JsonElement upload(Req r) {
        byte[] bytes = null;
        String fileName = "";
        String boundary = boundary(r.contentType);
        if (boundary != null) {
            byte[] delim = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
            int pos = indexOf(r.body, delim, 0);
            while (pos >= 0 && bytes == null) {
                int start = pos + delim.length + 2;               // skip delimiter and CRLF
                int headEnd = indexOf(r.body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
                int next = indexOf(r.body, ("\r\n--" + boundary).getBytes(StandardCharsets.ISO_8859_1), start);
                if (headEnd < 0 || next < 0 || headEnd > next) break;
                String head = new String(r.body, start, headEnd - start, StandardCharsets.UTF_8);
                if (head.matches("(?is).*content-disposition:[^\r\n]*\\bname=\"file\".*")) {
                    bytes = Arrays.copyOfRange(r.body, headEnd + 4, next);
                    Matcher m = Pattern.compile("filename=\"([^\"]*)\"").matcher(head);
                    if (m.find()) fileName = m.group(1);
                }
                pos = next + 2;
            }
        }
        if (bytes == null) throw new ApiError(400, "未找到上传文件");
        Matcher ext = Pattern.compile("\\.([A-Za-z0-9]{1,8})$").matcher(fileName);
        String id = "img-" + UUID.randomUUID().toString().replace("-", "") + (ext.find() ? "." + ext.group(1).toLowerCase() : "");
        files.put(id, bytes);
        JsonObject img = new JsonObject();
        img.addProperty("imgUrl", id);
        JsonArray images = new JsonArray();
        images.add(img);
        JsonObject d = new JsonObject();
        d.add("images", images);
        return d;
    }

    static String boundary(String contentType) {
        if (contentType == null) return null;
        Matcher m = Pattern.compile("boundary=\"?([^\";]+)\"?").matcher(contentType);
        return m.find() ? m.group(1) : null;
    }

    static int indexOf(byte[] hay, byte[] needle, int from) {
        outer:
        for (int i = Math.max(from, 0); i <= hay.length - needle.length; i++) {
            for (int j = 0; j < needle.length; j++) if (hay[i + j] != needle[j]) continue outer;
            return i;
        }
        return -1;
    }

    // ---------------------------------------------------------------- helpers

    static String str(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        return e == null || e.isJsonNull() ? "" : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }
}
