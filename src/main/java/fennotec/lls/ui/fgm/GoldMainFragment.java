/*
 * Shows a gold account screen: the total, received and spent gold amounts, a list of hot games to
 * download, and reminder badges for sign-in, questions and the garden. Account totals come from a
 * network task, are written into the views and saved in the SDKTools cache, and onResume first
 * paints the cached values so the screen has numbers before any reply arrives. initView starts the
 * account, hot-game and package-gift requests, while each onResume re-reads the cache and asks
 * again for reminder counts. Clicks on the panels open other screens and log a visit code. A
 * single shared instance is kept in a static field until resetFragment clears it.
 */
package fennotec.lls.ui.fgm;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;
import com.dalvebex.handtrafficbible.R;

import java.util.ArrayList;

import fennotec.lls.LLS;
import fennotec.lls.base.NewBaseFragment;
import fennotec.lls.base.V;
import fennotec.lls.bean.goldcenter.QueryGoldAccountRltBody;
import fennotec.lls.bean.goldcenter.QueryGoldAccountRltEntity;
import fennotec.lls.bean.goldcenter.QueryHotAppList;
import fennotec.lls.bean.goldcenter.QueryHotAppRltEntity;
import fennotec.lls.network.TaskHandler;
import fennotec.lls.tasks.CommonTasks;
import fennotec.lls.tasks.GoldCenterTasks;
import fennotec.lls.tasks.HomePageTasks;
import fennotec.lls.ui.adp.GoldGameAppdp;
import fennotec.lls.ui.activity.base.CommonWapAty;
import fennotec.lls.ui.activity.EarnFlowAty;
import fennotec.lls.ui.aty.goldcenter.GoldParkAty;
import fennotec.lls.ui.activity.gold.GoldSignNewAty;
import fennotec.lls.ui.aty.goldcenter.MyGoldAty;
import fennotec.lls.ui.wgt.AutoLenListView;
import fennotec.lls.ui.wgt.BaseDialogNew;
import fennotec.lls.ui.widget.StrokeTextView;
import fennotec.lls.util.ConstantsUtil;
import fennotec.lls.util.DisplayUtils;
import fennotec.lls.util.SDKTools;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 金币中心
 */
@NBSInstrumented
public class GoldMainFragment extends NewBaseFragment implements View.OnClickListener {
    /**
     * Set from getActivity() in both onCreate and onActivityCreated, and used to build intents,
     * dialogs and the list adapter.
     */
    private Context mContext;
    private TextView tv_goldtotal_num, tv_receivegold_num, tv_golduse_num, tv_taskCount_num;
    private RelativeLayout rl_gold_details, rl_midrecive_gold, rl_gold_total, rl_receive_gold, ll_gp_bar1, ll_gp_bar2, ll_gp_bar3;

    private AutoLenListView lv_wholegoldshow;
    private ImageView iv_goldmain_tribe1;
    private ListView gp_lv;
    private LinearLayout ll_gold_entrance;
    private ImageView iv_goldmain_help;

    private GoldGameAppdp mGoldGameAppdp;
    int taskFlag = -1;
    private View v_empty_gold;
    private StrokeTextView tv_goldmain_tribe1, tv_go_gold, tv_goldmain_tribename;
    private TextView redringring;
    private TextView tv_redDot, tv_gpRedDot;
    private ScrollView sclVi_goldMain;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = getActivity();
        // Keeps this fragment object across configuration changes, so the fields and the inflated
        // view stay with it.
        setRetainInstance(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // mView is inherited; inflating only when it is still null means a retained or re-shown
        // fragment hands back the same view tree with its views and listeners intact.
        if (mView == null) {
            mView = inflater.inflate(R.layout.aty_goldmain, container, false);
        }
        return mView;
    }

    /**
     * Backing field for getInstance; it holds one instance per process until resetFragment sets it
     * back to null.
     */
    private static GoldMainFragment goldMainFragment = null;

    /**
     * Lazily creates the shared instance; after resetFragment the next call builds a fresh
     * fragment.
     */
    public static GoldMainFragment getInstance() {
        if (goldMainFragment == null) {
            goldMainFragment = new GoldMainFragment();
        }
        return goldMainFragment;
    }

