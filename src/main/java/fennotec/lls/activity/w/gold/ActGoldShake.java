/*
 * Runs the shake-for-coins screen: when the launching intent's "countNum" extra is "0", a shake
 * triggers an 800 ms vibration pattern, and 2 seconds later the detector restarts and the server
 * is asked for the result; any other value shows the result layout straight away. hasResult is the
 * shared switch, set in initViews or by a successful reply, that decides whether the detector is
 * created, started on resume or stopped on pause. A reply of code 1 stops shaking for good and
 * stores the coin count used in the share text. A reply of 90000 logs in through a Handler that
 * repeats the request on success. The share button screenshots the page and opens the share
 * dialog.
 */
package fennotec.lls.activity.w.gold;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Vibrator;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.dalvebex.handtrafficbible.R;

import fennotec.lls.network.ApiClient;
import fennotec.lls.network.ResponseCallback;
import fennotec.lls.share.ShareActionListener;
import fennotec.lls.share.ShareHelper;
import fennotec.lls.base.BaseActivity2;
import fennotec.lls.util.AnimationClass;
import fennotec.lls.util.BitmapUtil;
import fennotec.lls.util.LoginHelper;
import fennotec.lls.util.MessagePopup;
import fennotec.lls.util.ShakeDetector;
import fennotec.lls.util.StoragePaths;
import fennotec.lls.util.AppManager;
import fennotec.lls.util.UserManager;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 摇一摇
 */
