package fennotec.lls.stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigDecimal;
import java.net.BindException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.Base64;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESedeKeySpec;

import fennotec.lls.base.InterfaceConfig;
import fennotec.lls.util.ConstantsUtil;

/**
 * Stand-in for the app's server: a small JDK HTTP server on 127.0.0.1 that answers the
 * app's requests from state it keeps in memory (accounts, sessions, sent SMS codes). The app's host
 * names reach it through -Djdk.net.hosts.file (src/test/resources/hosts); it listens on port 80, or,
 * if that can't be bound, on a free port that InterfaceConfig.POST_URL is pointed at.
 * Two request styles: the older form/GET requests under /api/lls/... answered as {result:{code,message},...},
 * and the JSON requests {head:{cloudSessionID},body:{...}} under /module/path answered as {head:{respCode,respMsg},body}.
 * The handlers are grouped by module: UserHandlers (login, register, codes), HomeHandlers (start and home page).
 */
public class StubServer {

    /** A handler: answers a request with the JSON to send back. */
    public interface Route {
        /** The answer: a JSON object, for a few older requests a JSON array, for a web page its HTML (page). */
        JsonElement handle(Req req);
    }

    private final Map<String, Route> exact = new HashMap<String, Route>();
    private final Map<String, Route> prefixes = new LinkedHashMap<String, Route>();
    private final Map<String, Account> accounts = new LinkedHashMap<String, Account>();
    /** Session token (old requests' token, new requests' cloudSessionID) to account number. */
    private final Map<String, String> sessions = new HashMap<String, String>();
    /** The last SMS code sent to each number. */
    private final Map<String, String> smsCodes = new HashMap<String, String>();
    private final SecureRandom random = new SecureRandom();
    /** Bytes served as they are (not JSON) at a path: the index image HandHandlers draws. */
    final Map<String, byte[]> files = new HashMap<String, byte[]>();
    /** The newest index image's id (HandHandlers' newcheck), 0 while there is none. */
    int indexImageId;
    /** This build's versionCode (the manifest's), and the newest one published for download: this build's until a
     * test publishes another (publishVersion). */
    static final int BUILD_VERSION = 1;
    int publishedVersion = BUILD_VERSION;
    private HttpServer http;
    private ExecutorService executor;
    /** The app's server address, which the hosts setting points at this machine's port 80. */
    private static final String DEFAULT_POST_URL = InterfaceConfig.POST_URL;

    public StubServer() {
        UserHandlers.register(this);
        HomeHandlers.register(this);
        UserPagesHandlers.register(this);
        HandHandlers.register(this);
        FgmHandlers.register(this);
        ScreensHandlers.register(this);
        RechargeAndMarketHandlers.register(this);
        OlderScreensHandlers.register(this);
        UtilHandlers.register(this);
        WalletAndGoldHandlers.register(this);
        HwHandlers.register(this);
        PageHandlers.register(this);
        MainPageHandlers.register(this);
    }

    /**
     * The start runner's entry: a running server with one account, 13300000001 / 123456 unless the
     * system properties start.account / start.password say otherwise, balance 58.60 yuan and 1024 MB left.
     */
    public static StubServer startDefault() throws IOException {
        StubServer server = new StubServer();
        Account account = server.addAccount(System.getProperty("start.account", "13300000001"),
                System.getProperty("start.password", "123456"));
        account.balance = new BigDecimal("58.60");
        account.flowTotalMb = 1024;
        account.name = "流量用户";
        return server.start();
    }

    public StubServer start() throws IOException {
        try {
            http = HttpServer.create(new InetSocketAddress("127.0.0.1", 80), 0);
            // port 80 again after a server on another port: the app's own address reaches it
            InterfaceConfig.POST_URL = DEFAULT_POST_URL;
        } catch (BindException e) {
            http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
            InterfaceConfig.POST_URL = "http://127.0.0.1:" + http.getAddress().getPort();
        }
        executor = Executors.newFixedThreadPool(4);
        http.setExecutor(executor);
        http.createContext("/", this::serve);
        http.start();
        return this;
    }