    @Override
    public void findViewById() {
        sclVi_goldMain = (ScrollView) V.f(mView, R.id.sclVi_goldMain);
        // Badge views are looked up only while still null, the same lazy pattern setRedPoint uses,
        // so a reference found earlier is kept.
        if (tv_redDot == null) {
            tv_redDot = (TextView) V.f(mView, R.id.tv_redDot);
        }
        rl_gold_details = (RelativeLayout) V.f(mView, R.id.rl_gold_details);
        rl_midrecive_gold = (RelativeLayout) V.f(mView, R.id.rl_midrecive_gold);
        rl_gold_total = (RelativeLayout) V.f(mView, R.id.rl_gold_total);
        rl_receive_gold = (RelativeLayout) V.f(mView, R.id.rl_receive_gold);
        ll_gp_bar1 = (RelativeLayout) V.f(mView, R.id.ll_gp_bar1);
        ll_gp_bar2 = (RelativeLayout) V.f(mView, R.id.ll_gp_bar2);
        ll_gp_bar3 = (RelativeLayout) V.f(mView, R.id.ll_gp_bar3);
        tv_goldtotal_num = (TextView) V.f(mView, R.id.tv_goldtotal_num);
        tv_receivegold_num = (TextView) V.f(mView, R.id.tv_receivegold_num);
        tv_golduse_num = (TextView) V.f(mView, R.id.tv_golduse_num);
        tv_taskCount_num = (TextView) V.f(mView, R.id.tv_taskCount_num);
        lv_wholegoldshow = (AutoLenListView) V.f(mView, R.id.lv_wholegoldshow);
        gp_lv = (ListView) V.f(mView, R.id.gp_lv);
        ll_gold_entrance = (LinearLayout) V.f(mView, R.id.ll_gold_entrance);
        if (redringring == null) {
            redringring = (TextView) V.f(mView, R.id.redringring);
        }
        tv_gpRedDot = (TextView) V.f(mView, R.id.tv_gpRedDot);

        //装扮指南
        iv_goldmain_help = (ImageView) V.f(mView, R.id.iv_goldmain_help);
    }

    @Override
    public void initListener() {
        // Requires findViewById to have filled these fields first; any that is still null here
        // throws NullPointerException.
        rl_gold_details.setOnClickListener(this);
        rl_receive_gold.setOnClickListener(this);
        rl_gold_total.setOnClickListener(this);
        ll_gp_bar1.setOnClickListener(this);
        ll_gp_bar2.setOnClickListener(this);
        ll_gp_bar3.setOnClickListener(this);
        rl_midrecive_gold.setOnClickListener(this);
        iv_goldmain_help.setOnClickListener(this);
    }

    @Override
    public void initView() {
        // The three requests are started one after another and each handler updates its own views,
        // so the order in which replies arrive does not matter.
        queryGoldAccount();
        queryHotApp();
        orderPackageGiveGold();

    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        mContext = getActivity();
        // Relies on ll_gold_entrance having been found already; the entrance block is always
        // hidden once the activity exists.
        ll_gold_entrance.setVisibility(View.GONE);
    }

    /**
     * 购买指定套餐，赠送金币
     */
    private void orderPackageGiveGold() {
        // The reply is ignored both on success and on failure; only the request itself matters
        // here.
        HomePageTasks.getInstance().orderPackageGiveGold().addTask(new TaskHandler() {

            @Override
            public void taskResultSuccess(int code, String result) {
            }

            @Override
            public void taskResultFail(int status, String result) {
            }
        });
    }

