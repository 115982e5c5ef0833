/*
 * Lets the user choose one of five background themes (spring, summer, autumn, winter and a rooster
 * theme), stores the choice in AppCache as a code from 1 to 5, and shows it in the header image
 * and the tile highlights. The overridden findViewById and initListener hooks bind the views and
 * route tile clicks to onClick, so they must have run before any click or onResume touches those
 * fields. A click saves the creation month, sends an analytics event for the four season tiles,
 * then calls exchangeState. exchangeState writes the new code, loads the image, restyles all five
 * tiles and sets the global LLS.isSwitchTheme flag. onResume reads the stored code back and
 * highlights the matching tile.
 */
package fennotec.lls.ui.activity.user;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.dalvebex.handtrafficbible.R;

import java.util.Calendar;

import fennotec.lls.LLS;
import fennotec.lls.util.LogUtils;
import fennotec.lls.ui.aty.base.BaseChildAty;
import fennotec.lls.util.AppCache;
import fennotec.lls.util.DataCollectionUtil;
import fennotec.lls.util.UserBacUtils;

@NBSInstrumented
public class UserBacSelectAty extends BaseChildAty {
    private ImageView im_bg, iv_userbac1, iv_userbac2, iv_userbac3, iv_userbac4, iv_rooster;
    private RelativeLayout rl_bg;
    private RelativeLayout theme_winter, theme_spring, theme_summer, theme_autumn, theme_YearOfTheRooster;//winter=冬天
    // spring=春天, summer=夏天, autumn=秋天
    private ScrollView scrollview;
    private TextView tv_spring_used, tv_summer_used, tv_autumn_used, tv_winter_used, tv_rooster_used;//正在使用的主题
    /**
     * Theme code last read from AppCache in onResume: 0 means none stored, and 1 to 5 are spring,
     * summer, autumn, winter and rooster, matching the values exchangeState writes.
     */
    private int resId = 0;
    /**
     * One-based month (1 to 12), captured once when the screen is created rather than at click
     * time, so a screen left open across a month boundary saves the older month.
     */
    int month;

    @SuppressLint("InlinedApi")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        setContentLayout(R.layout.aty_mybacselect);

