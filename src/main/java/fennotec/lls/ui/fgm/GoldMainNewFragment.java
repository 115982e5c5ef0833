/*
 * Runs the gold garden screen. It loads the garden index from the server, draws up to four fruits
 * on a tree with ripeness bars, and sends a pick request when a ready fruit is tapped, adjusting
 * the cached gold total. It also shows the pet animation, the visitor lists, the user card, a grid
 * of nearby people filtered by a three-way gender tab, and a list of hot apps. initView starts
 * three requests, and the index reply then starts visitList and selects nearby tab 0. Nearby
 * queries need coordinates in LLS, so a missing fix starts an AMap location whose handler calls
 * queryPeopleNearby again. switchIndex, queryPage, the order of resFruits, LLSCache lists and the
 * GOLDTOTAL cache are shared across these paths, and one static instance is handed out by
 * getInstance until resetFragment clears it.
 */
package fennotec.lls.ui.fgm;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.AnimationDrawable;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.PermissionChecker;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.dalvebex.handtrafficbible.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

import fennotec.lls.LLS;
import fennotec.lls.base.NewBaseFragment;
import fennotec.lls.base.V;
import fennotec.lls.bean.LocationEntity;
import fennotec.lls.bean.base.BaseResult;
import fennotec.lls.bean.goldcenter.QueryHotAppList;
import fennotec.lls.bean.goldcenter.QueryHotAppRltEntity;
import fennotec.lls.bean.goldgarden.GardenRankBean;
import fennotec.lls.bean.goldgarden.GoldGardenIndexPets;
import fennotec.lls.bean.goldgarden.GoldGardenIndexResKeyUserInfo;
import fennotec.lls.bean.goldgarden.GoldGardenIndexRltBody;
import fennotec.lls.bean.goldgarden.GoldGardenIndexRltEntity;
import fennotec.lls.bean.goldgarden.GoldGardenIndexRltResFruit;
import fennotec.lls.bean.goldgarden.PickFruitRltBody;
import fennotec.lls.bean.goldgarden.PickFruitRltEntity;
import fennotec.lls.bean.goldgarden.ResourceKeyVisitDetailList;
import fennotec.lls.bean.goldgarden.VisitListRltEntity;
import fennotec.lls.bean.goldgarden.VisitListRltList;
import fennotec.lls.bean.sociality.GoodFriendAppCountRltEntity;
import fennotec.lls.bean.sociality.PeopleNearbyRltEntity;
import fennotec.lls.bean.sociality.PeopleNearbyRltList;
import fennotec.lls.bean.sociality.QueryUserInfoAndFprRltBody;
import fennotec.lls.bean.sociality.QueryUserInfoAndFprRltEntity;
import fennotec.lls.bean.sociality.SocialityUserInfoRltBody;
import fennotec.lls.network.TaskHandler;
import fennotec.lls.presenter.GardenDogPstr;
import fennotec.lls.presenter.GoldMainNewPstr;
import fennotec.lls.tasks.CommonTasks;
import fennotec.lls.tasks.GoldCenterTasks;
import fennotec.lls.tasks.GoldParkTasks;
import fennotec.lls.tasks.HomePageTasks;
import fennotec.lls.tasks.SocialityTasks;
import fennotec.lls.ui.adp.PeopleNearbyAdp;
import fennotec.lls.ui.adp.goldgarden.GPHorAdp;
import fennotec.lls.ui.adp.goldgarden.GPInfoAdp;
import fennotec.lls.ui.adp.goldgarden.GPRankingNewAdp;
import fennotec.lls.ui.adp.oneonefour.GoldGameNewAdp;
import fennotec.lls.ui.aty.MainPageNewAty;
import fennotec.lls.ui.aty.goldcenter.GPMarketAty;
import fennotec.lls.ui.aty.goldcenter.GoldMainNewRankAty;
import fennotec.lls.ui.activity.gold.GoldSignNewAty;
import fennotec.lls.ui.aty.goldcenter.MyGoldAty;
import fennotec.lls.ui.aty.sociality.UNMyFriendsAty;
import fennotec.lls.ui.aty.sociality.UNNearbyNewAty;
import fennotec.lls.ui.aty.sociality.UNPraisedMeAty;
import fennotec.lls.ui.activity.usernew.UserInfoNewAty;
import fennotec.lls.ui.aty.userexp.UserStatusExceptionAty;
import fennotec.lls.ui.wgt.AutoLenListView;
import fennotec.lls.ui.wgt.BaseDialogNew;
import fennotec.lls.ui.wgt.DrawableTextView;
import fennotec.lls.ui.wgt.GridViewForScrollView;
import fennotec.lls.util.AMapLocationUtil;
import fennotec.lls.util.ConstantsUtil;
import fennotec.lls.util.DisplayUtils;
import fennotec.lls.util.FasterAnimationsContainer;
import fennotec.lls.util.LLSCache;
import fennotec.lls.util.LogUtils;
import fennotec.lls.util.MediaUtils;
import fennotec.lls.util.SDKTools;
import fennotec.lls.util.SessionInvalidUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 生金币主Fragment
 */

public class GoldMainNewFragment extends NewBaseFragment implements AdapterView.OnItemClickListener
{

    /**
     * Widget fields are filled in findViewById and then read by the click handler and the network
     * callbacks, most of which use them without a null check.
     */
    private RelativeLayout rl_gmainnew_coinnum, rl_gmainnew_top, rl_gmainnew_tree;
    private LinearLayout ll_gmainnew_praise;
    private RelativeLayout ll_gmainnew_goodf;
    private ImageView iv_gmainnew_top, iv_gmainnew_userpic, iv_gmainnew_gender, iv_gmainnew_pet, iv_gmainnew_sign;
    private TextView tv_gmainnew_nickname, tv_gmainnew_city, tv_gmainnew_goldtotal, tv_gmainnew_praise, tv_gmainnew_goodf, tv_gmainnew_tips, tv_gmainnew_switch_all, tv_gmainnew_switch_men, tv_gmainnew_switch_women, tv_goldsign_dot;
    private DrawableTextView dtv_gmainnew_exchange, dtv_gmainnew_batch;
    private GridViewForScrollView gvsl_location = null;
    private LocationManager locationManager = null;
    private AMapLocationClient locationClient = null;
    private AMapLocationClientOption locationOption = null;
    /**
     * userId starts as "-1" and is replaced by each successful index reply; the praise click
     * parses it with Integer.parseInt, so before the first load it passes -1, and a non-numeric id
     * would throw there. cityName starts empty and is handed to the friends screen.
     */
    private String userId = "-1", cityName = "";
    private LinearLayout ll_goldmainnew_sign, ll_gp_1;
    /**
     * Given to SessionInvalidUtils when the index request answers 403; a message with what equal
     * to 0 reloads the garden index, and any other value is ignored.
     */
    private Handler loginHandler = new Handler()
    {
        @Override
        public void handleMessage(Message msg)
        {
            super.handleMessage(msg);
            if (msg.what == 0)
            {
                goldGardenIndex();
            }
        }
    };

    /**
     * The one shared instance handed out by getInstance; resetFragment sets it back to null so
     * that the next getInstance call builds a fresh fragment.
     */
    private static GoldMainNewFragment goldMainNewFragment = null;

    /**
     * Creates the instance on the first call and returns that same object on later calls, until
     * resetFragment clears the static field.
     */
    public static GoldMainNewFragment getInstance()
    {
        if (goldMainNewFragment == null)
        {
            goldMainNewFragment = new GoldMainNewFragment();
        }
        return goldMainNewFragment;
    }

    /**
     * The loading indicator shown here is dismissed by the index request's success or failure
     * callback; the host is then asked to refresh its own reminders as well.
     */
    public void refreshGarden()
    {
        showLoading(mContext);
        goldGardenIndex();
        refreshGardenState();
    }

