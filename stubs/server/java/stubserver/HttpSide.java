// Stand-in for the app's HTTP services on a loopback port: gateway lists and the escape door page (this
// machine's socket address), the rgw/ogw/xmallgw dispatchers (JSON body, request cmdId in the "cmdId" header,
// answer {cmdId, response}), oauth2, ggw, GIF search, and object storage for every other path.
package stubserver;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Base64;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import org.sydetix.dao.expression.mode.GifImgModel;
import org.sydetix.foundation.cryptography.CryptUtils;
import org.telegram.sgnet.ErrorCode;

public class HttpSide {
    public interface Dispatch<T> {
        Object handle(T req) throws Exception;
    }

    private static final int RESP = 0x7000;

    final JSONObject data;
    final Storage storage = new Storage();
    public final Mall mall;
    public final PayWallet wallet;
    final StubServer im;
    private final Map<Integer, Dispatch<String>> dispatch = new HashMap<>();
    private final Set<String> authorized = new HashSet<>();
    private final HttpServer server;
    private Storage.Front ossFront;

    HttpSide(StubServer im) {
        this.im = im;
        try {
            data = JSON.parseObject(new String(Files.readAllBytes(dataFile()), StandardCharsets.UTF_8));
            server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        byte[] gif = Base64.getDecoder().decode(data.getString("gif"));
        for (String list : new String[]{"banners", "goods", "apps", "games", "gifs"}) {
            for (Object item : data.getJSONArray(list)) {
                for (String field : new String[]{"photo", "icon", "key"}) {
                    if (((JSONObject) item).containsKey(field)) {
                        storage.put("pub", ((JSONObject) item).getString(field), gif);
                    }
                }
            }
        }
        for (Object o : im.aifun.data.getJSONArray("games")) {
            JSONObject g = (JSONObject) o;
            if (!g.getString("redirectUrl").isEmpty()) {
                storage.put("pub", g.getString("redirectUrl"), ("<html><body><h1>" + g.getString("name") + "</h1></body></html>").getBytes(StandardCharsets.UTF_8));
            }
            if (!g.getString("downloadUrl").isEmpty()) {
                storage.put("pub", g.getString("downloadUrl"), (g.getString("name") + " " + g.getString("programVersion")).getBytes(StandardCharsets.UTF_8));
            }
        }
        mall = new Mall(this);
        wallet = new PayWallet(this);
        server.createContext("/", ex -> {
            try {
                handle(ex);
            } catch (Exception e) {
                e.printStackTrace();
                reply(ex, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
            } finally {
                ex.close();
            }
        });
    }

    /** mall-data.json beside keys.properties (system property stubserver.data overrides). */
    private static java.nio.file.Path dataFile() {
        String path = System.getProperty("stubserver.data");
        for (File dir = new File(System.getProperty("user.dir")).getAbsoluteFile(); path == null; dir = dir.getParentFile()) {
            if (new File(dir, "stubs/server/mall-data.json").exists()) {
                path = new File(dir, "stubs/server/mall-data.json").getPath();
            }
        }
        return new File(path).toPath();
    }

    /** Serves on a free loopback port. */
    void start() {
        server.start();
        try {
            ossFront = new Storage.Front(port());
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        System.out.println("stubserver: HTTP side on " + baseUrl() + ", OSS client's way in on port " + ossPort());
    }

    public int port() {
        return server.getAddress().getPort();
    }

    /** The port the OSS client reaches the object storage through (as its proxy), see Storage.Front. */
    public int ossPort() {
        return ossFront.port();
    }

    void stop() {
        server.stop(0);
        try {
            ossFront.stop();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** Base URL of this side, e.g. for the app's stored service URLs. */
    public String baseUrl() {
        return "http://" + InetAddress.getLoopbackAddress().getHostAddress() + ":" + port() + "/";
    }

    /** Address of a seeded public object (an absolute address stays as it is). */
    String url(String key) {
        return key.startsWith("http") ? key : baseUrl() + "pub/" + key;
    }

    /** Registers the dispatcher request cmd; the body is read as the given request class. */
    <T> void on(int cmd, Class<T> type, Dispatch<T> handler) {
        dispatch.put(cmd, body -> handler.handle(JSON.parseObject(body, type)));
    }

    private void handle(HttpExchange ex) throws Exception {
        String path = ex.getRequestURI().getPath();
        Map<String, String> query = query(ex.getRequestURI().getRawQuery());
        String socket = InetAddress.getLoopbackAddress().getHostAddress() + ":" + im.port();
        if (path.endsWith("/api/gateway/list")) {
            json(ex, ok(new JSONObject().fluentPut("normalIpGroup", new JSONArray().fluentAdd(socket))));
        } else if (path.endsWith("/jfdshs4q4whvt0cvspvjngawavacbegv")) {
            json(ex, ok(new JSONObject().fluentPut("hasNewMessageIp", true)
                    .fluentPut("messageIpList", new JSONArray().fluentAdd(socket))));
        } else if (path.equals("/escape-door")) {
            String door = "&lt;&lt;&lt;&lt;&lt;&lt;0:" + socket.replace('.', ':') + ":0&gt;&gt;&gt;&gt;&gt;&gt;";
            reply(ex, 200, "text/html", ("<html><body>" + door + "</body></html>").getBytes(StandardCharsets.UTF_8));
        } else if (path.endsWith("/dispatcher")) {
            int cmd = Integer.parseInt(ex.getRequestHeaders().getFirst("cmdId"));
            String body = new String(read(ex.getRequestBody()), StandardCharsets.UTF_8);
            Object resp;
            try {
                if (!dispatch.containsKey(cmd)) {
                    throw new StubServer.Fail(ErrorCode.ERR_CMDID_INVALID);
                }
                resp = dispatch.get(cmd).handle(body);
            } catch (StubServer.Fail f) {
                resp = error(ErrorCode.valueOf(f.getMessage()));
            }
            json(ex, new JSONObject().fluentPut("cmdId", String.valueOf(cmd + RESP)).fluentPut("response", JSON.toJSONString(resp)));
        } else if (path.endsWith("/connect/oauth2/authorize")) {
            authorize(ex, query);
        } else if (path.endsWith("/complaint-list.html")) {
            complaint(ex, query);
        } else if (path.startsWith("/w/")) {
            json(ex, path.equals("/w/new") ? new JSONObject().fluentPut("qrcode", im.accountExtras.newWebQrcode())
                    : im.accountExtras.webStatus(path.substring(3)));
        } else if (path.contains("/oauth2/") || path.contains("/ggw/")) {
            json(ex, game(path.substring(path.lastIndexOf('/') + 1), query));
        } else if (path.endsWith("/oapi/backend/image/search")) {
            json(ex, gifs(query));
        } else {
            storage.handle(ex, path, query);
        }
    }

    /**
     * The partner auto-login page: the app posts userId and authString = SHA-256 of "deviceId|sessionId" of its
     * signed-in connection (WebViewActivity.webLogin); a match authorizes the app (appid) for the user and
     * redirects to redirect_uri with a code, anything else gets the page asking to open it in the app.
     */
    private void authorize(HttpExchange ex, Map<String, String> q) throws IOException {
        Map<String, String> form = query(new String(read(ex.getRequestBody()), StandardCharsets.UTF_8));
        String uid = form.get("userId");
        boolean signed = uid != null && im.conns.stream().anyMatch(c -> c.session != 0 && String.valueOf(c.uid).equals(uid)
                && CryptUtils.EncryptBySHA256(c.deviceId + "|" + c.session).equals(form.get("authString")));
        JSONObject app = find("apps", "appId", q.get("appid"));
        if (!signed || app == null) {
            reply(ex, 200, "text/html; charset=utf-8", "<html><body>Open this page in the app to sign in.</body></html>".getBytes(StandardCharsets.UTF_8));
            return;
        }
        authorized.add(uid + "/" + app.getString("appId"));
        String redirect = q.getOrDefault("redirect_uri", "");
        String code = UUID.randomUUID().toString();
        if (redirect.isEmpty()) {
            reply(ex, 200, "text/html; charset=utf-8", ("<html><body>Signed in to " + app.getString("appName") + ": " + code + "</body></html>")
                    .getBytes(StandardCharsets.UTF_8));
            return;
        }
        ex.getResponseHeaders().set("Location", redirect + (redirect.contains("?") ? "&" : "?") + "code=" + code + "&state=" + q.getOrDefault("state", ""));
        reply(ex, 302, null, null);
    }

    /** Complaints sent from the complaint page, as "type/fromUin/toUin/reason". */
    final java.util.List<String> complaints = new java.util.ArrayList<>();

    /** The complaint page ChatDetailActivity opens (type, language, fromUin, toUin): a form of reasons, and its submission. */
    private void complaint(HttpExchange ex, Map<String, String> q) throws IOException {
        if ("POST".equals(ex.getRequestMethod())) {
            Map<String, String> form = query(new String(read(ex.getRequestBody()), StandardCharsets.UTF_8));
            complaints.add(q.get("type") + "/" + q.get("fromUin") + "/" + q.get("toUin") + "/" + form.getOrDefault("reason", ""));
            reply(ex, 200, "text/html; charset=utf-8", "<html><body>Thank you, your report was received.</body></html>".getBytes(StandardCharsets.UTF_8));
            return;
        }
        StringBuilder page = new StringBuilder("<html><body><form method=\"post\">");
        for (String reason : new String[]{"spam", "fraud", "harassment", "illegal content"}) {
            page.append("<label><input type=\"radio\" name=\"reason\" value=\"").append(reason).append("\">").append(reason).append("</label><br>");
        }
        page.append("<button>Report this ").append("group".equals(q.get("type")) ? "group" : "user").append("</button></form></body></html>");
        reply(ex, 200, "text/html; charset=utf-8", page.toString().getBytes(StandardCharsets.UTF_8));
    }

    /** The oauth2 and ggw answers: {errorCode, errorMessage, data}. */
    private JSONObject game(String name, Map<String, String> q) {
        String uin = q.containsKey("userId") ? q.get("userId") : q.get("uin");
        JSONObject app = find("apps", "appId", q.get("appId"));
        JSONObject game = q.containsKey("gameId") ? find("games", "gameId", q.get("gameId")) : find("games", "appId", q.get("appId"));
        Object result;
        switch (name) {
            case "checkAppInfo":
                boolean known = app != null && authorized.contains(uin + "/" + app.getString("appId"));
                result = app == null ? null : new JSONObject().fluentPut("appId", app.getString("appId"))
                        .fluentPut("appName", app.getString("appName")).fluentPut("appIconUrl", url(app.getString("icon")))
                        .fluentPut("isAuthorized", known).fluentPut("authCode", known ? UUID.randomUUID().toString() : null);
                break;
            case "getAuthCode":
                if (app != null) {
                    authorized.add(uin + "/" + app.getString("appId"));
                }
                result = app == null ? null : UUID.randomUUID().toString();
                break;
            case "gameDetail":
            case "gameDetailByAppId":
                result = game == null ? null : ((JSONObject) game.clone()).fluentPut("iconUrl", url(game.getString("icon")));
                break;
            case "openId":
                result = game == null ? null : CryptUtils.EncryptBySHA256(game.getString("gameId") + "/" + uin).substring(0, 24);
                break;
            case "create":
                result = game == null ? null : new JSONObject().fluentPut("partyId", UUID.randomUUID().toString())
                        .fluentPut("token", UUID.randomUUID().toString());
                break;
            default:
                result = null;
        }
        ErrorCode code = result == null ? ErrorCode.ERR_ARGUMENTS_INVALID : ErrorCode.SUCCESS;
        return new JSONObject().fluentPut("errorCode", code.getErrorCode())
                .fluentPut("errorMessage", code.getErrorMessage()).fluentPut("data", result);
    }

    /** GIF search: the request is signed with MD5(text + scope + timestamp + salt); pages count from 1. */
    private JSONObject gifs(Map<String, String> q) {
        String text = q.getOrDefault("text", "");
        if (!CryptUtils.EncryptByMD5(text + q.get("scope") + q.get("timestamp") + GifImgModel.salt).equals(q.get("sign"))) {
            return new JSONObject().fluentPut("code", 1).fluentPut("message", "bad sign");
        }
        JSONArray hits = new JSONArray();
        for (Object o : data.getJSONArray("gifs")) {
            JSONObject g = (JSONObject) o;
            if (g.getString("text").contains(text)) {
                hits.add(new JSONObject().fluentPut("url", url(g.getString("key"))).fluentPut("fixedUrl", url(g.getString("key")))
                        .fluentPut("width", g.getIntValue("width")).fluentPut("height", g.getIntValue("height")));
            }
        }
        int size = Math.max(1, Integer.parseInt(q.getOrDefault("pageSize", "10")));
        int page = Math.max(1, Integer.parseInt(q.getOrDefault("pageNumber", "1")));
        int from = Math.min(hits.size(), (page - 1) * size);
        return new JSONObject().fluentPut("code", 0).fluentPut("data", new JSONObject()
                .fluentPut("images", hits.subList(from, Math.min(hits.size(), from + size)))
                .fluentPut("pagination", new JSONObject().fluentPut("allCount", hits.size()).fluentPut("pageNumber", page)
                        .fluentPut("pageSize", size).fluentPut("pageCount", (hits.size() + size - 1) / size)));
    }

    JSONObject find(String list, String field, String value) {
        for (Object o : data.getJSONArray(list)) {
            if (value != null && value.equals(((JSONObject) o).getString(field))) {
                return (JSONObject) o;
            }
        }
        return null;
    }

    private static JSONObject ok(Object data) {
        return new JSONObject().fluentPut("code", 0).fluentPut("msg", "ok").fluentPut("data", data);
    }

    static JSONObject error(ErrorCode code) {
        return new JSONObject().fluentPut("errorCode", code.getErrorCode()).fluentPut("errorMessage", code.getErrorMessage());
    }

    static Map<String, String> query(String raw) throws IOException {
        Map<String, String> q = new HashMap<>();
        if (raw != null) {
            for (String pair : raw.split("&")) {
                int eq = pair.indexOf('=');
                q.put(URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8"),
                        eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        }
        return q;
    }

    static byte[] read(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    private static void json(HttpExchange ex, Object body) throws IOException {
        reply(ex, 200, "application/json; charset=utf-8", JSON.toJSONString(body).getBytes(StandardCharsets.UTF_8));
    }

    static void reply(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        if (type != null) {
            ex.getResponseHeaders().set("Content-Type", type);
        }
        boolean empty = body == null || "HEAD".equals(ex.getRequestMethod());
        ex.sendResponseHeaders(status, empty || body.length == 0 ? -1 : body.length);
        if (!empty) {
            try (OutputStream out = ex.getResponseBody()) {
                out.write(body);
            }
        }
    }
}
