package fennotec.lls.ui.aty.selfservice;

import static fennotec.lls.ui.support.ServerSession.login;
import static fennotec.lls.ui.support.ServerSession.routeAppTo;
import static fennotec.lls.ui.support.ServerSession.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.widget.TextView;

import com.dalvebex.handtrafficbible.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import fennotec.lls.stubserver.StubServer;
import fennotec.lls.util.FileUtils;

/** The version update: a newer published version is downloaded and offered for install. */
@RunWith(RobolectricTestRunner.class)
public class UpdateAtyTest {

    private StubServer server;

    @Before
    public void startServer() throws Exception {
        // a phone's storage, where the app keeps the downloaded package
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        server = new StubServer();
        server.addAccount("13300000001", "123456");
        server.start();
        routeAppTo(server);
        login(server, "13300000001", "123456");
    }

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void aNewerPublishedVersionIsDownloadedAndOfferedForInstall() throws Exception {
        server.publishVersion(2);
        UpdateAty aty = Robolectric.buildActivity(UpdateAty.class,
                new Intent(RuntimeEnvironment.getApplication(), UpdateAty.class)).setup().get();
        TextView msg = (TextView) aty.findViewById(R.id.tv_update_msg);
        waitUntil(() -> "流流顺1.1版已发布".equals(msg.getText().toString()));
        aty.findViewById(R.id.tv_update_down).performClick();
        waitUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog install = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("更实用更便捷的新版本已下载完成，点击确认即可安装享受哦~", shadowOf(install).getMessage().toString());
        assertEquals("流流顺 1.1 package", new String(Files.readAllBytes(new File(FileUtils.APK_DIR, "update_0.apk").toPath()),
                StandardCharsets.UTF_8));

        install.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent open = shadowOf(aty).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, open.getAction());
        assertEquals("application/vnd.android.package-archive", open.getType());
    }
}
