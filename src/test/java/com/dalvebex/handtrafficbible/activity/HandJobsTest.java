package com.dalvebex.handtrafficbible.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.os.Message;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.dalvebex.handtrafficbible.R;
import com.dalvebex.handtrafficbible.c.RequestTask;
import com.dalvebex.handtrafficbible.c.LoginTask;
import com.dalvebex.handtrafficbible.d.AccountUtil;
import com.dalvebex.handtrafficbible.service.MainServiceHandler;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import fennotec.lls.bean.UserModel;
import fennotec.lls.stubserver.Account;
import fennotec.lls.stubserver.StubServer;

/** What the remaining data can do, and feedback, against the server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class HandJobsTest {

    private StubServer server;

    @Before
    public void start() throws Exception {
        RequestTask.getTasks().clear();
        server = new StubServer();
        Account account = server.addAccount("13300000001", "abc123");
        account.flowTotalMb = 1024;
        account.flowUsedMb = 124;
        server.start();
    }

    @After
    public void stop() {
        server.stop();
    }

    /** What MainService does: run the first task and hand its result to the screen. */
    private void runTask(Activity activity) {
        RequestTask<?> task = RequestTask.getTasks().get(0);
        MainServiceHandler handler = new MainServiceHandler(Looper.getMainLooper(), activity);
        Message msg = handler.obtainMessage();
        msg.obj = task.execute();
        handler.sendMessage(msg);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Logs in as LoginActivity does (c.LoginTask, then the account saved by AccountUtil). */
    private void loggedIn() throws Exception {
        RequestTask.getTasks().clear();
        android.content.Context context = org.robolectric.RuntimeEnvironment.getApplication();
        java.util.Map<String, Object> reply = new LoginTask(context, "13300000001", "abc123").execute();
        assertEquals("0", reply.get("errorCode"));
        org.json.JSONObject object = new org.json.JSONObject((String) reply.get("returnMsg"));
        UserModel model = new UserModel();
        model.setName(object.getString("accNbr"));
        model.setToken(object.getString("token"));
        model.setCityCode(object.getJSONObject("cityCode").getString("internalCode"));
        new AccountUtil(context).saveUserModel(model);
    }

    @Test
    public void canDoListsWhatTheRemainingDataGives() throws Exception {
        loggedIn();
        TrafficCandoActivity activity = Robolectric.buildActivity(TrafficCandoActivity.class).setup().get();
        runTask(activity);
        assertTrue(((TextView) activity.findViewById(R.id.can_do_text_total)).getText().toString()
                .contains("900.0M"));
        ListView list = (ListView) activity.findViewById(R.id.can_do_list);
        assertEquals(8, list.getAdapter().getCount());
        // 900M at 0.06M a minute of QQ
        assertEquals("约250小时0分钟", ((com.dalvebex.handtrafficbible.model.CanDoModel) list.getAdapter()
                .getItem(6)).getUse());
    }

    @Test
    public void feedbackIsSent() throws Exception {
        loggedIn();
        IdeaActivity activity = Robolectric.buildActivity(IdeaActivity.class).setup().get();
        ((EditText) activity.findViewById(R.id.ideaContent)).setText("流量查询很方便");
        assertEquals("113", ((TextView) activity.findViewById(R.id.textSize)).getText().toString());
        activity.findViewById(R.id.idea_Btn).performClick();
        runTask(activity);
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
        assertTrue(activity.isFinishing());
    }
}