    public void stop() {
        if (http != null) {
            http.stop(0);
            executor.shutdownNow();
            http = null;
        }
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public synchronized Account addAccount(String accNbr, String password) {
        Account account = new Account(accNbr, password);
        accounts.put(accNbr, account);
        return account;
    }

    public synchronized Account account(String accNbr) {
        return accounts.get(accNbr);
    }

    /** Every account, in the order they were added. */
    synchronized java.util.List<Account> accounts() {
        return new java.util.ArrayList<Account>(accounts.values());
    }

    /** Puts a newer index image on the server under its id (HandHandlers answers and serves it). */
    public synchronized void putIndexImage(int id) throws IOException {
        HandHandlers.putIndexImage(this, id);
    }

    /** Publishes a newer version: the version checks offer it and its package is served at PageHandlers.apkUrl. */
    public synchronized void publishVersion(int versionCode) {
        PageHandlers.publish(this, versionCode);
    }

    /** The code of the last SMS sent to a number (what the phone would receive), or null. */
    public synchronized String smsCode(String accNbr) {
        return smsCodes.get(accNbr);
    }

    /** Answers the next request at a path (a prefix path with its rest) with this JSON instead of its handler's. */
    public synchronized void answerNext(String path, String json) {
        Route own = exact.get(path);
        exact.put(path, req -> {
            if (own == null) {
                exact.remove(path);
            } else {
                exact.put(path, own);
            }
            return new JsonParser().parse(json);
        });
    }

    // ---- for the handlers

    void route(String path, Route route) {
        exact.put(path, route);
    }

    /** The handler of a path or prefix, for a request that an older screen sends under another name. */
    Route route(String path) {
        return exact.containsKey(path) ? exact.get(path) : prefixes.get(path);
    }

    /** A path whose rest (after the prefix) carries values, e.g. /api/lls/mainbalance/{token}. */
    void prefix(String path, Route route) {
        prefixes.put(path, route);
    }

    String newSession(Account account) {
        String token = Long.toHexString(random.nextLong()) + Long.toHexString(random.nextLong());
        sessions.put(token, account.accNbr);
        return token;
    }

    Account session(String token) {
        String accNbr = token == null ? null : sessions.get(token);
        return accNbr == null ? null : accounts.get(accNbr);
    }

    /** "Sends" a 6-digit code by SMS: kept for the check, and in the account's messages when there is one. */
    String sendSmsCode(String accNbr) {
        String code = String.format("%06d", random.nextInt(1000000));
        smsCodes.put(accNbr, code);
        Account account = accounts.get(accNbr);
        if (account != null) {
            account.addMessage("您的验证码是" + code);
        }
        return code;
    }

    /** Checks a code sent to the number; a code is used once. */
    boolean useSmsCode(String accNbr, String code) {
        if (code == null || code.length() == 0 || !code.equals(smsCodes.get(accNbr))) {
            return false;
        }
        smsCodes.remove(accNbr);
        return true;
    }

    /** The older requests' answer: {result:{code,message}}. */
    static JsonObject result(int code, String message) {
        JsonObject result = new JsonObject();
        result.addProperty("code", code);
        result.addProperty("message", message);
        JsonObject answer = new JsonObject();
        answer.add("result", result);
        return answer;
    }

    /** A web page that the app's web views open: served as HTML. */
    static JsonPrimitive page(String title, String body) {
        return new JsonPrimitive("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + title
                + "</title></head><body>" + body + "</body></html>");
    }

    /** The JSON requests' answer: {head:{respCode,respMsg},body}. */
    static JsonObject head(int respCode, String respMsg, JsonElement body) {
        JsonObject head = new JsonObject();
        head.addProperty("respCode", respCode);
        head.addProperty("respMsg", respMsg);
        head.addProperty("respTime", String.valueOf(System.currentTimeMillis()));
        JsonObject answer = new JsonObject();
        answer.add("head", head);
        if (body != null) {
            answer.add("body", body);
        }
        return answer;
    }

    // ---- the dispatcher

    private void serve(HttpExchange exchange) throws IOException {
        try {
            Req req = new Req(exchange);
            String path = exchange.getRequestURI().getPath();
            JsonElement answer = null;
            byte[] file;
            synchronized (this) {
                file = files.get(path);
                Route route = exact.get(path);
                if (route == null) {
                    for (Map.Entry<String, Route> entry : prefixes.entrySet()) {
                        if (path.startsWith(entry.getKey())) {
                            route = entry.getValue();
                            req.rest = path.substring(entry.getKey().length());
                            break;
                        }
                    }
                }
                if (route != null) {
                    answer = route.handle(req);
                }
            }
            // a handler's plain string is a web page
            boolean page = answer != null && answer.isJsonPrimitive();
            byte[] out = file != null ? file : (answer == null ? "" : page ? answer.getAsString() : answer.toString())
                    .getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", file != null ? (path.endsWith(".apk")
                    ? "application/vnd.android.package-archive" : "image/png")
                    : page ? "text/html; charset=utf-8" : "application/json; charset=utf-8");
            exchange.sendResponseHeaders(answer == null && file == null ? 404 : 200, out.length == 0 ? -1 : out.length);
            if (out.length > 0) {
                try (OutputStream os = exchange.getResponseBody()) {
                    os.write(out);
                }
            }
        } finally {
            exchange.close();
        }
    }

    /** One request: its query and form fields, or its JSON head and body, and the rest of a prefix path. */
    public final class Req {
        private final Map<String, String> params = new HashMap<String, String>();
        private JsonObject head = new JsonObject();
        private JsonObject body = new JsonObject();
        String rest = "";

        Req(HttpExchange exchange) throws IOException {
            parseForm(exchange.getRequestURI().getRawQuery());
            String text = read(exchange.getRequestBody()).trim();
            if (text.startsWith("{")) {
                JsonObject json = new JsonParser().parse(text).getAsJsonObject();
                if (json.has("head") && json.get("head").isJsonObject()) {
                    head = json.getAsJsonObject("head");
                }
                if (json.has("body") && json.get("body").isJsonObject()) {
                    body = json.getAsJsonObject("body");
                }
            } else {
                parseForm(text);
            }
        }

        /** A query or form field, decrypted when the app sent it encrypted. */
        String param(String name) {
            return decrypt(params.get(name));
        }

        /** A field of the JSON body, decrypted when the app sent it encrypted. */
        String body(String name) {
            JsonElement value = body.get(name);
            return value == null || value.isJsonNull() ? null : decrypt(value.getAsString());
        }

        /** The path after the prefix, split at "/". */
        String[] rest() {
            return rest.split("/");
        }

        /** The account of the JSON request's cloudSessionID, or null. */
        Account sessionAccount() {
            JsonElement id = head.get("cloudSessionID");
            return session(id == null || id.isJsonNull() ? null : id.getAsString());
        }

        private void parseForm(String text) throws IOException {
            if (text == null || text.isEmpty()) {
                return;
            }
            for (String pair : text.split("&")) {
                int eq = pair.indexOf('=');
                if (eq > 0) {
                    params.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"),
                            URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
                }
            }
        }
    }

    private static String read(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        return out.toString("UTF-8");
    }

    /**
     * Reads a value the way ThreeDESUtil.decryptAndroidRequest does (DESede/ECB/PKCS5Padding, the
     * UTF-8 bytes of ConstantsUtil.DES_KEY zero-padded to 24 bytes, Base64); a value that isn't
     * encrypted comes back as it is.
     */
    static String decrypt(String value) {
        if (value == null || value.isEmpty()) {
            return value;
        }
        try {
            byte[] key = new byte[24];
            byte[] k = ConstantsUtil.DES_KEY.getBytes(StandardCharsets.UTF_8);
            System.arraycopy(k, 0, key, 0, Math.min(k.length, key.length));
            SecretKey secret = SecretKeyFactory.getInstance("DESede").generateSecret(new DESedeKeySpec(key));
            Cipher cipher = Cipher.getInstance("DESede/ECB/PKCS5Padding");
            cipher.init(Cipher.DECRYPT_MODE, secret);
            String plain = new String(cipher.doFinal(Base64.getDecoder().decode(value)), StandardCharsets.UTF_8);
            // a plain value can pass for Base64 and even decrypt: it is encrypted only if it encrypts back to itself
            cipher.init(Cipher.ENCRYPT_MODE, secret);
            String again = Base64.getEncoder().encodeToString(cipher.doFinal(plain.getBytes(StandardCharsets.UTF_8)));
            return again.equals(value) ? plain : value;
        } catch (Exception e) {
            return value;
        }
    }
}
