package fennotec.lls.ui.aty;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.widget.ImageView;

import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.dalvebex.handtrafficbible.R;

import fennotec.lls.AtyMgr;
import fennotec.lls.base.V;
import fennotec.lls.presenter.WelcomePstr;
import fennotec.lls.ui.activity.LoginAty;
import fennotec.lls.ui.activity.MainPageAty;
import fennotec.lls.util.AccountUtil;
import fennotec.lls.util.AppCache;
import fennotec.lls.util.SDKTools;

/**
 * 欢迎页: shows the cached start image, sets the local push times, then goes on to the guide pages
 * (first run of this version), the main page (logged in) or the login page.
 */
@NBSInstrumented
public class WelcomeAty extends AppCompatActivity {

    /** How long the welcome image stays before the next screen. */
    private static final long WELCOME_DELAY = 2000;

    public Context mContext;
    public ImageView iv_welcome_bg;
    private final Handler mHandler = new Handler();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        setContentView(R.layout.aty_welcome);
        AtyMgr.getAppManager().addActivity(this);
        iv_welcome_bg = V.f(this, R.id.iv_welcome_bg);
        mHandler.post(new ShowWelcomeImageTask(this));

        WelcomePstr.initJBQDLocalPushTime();
        WelcomePstr.initWDZDLocalPushTime();

        mHandler.postDelayed(this::goNext, WELCOME_DELAY);
    }

    /** The guide pages once per version, then the main page or, with no login saved, the login page. */
    private void goNext() {
        if (isFinishing()) {
            return;
        }
        if (!SDKTools.getAPPOutSideVersion(mContext).equals(new AccountUtil(mContext).getVersion())) {
            startActivity(new Intent(mContext, GuidePageAty.class));
        } else {
            startActivity(new Intent(mContext, mainOrLogin(mContext)));
        }
        finish();
    }

    /** The main page that the login page opens, once a login is saved; else the login page. */
    static Class<?> mainOrLogin(Context context) {
        return TextUtils.isEmpty(AppCache.getInstance(context).getLoginInfo().getToken())
                ? LoginAty.class : MainPageAty.class;
    }

    @Override
    protected void onDestroy() {
        mHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
}
