package fennotec.lls.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Message;

import com.fennotec.androidsdk.network.HttpTaskManager;
import com.fennotec.androidsdk.network.SuperParameter;
import com.sun.net.httpserver.HttpServer;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import fennotec.lls.base.InterfaceConfig;

/**
 * The request layer against a server on a loopback port: ApiClient (the old /lls/... requests) and
 * the tasks' OkHttpTaskManager chain, each with a good answer, a server error and no server.
 */
@RunWith(RobolectricTestRunner.class)
public class NetworkJobsTest {

    private HttpServer server;
    private String oldPostUrl;
    private volatile int status = 200;
    private volatile String answer = "";
    private volatile boolean cutShort;
    private final List<String> requests = new ArrayList<>();

    @Before
    public void startServer() throws Exception {
        oldPostUrl = InterfaceConfig.POST_URL;
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            InputStream in = exchange.getRequestBody();
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            byte[] buf = new byte[1024];
            for (int n; (n = in.read(buf)) != -1; ) {
                body.write(buf, 0, n);
            }
            synchronized (requests) {
                requests.add(exchange.getRequestMethod() + " " + exchange.getRequestURI().getPath() + " "
                        + URLDecoder.decode(body.toString("UTF-8"), "UTF-8"));
            }
            byte[] out = answer.getBytes("UTF-8");
            exchange.sendResponseHeaders(status, out.length == 0 ? -1 : out.length + (cutShort ? 100 : 0));
            OutputStream os = exchange.getResponseBody();
            os.write(out);
            os.close();
        });
        server.start();
        InterfaceConfig.POST_URL = "http://127.0.0.1:" + server.getAddress().getPort();
    }

    @After
    public void stopServer() {
        server.stop(0);
        InterfaceConfig.POST_URL = oldPostUrl;
    }

    /** onSuccess hears the answer's result.code (what the screens compare with 1, 90000), else the HTTP status. */
    @Test
    public void apiClientGetHandsTheAnswerAndItsResultCodeToOnSuccess() throws Exception {
        answer = "{\"result\":{\"code\":90000},\"bankList\":[]}";
        AtomicReference<String> got = new AtomicReference<>();
        ApiClient.get("/lls/bank", callback(got));
        await(got);
        assertEquals("ok 90000 " + answer, got.get());
        assertEquals("GET /api/lls/bank ", requests.get(0));

        answer = "not json";
        got.set(null);
        ApiClient.get("/lls/bank", callback(got));
        await(got);
        assertEquals("ok 200 not json", got.get());
    }

    @Test
    public void apiClientRequestWithParamsPostsTheForm() throws Exception {
        answer = "{\"result\":{\"code\":1}}";
        List<NameValuePair> params = new ArrayList<>();
        params.add(new BasicNameValuePair("accNbr", "18900000000"));
        params.add(new BasicNameValuePair("type", "中文"));
        AtomicReference<String> got = new AtomicReference<>();
        ApiClient.request("/lls/getRandomCode", params, callback(got));
        await(got);
        assertEquals("ok 1 " + answer, got.get());
        assertEquals("POST /api/lls/getRandomCode accNbr=18900000000&type=中文", requests.get(0));
    }

    @Test
    public void apiClientServerErrorAndNoServerReachOnFailure() throws Exception {
        status = 500;
        AtomicReference<String> got = new AtomicReference<>();
        ApiClient.get("/lls/bank", callback(got));
        await(got);
        assertEquals("fail 500 抱歉，系统忙，请稍候重试。【500】", got.get());

        InterfaceConfig.POST_URL = "http://127.0.0.1:" + closedPort();
        got.set(null);
        ApiClient.get("/lls/bank", callback(got));
        await(got);
        assertEquals("fail " + SuperTaskHandler.ERROR + " 网络已断开，请检查网络", got.get());
    }

    /** The connection drops before the whole body came: the caller is told, not left waiting. */
    @Test
    public void apiClientBodyCutShortReachesOnFailure() throws Exception {
        answer = "{\"result\":{\"code\":1}";
        cutShort = true;
        AtomicReference<String> got = new AtomicReference<>();
        ApiClient.get("/lls/bank", callback(got));
        await(got);
        assertEquals("fail " + SuperTaskHandler.ERROR + " 网络已断开，请检查网络", got.get());
    }

    /** A form task (OkHttpTaskManager.addTask with a map) posts its parameters. */
    @Test
    public void formTaskPostsItsParameters() throws Exception {
        answer = "{\"result\":{\"code\":1}}";
        java.util.Map<String, String> params = new java.util.LinkedHashMap<>();
        params.put("token", "s1");
        params.put("flowNum", "10");
        AtomicReference<String> got = new AtomicReference<>();
        OkHttpTaskManager.addTask(InterfaceConfig.POST_URL + "/api/lls/rechargeFlowOrder", params, taskHandler(got));
        await(got);
        assertEquals("POST /api/lls/rechargeFlowOrder token=s1&flowNum=10", requests.get(0));
    }

    /** A multipart task (HttpTaskManager.addTask with a SuperParameter) sends every file it was given. */
    @Test
    public void multipartTaskSendsEveryFile() throws Exception {
        SuperParameter p = new SuperParameter();
        p.addPic(file("pic-a"), file("pic-b"));
        p.addVoice(file("voice-a"), file("voice-b"));
        p.addVideo(file("vid-a"), file("vid-b"));
        // the task's fixed address reaches this server through the JVM proxy setting
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(server.getAddress().getPort()));
        try {
            HttpTaskManager.addTask("POST", p, null);
            for (long end = System.currentTimeMillis() + 15000; requests.isEmpty() && System.currentTimeMillis() < end; ) {
                Thread.sleep(20);
            }
        } finally {
            System.clearProperty("http.proxyHost");
            System.clearProperty("http.proxyPort");
        }
        for (String part : new String[] {"pic-a", "pic-b", "voice-a", "voice-b", "vid-a", "vid-b"}) {
            assertTrue(part, requests.get(0).contains(part));
        }
    }

    private static File file(String text) throws Exception {
        File f = File.createTempFile("part", ".txt");
        java.nio.file.Files.write(f.toPath(), text.getBytes("UTF-8"));
        return f;
    }

    /** The older request path (okhttpnetwork) hands a server error on as a failure with its code. */
    @Test
    public void olderTaskServerErrorReachesTaskResultFail() throws Exception {
        status = 500;
        AtomicReference<String> got = new AtomicReference<>();
        fennotec.lls.okhttpnetwork.OkHttpTaskManager.addTask(InterfaceConfig.POST_URL + "/api/lls/bank",
                new com.fennotec.androidsdk.network.TaskHandler() {
                    @Override
                    public void taskResultFail(int what, String message) {
                        got.set("fail " + what + " " + message);
                    }

                    @Override
                    public void taskResultSuccess(int what, String message) {
                        got.set("ok " + what + " " + message);
                    }
                });
        await(got);
        assertEquals("fail -999 系统繁忙，请稍后再试", got.get());
    }

    @Test
    public void taskPostsJsonToModuleAndHandsTheAnswerToTaskHandler() throws Exception {
        answer = "{\"head\":{\"respCode\":0,\"respMsg\":\"成功\"},\"body\":{\"list\":[]}}";
        AtomicReference<String> got = new AtomicReference<>();
        exchangeList().addTask(taskHandler(got));
        await(got);
        assertEquals("ok 0 " + answer, got.get());
        assertEquals("POST /lls-self-service/exchange/queryCreditsExchangeList " + REQUEST, requests.get(0));
    }

    /** A task given a parameter map posts those parameters as its JSON. */
    @Test
    public void taskWithParametersPostsThem() throws Exception {
        answer = "{\"head\":{\"respCode\":0}}";
        java.util.Map<String, String> params = new java.util.LinkedHashMap<>();
        params.put("token", "s1");
        AtomicReference<String> got = new AtomicReference<>();
        exchangeList().addTask(params, taskHandler(got));
        await(got);
        assertEquals("POST /lls-self-service/exchange/queryCreditsExchangeList {\"token\":\"s1\"}", requests.get(0));
    }

    private static final String REQUEST = "{\"head\":{\"cloudSessionID\":\"s1\"},\"body\":\"\"}";

    /** The chain that OKHttpTasks.post builds for a task. */
    private static OkHttpTaskManager exchangeList() {
        return OkHttpTaskManager.addRootUrl(InterfaceConfig.POST_URL).addModuleName("/lls-self-service")
                .addPostUrl("/exchange/queryCreditsExchangeList").addJsonData(REQUEST);
    }

    @Test
    public void taskServerErrorAndNoServerReachTaskResultFail() throws Exception {
        status = 500;
        AtomicReference<String> got = new AtomicReference<>();
        exchangeList().addTask(taskHandler(got));
        await(got);
        assertEquals("fail " + SuperTaskHandler.ERROR + " 系统繁忙，请稍后再试", got.get());

        InterfaceConfig.POST_URL = "http://127.0.0.1:" + closedPort();
        got.set(null);
        exchangeList().addTask(taskHandler(got));
        await(got);
        assertEquals("fail " + SuperTaskHandler.ERROR + " 服务器连接超时", got.get());
    }

    @Test
    public void handlersCheckTheEnvelope() {
        AtomicReference<String> got = new AtomicReference<>();
        TaskHandler plain = taskHandler(got);
        plain.handleMessage(message(SuperTaskHandler.SUCCESS, "\"{\\\"head\\\":{}}\""));
        assertEquals("ok 0 {\"head\":{}}", got.get());
        plain.handleMessage(message(SuperTaskHandler.SUCCESS, "<html>portal</html>"));
        assertEquals("fail 0 <html>portal</html>", got.get());

        JsonTaskHandler json = new JsonTaskHandler() {
            @Override
            public void taskResultSuccess(int what, String result) {
                got.set("ok " + what + " " + result);
            }

            @Override
            public void taskResultFail(int what, String result) {
                got.set("fail " + what + " " + result);
            }
        };
        json.handleMessage(message(SuperTaskHandler.SUCCESS, "{\"result\":{\"code\":\"7\"}}"));
        assertEquals("ok 7 {\"result\":{\"code\":\"7\"}}", got.get());
        json.handleMessage(message(SuperTaskHandler.SUCCESS, "{\"code\":\"1\",\"result\":\"已保存\"}"));
        assertEquals("ok 1 已保存", got.get());
        json.handleMessage(message(SuperTaskHandler.SUCCESS, "not json"));
        assertEquals("fail 10000 系统繁忙，请稍后再试", got.get());
        json.handleMessage(message(SuperTaskHandler.ERROR, ""));
        assertEquals("fail 10000 系统异常，请稍后重试", got.get());
    }

    private static Message message(int what, String obj) {
        Message msg = Message.obtain();
        msg.what = what;
        msg.obj = obj;
        return msg;
    }

    private static ResponseCallback callback(final AtomicReference<String> got) {
        return new ResponseCallback() {
            @Override
            public void onSuccess(int code, String result) {
                got.set("ok " + code + " " + result);
            }

            @Override
            public void onFailure(int code, String result) {
                got.set("fail " + code + " " + result);
            }
        };
    }

    private static TaskHandler taskHandler(final AtomicReference<String> got) {
        return new TaskHandler() {
            @Override
            public void taskResultFail(int what, String result) {
                got.set("fail " + what + " " + result);
            }

            @Override
            public void taskResultSuccess(int what, String result) {
                got.set("ok " + what + " " + result);
            }
        };
    }

    private static int closedPort() throws Exception {
        ServerSocket socket = new ServerSocket(0);
        int port = socket.getLocalPort();
        socket.close();
        return port;
    }

    private static void await(AtomicReference<String> got) throws InterruptedException {
        long end = System.currentTimeMillis() + 15000;
        while (got.get() == null && System.currentTimeMillis() < end) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
    }
}