    /**
     * Copies the cached totals into the views; each value is used only if non-empty and parses to
     * a number of zero or more, otherwise the view keeps its current text, and text that is not an
     * integer makes parseInt throw NumberFormatException.
     */
    private void getAcacheData() {
        String goldTotal = SDKTools.getCacheString(ConstantsUtil.GOLDTOTAL);
        if (!TextUtils.isEmpty(goldTotal) && Integer.parseInt(goldTotal) >= 0) {
            // The size step is picked from the length of the text the view holds before setText
            // below, so it follows the previously shown value; for example, if the view shows
            // "1234567" (7 characters) the length is over 6 but not over 7, giving 22sp, while 5
            // characters or fewer give 26sp.
            if (tv_goldtotal_num.length() > 8) {
                tv_goldtotal_num.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
            } else if (tv_goldtotal_num.length() > 7) {
                tv_goldtotal_num.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);

            } else if (tv_goldtotal_num.length() > 6) {
                tv_goldtotal_num.setTextSize(TypedValue.COMPLEX_UNIT_SP, 22);

            } else if (tv_goldtotal_num.length() > 5) {
                tv_goldtotal_num.setTextSize(TypedValue.COMPLEX_UNIT_SP, 24);

            } else {
                tv_goldtotal_num.setTextSize(TypedValue.COMPLEX_UNIT_SP, 26);
            }

            tv_goldtotal_num.setText(goldTotal);
        }
        if (!TextUtils.isEmpty(SDKTools.getCacheString(ConstantsUtil.GOLDRECEIVE))
                && Integer.parseInt(SDKTools.getCacheString(ConstantsUtil.GOLDRECEIVE)) >= 0) {
            tv_receivegold_num.setText(SDKTools.getCacheString(ConstantsUtil.GOLDRECEIVE));
        }
        if (!TextUtils.isEmpty(SDKTools.getCacheString(ConstantsUtil.GOLDUSED))
                && Integer.parseInt(SDKTools.getCacheString(ConstantsUtil.GOLDUSED)) >= 0) {
            tv_golduse_num.setText(SDKTools.getCacheString(ConstantsUtil.GOLDUSED));
        }
    }

    /**
     * Builds a click listener bound to one game's download data; it reacts only when the clicked
     * view's id is iv_goodsIcon and then opens the download confirmation dialog.
     */
    public View.OnClickListener appOnClickListener(final QueryHotAppList entity, final String Code,
                                                   final String url, final String appName, final String appSize) {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The enter and exit calls bracket the handling so the monitoring library records
                // each click, and every path through the switch reaches the exit call.
                NBSActionInstrumentation.onClickEventEnter(v, this);
                switch (v.getId()) {

                    case R.id.iv_goodsIcon:
                        showDelDialog(url, appName, Code, appSize);
                        break;
                }
                NBSActionInstrumentation.onClickEventExit();
            }
        };
    }

    /**
     * Asks the user to confirm downloading the named game of the given size; "取消" cancels the
     * dialog, while "下载" hands the URL to whatever app handles ACTION_VIEW and then dismisses it.
     */
    private void showDelDialog(final String url, final String appName, final String Code,
                               String size) {
        BaseDialogNew mBaseDialog = BaseDialogNew.getDialog(mContext, "温馨提示", "您正在下载《" + appName + "》\n游戏大小为："
                        + size + "，请确认是否下载", "取消",
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.cancel();
                    }
                }, "下载", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The URL is parsed only when the user confirms, so an empty or malformed
                        // URL shows up only at that point, in startActivity.
                        Uri uri = Uri.parse(url);
                        Intent viewIntent = new Intent(
                                "android.intent.action.VIEW", uri);
                        startActivity(viewIntent);
                        dialog.dismiss();
                    }

                });

        WindowManager windowManager = getActivity().getWindowManager();
        Display display = windowManager.getDefaultDisplay();
        WindowManager.LayoutParams lp = mBaseDialog.getWindow()
                .getAttributes();
        // Width is 95% of the default display width in pixels, cut to an int; a 1080 px wide
        // screen gives 1026 px.
        lp.width = (int) (display.getWidth() * 0.95); // 设置宽度
        // The changed attributes must be set back on the window before show() for the new width to
        // apply.
        mBaseDialog.getWindow().setAttributes(lp);

        mBaseDialog.show();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Returns the scroll view to the top each time the screen comes back into view.
        sclVi_goldMain.scrollTo(0, 0);
        // A global flag set elsewhere asks for a fresh account query; it is cleared right after
        // the request is started, so a single request is made per raised flag.
        if (LLS.isNeedRefreshGoldAcache) {
            queryGoldAccount();
            LLS.isNeedRefreshGoldAcache = false;
        }
        // Paints cached totals at once; when the account reply comes, its handler overwrites these
        // views and the cache.
        getAcacheData();

        // Reminder counts are asked for again on every resume, so the badges follow changes made
        // on other screens.
        queryHomeRemind();
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        // The base class gets the click first; the cases below then add this screen's own
        // navigation.
        super.onClick(v);
        switch (v.getId()) {
            // Both the middle banner and the receive panel open the sign-in screen and log the
            // same visit code.
            case R.id.rl_midrecive_gold:
            case R.id.rl_receive_gold:
                // 领取
                startActivity(new Intent(mContext, GoldSignNewAty.class));
                CommonTasks.getInstance().uploadUserDataLog("VISIT_MRQD",
                        "1");
                break;
            case R.id.rl_gold_total:
                // 金币总额
                startActivity(new Intent(mContext, MyGoldAty.class).putExtra("goldTotal", tv_goldtotal_num.getText().toString()));
                CommonTasks.getInstance().uploadUserDataLog("VISIT_JBZL",
                        "1");
                break;
            case R.id.rl_gold_details:
                Intent intentjb = new Intent(getActivity(), GoldParkAty.class);
                getActivity().startActivity(intentjb);
                CommonTasks.getInstance().uploadUserDataLog("VISIT_JBGY",
                        "1");
                break;
            case R.id.iv_goldmain_help:
                startActivity(new Intent(mContext, CommonWapAty.class).putExtra("wapCode", 1007));
                break;
            case R.id.ll_gp_bar1:
                Intent intentjb1 = new Intent(mContext, MyGoldAty.class);
                intentjb1.putExtra("goldTotal", tv_goldtotal_num.getText().toString());
                // Request code 100 marks this launch; onActivityResult refreshes the account when
                // the screen returns result code 200.
                startActivityForResult(intentjb1, 100);
                CommonTasks.getInstance().uploadUserDataLog("VISIT_DHLL",
                        "1");
                break;
            case R.id.ll_gp_bar2:
                Intent intentjb2 = new Intent(getActivity(), EarnFlowAty.class);
                getActivity().startActivity(intentjb2);
                CommonTasks.getInstance().uploadUserDataLog("VISIT_ZLL",
                        "1");

                break;
            case R.id.ll_gp_bar3:
                Intent intentjb3 = new Intent(getActivity(),
                        CommonWapAty.class);
                // Which page CommonWapAty shows is chosen by the "wapCode" extra; this panel and
                // the help icon pass different codes.
                intentjb3.putExtra("wapCode", 1017);
                getActivity().startActivity(intentjb3);
                CommonTasks.getInstance().uploadUserDataLog(
                        "VISIT_WQTC", "1");
                break;
        }
        NBSActionInstrumentation.onClickEventExit();

    }

    /**********************
     * 查询金币账户
     **********************/
    private void queryGoldAccount() {
        GoldCenterTasks.getInstance().queryGoldAccount().addTask(new TaskHandler() {

            @Override
            public void taskResultSuccess(int code, String result) {
                // rltEntity stays null if parsing throws, so a bad reply just leaves the views and
                // cache untouched.
                QueryGoldAccountRltEntity rltEntity = null;
                try {
                    rltEntity = SDKTools.parseJson(result, QueryGoldAccountRltEntity.class);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (rltEntity != null) {
                    // Only a response code of 0 with a body counts as success; any other code is
                    // dropped without any message.
                    if (rltEntity.getHead().getRespCode() == 0) {
                        if (rltEntity.getBody() != null) {
                            QueryGoldAccountRltBody body = rltEntity.getBody();
                            tv_receivegold_num.setText(body.getGoldPlusTotal());
                            tv_golduse_num.setText(body.getGoldMinusTotal());
                            tv_goldtotal_num.setText(body.getGoldTotal());
                            // Cached under the same three keys getAcacheData reads, so the next
                            // resume shows these figures before its own request returns.
                            SDKTools.putCacheString(ConstantsUtil.GOLDTOTAL, body.getGoldTotal());
                            SDKTools.putCacheString(ConstantsUtil.GOLDRECEIVE, body.getGoldPlusTotal());
                            SDKTools.putCacheString(ConstantsUtil.GOLDUSED, body.getGoldMinusTotal());
                        }
                    }
                }
            }

            @Override
            public void taskResultFail(int status, String result) {
            }
        });
    }

    /**********************
     * HOT游戏列表查询
     **********************/
    private void queryHotApp() {
        GoldCenterTasks.getInstance().queryHotApp().addTask(new TaskHandler() {

            @Override
            public void taskResultSuccess(int code, String result) {
                // A null entity after a parse failure, a non-zero response code, a missing body or
                // an empty list all leave gp_lv in its current state.
                QueryHotAppRltEntity rltEntity = null;
                try {
                    rltEntity = SDKTools.parseJson(result, QueryHotAppRltEntity.class);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (rltEntity != null) {
                    if (rltEntity.getHead().getRespCode() == 0) {
                        if (rltEntity.getBody() != null) {
                            ArrayList<QueryHotAppList> appLists = rltEntity.getBody()
                                    .getAppList();
                            if (appLists != null && appLists.size() > 0) {
                                // A new adapter is built on each successful reply, with this
                                // fragment passed in as well as the list of apps.
                                mGoldGameAppdp = new GoldGameAppdp(mContext, appLists, GoldMainFragment.this);
                                gp_lv.setVisibility(View.VISIBLE);
                                gp_lv.setAdapter(mGoldGameAppdp);
                                // After the adapter is set the list height is adjusted by
                                // SDKTools, so all rows can be shown inside the outer scroll view.
                                SDKTools.setListViewHeight(gp_lv);
                            }
                        }
                    }
                }
            }

            @Override
            public void taskResultFail(int status, String result) {
            }
        });
    }

    /**********************
     * 获取首页提醒
     **********************/
    private void queryHomeRemind() {
        HomePageTasks.getInstance().queryHomeRemind().addTask(new TaskHandler() {

            @Override
            public void taskResultSuccess(int code, String result) {
                // Here the task's code parameter, not a field parsed from the JSON, decides
                // whether the reply is handled.
                if (code == 0) {
                    JSONObject jsonObject;
                    try {
                        jsonObject = NBSJSONObjectInstrumentation.init(result);
                        if (jsonObject.has("body")) {
                            // getString throws JSONException when any of the three keys is
                            // missing, and that skips setRedPoint, so no badge changes for that
                            // reply.
                            String signInRemind = jsonObject.getJSONObject("body")
                                    .getString("signInState");
                            String questionRemind = jsonObject.getJSONObject("body").getString("questionState");
                            String gardenRemind = jsonObject.getJSONObject("body").getString("gardenState");
                            setRedPoint(signInRemind, questionRemind, gardenRemind);
                        }

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void taskResultFail(int status, String result) {
            }
        });

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any request code returning 200 triggers a refresh, including request 100 from the first
        // gold panel.
        if (resultCode == 200) {
            queryGoldAccount();
        }
    }

    /**
     * Sets the list height to fit every row: it measures each row unconstrained, adds a divider
     * between each pair of rows and takes away 10dp converted to pixels; three rows of 100 px with
     * 2 px dividers give 300 + 2 × 2 = 304 px minus that 10dp.
     */
    public void fixListViewHeight(ListView listView) {
        // 如果没有设置数据适配器，则ListView没有子项，返回。
        ListAdapter listAdapter = listView.getAdapter();
        // With no adapter there is nothing to measure, so the layout params are left as they are.
        if (listAdapter == null) {
            return;
        }
        int totalHeight = 0;
        int len = listAdapter.getCount();
        for (int i = 0; i < len; i++) {
            View listItem = listAdapter.getView(i, null, listView);
            // 计算子项View 的宽高
            listItem.measure(0, 0);
            // 计算所有子项的高度和
            totalHeight += listItem.getMeasuredHeight();
        }
        ViewGroup.LayoutParams params = listView.getLayoutParams();
        // listView.getDividerHeight()获取子项间分隔符的高度
        // params.height设置ListView完全显示需要的高度
        params.height = totalHeight
                + (listView.getDividerHeight() * (listAdapter.getCount() - 1))
                - DisplayUtils.dip2px(mContext, 10);
        listView.setLayoutParams(params);
    }

    @Override
    public void onDestroy() {
        // Any loading indicator from the base class is closed before the base teardown runs.
        dismissLoading();
        super.onDestroy();
    }

    @Override
    public void resetFragment() {
        // Clearing the static field makes the next getInstance call create a new fragment.
        if (goldMainFragment != null) {
            goldMainFragment = null;
        }
    }

    /**
     * 首页提醒红点设置
     */
    public void setRedPoint(String signInState, String questionState, String gardenState) {
        // Views are looked up lazily here as well, so a reminder reply handled before findViewById
        // has run can still reach the badges, as long as mView exists.
        if (tv_redDot == null) {
            tv_redDot = (TextView) V.f(mView, R.id.tv_redDot);
        }
        if (tv_gpRedDot == null) {
            tv_gpRedDot = (TextView) V.f(mView, R.id.tv_gpRedDot);
        }
        if (redringring == null) {
            redringring = (TextView) V.f(mView, R.id.redringring);
        }
        // An empty string or "0" hides a badge; any other value is shown as its text, so "3" makes
        // the badge visible with "3". INVISIBLE keeps the badge's space in the layout.
        if (!TextUtils.isEmpty(signInState) && !signInState.equals("0")) {//签到提醒
            tv_redDot.setVisibility(View.VISIBLE);
            tv_redDot.setText(signInState);
        } else {
            tv_redDot.setVisibility(View.INVISIBLE);
        }
        if (!TextUtils.isEmpty(gardenState) && !gardenState.equals("0")) {// 花园红点
            tv_gpRedDot.setVisibility(View.VISIBLE);
            tv_gpRedDot.setText(gardenState);
        } else {
            tv_gpRedDot.setVisibility(View.INVISIBLE);
        }

        if (!TextUtils.isEmpty(questionState) && !questionState.equals("0")) {
            redringring.setVisibility(View.VISIBLE);

            redringring.setText(questionState);
        } else {
            redringring.setVisibility(View.INVISIBLE);
        }
    }
}