        float scale = mContext.getResources().getDisplayMetrics().density;
        // Calendar.MONTH counts from zero, so adding one turns January (0) into 1 and December
        // (11) into 12.
        month = Calendar.getInstance().get(Calendar.MONTH) + 1;
    }

    @Override
    protected void findViewById() {
        im_bg = (ImageView) findViewById(R.id.im_bg);
        rl_bg = (RelativeLayout) findViewById(R.id.rl_bg);
        tv_spring_used = (TextView) findViewById(R.id.tv_spring_used);
        tv_summer_used = (TextView) findViewById(R.id.tv_summer_used);
        tv_autumn_used = (TextView) findViewById(R.id.tv_autumn_used);
        tv_winter_used = (TextView) findViewById(R.id.tv_winter_used);
        tv_rooster_used=(TextView)findViewById(R.id.tv_rooster_used);
        scrollview = (ScrollView) findViewById(R.id.scrollview);
        theme_winter = (RelativeLayout) findViewById(R.id.theme_winter);
        theme_spring = (RelativeLayout) findViewById(R.id.theme_spring);
        theme_summer = (RelativeLayout) findViewById(R.id.theme_summer);
        theme_autumn = (RelativeLayout) findViewById(R.id.theme_autumn);
        theme_YearOfTheRooster=(RelativeLayout)findViewById(R.id.theme_YearOfTheRooster);
        iv_userbac1 = (ImageView) findViewById(R.id.iv_userbac1);
        iv_userbac2 = (ImageView) findViewById(R.id.iv_userbac2);
        iv_userbac3 = (ImageView) findViewById(R.id.iv_userbac3);
        iv_userbac4 = (ImageView) findViewById(R.id.iv_userbac4);
        iv_rooster=(ImageView)findViewById(R.id.iv_rooster);
    }

    @Override
    protected void initListener() {
        // The activity itself is the listener for all five tiles, and onClick tells them apart by
        // view id.
        theme_winter.setOnClickListener(this);
        theme_spring.setOnClickListener(this);
        theme_summer.setOnClickListener(this);
        theme_autumn.setOnClickListener(this);
        theme_YearOfTheRooster.setOnClickListener(this);
    }

    @Override
    protected void initView() {
        setActivityTitle("主题背景");
    }

    @Override
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        super.onClick(view);
        // The month is saved before the id switch, so it is stored on every click that reaches
        // here, including ids that fall to the default branch.
        AppCache.getInstance(mContext).saveSetUserBgMonth(month);
        LogUtils.e("month", "" + month);
        switch (view.getId()) {
            case R.id.theme_spring:
                DataCollectionUtil.getInstance(mContext,"GR_SZBJ_CHUN","2").dataCollection();
                exchangeState(R.id.theme_spring);
                break;
            case R.id.theme_summer:
                DataCollectionUtil.getInstance(mContext,"GR_SZBJ_XIA","2").dataCollection();
                exchangeState(R.id.theme_summer);
                break;
            case R.id.theme_autumn:
                DataCollectionUtil.getInstance(mContext,"GR_SZBJ_QIU","2").dataCollection();
                exchangeState(R.id.theme_autumn);
                break;
            case R.id.theme_winter:
                DataCollectionUtil.getInstance(mContext,"GR_SZBJ_DONG","2").dataCollection();
                exchangeState(R.id.theme_winter);
                break;
            // The rooster tile sends no analytics event and only switches the theme.
            case R.id.theme_YearOfTheRooster:
                exchangeState(R.id.theme_YearOfTheRooster);
                break;
            default:
                break;
        }
        NBSEventTraceEngine.onClickEventExit();
    }

    /**
     * Five independent if/else blocks each test the id. The matching block writes its code, loads
     * its image and gets the "current theme" label with the filled background. Every other block
     * gets the "tap to switch" label and the outline background. A known id therefore leaves
     * exactly one tile highlighted. An unknown id resets all five tiles and writes no code.
     */
    public void exchangeState(int id) {
        if (id == R.id.theme_spring) {
            AppCache.getInstance(mContext).setUserBacRes(1);
            ImageLoader.getInstance().displayImage("drawable://2130903478", im_bg);
            tv_spring_used.setText("当前主题");
            theme_spring.setBackgroundDrawable(getResources().getDrawable(R.drawable.shape_transparent_whitebg));
        } else {
            tv_spring_used.setText("点击切换");
            theme_spring.setBackgroundDrawable(getResources().getDrawable(R.drawable.shape_transparent_white));
        }

        if (id == R.id.theme_summer) {
            AppCache.getInstance(mContext).setUserBacRes(2);
            ImageLoader.getInstance().displayImage("drawable://2130903479", im_bg);
            tv_summer_used.setText("当前主题");
            theme_summer.setBackgroundDrawable(getResources().getDrawable(R.drawable.shape_transparent_whitebg));
        } else {
            tv_summer_used.setText("点击切换");
            theme_summer.setBackgroundDrawable(getResources().getDrawable(R.drawable.shape_transparent_white));
        }

        if (id == R.id.theme_autumn) {
            AppCache.getInstance(mContext).setUserBacRes(3);
            ImageLoader.getInstance().displayImage("drawable://2130903476", im_bg);
            tv_autumn_used.setText("当前主题");
            theme_autumn.setBackgroundDrawable(getResources().getDrawable(R.drawable.shape_transparent_whitebg));
        } else {
            tv_autumn_used.setText("点击切换");
            theme_autumn.setBackgroundDrawable(getResources().getDrawable(R.drawable.shape_transparent_white));
        }

        if (id == R.id.theme_winter) {
            AppCache.getInstance(mContext).setUserBacRes(4);
            ImageLoader.getInstance().displayImage("drawable://2130903480", im_bg);
            tv_winter_used.setText("当前主题");
            theme_winter.setBackgroundDrawable(getResources().getDrawable(R.drawable.shape_transparent_whitebg));
        } else {
            tv_winter_used.setText("点击切换");
            theme_winter.setBackgroundDrawable(getResources().getDrawable(R.drawable.shape_transparent_white));
        }
        if (id == R.id.theme_YearOfTheRooster) {
            AppCache.getInstance(mContext).setUserBacRes(5);
            ImageLoader.getInstance().displayImage("drawable://2130903477", im_bg);
            tv_rooster_used.setText("当前主题");
            theme_YearOfTheRooster.setBackgroundDrawable(getResources().getDrawable(R.drawable.shape_transparent_whitebg));
        } else {
            tv_rooster_used.setText("点击切换");
            theme_YearOfTheRooster.setBackgroundDrawable(getResources().getDrawable(R.drawable.shape_transparent_white));
        }
        // Set after every call, even when the id matched none of the five tiles.
        LLS.isSwitchTheme = true;
    }

    @Override
    protected void onResume() {
        // The code is read before super.onResume, so it is already set by the time the base class
        // resumes.
        resId = AppCache.getInstance(mContext).getUserBacRes();
        super.onResume();
        // With code 0, nothing is loaded or highlighted, so the image and tiles keep their layout
        // defaults.
        if (resId != 0) {
            // Any exception from the lookup or the image load is caught and printed, so the
            // highlight below still runs.
            try {
                ImageLoader.getInstance().displayImage("drawable://" + UserBacUtils.getInstance().getUserBgId(resId), im_bg);
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Unlike exchangeState, this chain only highlights the stored tile and never resets
            // the other four. A code outside 1 to 5 attempts the image load but highlights no
            // tile.
            if (resId == 1) {
                tv_spring_used.setText("当前主题");
                theme_spring.setBackgroundDrawable(getResources().getDrawable(R.drawable.shape_transparent_whitebg));
            } else if (resId == 2) {
                tv_summer_used.setText("当前主题");
                theme_summer.setBackgroundDrawable(getResources().getDrawable(R.drawable.shape_transparent_whitebg));
            } else if (resId == 3) {
                tv_autumn_used.setText("当前主题");
                theme_autumn.setBackgroundDrawable(getResources().getDrawable(R.drawable.shape_transparent_whitebg));
            } else if (resId == 4) {
                tv_winter_used.setText("当前主题");
                theme_winter.setBackgroundDrawable(getResources().getDrawable(R.drawable.shape_transparent_whitebg));
            } else if (resId == 5) {
                tv_rooster_used.setText("当前主题");
                theme_YearOfTheRooster.setBackgroundDrawable(getResources().getDrawable(R.drawable.shape_transparent_whitebg));
            }
        }
    }
}
