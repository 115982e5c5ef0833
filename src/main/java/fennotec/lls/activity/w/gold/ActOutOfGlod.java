/*
 * Plays the coin-throw animation: ten parabola views are launched one at a time by a countdown
 * timer, and the landing of the first one thrown sends message 1 to this activity's Handler. On
 * that message, handleMessage shows the coin count and fades it. A count of 1 to 5 uses a matching
 * number image, and a count above 5 uses a text view. When the fade ends, the screen closes after
 * one more second through a second Handler. Pressing back schedules the same delayed close.
 */
package fennotec.lls.activity.w.gold;

import android.annotation.SuppressLint;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dalvebex.handtrafficbible.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import fennotec.lls.base.BaseGameActivity;
import fennotec.lls.util.LoadingDialog;
import fennotec.lls.weight.ParabolaView;

/**
 * 抛金币页面
 */
public class ActOutOfGlod extends BaseGameActivity implements Handler.Callback, ParabolaView.ParabolaListener {
    /**
     * Static and set in onCreate before any tick reads them, so every launch overwrites them.
     */
    public static int screenWidth;
    public static int screenHeight;
    private Handler animHandler;
    private Handler finishHandler;    //完成事件
    private FrameLayout container;    //金币容器
    private LinearLayout contentLayout;
    private RelativeLayout mainLayout;
    private ImageView numberImage;
    private Animation fadeAnimation;
    private LoadingDialog viewHelper;
    Random random = new Random();
    /**
     * Points at the next parabola to launch; ticks count it down from 9 to -1.
     */
    private int parabolaIndex = 0;
    /**
     * Makes sure only the first landing of the listened coin sends message 1.
     */
    private boolean firstLanded = true;
    List<ParabolaView> parabolas = new ArrayList<ParabolaView>();
    private int countNum = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_out_of_glod);
        animHandler = new Handler(this);
        initFinishHandler();
        // A missing extra defaults to 1 coin.
        countNum = getIntent().getIntExtra("countNum", 1);
        screenWidth = getWindow().getWindowManager().getDefaultDisplay().getWidth();     //屏幕宽度高度参数
        screenHeight = getWindow().getWindowManager().getDefaultDisplay().getHeight();
        initViews();                    //初始化 设置view
        for (int i = 0; i < 10; i++) {   //处理10个抛物线实例
            // Only the tenth view gets the landing listener and the plain coin icon; the others
            // alternate, with even indexes using jinbi_m and odd indexes using jinbi.
            if (i == 9) {               //设置第10个抛物线监听
                ParabolaView parabolaView2 = new ParabolaView(this);
                parabolaView2.setParabolaListener(new GoldLandListener());
                parabolaView2.setIcon(BitmapFactory.decodeResource(getResources(), R.drawable.jinbi));
                parabolas.add(parabolaView2);
                container.addView(parabolaView2);
            } else {
                ParabolaView parabolaView = new ParabolaView(this);
                parabolas.add(parabolaView);
                if (i % 2 == 0) {
                    parabolaView.setIcon(BitmapFactory.decodeResource(getResources(), R.drawable.jinbi_m));
                } else {
                    parabolaView.setIcon(BitmapFactory.decodeResource(getResources(), R.drawable.jinbi));
                }
                container.addView(parabolaView);
            }
        }
        initFadeAnimation();
        // Launching starts at index 9, so the coin with the landing listener is thrown first.
        parabolaIndex = parabolas.size() - 1;
        // Over 1000 ms with 50 ms ticks, the ten coins are launched on the first ten ticks and
        // later ticks do nothing.
        GoldCountdownTimer time = new GoldCountdownTimer(1000, 50);
        time.start();
    }

    /**
     * 倒计时器
     */
    private class GoldCountdownTimer extends CountDownTimer {
        /**
         * @param millisInFuture    The number of millis in the future from the call
         *                          to {@link #start()} until the countdown is done and {@link #onFinish()}
         *                          is called.
         * @param countDownInterval The interval along the way to receive
         *                          {@link #onTick(long)} callbacks.
         */
        public GoldCountdownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {

        }

        @Override
        public void onTick(long millisUntilFinished) {
            if (parabolaIndex >= 0) {
                // With screenWidth 1080, Min is 900 and Max is 180, so Max - Min + 1 is -719. The
                // product lies in (-719, 0], and truncating it to an int gives -718 to 0, so x
                // falls between 182 and 900.
                int Min = (screenWidth / 2 + screenWidth / 3);
                int Max = (screenWidth / 2 - screenWidth / 3);
                ParabolaView parabolaView = parabolas.get(parabolaIndex);
                int x = Min + (int) (Math.random() * (Max - Min + 1));
                // Each coin is aimed at the bottom edge of the screen and at the random x.
                parabolaView.setTarget(screenHeight, x);
                parabolaView.start();
                parabolaIndex--;
            }

        }

    }

    protected void initViews() {
        viewHelper = new LoadingDialog(this);
        mainLayout = (RelativeLayout) findViewById(R.id.rl_gold_main);
        container = (FrameLayout) findViewById(R.id.ll);
        contentLayout = (LinearLayout) findViewById(R.id.ll_cotent);
        numberImage = (ImageView) findViewById(R.id.im);
    }

    protected void initFadeAnimation() {
        fadeAnimation = AnimationUtils.loadAnimation(this, R.anim.glod_alpha);
        fadeAnimation.setAnimationListener(new Animation.AnimationListener() {

            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                finishAfterDelay();
            }
        });
    }

    @Override
    public void onParabolaStart(ParabolaView parabolaView) {
    }

    @Override
    public void onParabolaLanded(ParabolaView parabolaView) {
    }

    @SuppressLint("NewApi")
    @Override
    public boolean handleMessage(Message msg) {
        // For counts of 5 or less, only message 1 does anything. A count below 1 matches no case,
        // so no image is set, but the content is still shown.
        if (countNum <= 5) {
            switch (msg.what) {
                case 1:
                    switch (countNum) {
                        case 1:
                            numberImage.setBackgroundResource(R.drawable.one);
                            break;
                        case 2:
                            numberImage.setBackgroundResource(R.drawable.two);
                            break;
                        case 3:
                            numberImage.setBackgroundResource(R.drawable.thee);
                            break;
                        case 4:
                            numberImage.setBackgroundResource(R.drawable.four);
                            break;
                        case 5:
                            numberImage.setBackgroundResource(R.drawable.five);
                            break;
                    }
                    contentLayout.setVisibility(View.VISIBLE);
                    contentLayout.setAnimation(fadeAnimation);
                    break;
            }
        } else if (countNum > 5) {
            // Above 5, the count is shown as text whatever msg.what is, and the number image is
            // hidden.
            TextView txt_goldNum = (TextView) findViewById(R.id.txt_goldnum);
            txt_goldNum.setText(new StringBuilder(String.valueOf(countNum)).toString());
            txt_goldNum.setVisibility(View.VISIBLE);
            numberImage.setVisibility(View.INVISIBLE);
            contentLayout.setVisibility(View.VISIBLE);
            // The fade's end listener calls finishAfterDelay, which closes the screen.
            contentLayout.setAnimation(fadeAnimation);
        }
        return false;
    }

    /**
     * 延迟
     */
    private void finishAfterDelay() {
        // Waits one second, then sends message 0 to finishHandler, which calls onBackPressed.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                finishHandler.sendEmptyMessage(0);
            }
        }, 1000);
    }

    private void initFinishHandler() {
        finishHandler = new Handler(new Handler.Callback() {

            @Override
            public boolean handleMessage(Message msg) {
                // Any message closes the screen, whatever its what value.
                onBackPressed();
                return false;
            }
        });
    }

    /**
     * 抛物线落点监听器
     */
    private class GoldLandListener implements ParabolaView.ParabolaListener {

        @Override
        public void onParabolaStart(ParabolaView parabolaView) {
        }

        @Override
        public void onParabolaLanded(ParabolaView parabolaView) {
            // The flag is cleared after sending, so a repeat landing sends nothing.
            if (firstLanded) {
                animHandler.sendEmptyMessage(1);
                firstLanded = false;

            }
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // The delayed close is scheduled, but the key is still passed to the superclass, which
            // may already handle back itself.
            finishAfterDelay();
        }
        return super.onKeyDown(keyCode, event);
    }
}
