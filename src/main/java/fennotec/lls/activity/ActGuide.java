package fennotec.lls.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;

import com.dalvebex.handtrafficbible.R;

import java.util.ArrayList;
import java.util.List;

import fennotec.lls.adapter.GuidePagerAdapter;
import fennotec.lls.base.BaseActivity2;
import fennotec.lls.AllLocalAppInfoProvider;
import fennotec.lls.util.AccountUtil;
import fennotec.lls.util.AppCache;
import fennotec.lls.util.VersionHelper;

/**
 * 欢迎引导页
 */
public class ActGuide extends BaseActivity2{
    private int[] guideImages = {
            R.drawable.lls_welcome_11, R.drawable.lls_welcome_22,R.drawable.lls_welcome_33 };

    private ViewPager viewPager;

    private int startPage = 0; // 第一次启动时的起始引导页
    /**
     * skipPage equals guideImages.length (3). A later launch after a version change therefore has
     * no guide pages and goes straight to ActGreet.
     */
    private int skipPage = 3; // 当已经启动过后的起始引导页
    private List<View> pageViews = new ArrayList<View>();

    private ImageView openButton;
    private int currentPage = 0;
    private int pageWidth;
    private boolean firstLaunch = true;

    Handler indicatorHandler = new Handler() {
        public void handleMessage(Message msg) {
            if (msg.what == 0) { // 显示按钮
                openButton.setVisibility(View.VISIBLE);
            } else if (msg.what == 1) { // 隐藏按钮
                openButton.setVisibility(View.GONE);
            }

        }
    };

    /**
     * The guide runs only on first install or after a version change; otherwise this screen
     * forwards straight to ActGreet. On the guide path it also adds a launcher shortcut and stores
     * the new version.
     */
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);

         AppCache.appInfo = null;
         AppCache.appVersion = null;
        AccountUtil accountUtil = new AccountUtil(this);
        String accountVersion = accountUtil.getVersion();
        final VersionHelper msgUtil = new VersionHelper(this);
        new Thread() {
            @Override
            public void run() {
                super.run();
                // 扫描本地应用程序
                AllLocalAppInfoProvider localAppInfoProvider = new AllLocalAppInfoProvider(
                        ActGuide.this);
                localAppInfoProvider.getAllLocalAppInfoProvider();
                localAppInfoProvider.sendNewAppInfoList();
            }
        };
        String appVersion = "";
        try {
            // If the version cannot be read, appVersion stays "" and counts as a change. The guide
            // path then runs and "" is saved as the version.
            String[] versionInfos = msgUtil.getVersionInfo();
            appVersion = versionInfos[0];
        } catch (Exception e) {

        }
        /* 首次安装或版本变化时显示引导页 */
        if (appVersion.equals("") || !appVersion.equals(accountVersion)) {
            createShortcut(this);
            accountUtil.saveVersion(appVersion);
            // The flag is read before it is cleared, so only the very first run starts at page 0.
            firstLaunch = accountUtil.getIsFrist();
            /* 保存该用户已经不是第一次启动了 */
            if (firstLaunch) {
                accountUtil.saveIsFrist(false);
            }

            setContentView(R.layout.main);

            // 根据是否是第一次启动来为startPage进行赋值
            startPage = firstLaunch ? 0 : skipPage;
            // 载入引导图片
            LayoutInflater inflater = LayoutInflater.from(this);
            for (int i = startPage; i < guideImages.length; i++) {
                View view = inflater.inflate(R.layout.guide_item, null);
                ImageView guideImage = (ImageView) view
                        .findViewById(R.id.image);
                guideImage.setImageResource(guideImages[i]);

                ImageView dot = (ImageView) view.findViewById(R.id.image2);
                // Every page except the last one shows the dot image.
                if (i != guideImages.length - 1) {
                    dot.setVisibility(View.VISIBLE);
                } else {
                    dot.setVisibility(View.GONE);
                }
                pageViews.add(view);

            }

            openButton = (ImageView) findViewById(R.id.open);
            openButton.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    Intent ig = new Intent(getApplicationContext(),
                            ActGreet.class);
                    startActivity(ig);
                    finish();
                }
            });

            // With startPage 3 and three images, 3 - 3 = 0 pages remain, so the guide is skipped.
            if (guideImages.length - startPage == 0) {
                Intent ig = new Intent(getApplicationContext(), ActGreet.class);
                startActivity(ig);
                finish();
                return;
            }
            // With a single page, the pager never reports a move onto the last page, so the button
            // is shown on a timer instead.
            if (guideImages.length - startPage == 1) { // 最后一页，直接显示【用户体验】按钮
                indicatorHandler.sendEmptyMessageDelayed(0, 500);
            }

            GuidePagerAdapter pagerAdapter = new GuidePagerAdapter(pageViews);

            viewPager = (ViewPager) findViewById(R.id.contentPager);
            viewPager.setAdapter(pagerAdapter);

            viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

                @Override
                public void onPageScrollStateChanged(int state) {
                }

                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                }

                @Override
                public void onPageSelected(int position) {
                    // 滑动指示
                    slideIndicator(position);
                    // 判断是否是最后一页，若是则显示【用户体验】按钮
                    if (position == guideImages.length - startPage - 1) {
                        indicatorHandler.sendEmptyMessageDelayed(0, 500);
                    } else if (currentPage == guideImages.length - startPage - 1) {
                        indicatorHandler.sendEmptyMessageDelayed(1, 100);
                    }
                    currentPage = position;
                }

            });
        } else {

            Intent ig = new Intent(getApplicationContext(), ActGreet.class);
            startActivity(ig);
            finish();

        }

    }

    /**
     * Asks the launcher to add a home screen shortcut that reopens ActGuide. Setting "duplicate"
     * to false asks it not to add a second one. This runs on every version change.
     */
    private static void createShortcut(Activity act) {

        Intent shortcutintent = new Intent(
                "com.android.launcher.action.INSTALL_SHORTCUT");
        // 名字
        shortcutintent.putExtra(Intent.EXTRA_SHORTCUT_NAME,
                act.getString(R.string.app_name));
        // 是否允许重复创建
        shortcutintent.putExtra("duplicate", false);
        Intent.ShortcutIconResource icon = Intent.ShortcutIconResource.fromContext(
                act, R.drawable.icon);
        shortcutintent.putExtra(Intent.EXTRA_SHORTCUT_ICON_RESOURCE, icon);// 快捷方式的图标

        // 指定当前的Activity为快捷方式启动的对象
        String PACKNAME = "com.dalvebex.handtrafficbible";
        Intent respondIntent = new Intent(act, ActGuide.class);
        respondIntent.setAction(PACKNAME);
        shortcutintent.putExtra(Intent.EXTRA_SHORTCUT_INTENT, respondIntent);
        // 发送广播
        act.sendBroadcast(shortcutintent);

        Log.i("creat",
                "--------------------------------------------------------------");
    }

    // 引导指示滑动
    private void slideIndicator(int position) {
        TranslateAnimation animation = new TranslateAnimation(pageWidth
                * currentPage, pageWidth * position, 0, 0);
        animation.setDuration(300);
        animation.setFillAfter(true);
    }

}