    /**
     * Only a MainPageNewAty host is asked to refresh; with any other host, or with no activity
     * attached (null fails instanceof), nothing happens.
     */
    private void refreshGardenState()
    {
        FragmentActivity activity = getActivity();
        if (activity instanceof MainPageNewAty)
            ((MainPageNewAty) activity).queryHomeRemind();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState)
    {
        // mContext is reset on every call, while the inflated view is kept in mView and returned
        // again on later calls, so the widget fields bound to it stay pointing at the views being
        // shown.
        mContext = getActivity();
        if (mView == null)
        {
            mView = inflater.inflate(R.layout.frag_goldmain_new, container, false);
        }
        return mView;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState)
    {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void findViewById()
    {
        ll_gp_1 = (LinearLayout) V.f(mView, R.id.ll_gp_1);
        rl_gmainnew_coinnum = (RelativeLayout) V.f(mView, R.id.rl_gmainnew_coinnum);
        rl_gmainnew_top = (RelativeLayout) V.f(mView, R.id.rl_gmainnew_top);
        iv_gmainnew_top = (ImageView) V.f(mView, R.id.iv_gmainnew_top);
        iv_gmainnew_userpic = (ImageView) V.f(mView, R.id.iv_gmainnew_userpic);
        tv_gmainnew_nickname = (TextView) V.f(mView, R.id.tv_gmainnew_nickname);
        iv_gmainnew_gender = (ImageView) V.f(mView, R.id.iv_gmainnew_gender);
        tv_gmainnew_city = (TextView) V.f(mView, R.id.tv_gmainnew_city);
        tv_gmainnew_goldtotal = (TextView) V.f(mView, R.id.tv_gmainnew_goldtotal);
        ll_goldmainnew_sign = (LinearLayout) V.f(mView, R.id.ll_goldmainnew_sign);
        dtv_gmainnew_exchange = (DrawableTextView) V.f(mView, R.id.dtv_gmainnew_exchange);
        tv_goldsign_dot = (TextView) V.f(mView, R.id.tv_goldsign_dot);
        iv_gmainnew_sign = (ImageView) V.f(mView, R.id.iv_gmainnew_sign);
        ll_gmainnew_praise = (LinearLayout) V.f(mView, R.id.ll_gmainnew_praise);
        ll_gmainnew_goodf = (RelativeLayout) V.f(mView, R.id.ll_gmainnew_goodf);
        tv_gmainnew_praise = (TextView) V.f(mView, R.id.tv_gmainnew_praise);
        tv_gmainnew_goodf = (TextView) V.f(mView, R.id.tv_gmainnew_goodf);
        rl_gmainnew_tree = (RelativeLayout) V.f(mView, R.id.rl_gmainnew_tree);

        gvsl_location = (GridViewForScrollView) V.f(mView, R.id.gvsl_location);
        tv_gmainnew_tips = (TextView) V.f(mView, R.id.tv_gmainnew_tips);

        ll_gmainenw_horilistview = (LinearLayout) V.f(mView, R.id.ll_gmainenw_horilistview);
        rv_gmainnew_main = (RecyclerView) V.f(mView, R.id.rv_gmainnew_main);
        lv_gmainnew_info = (ListView) V.f(mView, R.id.lv_gmainnew_info);
        ll_gmainnew_switch = (LinearLayout) V.f(mView, R.id.ll_gmainnew_switch);
        tv_gmainnew_switch_all = (TextView) V.f(mView, R.id.tv_gmainnew_switch_all);
        tv_gmainnew_switch_men = (TextView) V.f(mView, R.id.tv_gmainnew_switch_men);
        tv_gmainnew_switch_women = (TextView) V.f(mView, R.id.tv_gmainnew_switch_women);
        dtv_gmainnew_batch = (DrawableTextView) V.f(mView, R.id.dtv_gmainnew_batch);
        dtv_gmainnew_shop = (TextView) V.f(mView, R.id.dtv_gmainnew_shop);
        iv_gmainnew_pet = (ImageView) V.f(mView, R.id.iv_gmainnew_pet);


        ll_goldmainnew_game = (LinearLayout) V.f(mView, R.id.ll_goldmainnew_game);
        lv_goldmainnew_game = (AutoLenListView) V.f(mView, R.id.lv_goldmainnew_game);


    }

    @Override
    public void initListener()
    {
        ll_gp_1.setOnClickListener(this);
        rl_gmainnew_coinnum.setOnClickListener(this);
        ll_gmainnew_praise.setOnClickListener(this);
        ll_gmainnew_goodf.setOnClickListener(this);
        ll_goldmainnew_sign.setOnClickListener(this);
        iv_gmainnew_pet.setOnClickListener(this);
        dtv_gmainnew_exchange.setOnClickListener(this);
        tv_gmainnew_switch_all.setOnClickListener(this);
        tv_gmainnew_switch_men.setOnClickListener(this);
        tv_gmainnew_switch_women.setOnClickListener(this);
        dtv_gmainnew_batch.setOnClickListener(this);
        dtv_gmainnew_shop.setOnClickListener(this);
    }

    @Override
    public void initView()
    {
        goldGardenIndex();
        queryUserInfoAndFpr();
        queryHotApp();
    }

    @Override
    public void resetFragment()
    {
        goldMainNewFragment = null;
    }

    @Override
    public void onClick(View v)
    {
        super.onClick(v);
        int i = v.getId();
        // -1 means no fruit was tapped, so no pick request is sent.
        int pickIndex = -1;
        if (i == R.id.ll_gp_1)
        {
            CommonTasks.getInstance().uploadUserDataLog("VISIT_TJB_YHXX", "1");
            // onActivityResult reloads the user card when a result code of 203 comes back.
            startActivityForResult(new Intent(mContext, UserInfoNewAty.class), 203);
        }
        else if (i == R.id.rl_gmainnew_coinnum)
        {
            startActivity(new Intent(mContext, MyGoldAty.class));
        }
        else if (i == R.id.ll_goldmainnew_sign)
        {
            startActivity(new Intent(mContext, GoldSignNewAty.class));
        }
        else if (i == R.id.ll_gmainnew_praise)
        {
            CommonTasks.getInstance().uploadUserDataLog("VISIT_TJB_DZ", "1");
            // Integer.parseInt turns the stored userId into the int extra, e.g. "-1" before any
            // index load gives -1.
            startActivity(new Intent(mContext, UNPraisedMeAty.class).putExtra("userId", Integer.parseInt(userId)));
        }
        else if (i == R.id.ll_gmainnew_goodf)
        {
            CommonTasks.getInstance().uploadUserDataLog("VISIT_TJB_HY", "1");
            // Passes the city from the most recent index reply, or "" if none has arrived or it
            // had no city.
            startActivity(new Intent(mContext, UNMyFriendsAty.class).putExtra("cityName",cityName));
        }
        else if (i == R.id.iv_gmainnew_pet)
        {
            CommonTasks.getInstance().uploadUserDataLog("VISIT_TJB_CW", "1");
            // Plays the current pet's bark and animation; aDogsStory returns without doing
            // anything until an index reply with a pet has arrived.
            aDogsStory();
        }
        else if (i == R.id.tv_gmainnew_more)
        {
            // rankSwitchIndex 0 and 1 each log their own key, other values log nothing; the value
            // is also passed to the rank screen, which is opened with request code 200.
            if (rankSwitchIndex == 0)
                CommonTasks.getInstance().uploadUserDataLog("VISIT_PHB_BD_CKGD", "1");
            else if (rankSwitchIndex == 1)
                CommonTasks.getInstance().uploadUserDataLog("VISIT_PHB_HY_CKGD", "1");
            startActivityForResult(new Intent(mContext, GoldMainNewRankAty.class).putExtra("rankSwitchIndex", rankSwitchIndex), 200);
        }
        else if (i == R.id.tv_gmainnew_switch_rank_local)
        {
            CommonTasks.getInstance().uploadUserDataLog("VISIT_JBGY_BD", "1");
        }
        else if (i == R.id.tv_gmainnew_switch_rank_goodf)
        {
            CommonTasks.getInstance().uploadUserDataLog("VISIT_JBGY_HY", "1");
        }
        else if (i == R.id.tv_gmainnew_rank_nomsg_guide)
        {
            startActivity(new Intent(mContext, UNNearbyNewAty.class));
        }
        else if (i == R.id.goldmainnew_1)
        {
            // The ids map back to resFruits positions the way showTreeFruitsJsonData assigned
            // them: goldmainnew_1 is slot 0 at the top left, goldmainnew_3 slot 1 at the bottom
            // left, goldmainnew_2 slot 2 at the top right and goldmainnew_4 slot 3 at the bottom
            // right.
            pickIndex = 0;
        }
        else if (i == R.id.goldmainnew_3)
        {
            pickIndex = 1;
        }
        else if (i == R.id.goldmainnew_2)
        {
            pickIndex = 2;
        }
        else if (i == R.id.goldmainnew_4)
        {
            pickIndex = 3;
        }
        else if (i == R.id.tv_gmainnew_switch_all)
        {
            CommonTasks.getInstance().uploadUserDataLog("VISIT_TJB_FJR_QB", "1");
            // Resetting queryPage to 1 makes the next nearby request fetch the first page.
            // setGPSwitchViews changes nothing when this tab is already selected, so tapping the
            // current tab only logs the visit and resets the page.
            queryPage = 1;
            setGPSwitchViews(0);
        }
        else if (i == R.id.tv_gmainnew_switch_men)
        {
            CommonTasks.getInstance().uploadUserDataLog("VISIT_TJB_FJR_MEN", "1");
            queryPage = 1;
            setGPSwitchViews(1);
        }
        else if (i == R.id.tv_gmainnew_switch_women)
        {
            CommonTasks.getInstance().uploadUserDataLog("VISIT_TJB_FJR_WOMEN", "1");
            queryPage = 1;
            setGPSwitchViews(2);
        }
        else if (i == R.id.dtv_gmainnew_batch)
        {
            CommonTasks.getInstance().uploadUserDataLog("VISIT_TJB_FJR_HYP", "1");
            // queryPage was advanced by the last non-empty reply, so each tap asks for the next
            // page of querySize people, and showNearList replaces the grid contents with it. The
            // request's callbacks dismiss the loader.
            showLoading(mContext);
            queryPeopleNearby();
        }
        else if (i == R.id.dtv_gmainnew_exchange)
        {
            startActivity(new Intent(mContext, MyGoldAty.class));
        }
        else if (i == R.id.dtv_gmainnew_shop)
        {
            CommonTasks.getInstance().uploadUserDataLog("VISIT_TJB_CWD", "1");
            // Opened with request code 100; onActivityResult reloads the garden index when a
            // result code of 100 comes back.
            startActivityForResult(new Intent(mContext, GPMarketAty.class), 100);
        }

        // A view with one of the fruit ids exists only for a position below the size of the list
        // that built it, and it only gets this listener when the fruit is ready and stealable; the
        // chosen slot's userFruitId is sent as a string.
        if (pickIndex != -1)
        {
            pickFruit(String.valueOf(resFruits.get(pickIndex).getUserFruitId()));
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == 100)
        {
            goldGardenIndex();
        }
        else if (resultCode == 200)
        {
            if (data == null) return;
            data.getParcelableArrayListExtra("changedList");
        }
        else if (resultCode == 202)
        {
            if (rankTotalList == null) return;
            if (data == null) return;
            int rankPosition = data.getIntExtra("rankPosition",-1);
            rankTotalList.get(rankPosition).setIsSendApplication("E");
            gpRankingAdp.notifyDataSetChanged();
        }
        else if (resultCode == 203)
        {
            queryUserInfoAndFpr();
        }
    }

    /**
     * Pet from the latest index reply, set in addPetView and read by aDogsStory; null when the
     * reply had no pet.
     */
    private GoldGardenIndexPets petsInfo = null;
    /**
     * Animation driver for the pet image, created on the first animated pet and reused after that
     * with its frames cleared.
     */
    private FasterAnimationsContainer mFasterAnimationsContainer = null;
    /**
     * Fruits from the latest index reply, sorted by their sort field; position i is the slot whose
     * view id onClick turns back into i.
     */
    private ArrayList<GoldGardenIndexRltResFruit> resFruits = null;
    /**
     * One footer view shared by addFooterView and removeFooterView, inflated on first use.
     */
    private View mFooterView;

    /**
     * Shows the loader, sends the pick and, for any reply that parses and can still be handled,
     * toasts the server's message whatever its code. Success reloads the index and updates the
     * cached gold figures; a code beginning with 5 opens the status-exception screen.
     */
    private void pickFruit(String userFruitId)
    {
        showLoading(mContext);
        GoldParkTasks.getInstance().pickFruit("", userFruitId).addTask(new TaskHandler()
        {
            @Override
            public void taskResultSuccess(int code, String result)
            {
                dismissLoading();
                PickFruitRltEntity rltEntity = SDKTools.parseJson(result, PickFruitRltEntity.class);
                // Replies that do not parse, or that arrive when canNotHandleAsync reports true,
                // are dropped after the loader has been hidden.
                if (rltEntity == null || canNotHandleAsync())
                    return;
                toast(rltEntity.getHead().getRespMsg());
                if (rltEntity.getHead().getRespCode() == 0 && rltEntity.getBody() != null)
                {
                    PickFruitRltBody body = rltEntity.getBody();
                    // Reloads the tree so the picked slot shows its new state; when that reply
                    // arrives it rewrites GOLDTOTAL and the shown total with the server's goldNum.
                    goldGardenIndex();
                    // With isCatch "E" the pet bark plays and minusGoldAmount is taken from the
                    // cached total and added to the used tally; otherwise goldAmount is added to
                    // both the cache and the received tally, e.g. goldAmount "5" adds 5 to each. A
                    // non-numeric amount makes parseInt throw.
                    if ("E".equals(body.getIsCatch()))
                    {
                        aDogsStory();
                        if (body.getMinusGoldAmount() != null)
                        {
                            SDKTools.updGoldCache(-Integer.parseInt(body.getMinusGoldAmount()));
                            SDKTools.updGoldUsed(Integer.parseInt(body.getMinusGoldAmount()));
                        }
                    }
                    else
                    {
                        MediaUtils.getInstance(mContext).loadingMp3(R.raw.gold_drop);
                        if (body.getGoldAmount() != null)
                        {
                            SDKTools.updGoldCache(Integer.parseInt(body.getGoldAmount()));
                            SDKTools.updGoldReceived(Integer.parseInt(body.getGoldAmount()));
                            // Only this branch refreshes the shown total right away; in the "E"
                            // branch the text waits for the index reload.
                            tv_gmainnew_goldtotal.setText(SDKTools.getCacheString(ConstantsUtil.GOLDTOTAL));
                        }
                    }
                }
                else if ((String.valueOf(rltEntity.getHead().getRespCode())).startsWith("5"))
                {
                    startActivity(new Intent(mContext, UserStatusExceptionAty.class).putExtra("errCode", rltEntity.getHead().getRespCode()));
                }
            }

            @Override
            public void taskResultFail(int status, String errorMsg)
            {
                dismissLoading();
                toast(errorMsg);
            }
        });
    }

    private void aDogsStory()
    {
        // Pets with resId 7, 8 and 14 play the small bark and all others play the big one.
        // petsInfo is set only in addPetView, so before any index load has finished, or after a
        // load with no pet, it is null and nothing plays. A resId
        // that is not a number makes parseInt throw.
        if (petsInfo == null)
            return;
        if ("7".equals(petsInfo.getResId()) || "8".equals(petsInfo.getResId()) || "14".equals(petsInfo.getResId()))
        {
            MediaUtils.getInstance(mContext).loadingMp3(R.raw.voice_small_wangcai);
        }
        else
        {
            MediaUtils.getInstance(mContext).loadingMp3(R.raw.voice_big_wangcai);
        }
        switchPetsGif(Integer.parseInt(petsInfo.getResId()), petsInfo.getImgUrl());
    }

    /**
     * Main garden load. A success code rebuilds the background, the user total, the fruits and the
     * pet; 403 starts a re-login whose handler calls back here; a code starting with 5 opens the
     * status-exception screen. After any handled reply it refreshes the visit lists and the nearby
     * tab.
     */
    private void goldGardenIndex()
    {
        GoldParkTasks.getInstance().goldGardenIndex("").addTask(new TaskHandler()
        {
            @Override
            public void taskResultSuccess(int code, String result)
            {
                dismissLoading();
                GoldGardenIndexRltEntity rltEntity = SDKTools.parseJson(result, GoldGardenIndexRltEntity.class);
                if (rltEntity == null || canNotHandleAsync())
                    return;
                if (rltEntity.getHead().getRespCode() == 0 && rltEntity.getBody() != null)
                {
                    // Old fruit views are removed first, because showTreeFruitsJsonData adds the
                    // new ones to this same container and they would otherwise pile up.
                    if (rl_gmainnew_tree != null)
                        rl_gmainnew_tree.removeAllViews();
                    GoldGardenIndexRltBody rltBody = rltEntity.getBody();
                    GoldMainNewPstr.setGardenLayout(rl_gmainnew_top, getActivity());
                    SDKTools.showGifToView(mContext, rltBody.getResourceLand().getImgGifUrl(), iv_gmainnew_top);
                    GoldGardenIndexResKeyUserInfo userInfo = rltBody.getResourceKeyUserInfo();
                    if (userInfo != null)
                    {
                        // userId feeds the praise click, and the gold number is written both to
                        // the label and to the GOLDTOTAL cache that onResume and pickFruit read.
                        userId = userInfo.getUserId();
                        tv_gmainnew_goldtotal.setText(userInfo.getGoldNum());
                        SDKTools.putCacheString(ConstantsUtil.GOLDTOTAL, userInfo.getGoldNum());
                    }
                    if (rltBody.getResourceKeyUserInfo() != null)
                    {
                    }
                    showTreeFruitsJsonData(rltBody);
                    // Runs even when resourcePet is null; addPetView then clears petsInfo and
                    // shows the guide image instead of a pet.
                    addPetView(rltBody.getVisitSelf(), rltBody.getResourcePet());
                    if (rltBody.getCity() != null)
                        cityName = rltBody.getCity().getCityName();
                }
                else if (rltEntity.getHead().getRespCode() == 403)
                {
                    // On a successful re-login SessionInvalidUtils is expected to post what 0 to
                    // loginHandler, which calls this method again.
                    SessionInvalidUtils.getInstance(mContext).doLogin(loginHandler);
                }
                else if ((String.valueOf(rltEntity.getHead().getRespCode())).startsWith("5"))
                {
                    startActivity(new Intent(mContext, UserStatusExceptionAty.class).putExtra("errCode", rltEntity.getHead().getRespCode()));
                }
                // These run after every reply that parses and passes canNotHandleAsync, whatever
                // its code. setGPSwitchViews(0) acts only when tab 0 is not current: on the first
                // load switchIndex is -1, so the "all" list is shown or fetched, and a reload
                // while tab 1 or 2 is selected switches back to tab 0.
                visitList();
                setGPSwitchViews(0);
            }

            @Override
            public void taskResultFail(int status, String errorMsg)
            {
                // A failed load only hides the loader; the tree and lists keep what they showed
                // before.
                dismissLoading();
            }
        });
    }

    /**
     * Sizes the tree container, stores and sorts the new list, then places at most four fruits in
     * fixed slots; elements from position 4 on are not drawn, and a null list leaves the tree
     * empty.
     */
    private void showTreeFruitsJsonData(GoldGardenIndexRltBody rltBody)
    {
        initTree();
        resFruits = rltBody.getResourceFruit();
        if (resFruits != null)
        {
            sortFruitsBySortField();
            for (int i = 0; i < resFruits.size(); i++)
            {
                switch (i)
                {
                    case 0:
                        addLeftAndTopView(resFruits.get(i));
                        break;
                    case 1:
                        addLeftAndBottomView(resFruits.get(i));
                        break;
                    case 2:
                        addRightAndTopView(resFruits.get(i));
                        break;
                    case 3:
                        addRightAndBottomView(resFruits.get(i));
                        break;
                    default:
                        break;
                }
            }
        }
    }

    //对果子列表中的子项按“sort”进行排序
    private void sortFruitsBySortField()
    {
        // A sort value that is not an integer makes SortFruits throw NumberFormatException; it is
        // printed here and placement goes ahead with the list as it then stands.
        try
        {
            Collections.sort(resFruits, new SortFruits());
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    private void initTree()                                                //初始化果树
    {
        // The container width is 52% of the display width and the top and right margins are 31.3%
        // and 10.6% of it; on a 1080 px display that is 561, 338 and 114 px. When DisplayUtils
        // returns null the container keeps its current layout params.
        RelativeLayout.LayoutParams rp = DisplayUtils.setRelativeLayout(GoldMainNewFragment.this.getActivity(), (int) (DisplayUtils.getDisplayWidths(GoldMainNewFragment.this.getActivity()) * 0.52), 390, 435);
        if (rp != null)
        {
            rp.setMargins(0, (int) (DisplayUtils.getDisplayWidths(GoldMainNewFragment.this.getActivity()) * 0.313), (int) (DisplayUtils.getDisplayWidths(GoldMainNewFragment.this.getActivity()) * 0.106), 0);
            rp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            rl_gmainnew_tree.setLayoutParams(rp);
        }
    }

    /**
     * Builds the top-left fruit (slot 0) from the larger layout. compareTime decides whether it is
     * drawn as ready: larger sizes, full bar and a pick label, clickable only when isSteal is "E";
     * otherwise smaller sizes, a partly filled bar and a countdown label.
     */
    private void addLeftAndTopView(GoldGardenIndexRltResFruit resFruit)
    {
        int mScreenWidth = DisplayUtils.getDisplayWidths(GoldMainNewFragment.this.getActivity());
        LayoutInflater inflater = LayoutInflater.from(mContext);
        if (inflater != null)
        {
            // If either time call throws, compareTime stays 0, so the fruit gets the not-ready
            // sizes, no click listener, a full bar and the countdown label.
            long fruitLifeTime = 0, compareTime = 0;
            try
            {
                // Both differences take pickTime as the second argument; the rest of the method
                // treats a positive compareTime as ready to pick.
                fruitLifeTime = SDKTools.compareTimeWithSeconds(resFruit.getCreateTime(), resFruit.getPickTime());
                compareTime = SDKTools.compareTimeWithSeconds(resFruit.getServiceDate(), resFruit.getPickTime());
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }
            View leftAndTopView = inflater.inflate(R.layout.v_gp_bigger, null);
            leftAndTopView.setId(R.id.goldmainnew_1);
            // Only a ready fruit whose isSteal is "E" gets this fragment as its listener, which
            // sends its slot to onClick; every other fruit gets null.
            leftAndTopView.setOnClickListener(compareTime <= 0 || !"E".equals(resFruit.getIsSteal()) ? null : this);
            rl_gmainnew_tree.addView(leftAndTopView);
            RelativeLayout.LayoutParams rp;
            // A ready fruit's frame is 13.3% of the display width, otherwise 11.2%; on 1080 px
            // that is 143 or 120 px.
            if (compareTime > 0)
                rp = DisplayUtils.setRelativeLayout(GoldMainNewFragment.this.getActivity(), (int) (DisplayUtils.getDisplayWidths(GoldMainNewFragment.this.getActivity()) * 0.133), 100, 115);
            else
                rp = DisplayUtils.setRelativeLayout(GoldMainNewFragment.this.getActivity(), (int) (DisplayUtils.getDisplayWidths(GoldMainNewFragment.this.getActivity()) * 0.112), 84, 72);
            if (rp != null)
            {
                rp.addRule(RelativeLayout.ALIGN_PARENT_TOP);
                rp.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
                // Left margin is 10% of the display width and the top margin 40% of that, so 108
                // and 43 px on a 1080 px display.
                rp.setMargins((int) (mScreenWidth * 0.1), (int) (mScreenWidth * 0.1 * 0.4), 0, 0);
                leftAndTopView.setBackgroundDrawable(ContextCompat.getDrawable(mContext, R.color.transparent_white));
                leftAndTopView.setLayoutParams(rp);
                ImageView iv_gp_bigger = (ImageView) V.f(leftAndTopView, R.id.iv_gp_bigger);
                LinearLayout.LayoutParams lpIv;
                if (compareTime > 0)
                    lpIv = DisplayUtils.setLinearLayout(GoldMainNewFragment.this.getActivity(), (int) (DisplayUtils.getDisplayWidths(GoldMainNewFragment.this.getActivity()) * 0.106), 80, 80);
                else
                    lpIv = DisplayUtils.setLinearLayout(GoldMainNewFragment.this.getActivity(), (int) (DisplayUtils.getDisplayWidths(GoldMainNewFragment.this.getActivity()) * 0.053), 40, 40);
                lpIv.gravity = Gravity.CENTER;
                iv_gp_bigger.setLayoutParams(lpIv);
                SDKTools.showImagesToView(mContext, resFruit.getBeginImgUrl(), iv_gp_bigger);
                RelativeLayout rl_gp_bigger = (RelativeLayout) V.f(leftAndTopView, R.id.rl_gp_bigger);
                LinearLayout.LayoutParams lpBigger;
                if (compareTime > 0)
                    lpBigger = DisplayUtils.setLinearLayout(GoldMainNewFragment.this.getActivity(), (int) (DisplayUtils.getDisplayWidths(GoldMainNewFragment.this.getActivity()) * 0.133), 100, 30);
                else
                    lpBigger = DisplayUtils.setLinearLayout(GoldMainNewFragment.this.getActivity(), (int) (DisplayUtils.getDisplayWidths(GoldMainNewFragment.this.getActivity()) * 0.106), 80, 30);
                lpBigger.setMargins(0, 5, 0, 0);
                rl_gp_bigger.setLayoutParams(lpBigger);
                if (compareTime < 0)
                {
                    // The bar shows 1 minus compareTime over fruitLifeTime as a percentage; e.g.
                    // compareTime -300 with fruitLifeTime -1200 gives 1 - 0.25 = 0.75, drawn as
                    // 75.
                    float delaxTime = 1 - ((float) compareTime / (float) fruitLifeTime);
                    ProgressBar pb_gp_bigger = (ProgressBar) V.f(leftAndTopView, R.id.pb_gp_bigger);
                    pb_gp_bigger.setProgress((int) (100 * delaxTime));
                }
                else
                {
                    ProgressBar pb_gp_bigger = (ProgressBar) V.f(leftAndTopView, R.id.pb_gp_bigger);
                    pb_gp_bigger.setProgress(100);
                }
                TextView tv_gp_bigger = (TextView) V.f(leftAndTopView, R.id.tv_gp_bigger);
                // Label text is half the label container's height in pixels, e.g. a 40 px
                // container gives 20 px text.
                tv_gp_bigger.setTextSize(TypedValue.COMPLEX_UNIT_PX, (int) (lpBigger.height / 2.0));
                ImageView iv_gp_hand_on = (ImageView) V.f(leftAndTopView, R.id.iv_gp_hand_on);
                // Ready fruits read as pickable with the hand icon when isSteal is "E", or show
                // str_goldpark_words_1 when it is not.
                if (compareTime > 0)
                {
                    if ("E".equals(resFruit.getIsSteal()))
                    {
                        tv_gp_bigger.setText("可采摘");
                        iv_gp_hand_on.setVisibility(View.VISIBLE);
                    }
                    else
                    {
                        tv_gp_bigger.setText(R.string.str_goldpark_words_1);
                    }
                }
                else
                {
                    // Not-ready fruits show the remaining time, computed from the millisecond gap
                    // between serviceDate and pickTime.
                    tv_gp_bigger.setText(SDKTools.getDifferTime(SDKTools.getDifferMillisSecondsTime(resFruit.getServiceDate(), resFruit.getPickTime()), false));
                }
            }
        }
    }

    /**
     * Builds slot 1 at the bottom left with the same steps and size rules as addLeftAndTopView,
     * but from the smaller layout and with id goldmainnew_3.
     */
    private void addLeftAndBottomView(GoldGardenIndexRltResFruit resFruit)
    {
        int mScreenWidth = DisplayUtils.getDisplayWidths(GoldMainNewFragment.this.getActivity());
        LayoutInflater inflater = LayoutInflater.from(mContext);
        if (inflater != null)
        {
            long fruitLifeTime = 0, compareTime = 0;
            try
            {
                fruitLifeTime = SDKTools.compareTimeWithSeconds(resFruit.getCreateTime(), resFruit.getPickTime());
                compareTime = SDKTools.compareTimeWithSeconds(resFruit.getServiceDate(), resFruit.getPickTime());
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }
            View leftAndBottomView = inflater.inflate(R.layout.v_gp_smaller, null);
            leftAndBottomView.setId(R.id.goldmainnew_3);
            leftAndBottomView.setOnClickListener(compareTime <= 0 || !"E".equals(resFruit.getIsSteal()) ? null : this);
            rl_gmainnew_tree.addView(leftAndBottomView);
            RelativeLayout.LayoutParams rp;
            if (compareTime > 0)
                rp = DisplayUtils.setRelativeLayout(GoldMainNewFragment.this.getActivity(), (int) (DisplayUtils.getDisplayWidths(GoldMainNewFragment.this.getActivity()) * 0.133), 100, 115);
            else
                rp = DisplayUtils.setRelativeLayout(GoldMainNewFragment.this.getActivity(), (int) (DisplayUtils.getDisplayWidths(GoldMainNewFragment.this.getActivity()) * 0.112), 84, 72);
            if (rp != null)
            {
                rp.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
                rp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                // Left margin is 16.4% of the display width and the bottom margin 1.26 times that,
                // so 177 and 223 px on a 1080 px display.
                rp.setMargins((int) (mScreenWidth * 0.164), 0, 0, (int) (mScreenWidth * 0.164 * 1.26));
                leftAndBottomView.setBackgroundDrawable(ContextCompat.getDrawable(mContext, R.color.transparent_white));
                leftAndBottomView.setLayoutParams(rp);
                ImageView iv_gp_smaller = (ImageView) V.f(leftAndBottomView, R.id.iv_gp_smaller);
                LinearLayout.LayoutParams lpIv;
                if (compareTime > 0)
                    lpIv = DisplayUtils.setLinearLayout(GoldMainNewFragment.this.getActivity(), (int) (DisplayUtils.getDisplayWidths(GoldMainNewFragment.this.getActivity()) * 0.106), 80, 80);
                else
                    lpIv = DisplayUtils.setLinearLayout(GoldMainNewFragment.this.getActivity(), (int) (DisplayUtils.getDisplayWidths(GoldMainNewFragment.this.getActivity()) * 0.053), 40, 40);
                lpIv.gravity = Gravity.CENTER;
                iv_gp_smaller.setLayoutParams(lpIv);
                SDKTools.showImagesToView(mContext, resFruit.getBeginImgUrl(), iv_gp_smaller);

                RelativeLayout rl_gp_smaller = (RelativeLayout) V.f(leftAndBottomView, R.id.rl_gp_smaller);
                LinearLayout.LayoutParams lpBigger;
                if (compareTime > 0)
                    lpBigger = DisplayUtils.setLinearLayout(GoldMainNewFragment.this.getActivity(), (int) (DisplayUtils.getDisplayWidths(GoldMainNewFragment.this.getActivity()) * 0.133), 100, 30);
                else
                    lpBigger = DisplayUtils.setLinearLayout(GoldMainNewFragment.this.getActivity(), (int) (DisplayUtils.getDisplayWidths(GoldMainNewFragment.this.getActivity()) * 0.106), 80, 30);
                lpBigger.setMargins(0, 5, 0, 0);
                rl_gp_smaller.setLayoutParams(lpBigger);
                if (compareTime < 0)
                {
                    float delaxTime = 1 - ((float) compareTime / (float) fruitLifeTime);
                    ProgressBar pb_gp_bigger = (ProgressBar) V.f(leftAndBottomView, R.id.pb_gp_smaller);
                    pb_gp_bigger.setProgress((int) (100 * delaxTime));
                }
                else
                {
                    ProgressBar pb_gp_bigger = (ProgressBar) V.f(leftAndBottomView, R.id.pb_gp_smaller);
                    pb_gp_bigger.setProgress(100);
                }
                TextView tv_gp_smaller = (TextView) V.f(leftAndBottomView, R.id.tv_gp_smaller);
                tv_gp_smaller.setTextSize(TypedValue.COMPLEX_UNIT_PX, (int) (lpBigger.height / 2.0));
                ImageView iv_gp_hand_on = (ImageView) V.f(leftAndBottomView, R.id.iv_gp_hand_on);
                if (compareTime > 0)
                {
                    if ("E".equals(resFruit.getIsSteal()))
                    {
                        tv_gp_smaller.setText("可采摘");
                        iv_gp_hand_on.setVisibility(View.VISIBLE);
                    }
                    else
                    {
                        tv_gp_smaller.setText(R.string.str_goldpark_words_1);
                    }
                }
                else
                {
                    tv_gp_smaller.setText(SDKTools.getDifferTime(SDKTools.getDifferMillisSecondsTime(resFruit.getServiceDate(), resFruit.getPickTime()), false));
                }
            }
        }
    }

    /**
     * Builds slot 2 at the top right with the same steps and size rules as addLeftAndTopView, from
     * the smaller layout and with id goldmainnew_2.
     */
    private void addRightAndTopView(GoldGardenIndexRltResFruit resFruit)
    {
        int mScreenWidth = DisplayUtils.getDisplayWidths(GoldMainNewFragment.this.getActivity());
        LayoutInflater inflater = LayoutInflater.from(mContext);
        if (inflater != null)
        {
            long fruitLifeTime = 0, compareTime = 0;
            try
            {
                fruitLifeTime = SDKTools.compareTimeWithSeconds(resFruit.getCreateTime(), resFruit.getPickTime());
                compareTime = SDKTools.compareTimeWithSeconds(resFruit.getServiceDate(), resFruit.getPickTime());
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }
            View leftAndTopView = inflater.inflate((compareTime > 0 ? R.layout.v_gp_smaller : R.layout.v_gp_smaller), null);
            leftAndTopView.setId(R.id.goldmainnew_2);
            leftAndTopView.setOnClickListener(compareTime <= 0 || !"E".equals(resFruit.getIsSteal()) ? null : this);
            rl_gmainnew_tree.addView(leftAndTopView);
            RelativeLayout.LayoutParams rp;
            if (compareTime > 0)
                rp = DisplayUtils.setRelativeLayout(GoldMainNewFragment.this.getActivity(), (int) (DisplayUtils.getDisplayWidths(GoldMainNewFragment.this.getActivity()) * 0.133), 100, 115);
            else
                rp = DisplayUtils.setRelativeLayout(GoldMainNewFragment.this.getActivity(), (int) (DisplayUtils.getDisplayWidths(GoldMainNewFragment.this.getActivity()) * 0.112), 84, 72);
            if (rp != null)
            {
                rp.addRule(RelativeLayout.ALIGN_PARENT_TOP);
                rp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                // Top margin is 2.6% and right margin 6.6% of the display width, so 28 and 71 px
                // on a 1080 px display.
                rp.setMargins(0, (int) (mScreenWidth * 0.026), (int) (mScreenWidth * 0.066), 0);
                leftAndTopView.setBackgroundDrawable(ContextCompat.getDrawable(mContext, R.color.transparent_white));
                leftAndTopView.setLayoutParams(rp);
                ImageView iv_gp_smaller = (ImageView) V.f(leftAndTopView, R.id.iv_gp_smaller);
                LinearLayout.LayoutParams lpIv;
                if (compareTime > 0)
                    lpIv = DisplayUtils.setLinearLayout(GoldMainNewFragment.this.getActivity(), (int) (DisplayUtils.getDisplayWidths(GoldMainNewFragment.this.getActivity()) * 0.106), 80, 80);
                else
                    lpIv = DisplayUtils.setLinearLayout(GoldMainNewFragment.this.getActivity(), (int) (DisplayUtils.getDisplayWidths(GoldMainNewFragment.this.getActivity()) * 0.053), 40, 40);
                lpIv.gravity = Gravity.CENTER;
                iv_gp_smaller.setLayoutParams(lpIv);
                SDKTools.showImagesToView(mContext, resFruit.getBeginImgUrl(), iv_gp_smaller);
                RelativeLayout rl_gp_smaller = (RelativeLayout) V.f(leftAndTopView, R.id.rl_gp_smaller);
                LinearLayout.LayoutParams lpBigger;
                if (compareTime > 0)
                    lpBigger = DisplayUtils.setLinearLayout(GoldMainNewFragment.this.getActivity(), (int) (DisplayUtils.getDisplayWidths(GoldMainNewFragment.this.getActivity()) * 0.133), 100, 30);
                else
                    lpBigger = DisplayUtils.setLinearLayout(GoldMainNewFragment.this.getActivity(), (int) (DisplayUtils.getDisplayWidths(GoldMainNewFragment.this.getActivity()) * 0.106), 80, 30);
                lpBigger.setMargins(0, 5, 0, 0);
                rl_gp_smaller.setLayoutParams(lpBigger);
                if (compareTime < 0)
                {
                    float delaxTime = 1 - ((float) compareTime / (float) fruitLifeTime);
                    // Logs the fraction before it becomes the progress value.
                    LogUtils.e("delaxTime2: " + delaxTime);
                    ProgressBar pb_gp_bigger = (ProgressBar) V.f(leftAndTopView, R.id.pb_gp_smaller);
                    pb_gp_bigger.setProgress((int) (100 * delaxTime));
                }
                else
                {
                    ProgressBar pb_gp_bigger = (ProgressBar) V.f(leftAndTopView, R.id.pb_gp_smaller);
                    pb_gp_bigger.setProgress(100);
                }
                TextView tv_gp_smaller = (TextView) V.f(leftAndTopView, R.id.tv_gp_smaller);
                tv_gp_smaller.setTextSize(TypedValue.COMPLEX_UNIT_PX, (int) (lpBigger.height / 2.0));
                ImageView iv_gp_hand_on = (ImageView) V.f(leftAndTopView, R.id.iv_gp_hand_on);
                if (compareTime > 0)
                {
                    if ("E".equals(resFruit.getIsSteal()))
                    {
                        tv_gp_smaller.setText("可采摘");
                        iv_gp_hand_on.setVisibility(View.VISIBLE);
                    }
                    else
                    {
                        tv_gp_smaller.setText(R.string.str_goldpark_words_1);
                    }
                }
                else
                {
                    tv_gp_smaller.setText(SDKTools.getDifferTime(SDKTools.getDifferMillisSecondsTime(resFruit.getServiceDate(), resFruit.getPickTime()), false));
                }
            }
        }
    }

    /**
     * Builds slot 3 at the bottom right with the same steps and size rules as addLeftAndTopView,
     * from the larger layout and with id goldmainnew_4.
     */
    private void addRightAndBottomView(GoldGardenIndexRltResFruit resFruit)
    {
        int mScreenWidth = DisplayUtils.getDisplayWidths(GoldMainNewFragment.this.getActivity());
        LayoutInflater inflater = LayoutInflater.from(mContext);
        if (inflater != null)
        {
            long fruitLifeTime = 0, compareTime = 0;
            try
            {
                fruitLifeTime = SDKTools.compareTimeWithSeconds(resFruit.getCreateTime(), resFruit.getPickTime());
                compareTime = SDKTools.compareTimeWithSeconds(resFruit.getServiceDate(), resFruit.getPickTime());
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }
            View rightAndBottomView = inflater.inflate((compareTime > 0 ? R.layout.v_gp_bigger : R.layout.v_gp_bigger), null);
            rightAndBottomView.setId(R.id.goldmainnew_4);
            rightAndBottomView.setOnClickListener(compareTime <= 0 || !"E".equals(resFruit.getIsSteal()) ? null : this);
            rl_gmainnew_tree.addView(rightAndBottomView);
            RelativeLayout.LayoutParams rp;
            if (compareTime > 0)
                rp = DisplayUtils.setRelativeLayout(GoldMainNewFragment.this.getActivity(), (int) (DisplayUtils.getDisplayWidths(GoldMainNewFragment.this.getActivity()) * 0.133), 100, 115);
            else
                rp = DisplayUtils.setRelativeLayout(GoldMainNewFragment.this.getActivity(), (int) (DisplayUtils.getDisplayWidths(GoldMainNewFragment.this.getActivity()) * 0.112), 84, 72);
            if (rp != null)
            {
                rp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                rp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                // Right margin is 1.3% of the display width and the bottom margin 16 times that,
                // so 14 and 224 px on a 1080 px display.
                rp.setMargins(0, 0, (int) (mScreenWidth * 0.013), (int) (mScreenWidth * 0.013 * 16));
                rightAndBottomView.setBackgroundDrawable(ContextCompat.getDrawable(mContext, R.color.transparent_white));
                rightAndBottomView.setLayoutParams(rp);
                ImageView iv_gp_bigger = (ImageView) V.f(rightAndBottomView, R.id.iv_gp_bigger);
                LinearLayout.LayoutParams lpIv;
                if (compareTime > 0)
                    lpIv = DisplayUtils.setLinearLayout(GoldMainNewFragment.this.getActivity(), (int) (DisplayUtils.getDisplayWidths(GoldMainNewFragment.this.getActivity()) * 0.106), 80, 80);
                else
                    lpIv = DisplayUtils.setLinearLayout(GoldMainNewFragment.this.getActivity(), (int) (DisplayUtils.getDisplayWidths(GoldMainNewFragment.this.getActivity()) * 0.053), 40, 40);
                lpIv.gravity = Gravity.CENTER;
                iv_gp_bigger.setLayoutParams(lpIv);
                SDKTools.showImagesToView(mContext, resFruit.getBeginImgUrl(), iv_gp_bigger);
                RelativeLayout rl_gp_bigger = (RelativeLayout) V.f(rightAndBottomView, R.id.rl_gp_bigger);
                LinearLayout.LayoutParams lpBigger;
                if (compareTime > 0)
                    lpBigger = DisplayUtils.setLinearLayout(GoldMainNewFragment.this.getActivity(), (int) (DisplayUtils.getDisplayWidths(GoldMainNewFragment.this.getActivity()) * 0.133), 100, 30);
                else
                    lpBigger = DisplayUtils.setLinearLayout(GoldMainNewFragment.this.getActivity(), (int) (DisplayUtils.getDisplayWidths(GoldMainNewFragment.this.getActivity()) * 0.106), 80, 30);
                lpBigger.setMargins(0, 5, 0, 0);
                rl_gp_bigger.setLayoutParams(lpBigger);
                if (compareTime < 0)
                {
                    float delaxTime = 1 - ((float) compareTime / (float) fruitLifeTime);
                    LogUtils.e("delaxTime4: " + delaxTime);
                    ProgressBar pb_gp_bigger = (ProgressBar) V.f(rightAndBottomView, R.id.pb_gp_bigger);
                    pb_gp_bigger.setProgress((int) (100 * delaxTime));
                }
                else
                {
                    ProgressBar pb_gp_bigger = (ProgressBar) V.f(rightAndBottomView, R.id.pb_gp_bigger);
                    pb_gp_bigger.setProgress(100);
                }
                TextView tv_gp_bigger = (TextView) V.f(rightAndBottomView, R.id.tv_gp_bigger);
                tv_gp_bigger.setTextSize(TypedValue.COMPLEX_UNIT_PX, (int) (lpBigger.height / 2.0));
                ImageView iv_gp_hand_on = (ImageView) V.f(rightAndBottomView, R.id.iv_gp_hand_on);
                if (compareTime > 0)
                {
                    if ("E".equals(resFruit.getIsSteal()))
                    {
                        tv_gp_bigger.setText("可采摘");
                        iv_gp_hand_on.setVisibility(View.VISIBLE);
                    }
                    else
                    {
                        tv_gp_bigger.setText(R.string.str_goldpark_words_1);
                    }
                }
                else
                {
                    tv_gp_bigger.setText(SDKTools.getDifferTime(SDKTools.getDifferMillisSecondsTime(resFruit.getServiceDate(), resFruit.getPickTime()), false));
                }
            }
        }
    }

    private LinearLayout ll_gmainenw_horilistview = null;
    private RecyclerView rv_gmainnew_main = null;
    private ListView lv_gmainnew_info = null;
    private LinearLayout ll_gmainnew_switch = null;
    private TextView dtv_gmainnew_shop;

    /**
     * Loads the visitor summary and the visit detail list. Parse errors are caught and dropped,
     * and a failed request is ignored.
     */
    private void visitList()
    {
        GoldParkTasks.getInstance().visitList("").addTask(new TaskHandler()
        {
            @Override
            public void taskResultSuccess(int code, String result)
            {
                VisitListRltEntity rltEntity = null;
                try
                {
                    rltEntity = SDKTools.parseJson(result, VisitListRltEntity.class);
                }
                catch (Exception e)
                {
                    e.printStackTrace();
                }
                if (rltEntity == null || canNotHandleAsync())
                    return;
                if (rltEntity.getHead().getRespCode() == 0 && rltEntity.getBody() != null)
                {
                    ArrayList<VisitListRltList> rltLists = rltEntity.getBody().getResourceKeyVisitList();
                    // Empty or missing lists leave the adapters from the last load in place, so
                    // the old visitors stay on screen.
                    if (rltLists != null && rltLists.size() > 0)
                        setLvHor(rltLists);
                    ArrayList<ResourceKeyVisitDetailList> detailLists = rltEntity.getBody().getResourceKeyVisitDetailList();
                    if (detailLists != null && detailLists.size() > 0)
                        setLvGPInfo(detailLists);
                }
            }

            @Override
            public void taskResultFail(int status, String errorMsg)
            {

            }
        });
    }

    /**
     * Stores the pet for aDogsStory, switches the guide image on or off, then sizes the pet image
     * and starts its animation or static picture.
     */
    private void addPetView(String visitSelf, GoldGardenIndexPets petsInfo)
    {
        this.petsInfo = petsInfo;
        initDogGuideView(petsInfo);
        if (petsInfo != null)
        {
            int mScreenWidth = DisplayUtils.getDisplayWidths(GoldMainNewFragment.this.getActivity());
            // The pet image width is 17.3% of the display width, with a left margin of 21.3% and a
            // bottom margin of a tenth of that; on 1080 px that is 186, 230 and 23 px.
            RelativeLayout.LayoutParams rpInfo = DisplayUtils.setRelativeLayout(GoldMainNewFragment.this.getActivity(), (int) (mScreenWidth * 0.173), 130, 204);
            if (rpInfo != null)
            {
                rpInfo.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                rpInfo.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
                rpInfo.setMargins((int) (mScreenWidth * 0.213), 0, 0, (int) (mScreenWidth * 0.213 * 0.1));
                iv_gmainnew_pet.setLayoutParams(rpInfo);
                // A resId that is not a number throws here and is caught, so neither the animation
                // nor this listener assignment happens; the listener set in initListener stays in
                // place.
                try
                {
                    switchPetsGif(Integer.parseInt(petsInfo.getResId()), petsInfo.getImgUrl());
                    iv_gmainnew_pet.setOnClickListener(this);
                }
                catch (Exception e)
                {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Frame array of the current animated pet; the frame listener reads its length to detect the
     * last frame.
     */
    private int[] dogResArr = null;

    /**
     * Pets with resId 7 to 12 or 14 play a frame animation from GardenDogPstr, and any other id,
     * such as 13, shows the static image from imgUrl.
     */
    private void switchPetsGif(int petsId, String imgUrl)
    {
        LogUtils.e("宠物点击之后_petsId: " + petsId);
        LogUtils.e("宠物点击之后_imgUrl: " + imgUrl);
        // Reusing the container means old frames must be cleared before new ones are added.
        if (mFasterAnimationsContainer != null)
            mFasterAnimationsContainer.removeAllFrames();
        else
            mFasterAnimationsContainer = FasterAnimationsContainer.getInstance(iv_gmainnew_pet);
        boolean isShowAnim = true;
        switch (petsId)
        {
            case 7:
                dogResArr = GardenDogPstr.getInstance().GIF_PETS_7;
                break;
            case 8:
                dogResArr = GardenDogPstr.getInstance().GIF_PETS_8;
                break;
            case 9:
                dogResArr = GardenDogPstr.getInstance().GIF_PETS_9;
                break;
            case 10:
                dogResArr = GardenDogPstr.getInstance().GIF_PETS_10;
                break;
            case 11:
                dogResArr = GardenDogPstr.getInstance().GIF_PETS_11;
                break;
            case 12:
                dogResArr = GardenDogPstr.getInstance().GIF_PETS_12;
                break;
            case 14:
                dogResArr = GardenDogPstr.getInstance().GIF_PETS_14;
                break;
            default:
                isShowAnim = false;
                SDKTools.showImagesToView(mContext, imgUrl, iv_gmainnew_pet);
                break;
        }
        if (isShowAnim)
        {
            // The frames are added with 70 as the per-frame value, then played.
            mFasterAnimationsContainer.addAllFrames(dogResArr, 70);
            mFasterAnimationsContainer.start();
            mFasterAnimationsContainer.setOnAnimationFrameChangedListener(new FasterAnimationsContainer.OnAnimationFrameChangedListener()
            {
                @Override
                public void onAnimationFrameChanged(int index)
                {
                    // On the last frame the animation is stopped, so each call plays the sequence
                    // once, and the shop button is given this fragment as its listener again.
                    if (index == dogResArr.length - 1)
                    {
                        if (mFasterAnimationsContainer != null)
                            mFasterAnimationsContainer.stop();
                        dtv_gmainnew_shop.setOnClickListener(GoldMainNewFragment.this);
                    }
                }
            });
        }
    }

    /**
     * Guide image shown in place of a pet; looked up from mView on first use.
     */
    private ImageView iv_gmainnew_nopet = null;

    private void initDogGuideView(GoldGardenIndexPets petsInfo)
    {
        if (iv_gmainnew_nopet == null)
        {
            iv_gmainnew_nopet = (ImageView) V.f(mView, R.id.iv_gmainnew_nopet);
        }
        if (petsInfo != null)
        {
            // INVISIBLE rather than GONE keeps the image's space in the layout.
            iv_gmainnew_nopet.setVisibility(View.INVISIBLE);
        }
        else
        {
            // The guide image width is 28% of the display width, with a left margin of 13.6% and a
            // bottom margin of 3.7%; on 1080 px that is 302, 146 and 39 px.
            RelativeLayout.LayoutParams rp = DisplayUtils.setRelativeLayout(GoldMainNewFragment.this.getActivity(), (int) (DisplayUtils.getDisplayWidths(GoldMainNewFragment.this.getActivity()) * 0.28), 202, 186);
            if (rp != null)
            {
                rp.setMargins((int) (DisplayUtils.getDisplayWidths(GoldMainNewFragment.this.getActivity()) * 0.136), 0, 0, (int) (DisplayUtils.getDisplayWidths(GoldMainNewFragment.this.getActivity()) * 0.037));
                rp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                iv_gmainnew_nopet.setLayoutParams(rp);
                iv_gmainnew_nopet.setVisibility(View.VISIBLE);
            }
        }
    }

    private void setLvHor(ArrayList<VisitListRltList> rltLists)
    {
        ll_gmainenw_horilistview.setVisibility(View.VISIBLE);
        GridLayoutManager layoutManager;

        // The span count equals the list size, so all visitors sit in one row; visitList only
        // calls this with a non-empty list, and GridLayoutManager needs a span count of at least
        // 1.
        layoutManager = new GridLayoutManager(mContext, rltLists.size());
        rv_gmainnew_main.setLayoutManager(layoutManager);
        GPHorAdp gpHorAdp = new GPHorAdp(mContext, rltLists);
        rv_gmainnew_main.setAdapter(gpHorAdp);
    }

    private void setLvGPInfo(ArrayList<ResourceKeyVisitDetailList> detailLists)
    {
        // A new adapter is built on every load instead of refreshing the old one.
        GPInfoAdp gpInfoAdp = new GPInfoAdp(mContext, detailLists);
        lv_gmainnew_info.setAdapter(gpInfoAdp);
    }

    /**
     * Selects nearby tab 0, 1 or 2 (all, men, women, matching the click handlers), restyles the
     * three children and shows that tab's cached list, or fetches it when the cache is empty.
     * Choosing the tab already selected does nothing.
     */
    private void setGPSwitchViews(int position)
    {
        if (switchIndex != position)
        {
            switchIndex = position;
            if (position == 0)
            {
                setViewDrawable(ll_gmainnew_switch.getChildAt(0), R.drawable.shape_view_6_hover);
                setViewDrawable(ll_gmainnew_switch.getChildAt(1), R.drawable.shape_view_7);
                setViewDrawable(ll_gmainnew_switch.getChildAt(2), R.drawable.shape_view_8);
            }
            else if (position == 1)
            {
                setViewDrawable(ll_gmainnew_switch.getChildAt(0), R.drawable.shape_view_6);
                setViewDrawable(ll_gmainnew_switch.getChildAt(1), R.drawable.shape_view_7_hover);
                setViewDrawable(ll_gmainnew_switch.getChildAt(2), R.drawable.shape_view_8);
            }
            else if (position == 2)
            {
                setViewDrawable(ll_gmainnew_switch.getChildAt(0), R.drawable.shape_view_6);
                setViewDrawable(ll_gmainnew_switch.getChildAt(1), R.drawable.shape_view_7);
                setViewDrawable(ll_gmainnew_switch.getChildAt(2), R.drawable.shape_view_8_hover);
            }
            // Every child of ll_gmainnew_switch is cast to TextView, so the container must hold
            // only text views; the chosen one turns white and the rest take base_nav_title.
            for (int i = 0; i < ll_gmainnew_switch.getChildCount(); i++)
            {
                if (position == i)
                    ((TextView) ll_gmainnew_switch.getChildAt(position)).setTextColor(ContextCompat.getColor(mContext, R.color.white));
                else
                    ((TextView) ll_gmainnew_switch.getChildAt(i)).setTextColor(ContextCompat.getColor(mContext, R.color.base_nav_title));
            }
            // The caches are filled only from page-1 replies in queryPeopleNearby, so a cached tab
            // shows its first page again.
            ArrayList<PeopleNearbyRltList> nearList = null;
            if (position == 0)
                nearList = LLSCache.getInstance().getAppSocialList();
            else if (position == 1)
                nearList = LLSCache.getInstance().getAppSocialMenList();
            else if (position == 2)
                nearList = LLSCache.getInstance().getAppSocialWomenList();
            // With no cache, the tip replaces the grid and a query starts; queryPeopleNearby reads
            // the switchIndex just set to choose the sex filter.
            if (nearList == null)
            {
                setSwitchViews("正在查找附近的人...", false);
                queryPeopleNearby();
            }
            else
            {
                showNearList(nearList);
            }
        }
    }

    /**
     * An empty text hides the tip and shows the grid; any other text does the reverse. A clickable
     * tip restarts location from page 1; passing false leaves any listener set earlier on the tip
     * in place.
     */
    private void setSwitchViews(String text, boolean isCanClick)
    {
        boolean bTipsViewShows = !TextUtils.isEmpty(text);
        tv_gmainnew_tips.setVisibility(bTipsViewShows ? View.VISIBLE : View.GONE);
        gvsl_location.setVisibility(bTipsViewShows ? View.GONE : View.VISIBLE);
        tv_gmainnew_tips.setText(text);
        if (isCanClick)
        {
            tv_gmainnew_tips.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    queryPage = 1;
                    startAMapLocation();
                }
            });
        }
    }

    /**
     * queryPage is the next page to request, starting at 1; querySize is the page size sent with
     * each request.
     */
    private int queryPage = 1, querySize = 6;

    /**
     * A new AMapLocationClient is created every time this runs; initLocation destroys the one
     * before it.
     */
    private void startAMapLocation()
    {
        // The location service is looked up again on each call and is read by checkLocation to
        // test the providers.
        locationManager = (LocationManager) mContext.getSystemService(Context.LOCATION_SERVICE);
        initLocation();
        setSwitchViews("正在寻找附近的人...", false);
        checkLocation();
    }

    /**
     * With permission, a fix is requested only when the network or GPS provider is enabled; with
     * neither, a clickable tip asks for GPS. Without permission, checkHasLocationPermission has
     * already shown the system request and the tip explains it; onRequestPermissionsResult calls
     * this again on a grant.
     */
    private void checkLocation()
    {
        if (checkHasLocationPermission())
        {
            if (locationManager == null || (!locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER) && !locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)))
            {
                setSwitchViews("开启GPS定位，找到附近的人能更快更准哦~", true);
                dismissLoading();
            }
            else
            {
                startLocation();
            }
        }
        else
        {
            setSwitchViews("流流顺需要定位权限来为您提供更好的服务，请开启定位权限", true);
        }
    }

    @SuppressLint("WrongConstant")
    private boolean checkHasLocationPermission()
    {
        // Below API 23 permissions are granted at install, so true is returned. From API 23 either
        // fine or coarse location is enough; with neither, both are requested under code 9002 and
        // false is returned until onRequestPermissionsResult handles the answer.
        boolean bCanStartLocation = false;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
        {
            int hasPermissionFINE_LOCATION;
            int hasPermissionCOARSE_LOCATION;
            // Apps targeting API 23 or later use Context.checkSelfPermission, while older targets
            // go through the support PermissionChecker.
            if (SDKTools.getTargetVersion(mContext) >= Build.VERSION_CODES.M)
            {
                hasPermissionFINE_LOCATION = mContext.checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION);
                hasPermissionCOARSE_LOCATION = mContext.checkSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION);
            }
            else
            {
                hasPermissionFINE_LOCATION = PermissionChecker.checkSelfPermission(mContext, Manifest.permission.ACCESS_FINE_LOCATION);
                hasPermissionCOARSE_LOCATION = PermissionChecker.checkSelfPermission(mContext, Manifest.permission.ACCESS_COARSE_LOCATION);
            }
            if (hasPermissionFINE_LOCATION != PackageManager.PERMISSION_GRANTED && hasPermissionCOARSE_LOCATION != PackageManager.PERMISSION_GRANTED)
            {
                requestPermissions(new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION}, 9002);
            }
            else
            {
                bCanStartLocation = true;
            }
        }
        else
        {
            bCanStartLocation = true;
        }
        return bCanStartLocation;
    }

    private ArrayList<PeopleNearbyRltList> getLocalNearList()
    {
        // Returns the cached "all" list, the same one tab 0 reads.
        return LLSCache.getInstance().getAppSocialList();
    }

    /**
     * The adapter is bound once to the grid over nearListTotal; later updates change that list in
     * place and notify the adapter.
     */
    private PeopleNearbyAdp peopleNearbyAdp = null;
    private ArrayList<PeopleNearbyRltList> nearListTotal = null;

    /**
     * Hides the tip and replaces, rather than appends to, the grid contents with the given list.
     */
    private void showNearList(ArrayList<PeopleNearbyRltList> nearList)
    {
        setSwitchViews("", false);
        if (nearListTotal == null)
        {
            nearListTotal = new ArrayList<>();
        }
        else
        {
            nearListTotal.clear();
        }
        // The same nearListTotal object is kept because the adapter holds it; assigning a new list
        // would leave the adapter showing the old one.
        nearListTotal.addAll(nearList);
        if (peopleNearbyAdp == null)
        {
            peopleNearbyAdp = new PeopleNearbyAdp(mContext, nearListTotal);
            gvsl_location.setAdapter(peopleNearbyAdp);
        }
        else
        {
            peopleNearbyAdp.notifyDataSetChanged();
        }
    }

    /**
     * Fetches one page of nearby people for the current tab. With no fix yet it starts location
     * instead and returns; locationHandler calls back here once coordinates arrive.
     */
    private void queryPeopleNearby()
    {
        // A coordinate of exactly 0 on either axis counts as no fix.
        if (LLS.longitude == 0 || LLS.latitude == 0)
        {
            startAMapLocation();
            return;
        }
        String sex;
        // switchIndex 2 sends sex "0", 1 sends "1", and 0 or -1 sends "" for no filter.
        if (switchIndex == 2)
            sex = "0";
        else if (switchIndex == 1)
            sex = "1";
        else
            sex = "";
        SocialityTasks.getInstance().queryPeopleNearby(getActivity(), sex, queryPage, querySize).addTask(new TaskHandler()
        {
            @Override
            public void taskResultSuccess(int code, String result)
            {
                dismissLoading();
                if (canNotHandleAsync())
                    return;
                PeopleNearbyRltEntity entity = SDKTools.parseJson(result, PeopleNearbyRltEntity.class);
                if (entity == null)
                {
                    toast("系统繁忙，请稍后再试");
                }
                else
                {
                    if (entity.getHead().getRespCode() == 0 && entity.getBody() != null)
                    {
                        ArrayList<PeopleNearbyRltList> nearList = entity.getBody().getList();
                        if (nearList != null && nearList.size() > 0)
                        {
                            setSwitchViews("", false);
                            // Only page 1 is cached, under the current tab's key; queryPage then
                            // advances. E.g. on the men tab a first reply of 6 people is cached as
                            // the men list and the next request asks for page 2.
                            if (queryPage == 1)
                            {
                                if (switchIndex == 2)
                                    LLSCache.getInstance().putAppSocialWomenList(nearList);
                                else if (switchIndex == 1)
                                    LLSCache.getInstance().putAppSocialMenList(nearList);
                                else
                                    LLSCache.getInstance().putAppSocialList(nearList);
                            }
                            queryPage++;
                            showNearList(entity.getBody().getList());
                        }
                        else
                        {
                            // An empty first page puts a clickable retry tip in place of the grid,
                            // while an empty later page only toasts and keeps the current grid.
                            if (queryPage == 1)
                                setSwitchViews("暂未找到附近的人，请稍后重试", true);
                            else
                                toast("暂未找到附近的人，请稍后重试");

                        }
                    }
                    else
                    {
                        setSwitchViews("暂未找到附近的人，请稍后重试", true);
                    }
                }
            }

            @Override
            public void taskResultFail(int status, String errorMsg)
            {
                dismissLoading();
                if (canNotHandleAsync())
                    return;
                // A failed request shows the error text as a clickable tip, which restarts
                // location from page 1.
                setSwitchViews(errorMsg, true);
            }
        });
    }


    /**
     * Releases any earlier client before building a new one with the default options;
     * AMapLocationUtil's listener forwards results to locationHandler.
     */
    private void initLocation()
    {
        //初始化client
        if (locationClient != null)
            locationClient.onDestroy();
        locationClient = new AMapLocationClient(mContext);
        //设置定位参数
        locationOption = AMapLocationUtil.getInstance().getDefaultOption();
        locationClient.setLocationOption(locationOption);
        // 设置定位监听
        locationClient.setLocationListener(AMapLocationUtil.getInstance().getLocationListener(locationHandler));
    }

    /**
     * Relies on initLocation having created locationClient; startAMapLocation calls that first,
     * and a permission grant reaches here only after an earlier startAMapLocation.
     */
    private void startLocation()
    {
        locationClient.setLocationOption(locationOption);
        locationClient.startLocation();
    }

    /**
     * Stops location updates but keeps the client for reuse.
     */
    private void cancelLocationListener()                                                //取消定位监听器
    {
        if (locationClient != null)
        {
            locationClient.stopLocation();
        }
    }

    @Override
    public void onDestroy()
    {
        super.onDestroy();
        // Releases the location client when the fragment is destroyed and drops the reference.
        if (locationClient != null)
        {
            locationClient.onDestroy();
            locationClient = null;
        }
    }

    /**
     * Handles results posted through the listener installed in initLocation. what 1 carries a
     * LocationEntity: error code 0 stores the coordinates in LLS and repeats the nearby query, any
     * other code shows a GPS status tip. what -999 shows the generic location error tip.
     */
    private Handler locationHandler = new Handler()
    {
        @Override
        public void handleMessage(Message msg)
        {
            super.handleMessage(msg);
            if (msg.what == 1)
            {
                LocationEntity locationEntity = (LocationEntity) msg.obj;
                if (locationEntity.getErrorCode() == 0)
                {
                    LLS.longitude = locationEntity.getLongitude();
                    LLS.latitude = locationEntity.getLatitude();
                    queryPeopleNearby();
                }
                else
                {
                    dismissLoading();
                    setSwitchViews(AMapLocationUtil.getGPSStatusString(locationEntity.getGpsStatusCode()), true);
                }
            }
            else if (msg.what == -999)
            {
                dismissLoading();
                setSwitchViews(getString(R.string.str_prompt_location_error), true);
            }
        }
    };

    /**
     * Currently selected nearby tab; -1 means none, so the first setGPSwitchViews call always
     * acts.
     */
    private int switchIndex = -1;

    /**
     * Rank list mode; 0 and 1 select the log key and are passed to the rank screen.
     */
    private int rankSwitchIndex = -1;
    /**
     * Rank entries that the 202 result and doPraise update by position before refreshing
     * gpRankingAdp.
     */
    private ArrayList<GardenRankBean> rankTotalList = null;

    private ArrayList<GardenRankBean> cityListTotal = null;
    private int localQueryPage = 1, localTotalPage = 1;
    private ArrayList<GardenRankBean> goodfListTotal = null;
    private int goodFQueryPage = 1, goodFTotalPage = 1;
    private GPRankingNewAdp gpRankingAdp = null;

    private void setRankViewLoadingUI(String text, boolean isCanClick)
    {
    }

    /**
     * The footer view is created once and reused for each list it is added to.
     */
    private void addFooterView(ListView listView)                                        //添加列表的footer
    {
        if (mFooterView == null)
        {
            mFooterView = getFooterView();
        }
        listView.addFooterView(mFooterView);
    }

    /**
     * Does nothing when no footer has been created yet.
     */
    private void removeFooterView(ListView listView)                                    //移除列表的footer
    {
        if (mFooterView != null)
        {
            listView.removeFooterView(mFooterView);
        }
    }

    private View getFooterView()
    {
        // Inflated with no parent, so the list supplies the layout params when the footer is
        // added.
        return getActivity().getLayoutInflater().inflate(R.layout.v_listview_nomore, null);
    }

    /**
     * Builds a listener for one rank row, capturing its bean and position; only a tap on
     * iiv_gp_ranking_r logs a key (switchIndex 0 or 2) and sends a praise for that user.
     */
    public View.OnClickListener myOnClickListener(final GardenRankBean gardenRankBean, final int position)
    {
        return new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                if (v.getId() == R.id.iiv_gp_ranking_r)
                {
                    if (switchIndex == 0)
                        CommonTasks.getInstance().uploadUserDataLog("VISIT_JBGY_FJ_JHY", "1");
                    else if (switchIndex == 2)
                        CommonTasks.getInstance().uploadUserDataLog("VISIT_JBGY_BD_JHY", "1");
                    doPraise(gardenRankBean.getUserId(), position);
                }
            }
        };
    }

    /**
     * Sends a praise for the given user; on code 0 the entry at position is marked "E" and the
     * list is redrawn, otherwise the server message is toasted.
     */
    private void doPraise(String userId, final int position)
    {
        showLoading(mContext);
        SocialityTasks.getInstance().doPraise(userId).addTask(new TaskHandler()
        {
            @Override
            public void taskResultSuccess(int code, String result)
            {
                dismissLoading();
                BaseResult baseResult = null;
                try
                {
                    baseResult = SDKTools.parseJson(result, BaseResult.class);
                }
                catch (Exception e)
                {

                }
                if (baseResult == null)
                    return;
                if (canNotHandleAsync())
                    return;
                if (baseResult.getHead().getRespCode() == 0)
                {
                    rankTotalList.get(position).setIsSendApplication("E");
                    gpRankingAdp.notifyDataSetChanged();
                }
                else
                {
                    toast(baseResult.getHead().getRespMsg());
                }
            }

            @Override
            public void taskResultFail(int status, String errorMsg)
            {
                dismissLoading();
                toast(errorMsg);
            }
        });
    }

    private void queryHomeRemind()
    {
        // Reads the reply as raw JSON. A non-zero code or a detached fragment skips it, and a body
        // without an int signInState throws JSONException, which is caught.
        HomePageTasks.getInstance().queryHomeRemind().addTask(new TaskHandler()
        {
            @Override
            public void taskResultSuccess(int code, String result)
            {
                if (canNotHandleAsync() || code != 0)
                    return;

                try
                {
                    JSONObject jsonObject = new JSONObject(result);
                    if (jsonObject.has("body"))
                    {
                        int signInState = jsonObject.getJSONObject("body").getInt("signInState");
                        // signInState 1 shows the dot and starts the animated sign icon; any other
                        // value hides the dot and shows the static icon.
                        tv_goldsign_dot.setVisibility(signInState == 1 ? View.VISIBLE : View.INVISIBLE);
                        if (signInState == 1)
                        {
                            iv_gmainnew_sign.setImageResource(R.drawable.gif_goldmainnewsign);
                            // The cast needs gif_goldmainnewsign to be an animation drawable; the
                            // reference is kept in animationDrawable.
                            animationDrawable = (AnimationDrawable) iv_gmainnew_sign.getDrawable();
                            animationDrawable.start();
                        }
                        else
                        {
                            iv_gmainnew_sign.setImageResource(R.mipmap.iv_gmainnew_sign);
                        }
                    }
                }
                catch (JSONException e)
                {
                    e.printStackTrace();
                }
            }

            @Override
            public void taskResultFail(int status, String errorMsg)
            {
            }
        });
    }

    /**
     * Friend-request dot, looked up from mView on first use.
     */
    private View view_gmainnew_dot = null;

    /**
     * Shows the friend-request dot when hasCount is "E" and hides it for any other value; a code
     * starting with 5 opens the status-exception screen.
     */
    private void goodFriendAppCount()
    {
        SocialityTasks.getInstance().goodFriendAppCount().addTask(new TaskHandler()
        {
            @Override
            public void taskResultSuccess(int code, String result)
            {
                dismissLoading();
                GoodFriendAppCountRltEntity entity = null;
                try
                {
                    entity = SDKTools.parseJson(result, GoodFriendAppCountRltEntity.class);
                }
                catch (Exception e)
                {
                }
                if (entity == null)
                    return;
                if (canNotHandleAsync())
                    return;
                if (entity.getHead().getRespCode() == 0 && entity.getBody() != null)
                {
                    if (view_gmainnew_dot == null)
                    {
                        view_gmainnew_dot = V.f(mView, R.id.view_gmainnew_dot);
                    }
                    if ("E".equals(entity.getBody().getHasCount()))
                    {
                        view_gmainnew_dot.setVisibility(View.VISIBLE);
                    }
                    else
                    {
                        view_gmainnew_dot.setVisibility(View.INVISIBLE);
                    }
                }
                else if ((String.valueOf(entity.getHead().getRespCode())).startsWith("5"))
                {
                    startActivity(new Intent(mContext, UserStatusExceptionAty.class).putExtra("errCode", entity.getHead().getRespCode()));
                }
            }

            @Override
            public void taskResultFail(int status, String errorMsg)
            {
                dismissLoading();
            }
        });
    }

    @Override
    public void onResume()
    {
        // Refreshes the sign-in state and the friend dot on every resume, and brings the gold
        // label into line with the cache that pickFruit or other screens may have changed.
        super.onResume();
        queryHomeRemind();
        goodFriendAppCount();
        if (needResetGoldTotal())
            tv_gmainnew_goldtotal.setText(SDKTools.getCacheString(ConstantsUtil.GOLDTOTAL));
    }

    private boolean needResetGoldTotal()
    {
        // True only when the label exists, the cache is non-empty and the two differ; e.g. label
        // "120" and cache "150" gives true, so the label becomes "150".
        String goldTotal = SDKTools.getCacheString(ConstantsUtil.GOLDTOTAL);
        return tv_gmainnew_goldtotal != null && !TextUtils.isEmpty(goldTotal) && !TextUtils.equals(tv_gmainnew_goldtotal.getText().toString(), goldTotal);
    }

    private AnimationDrawable animationDrawable = null;
    /**
     * Last parsed user-info reply, kept in a field rather than a local.
     */
    private QueryUserInfoAndFprRltEntity rltEntity = null;

    /**
     * Fills the user card with avatar, nickname, gender icon and address, then the friend and
     * praise counts; parse errors, failures and non-zero codes leave the card as it was.
     */
    private void queryUserInfoAndFpr()
    {
        SocialityTasks.getInstance().queryUserInfoAndFpr("").addTask(new TaskHandler()
        {
            @Override
            public void taskResultSuccess(int code, String result)
            {
                try
                {
                    rltEntity = SDKTools.parseJson(result, QueryUserInfoAndFprRltEntity.class);
                }
                catch (Exception e)
                {
                }

                if (rltEntity == null)
                    return;

                if (canNotHandleAsync())
                    return;

                if (rltEntity.getHead().getRespCode() == 0 && rltEntity.getBody() != null)
                {
                    if (rltEntity.getBody().getSocialityUser() != null)
                    {
                        SocialityUserInfoRltBody body = rltEntity.getBody().getSocialityUser();
                        // Sex "0" selects iv_female_1 and any other value iv_female_2.
                        SDKTools.showImagesToView(mContext, (rltEntity.getBody().getSocialityUser().getSex().equals("0")) ? R.mipmap.iv_female_1 : R.mipmap.iv_female_2, iv_gmainnew_gender);
                        if (!TextUtils.isEmpty(rltEntity.getBody().getSocialityUser().getAddressName()))
                            tv_gmainnew_city.setText(rltEntity.getBody().getSocialityUser().getAddressName().replace(",", " "));
                        SDKTools.showImagesToView(mContext, body.getHeadImgUrl(), iv_gmainnew_userpic);
                        tv_gmainnew_nickname.setText(body.getNickName());
                    }
                    showUserCircleValue(rltEntity.getBody());
                }
            }

            @Override
            public void taskResultFail(int status, String errorMsg)
            {

            }
        });
    }

    private void showUserCircleValue(QueryUserInfoAndFprRltBody body)
    {
        // The praise and friend boxes become visible once a body has arrived, and the two counts
        // are then written as text.
        if (body != null)
        {
            ll_gmainnew_praise.setVisibility(View.VISIBLE);
            ll_gmainnew_goodf.setVisibility(View.VISIBLE);
        }
        tv_gmainnew_goodf.setText(String.valueOf(body.getGoodFriendNum()));
        tv_gmainnew_praise.setText(String.valueOf(body.getPraiseNum()));
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults)
    {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only code 9002, the code used in checkHasLocationPermission, is handled, and only the
        // first result (fine location, the first one requested) is checked; a grant re-runs
        // checkLocation, while a denial leaves the permission tip showing.
        switch (requestCode)
        {
            case 9002:
                if (grantResults != null && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED)
                {
                    checkLocation();
                }
        }
    }

    /**
     * Orders fruits by their sort field read as an int, ascending; e.g. sort values "3", "1", "2"
     * come out as 1, 2, 3.
     */
    class SortFruits implements Comparator
    {
        @Override
        public int compare(Object lhs, Object rhs)
        {
            GoldGardenIndexRltResFruit entity1 = (GoldGardenIndexRltResFruit) lhs;
            GoldGardenIndexRltResFruit entity2 = (GoldGardenIndexRltResFruit) rhs;
            return Integer.parseInt(entity1.getSort()) > Integer.parseInt(entity2.getSort()) ? 1 : -1;
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id)
    {
        // The row one past the last rank entry is where addFooterView puts the footer, so a click
        // there returns at once.
        if (position == rankTotalList.size())
            return;
    }

    private LinearLayout ll_goldmainnew_game;
    private AutoLenListView lv_goldmainnew_game;

    /**
     * Shows the hot-app section only when the reply has a non-empty app list; the fragment is
     * passed to the adapter along with the list. Parse errors and failures leave the section
     * hidden.
     */
    private void queryHotApp()
    {
        GoldCenterTasks.getInstance().queryHotApp().addTask(new TaskHandler()
        {
            @Override
            public void taskResultSuccess(int code, String result)
            {
                QueryHotAppRltEntity rltEntity = null;
                try
                {
                    rltEntity = SDKTools.parseJson(result, QueryHotAppRltEntity.class);
                }
                catch (Exception e)
                {
                    e.printStackTrace();
                }
                if (rltEntity == null)
                {
                    return;
                }
                if (rltEntity.getHead().getRespCode() == 0 && rltEntity.getBody() != null)
                {
                    ArrayList<QueryHotAppList> appLists = rltEntity.getBody().getAppList();
                    if (appLists != null && appLists.size() > 0)
                    {
                        ll_goldmainnew_game.setVisibility(View.VISIBLE);
                        GoldGameNewAdp goldGameNewAdp = new GoldGameNewAdp(mContext, appLists, GoldMainNewFragment.this);
                        lv_goldmainnew_game.setAdapter(goldGameNewAdp);
                    }
                }
            }

            @Override
            public void taskResultFail(int status, String errorMsg)
            {
            }
        });
    }

    /**
     * Builds a listener for one app row; a tap on ill_goldgame_root logs a key and asks for
     * confirmation before opening the download link.
     */
    public View.OnClickListener appOnClickListener(final QueryHotAppList entity, final String Code, final String url
            , final String appName, final String appSize)
    {
        return new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                switch (v.getId())
                {
                    case R.id.ill_goldgame_root:
                        CommonTasks.getInstance().uploadUserDataLog("VISIT_YXQY_XZ", "1");
                        showAppDownloadDialog(url, appName, Code, appSize);
                        break;
                }
            }
        };
    }

    private void showAppDownloadDialog(final String url, String appName, String Code, String size)
    {
        // Cancel closes the dialog; download opens the URL with ACTION_VIEW, so an app that
        // handles that link, such as a browser, does the download, and startActivity throws
        // ActivityNotFoundException when none can.
        BaseDialogNew mBaseDialog = BaseDialogNew.getDialog(mContext, "温馨提示", "您正在下载《" + appName + "》\n游戏大小为：" + size + "，请确认是否下载", "取消", new DialogInterface.OnClickListener()
        {
            @Override
            public void onClick(DialogInterface dialog, int which)
            {
                dialog.cancel();
            }
        }, "下载", new DialogInterface.OnClickListener()
        {
            @Override
            public void onClick(DialogInterface dialog, int which)
            {
                Uri uri = Uri.parse(url);
                Intent viewIntent = new Intent("android.intent.action.VIEW", uri);
                startActivity(viewIntent);
                dialog.dismiss();
            }
        });
        WindowManager windowManager = getActivity().getWindowManager();
        Display display = windowManager.getDefaultDisplay();
        WindowManager.LayoutParams lp = mBaseDialog.getWindow().getAttributes();
        // The dialog takes 95% of the display width, e.g. 1026 px on a 1080 px display.
        lp.width = (int) (display.getWidth() * 0.95); //设置宽度
        mBaseDialog.getWindow().setAttributes(lp);
        mBaseDialog.show();
    }
}