public class ActGoldShake extends BaseActivity2 implements
        ShareHelper.RefreshListener {
    Vibrator vibrator;                        //震动
    private TextView useGoldButton;
    private TextView shareButton;
    private TextView msgText;
    private LinearLayout shakeLayout; // 摇一摇图片所在的布局
    private LinearLayout shakeContainer;
    private RelativeLayout resultLayout; // 结果输出布局
    private Handler handler;
    private final Handler delayHandler = new Handler();
    /** The end of a shake while it waits on delayHandler; posted again on resume when onPause removed it. */
    private Runnable shakeEndTask;
    private RelativeLayout titleLayout;

    ShakeDetector shakeDetector = null;

    /**
     * Coin count from the last successful shake reply; it stays 0 otherwise and is put into the
     * share text.
     */
    int countNum = 0;

    /**
     * 结果如果已经得到就不用摇了
     */
    boolean hasResult = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initViews();
        initTitleViews();
        initTitleBar();
        // The detector and vibrator are only created when no result exists yet; initViews must run
        // first because it sets hasResult.
        if (!hasResult) {
            initShakeDetector();
        }
    }

    //初始化摇一摇 检测摇动传感器  获取振动数据
    private void initShakeDetector() {
        vibrator = (Vibrator) getApplication().getSystemService(Context.VIBRATOR_SERVICE);
        shakeDetector = new ShakeDetector(this);
        shakeDetector.setOnShakeListener(new ShakeDetector.ShakeListener() {
            @Override
            public void onShake() {
                //停止摇动检测
                shakeDetector.stop();
                msgText.clearAnimation();
                shakeContainer.clearAnimation();
                msgText.setVisibility(View.GONE);
                shakeContainer.setVisibility(View.GONE);
                shakeLayout.setVisibility(View.VISIBLE);   //显示摇动图片和震动   图片 震动结束(取消震动  2秒后)后消失
                vibrate();
                // After the delay the vibration is cancelled, the detector is restarted and the
                // result is requested.
                shakeEndTask = new Runnable() {
                    @Override
                    public void run() {
                        shakeEndTask = null;
                        vibrator.cancel();
                        shakeDetector.start();
                        requestShake();                   //摇动结束发出请求 获取摇动结果
                    }
                };
                delayHandler.postDelayed(shakeEndTask, 2000);
            }
        });

    }

    private void requestShake() {
        // A new Handler is made on every request so that LoginHelper can report back through it.
        initHandler();
        String Suffix = "/lls/shake/" + UserManager.getInstance(getApplicationContext()).getUserInfo().getToken();
        ApiClient.request(Suffix, new ResponseCallback() {

            @Override
            public void onSuccess(int code, String result) {
                try {
                    if (code == 1) {
                        // A result ends shaking for good: the detector stays stopped and hasResult
                        // keeps onResume and onPause from touching it.
                        shakeDetector.stop();
                        hasResult = true;
                        shakeLayout.setVisibility(View.GONE);
                        msgText.setVisibility(View.VISIBLE);
                        shakeContainer.setVisibility(View.VISIBLE);
                        msgText.startAnimation(new AnimationClass().getAni_Sidedown());
                        shakeContainer.startAnimation(new AnimationClass().getAni_Sideup());
                        // The same count is shown as both coins and megabytes, for example 3 gives
                        // "3 金币可兑换 3M流量".
                        int countNum = new JSONObject(result).getInt("countNum");
                        new MessagePopup("恭喜您获得 " + countNum + " 金币可兑换 " + countNum + "M流量哦，明天再来，有机会获得更多金币", msgText);
                        ActGoldShake.this.countNum = new JSONObject(result).getInt("countNum");

                    } else if (code == 90000) {
                        // Code 90000 starts a login; the handler then sends 10001 on success,
                        // which repeats this request, or 10000, which is only logged.
                        LoginHelper.getInstance(getApplicationContext()).login(handler);
                    } else {
                        try {
                            // Any other code shows the message found at result.message in the
                            // reply JSON.
                            Toast.makeText(getApplicationContext(), new JSONObject(result).getJSONObject("result").getString("message"), 1000).show();
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                } catch (JSONException e) {
                } catch (Exception e) {
                }
            }

            @Override
            public void onFailure(int status, String result) {
                Toast.makeText(getApplicationContext(), result, 1000).show();
            }

        });
    }

    private void initHandler() {
        handler = new Handler(new Handler.Callback() {

            @Override
            public boolean handleMessage(Message msg) {
                // Only what values 10001 and 10000 are handled; the return value false leaves the
                // message unconsumed.
                if (msg.what == 10001) {
                    requestShake();
                } else if (msg.what == 10000) {
                    Log.e("login", "登录失败");
                }
                return false;
            }
        });
    }

    /**
     * 界面失去焦点停止传感器侦听
     */
    @Override
    protected void onPause() {
        super.onPause();
        if (!hasResult) {
            // Removing callbacks drops a pending shake-end task, but shakeEndTask keeps its
            // reference so onResume can post it again.
            delayHandler.removeCallbacksAndMessages(null);
            vibrator.cancel();
            shakeDetector.stop();
        }
    }

    /**
     * 界面焦点激活启用传感器侦听
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (shakeEndTask != null) {
            // a shake whose end onPause removed: the end is posted again and restarts the detector
            delayHandler.postDelayed(shakeEndTask, 2000);
        } else if (!hasResult) {
            shakeDetector.start();
        }
    }


    /**
     * 震动
     */
    public void vibrate() {
        // With a repeat index of -1 the pattern plays once: wait 100 ms, vibrate 200 ms, pause 300
        // ms, vibrate 200 ms, 800 ms in all, well inside the 2-second delay.
        vibrator.vibrate(new long[]{100, 200, 300, 200}, -1);

    }


    private void initViews() {
        AppManager.getInstance().addActivity(this);

        setContentView(R.layout.act_gold_shake);
        titleLayout = (RelativeLayout) findViewById(R.id.include1);
        useGoldButton = (TextView) findViewById(R.id.tv_sk_usegold);
        shareButton = (TextView) findViewById(R.id.tv_sk_share);
        msgText = (TextView) findViewById(R.id.tv_sk_msg);
        shakeLayout = (LinearLayout) findViewById(R.id.iv_shake);
        shakeContainer = (LinearLayout) findViewById(R.id.ll_sk);
        resultLayout = (RelativeLayout) findViewById(R.id.rl_sk);

        useGoldButton.setOnClickListener(this);
        shareButton.setOnClickListener(this);


        //如果是从前页传递过来的countNum，就直接跳转到摇一摇的结果页面。
        if (getIntent().getExtras().getString("countNum").equals("0")) {
            hasResult = false;
            shakeLayout.setVisibility(View.VISIBLE);

        } else {
            hasResult = true;
            resultLayout.setVisibility(View.VISIBLE);
            shakeLayout.setVisibility(View.INVISIBLE);
        }
    }

    private void initTitleBar() {
        titleText.setText("摇金币");
        backButton.setVisibility(View.VISIBLE);
        backButton.setText(getResources().getString(R.string.fh));
        backButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                onBackPressed();
            }
        });
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_sk_usegold:
                this.finish();
                break;
            case R.id.tv_sk_share:
                // The container is hidden before the screenshot so it is not captured;
                // setShareViewVisible shows it again.
                shakeContainer.setVisibility(View.GONE);
                // The title layout's height is passed to the screenshot helper; a null bitmap or a
                // failed save skips sharing.
                Bitmap bitmap = BitmapUtil.takeScreenShot(this, titleLayout.getHeight());
                if (bitmap != null) {
                    String imagePath = BitmapUtil.saveBitmap(bitmap, StoragePaths.imageDir, "share_img");
                    if (imagePath != null)
                        share(true, null, imagePath);
                }
                break;
        }

    }

    public void share(boolean silent, String platform, String imagePath) {
        ShareHelper oks = new ShareHelper();
        String url = "http://app.example/lls";
        oks.setNotification(R.drawable.ic_launcher, getString(R.string.app_name));
        oks.setTitle("流流顺");
        // countNum is the value stored by the last successful shake reply.
        oks.setText("我摇了" + countNum + "金币，流量也能摇出来？金币还能换流量哦！");
        oks.setImagePath(imagePath);
        oks.setDialogMode(true);
        oks.setUrl(url);
        oks.setSite(getString(R.string.app_name));
        oks.setSilent(silent);
        if (platform != null) {
            oks.setPlatform(platform);
        }
        oks.setCallback(new ShareActionListener());
        oks.setRefreshListener(this);
        oks.show(this);
    }

    @Override
    public void setShareViewVisible(boolean isfinish) {
        // Called back by ShareHelper: true restores the container, and false keeps its space but
        // hides it.
        if (isfinish) shakeContainer.setVisibility(View.VISIBLE);
        else shakeContainer.setVisibility(View.INVISIBLE);
    }

}
