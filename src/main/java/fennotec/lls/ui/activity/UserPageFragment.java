/*
 * Builds the user tab: a header with avatar, nickname and account name, plus rows that each open
 * another screen. Layout sizes are computed from the display metrics once, when the view is
 * created. On every onResume the cached user entity from AppCache fills the header. The profile is
 * fetched from /lls/queryPersonalInfo while no entity is cached, or once per fragment instance
 * when one is. A successful fetch stores the push switch and the entity in AppCache and redraws
 * the header. A 90000 reply starts LoginOutTimeUtil's login with mTokenHandler, whose message
 * 10001 repeats the fetch.
 */
package fennotec.lls.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.fennotec.androidsdk.network.TaskHandler;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.dalvebex.handtrafficbible.R;

import fennotec.lls.LLS;
import fennotec.lls.bean.sociality.UserInfoEntity;
import fennotec.lls.bean.base.user.RetUserInfo;
import fennotec.lls.util.DisplayUtils;
import fennotec.lls.okhttpnetwork.OkHttpTaskManager;
import fennotec.lls.ui.fgm.BaseFragment;
import fennotec.lls.ui.activity.base.BaseImageView;
import fennotec.lls.ui.activity.flowbag.FBWalletAty;
import fennotec.lls.ui.activity.tony.redbag.RedbagContactsAty;
import fennotec.lls.ui.activity.user.ActSetting;
import fennotec.lls.ui.activity.user.MyOpinionAty;
import fennotec.lls.ui.activity.user.MyOrderAty;
import fennotec.lls.ui.activity.user.TroubleProcess;
import fennotec.lls.ui.activity.user.UserInfoAty;
import fennotec.lls.util.AppCache;
import fennotec.lls.util.DataCollectionUtil;
import fennotec.lls.util.GsonUtil;
import fennotec.lls.util.LoginOutTimeUtil;
import fennotec.lls.util.ToolsUtil;
import fennotec.lls.util.UserBacUtils;
import fennotec.lls.base.V;

@NBSInstrumented
public class UserPageFragment extends BaseFragment implements View.OnClickListener
{

    private View mView;
    private ImageView iv_usermain_top;
    private RelativeLayout user_myorder;
    private RelativeLayout rl_Trouble_Processing;
    private RelativeLayout rl_usermain_opinion;
    private RelativeLayout rl_user_mybill;
    private RelativeLayout rl_user_myevent;
    private TextView user_name;
    private TextView user_number;
    private RelativeLayout rl_usermain_set;
    private BaseImageView user_avatar;
    /**
     * Avatar side length in pixels, derived from the screen width in inview.
     */
    private float user_avatarwidth;
    private RelativeLayout rl_userpagemain;
    /**
     * Header panel height in pixels, derived from the screen height in inview.
     */
    private float rl_userpagemainheigh;
    Context mContext;
    /**
     * Background choice read from AppCache on each resume; 0 means no choice, and the layout's
     * default images stay.
     */
    private int resId = 0;
    /**
     * Set once a fetch has been issued while a cached entity existed, so later resumes do not
     * fetch again.
     */
    private boolean isLoadUserInfo = false;
    /**
     * token 刷新
     */
    private Handler mTokenHandler;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        mContext = getActivity();
        // Views are bound and the handler created here, before onResume, because getUserInfo in
        // onResume needs both.
        mView = inflater.inflate(R.layout.aty_usermain, container, false);
        inview();
        initTokenHandler();

