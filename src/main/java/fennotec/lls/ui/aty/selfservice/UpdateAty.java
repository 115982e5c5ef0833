package fennotec.lls.ui.aty.selfservice;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.dalvebex.handtrafficbible.R;
import com.fennotec.androidsdk.network.TaskHandler;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;

import fennotec.lls.AtyMgr;
import fennotec.lls.bean.selfservice.VersionUpgradeBean;
import fennotec.lls.bean.selfservice.VersionUpgradeEntity;
import fennotec.lls.presenter.WelcomePstr;
import fennotec.lls.tasks.SelfServiceTasks;
import fennotec.lls.ui.aty.base.BaseChildAty;
import fennotec.lls.util.FileUtils;
import fennotec.lls.util.SDKTools;

/**
 * 下载更新: downloads the apk at "upgradeUrl" (the home menu hands in a partner app's url with its
 * "jhUpdateMsg" and versionCode 100) and then offers to install it through the FileProvider
 * registered under this class's name. Without a url the screen asks the server for this app's
 * latest version (queryVersionUpgrade) and offers that one.
 */
public class UpdateAty extends BaseChildAty {

    private TextView tv_update_msg;
    private TextView tv_update_down;
    private TextView tv_update_progress;
    private ProgressBar pb_update;

    private String upgradeUrl;
    private int versionCode;
    /** False while a download runs, so a second tap does not start another. */
    private boolean idle = true;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AtyMgr.getAppManager().addActivity(this);
        setContentLayout(R.layout.aty_update);
    }

    @Override
    protected void findViewById() {
        tv_update_msg = (TextView) findViewById(R.id.tv_update_msg);
        tv_update_down = (TextView) findViewById(R.id.tv_update_down);
        tv_update_progress = (TextView) findViewById(R.id.tv_update_progress);
        pb_update = (ProgressBar) findViewById(R.id.pb_update);
    }

    @Override
    protected void initListener() {
        tv_update_down.setOnClickListener(this);
    }

    @Override
    protected void initView() {
        setActivityTitle(R.string.update_title);
        versionCode = getIntent().getIntExtra("versionCode", 0);
        upgradeUrl = getIntent().getStringExtra("upgradeUrl");
        String msg = getIntent().getStringExtra("jhUpdateMsg");
        tv_update_msg.setText(TextUtils.isEmpty(msg) ? "" : msg);
        if (TextUtils.isEmpty(upgradeUrl)) {
            queryVersionUpgrade();
        }
    }

    private void queryVersionUpgrade() {
        showLoading();
        SelfServiceTasks.getInstance().queryVersionUpgrade(mContext).addTask(new TaskHandler() {
            @Override
            public void taskResultSuccess(int code, String result) {
                dismissLoading();
                VersionUpgradeEntity entity = SDKTools.parseJson(result, VersionUpgradeEntity.class);
                if (entity == null || entity.getHead() == null || isFinishing()) {
                    return;
                }
                VersionUpgradeBean bean = entity.getBody() == null ? null : entity.getBody().getVersionUpgrade();
                if (entity.getHead().getRespCode() == 0 && bean != null && !TextUtils.isEmpty(bean.getUpgradeUrl())) {
                    upgradeUrl = bean.getUpgradeUrl();
                    tv_update_msg.setText(bean.getUpgradeContent());
                } else if (entity.getHead().getRespCode() == 0) {
                    tv_update_msg.setText(R.string.update_newest);
                    tv_update_down.setVisibility(View.GONE);
                } else {
                    toast(entity.getHead().getRespMsg());
                }
            }

            @Override
            public void taskResultFail(int code, String result) {
                dismissLoading();
                toast(result);
            }
        });
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_update_down) {
            NBSActionInstrumentation.onClickEventEnter(v, this);
            if (TextUtils.isEmpty(upgradeUrl)) {
                toast(R.string.update_no_url);
            } else if (idle) {
                startDownload();
            }
            NBSActionInstrumentation.onClickEventExit();
            return;
        }
        super.onClick(v);
    }

    private void startDownload() {
        idle = false;
        tv_update_down.setEnabled(false);
        pb_update.setVisibility(View.VISIBLE);
        final File dir = new File(FileUtils.APK_DIR);
        final File file = new File(dir, "update_" + versionCode + ".apk");
        final String url = upgradeUrl;
        new Thread(new Runnable() {
            @Override
            public void run() {
                boolean ok = false;
                try {
                    dir.mkdirs();
                    URLConnection connection = new URL(url).openConnection();
                    connection.connect();
                    final int total = connection.getContentLength();
                    InputStream is = connection.getInputStream();
                    FileOutputStream os = new FileOutputStream(file);
                    byte[] buffer = new byte[4096];
                    int done = 0;
                    int length;
                    while ((length = is.read(buffer)) != -1) {
                        os.write(buffer, 0, length);
                        done += length;
                        final int now = done;
                        mainHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                showProgress(now, total);
                            }
                        });
                    }
                    os.close();
                    is.close();
                    ok = true;
                } catch (Exception e) {
                    e.printStackTrace();
                }
                final boolean done = ok;
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        onDownloadDone(done, file);
                    }
                });
            }
        }).start();
    }

    private void showProgress(int done, int total) {
        if (total > 0) {
            pb_update.setMax(total);
            pb_update.setProgress(done);
        }
        tv_update_progress.setText(android.text.format.Formatter.formatFileSize(mContext, done) + "/"
                + android.text.format.Formatter.formatFileSize(mContext, Math.max(total, 0)));
    }

    private void onDownloadDone(boolean ok, File file) {
        idle = true;
        tv_update_down.setEnabled(true);
        if (isFinishing()) {
            return;
        }
        if (ok && file.isFile()) {
            WelcomePstr.showLLSInstallDialog(this, file).show();
        } else {
            toast(R.string.update_fail);
        }
    }
}
