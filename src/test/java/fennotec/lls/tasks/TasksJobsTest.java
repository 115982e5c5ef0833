package fennotec.lls.tasks;

import static org.junit.Assert.assertEquals;

import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.util.concurrent.atomic.AtomicReference;

import fennotec.lls.base.InterfaceConfig;
import fennotec.lls.network.TaskHandler;

/**
 * A task class builds its request (module, path, head with the session id, body) and the answer
 * reaches the screen's TaskHandler.
 */
@RunWith(RobolectricTestRunner.class)
public class TasksJobsTest {

    private HttpServer server;
    private String oldPostUrl;
    private final AtomicReference<String> request = new AtomicReference<>();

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
            request.set(exchange.getRequestURI().getPath() + " " + body.toString("UTF-8"));
            byte[] out = "{\"head\":{\"respCode\":0,\"respMsg\":\"成功\"},\"body\":{\"exchangeList\":[]}}"
                    .getBytes("UTF-8");
            exchange.sendResponseHeaders(200, out.length);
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

    @Test
    public void integralTaskPostsItsRequestAndHandsOnTheAnswer() throws Exception {
        final AtomicReference<String> got = new AtomicReference<>();
        IntegralTasks.getInstance().queryCreditsExchangeList().addTask(new TaskHandler() {
            @Override
            public void taskResultFail(int what, String result) {
                got.set("fail " + what + " " + result);
            }

            @Override
            public void taskResultSuccess(int what, String result) {
                got.set("ok " + what + " " + result);
            }
        });
        long end = System.currentTimeMillis() + 15000;
        while (got.get() == null && System.currentTimeMillis() < end) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
        assertEquals("ok 0 {\"head\":{\"respCode\":0,\"respMsg\":\"成功\"},\"body\":{\"exchangeList\":[]}}", got.get());
        assertEquals("/lls-self-service/exchange/queryCreditsExchangeList {\"head\":{\"cloudSessionID\":\"\"},\"body\":\"\"}",
                request.get());
    }
}
