package fennotec.lls.ui.aty;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.Gravity;
import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.dalvebex.handtrafficbible.R;

import org.json.JSONException;
import org.json.JSONObject;

import fennotec.lls.AtyMgr;
import fennotec.lls.LLS;
import fennotec.lls.base.NewBaseFragment;
import fennotec.lls.base.V;
import fennotec.lls.network.TaskHandler;
import fennotec.lls.presenter.MainPagePstr;
import fennotec.lls.tasks.HomePageTasks;
import fennotec.lls.ui.aty.base.BaseAty;
import fennotec.lls.ui.fgm.DevelopUserPageFragment;
import fennotec.lls.ui.fgm.EventListFragment;
import fennotec.lls.ui.fgm.GoldMainNewFragment;
import fennotec.lls.ui.fgm.HPFragment;

/**
 * 首页: the four tabs (home, gold, offers, me) over the drawer of BaseAty.
 */
@NBSInstrumented
public class MainPageNewAty extends BaseAty {

    private RadioButton rbMainPage, rbCoin, rbActivity, rbUser;
    private TextView tv_goldDot;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AtyMgr.getAppManager().addActivity(this);
        setContentLayout(R.layout.aty_main_page_new);

        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        if (savedInstanceState != null) {
            // The tabs start anew as on a first start: the copies the fragment manager put back
            // go, and so do the tabs' single instances, which belonged to the destroyed page.
            if (getSupportFragmentManager().getFragments() != null) {
                for (Fragment restored : getSupportFragmentManager().getFragments()) {
                    if (restored != null) {
                        transaction.remove(restored);
                    }
                }
            }
            HPFragment.getInstance().resetFragment();
            GoldMainNewFragment.getInstance().resetFragment();
            EventListFragment.getInstance().resetFragment();
            DevelopUserPageFragment.getInstance().resetFragment();
        }
        HPFragment home = HPFragment.getInstance();
        transaction.add(R.id.ll_mainpage, home).commitAllowingStateLoss();
        currentFragment = home;
        showTab(FRAG_HOMEPAGE, home);

        // "About us" from a push or a menu opens the gold park over the main page.
        if ("msgJump".equals(getIntent().getStringExtra("inType")) || LLS.isNeedJumpToGBGY) {
            LLS.isNeedJumpToGBGY = false;
            menuGoto("LLS-GBGY");
        }
    }

    @Override
    protected void findViewById() {
        rbMainPage = V.f(this, R.id.rbMainPage);
        rbCoin = V.f(this, R.id.rbCoin);
        rbActivity = V.f(this, R.id.rbActivity);
        rbUser = V.f(this, R.id.rbUser);
        tv_goldDot = V.f(this, R.id.tv_goldDot);
    }

    @Override
    protected void initListener() {
        rbMainPage.setOnClickListener(this);
        rbCoin.setOnClickListener(this);
        rbActivity.setOnClickListener(this);
        rbUser.setOnClickListener(this);
    }

    @Override
    protected void initView() {
        queryHomeRemind();
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.rbMainPage:
                showTab(FRAG_HOMEPAGE, HPFragment.getInstance());
                break;
            case R.id.rbCoin:
                showTab(FRAG_GOLDMAIN, GoldMainNewFragment.getInstance());
                break;
            case R.id.rbActivity:
                showEventFragment();
                break;
            case R.id.rbUser:
                userPageNewFragment = DevelopUserPageFragment.getInstance();
                showTab(FRAG_USER, userPageNewFragment);
                break;
            default:
                break;
        }
    }

    /** Shows the fragment of a tab; the home and the user tabs draw their own title. */
    private void showTab(int index, NewBaseFragment to) {
        setActivityTitle(index);
        switchFragment(currentFragment, to);
        setTitleText();
        setLeftBtnShows();
        setLeftTextViewShows();
        setRightBtnShows();
        setTitleLayoutHide(index == FRAG_HOMEPAGE || index == FRAG_USER);
        rbMainPage.setChecked(index == FRAG_HOMEPAGE);
        rbCoin.setChecked(index == FRAG_GOLDMAIN);
        rbActivity.setChecked(index == FRAG_EVENT);
        rbUser.setChecked(index == FRAG_USER);
    }

    public void showEventFragment() {
        eventListFragment = EventListFragment.getInstance();
        showTab(FRAG_EVENT, eventListFragment);
    }

    public void openDrawerLayout() {
        mDrawerLayout.openDrawer(Gravity.LEFT);
    }

    /** Opens a function of the home menu by its code. */
    public void menuGoto(String menuCode) {
        MainPagePstr.getInstance(mContext, this).menuGoto(menuCode);
    }

    /** Page 2 is the gold tab, page 3 the offers tab (from a notification or a menu code). */
    public void initNotification(int page) {
        switch (page) {
            case 2:
                showTab(FRAG_GOLDMAIN, GoldMainNewFragment.getInstance());
                break;
            case 3:
                showEventFragment();
                break;
            default:
                break;
        }
    }

    /** The red dot on the gold tab: shown while today's sign-in is still open (signInState 1). */
    public void queryHomeRemind() {
        HomePageTasks.getInstance().queryHomeRemind().addTask(new TaskHandler() {
            @Override
            public void taskResultSuccess(int code, String result) {
                if (code != 0 || isFinishing()) {
                    return;
                }
                try {
                    JSONObject body = new JSONObject(result).optJSONObject("body");
                    if (body != null) {
                        tv_goldDot.setVisibility(body.optInt("signInState") == 1 ? View.VISIBLE : View.INVISIBLE);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void taskResultFail(int code, String result) {
            }
        });
    }
}