        return mView;
    }

    /**
     * Binds the header and row views, sends every row and avatar click to onClick, and sizes the
     * avatar, header panel and top image from the screen metrics.
     */
    public void inview() {
        iv_usermain_top = (ImageView) V.f(mView, R.id.iv_usermain_top);
        user_name = (TextView) mView.findViewById(R.id.user_name);
        user_number = (TextView) mView.findViewById(R.id.user_number);
        rl_usermain_set = (RelativeLayout) mView.findViewById(R.id.rl_usermain_set);
        user_avatar = (BaseImageView) mView.findViewById(R.id.user_avatar);
        user_avatar.setBorderColor(getResources().getColor(R.color.transparent_white_six));
        user_avatar.setBorderWidth((int) getResources().getDimension(R.dimen.home_bar_x3));
        user_myorder = (RelativeLayout) mView.findViewById(R.id.user_myorder);

        rl_Trouble_Processing = (RelativeLayout) mView.findViewById(R.id.rl_Trouble_Processing);
        rl_usermain_opinion = (RelativeLayout) mView.findViewById(R.id.rl_usermain_opinion);
        rl_user_mybill = (RelativeLayout) mView.findViewById(R.id.rl_user_mybill);
        rl_user_myevent = (RelativeLayout) mView.findViewById(R.id.rl_user_myevent);
        rl_userpagemain = (RelativeLayout) mView.findViewById(R.id.rl_userpagemain);

        rl_Trouble_Processing.setOnClickListener(this);
        user_myorder.setOnClickListener(this);
        rl_usermain_opinion.setOnClickListener(this);
        rl_user_mybill.setOnClickListener(this);
        rl_user_myevent.setOnClickListener(this);
        rl_usermain_set.setOnClickListener(this);
        // Reads the default display of the host activity, so mContext must be an Activity at this
        // point.
        DisplayMetrics dm = new DisplayMetrics();
        // 获取屏幕信息
        ((Activity) mContext).getWindowManager().getDefaultDisplay().getMetrics(dm);
        // 计算顶部用户头像的大小
        user_avatarwidth = dm.widthPixels / 60 * 13;

        RelativeLayout.LayoutParams topParams = (RelativeLayout.LayoutParams) user_avatar.getLayoutParams();

        // The avatar is square, and integer division runs first: a 1080-pixel-wide screen gives
        // 1080 / 60 = 18, times 13 = 234 pixels per side.
        topParams.height = (int) user_avatarwidth;
        topParams.width = (int) user_avatarwidth;

        user_avatar.setLayoutParams(topParams);

        // 按屏幕比动态设置rl_userpagemain的高
        rl_userpagemainheigh = dm.heightPixels / 13 * 5;

        // The casts assume the avatar's parent is a RelativeLayout and the panel's parent is a
        // LinearLayout.
        LinearLayout.LayoutParams topParams1 = (LinearLayout.LayoutParams) rl_userpagemain.getLayoutParams();
        // Same integer order as the avatar: a 1920-pixel-tall screen gives 1920 / 13 = 147, times
        // 5 = 735 pixels; the width spans the full screen.
        topParams1.height = (int) rl_userpagemainheigh;
        topParams1.width = dm.widthPixels;

        rl_userpagemain.setLayoutParams(topParams1);
        // From Lollipop on, the top image gets full width and a height of LLS.statusBarHeight plus
        // 46, with the sum converted from dp to pixels.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DisplayUtils.getInstance(mContext).dp2px(LLS.statusBarHeight + 46));
            iv_usermain_top.setLayoutParams(lp);
        }
        user_avatar.setOnClickListener(this);
    }

    /**
     * token刷新后重新获取账号信息
     */
    private void initTokenHandler() {
        mTokenHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                // Only message 10001 triggers the fetch again.
                if (msg.what == 10001) {
                    initQueryPersonalInfo();
                }
            }
        };
    }


    @Override
    public void onResume() {
        super.onResume();
        // The header is filled from cache right away; any network fetch this starts finishes later
        // and redraws it.
        getUserInfo();

        ToolsUtil.getAPPVersionCode(mContext);
        resId = AppCache.getInstance(mContext).getUserBacRes();

        // For a nonzero choice, the top image and the panel background both come from
        // UserBacUtils; if that throws, the error is printed and the current images remain.
        if (resId != 0) {
            try {

                iv_usermain_top.setImageResource(UserBacUtils.getInstance().getTitleBgId((resId != 0 ? resId : 0)));
                rl_userpagemain.setBackgroundDrawable(getResources().getDrawable(UserBacUtils.getInstance().getUserBacResId((resId != 0 ? resId : 0))));

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onClick(View view) {

        // Every row except settings first reports a collection event under its own key with the
        // value "2", then starts its screen.
        switch (view.getId()) {

            // Opens the profile screen only when a user entity is cached; otherwise it shows a
            // network-busy toast.
            case R.id.user_avatar:
                DataCollectionUtil.getInstance(mContext, "GR_GRXX", "2").dataCollection();
                if (AppCache.getInstance(getActivity()).getUserInfoEntity() != null) {
                    Intent intent = new Intent(getActivity(), UserInfoAty.class);
                    getActivity().startActivity(intent);
                } else {
                    toast("网络繁忙，请稍后再试。");
                }
                break;
            case R.id.rl_user_mybill:
                DataCollectionUtil.getInstance(mContext, "GR_WDQB", "2").dataCollection();
                startActivity(new Intent(mContext, FBWalletAty.class));

                break;
            case R.id.user_myorder:
                DataCollectionUtil.getInstance(mContext, "GR_WDDG", "2").dataCollection();
                Intent intent = new Intent(getActivity(), MyOrderAty.class);
                getActivity().startActivity(intent);
                break;
            case R.id.rl_user_myevent:
                //我的红包
                DataCollectionUtil.getInstance(mContext, "GR_WDHY", "2").dataCollection();
                Intent intent1 = new Intent(getActivity(), RedbagContactsAty.class);
                getActivity().startActivity(intent1);
                break;
            case R.id.rl_Trouble_Processing:
                DataCollectionUtil.getInstance(mContext, "GR_GZSB", "2").dataCollection();
                Intent intent2 = new Intent(getActivity(), TroubleProcess.class);
                getActivity().startActivity(intent2);
                break;
            case R.id.rl_usermain_opinion:
                DataCollectionUtil.getInstance(mContext, "GR_YJFK", "2").dataCollection();
                Intent intent4 = new Intent(getActivity(), MyOpinionAty.class);
                getActivity().startActivity(intent4);
                break;
            case R.id.rl_usermain_set:
                Intent intent3 = new Intent(getActivity(), ActSetting.class);
                getActivity().startActivity(intent3);
                break;
        }
    }

    /**
     * 获取账号信息
     */
    private void initQueryPersonalInfo() {

        String url = "/lls/queryPersonalInfo/{token}";
        // The token goes into the URL path, so this request has no parameter map.
        url = url.replace("{token}", AppCache.getInstance(getActivity()).getLoginInfo().getToken());
        showLoading(mContext);
        OkHttpTaskManager.addTask(url, new TaskHandler() {

            @Override
            public void taskResultSuccess(int code, String result) {
                dismissLoading();
                RetUserInfo retUserInfo = null;
                try {
                    Gson gson = GsonUtil.getInstance().buildGson();
                    retUserInfo = gson.fromJson(result, RetUserInfo.class);
                } catch (Exception e) {
                    e.printStackTrace();
                    // A parse failure shows an error toast and leaves retUserInfo null, so nothing
                    // is saved.
                    toast("数据解析出错了");
                }

                // Codes other than 1 and 90000 leave the cache unchanged and show no message.
                if (retUserInfo != null) {
                    if (retUserInfo.getResult().getCode() == 1) {
                        boolean isPush;
                        // Push is saved as enabled only when pushAction is exactly "1"; any other
                        // value saves false.
                        if (retUserInfo.getPushAction().equals("1")) {
                            isPush = true;
                        } else {
                            isPush = false;
                        }
                        AppCache.getInstance(mContext).saveMsgSwitch(isPush);
                        AppCache.getInstance(mContext).saveUserInfoEntity(retUserInfo.getUser());
                        // Redraws the header from the entity just saved.
                        getUserInfo();
                    } else if (retUserInfo.getResult().getCode() == 90000) {
                        //token过期 刷新
                        LoginOutTimeUtil.getInstance(mContext).login(mTokenHandler);
                    }
                }
            }

            @Override
            public void taskResultFail(int status, String result) {
                dismissLoading();
                toast(result);
            }
        });

    }


    /**
     * Fills the header from the cached entity and decides whether to query the server; it runs
     * from onResume and again after each successful fetch.
     */
    private void getUserInfo() {
        UserInfoEntity userInfoEntity = AppCache.getInstance(getActivity()).getUserInfoEntity();

        if (userInfoEntity != null) {
            user_name.setText(userInfoEntity.getNickName() + "");
            // The number line shows the login account name, not a field of the user entity.
            user_number.setText(AppCache.getInstance(getActivity()).getLoginInfo().getName());


            // With no head picture URL, the avatar keeps whatever it already showed.
            if (!TextUtils.isEmpty(userInfoEntity.getHeadPic())) {
                ImageLoader.getInstance().displayImage(userInfoEntity.getHeadPic(), user_avatar);
            }
            /**
             * 已有缓存的账号信息时 只向服务端刷新一次
             */
            if (!isLoadUserInfo) {
                // The flag is set as soon as the call is issued, so later resumes skip the fetch
                // even if this one fails.
                initQueryPersonalInfo();
                isLoadUserInfo = true;
            }
        } else {
            // With no cached entity, every call fetches again without setting the flag. After the
            // first successful save, the next getUserInfo finds the entity with the flag still
            // false and issues one more fetch before setting it.
            initQueryPersonalInfo();
        }

    }
}
