package fennotec.lls.stubserver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.math.BigDecimal;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

import fennotec.lls.base.InterfaceConfig;
import fennotec.lls.bean.base.RetCustomerLogin;
import fennotec.lls.bean.base.flow.MainBalanceEntity;
import fennotec.lls.bean.base.flow.MainFlowList3Model;
import fennotec.lls.bean.selfservice.FareCard;
import fennotec.lls.model.jay.RetRegisLoginerEntity;
import fennotec.lls.network.ApiClient;
import fennotec.lls.network.ResponseCallback;
import fennotec.lls.okhttpnetwork.OkHttpTaskManager;
import fennotec.lls.util.ThreeDESUtil;

/**
 * Logging in, registering and the home page's balance and allowance against the server stand-in,
 * through the app's own request classes with the requests that LoginAty, ActRegister,
 * HomePageFragmentNew and the tasks (CommonTasks.smsLogin, SelfServiceTasks.queryFareCardInfo) send.
 */
@RunWith(RobolectricTestRunner.class)
public class LoginAndHomeTest {

    private static final Gson GSON = new Gson();
    private StubServer server;

    @Before
    public void startServer() throws Exception {
        server = new StubServer();
        Account account = server.addAccount("13300000001", "123456");
        account.balance = new BigDecimal("58.60");
        account.flowTotalMb = 1024;
        account.flowUsedMb = 24;
        server.start();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void loginGivesTheTokenOfTheHomeBalanceAndAllowance() {
        RetCustomerLogin login = login("AM", "123456");
        assertEquals(1, login.getResult().getCode());
        assertEquals("13300000001", login.getAccNbr());
        assertNotNull(login.getCityCode().getInternalCode());

        MainBalanceEntity balance = GSON.fromJson(get("/lls/mainbalance/" + login.getToken()), MainBalanceEntity.class);
        assertEquals(1, balance.getResult().getCode());
        assertEquals("58.60", balance.getBalance());
        MainFlowList3Model flow = GSON.fromJson(get("/lls/mainFlowList3/" + login.getToken()), MainFlowList3Model.class);
        assertEquals("1000", flow.getFlowBall().getRemainFlow());

        MainBalanceEntity stranger = GSON.fromJson(get("/lls/mainbalance/nobody"), MainBalanceEntity.class);
        assertEquals(90000, stranger.getResult().getCode());
    }

    @Test
    public void aWrongPasswordIsRefusedWithAMessageForTheLoginPage() {
        RetCustomerLogin login = login("AM", "654321");
        assertNotEquals(1, login.getResult().getCode());
        assertEquals("账号或密码错误，请重新输入", login.getResult().getMessage());
    }

    @Test
    public void theSmsCodeLogsInOnceInsteadOfThePassword() {
        Map<String, String> map = new HashMap<String, String>();
        map.put("accNbr", "13300000001");
        AtomicReference<String> sent = new AtomicReference<String>();
        OkHttpTaskManager.addTask("/lls/customerLogin/randomcode", map, handler(sent));
        assertEquals(1, GSON.fromJson(waitFor(sent), RetCustomerLogin.class).getResult().getCode());

        String code = server.smsCode("13300000001");
        assertEquals(1, login("RM", code).getResult().getCode());
        assertNotEquals(1, login("RM", code).getResult().getCode());
    }

    @Test
    public void jsonLoginGivesTheSessionOfTheHomeFareCard() {
        JsonObject body = new JsonObject();
        body.addProperty("accNbr", ThreeDESUtil.encryptAndroidRequest("13300000001"));
        body.addProperty("passWd", ThreeDESUtil.encryptAndroidRequest("123456"));
        body.addProperty("smsTicket", "");
        body.addProperty("loginType", "PWD");
        JsonObject login = GSON.fromJson(post("/lls-user-center", "/user/doUserLogin", request("", body)), JsonObject.class);
        assertEquals(0, login.getAsJsonObject("head").get("respCode").getAsInt());
        String session = login.getAsJsonObject("body").get("cloudSessionID").getAsString();

        FareCard fare = GSON.fromJson(post("/lls-self-service-i", "/homeCard/queryFareCardInfo", request(session, null)), FareCard.class);
        assertEquals(0, fare.getHead().getRespCode());
        assertEquals("58.60", fare.getBody().getLeftFare());
        FareCard refused = GSON.fromJson(post("/lls-self-service-i", "/homeCard/queryFareCardInfo", request("gone", null)), FareCard.class);
        assertEquals(403, refused.getHead().getRespCode());
    }

    @Test
    public void registeringTakesTheSmsCodeAndLogsTheNewAccountIn() {
        assertEquals(1, GSON.fromJson(api("/lls/isRegisteredUser/randomcode/13300000002/-2", null), RetCustomerLogin.class).getResult().getCode());
        assertNotEquals(1, GSON.fromJson(api("/lls/isRegisteredUser/randomcode/13300000001/-2", null), RetCustomerLogin.class).getResult().getCode());
        String code = server.smsCode("13300000002");
        assertEquals(1, GSON.fromJson(api("/lls/newRegistered/", Arrays.<NameValuePair>asList(
                new BasicNameValuePair("accNbr", "13300000002"), new BasicNameValuePair("password", "abcdef"),
                new BasicNameValuePair("randomCode", code))), RetCustomerLogin.class).getResult().getCode());

        RetRegisLoginerEntity login = GSON.fromJson(api("/lls/newRegisteredLogin/", Arrays.<NameValuePair>asList(
                new BasicNameValuePair("accNbr", "13300000002"), new BasicNameValuePair("password", "abcdef"))),
                RetRegisLoginerEntity.class);
        assertEquals(0, login.getResult().getCode());
        assertEquals("0.00", GSON.fromJson(get("/lls/mainbalance/" + login.getToken()), MainBalanceEntity.class).getBalance());
    }

    /** LoginAty.login's request. */
    private static RetCustomerLogin login(String loginType, String password) {
        Map<String, String> map = new HashMap<String, String>();
        map.put("loginType", loginType);
        map.put("accNbr", ThreeDESUtil.encryptAndroidRequest("13300000001"));
        map.put("password", ThreeDESUtil.encryptAndroidRequest(password));
        map.put("iosAndroid", "ANDROID");
        AtomicReference<String> answer = new AtomicReference<String>();
        OkHttpTaskManager.addTask("/lls/newCustomerLogin", map, handler(answer));
        return GSON.fromJson(waitFor(answer), RetCustomerLogin.class);
    }

    private static String get(String url) {
        AtomicReference<String> answer = new AtomicReference<String>();
        OkHttpTaskManager.addTask(url, handler(answer));
        return waitFor(answer);
    }

    /** The tasks' envelope (SDKTools.getSimpleReqJsonData when body is null). */
    private static String request(String session, JsonObject body) {
        JsonObject head = new JsonObject();
        head.addProperty("cloudSessionID", session);
        JsonObject request = new JsonObject();
        request.add("head", head);
        if (body == null) {
            request.addProperty("body", "");
        } else {
            request.add("body", body);
        }
        return request.toString();
    }

    /** OKHttpTasks.post. */
    private static String post(String module, String path, String json) {
        final AtomicReference<String> answer = new AtomicReference<String>();
        fennotec.lls.network.OkHttpTaskManager.addRootUrl(InterfaceConfig.POST_URL).addModuleName(module)
                .addPostUrl(path).addJsonData(json).addTask(new fennotec.lls.network.TaskHandler() {
            @Override
            public void taskResultSuccess(int what, String result) {
                answer.set(result);
            }

            @Override
            public void taskResultFail(int what, String result) {
                answer.set("fail " + what + " " + result);
            }
        });
        return waitFor(answer);
    }

    /** ActRegister's requests (GET without fields, else a form POST). */
    private static String api(String path, java.util.List<NameValuePair> fields) {
        final AtomicReference<String> answer = new AtomicReference<String>();
        ResponseCallback callback = new ResponseCallback() {
            @Override
            public void onSuccess(int code, String result) {
                answer.set(result);
            }

            @Override
            public void onFailure(int code, String result) {
                answer.set("fail " + code + " " + result);
            }
        };
        if (fields == null) {
            ApiClient.get(path, callback);
        } else {
            ApiClient.post(path, fields, callback);
        }
        return waitFor(answer);
    }

    private static com.fennotec.androidsdk.network.TaskHandler handler(final AtomicReference<String> answer) {
        return new com.fennotec.androidsdk.network.TaskHandler() {
            @Override
            public void taskResultSuccess(int what, String result) {
                answer.set(result);
            }

            @Override
            public void taskResultFail(int what, String result) {
                answer.set("fail " + what + " " + result);
            }
        };
    }

    /** Runs the main looper until the request's answer is there (10 s at most). */
    private static String waitFor(AtomicReference<String> answer) {
        long end = System.currentTimeMillis() + 10000;
        while (answer.get() == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        assertNotNull("no answer in time", answer.get());
        return answer.get();
    }
}
