/*
 * Shows a share screen: the user's avatar and nickname, a share image and message fetched from the
 * server, and three rows (WeChat Moments, WeChat friend, QQ) that each open ResideShareAty with a
 * share id and a platform name. Profile data is read from AppCache, and only when none is cached
 * is it fetched from the server, cached, and shown on a second pass. Both server calls answer
 * result code 90000 by starting a re-login through mTokenHandler, whose success message reruns
 * either the profile load or the share-list load depending on tokenFlag. showShare and
 * gatherShareStatus form a separate path that shares through OnekeyShare and reports the outcome,
 * and both read shareShortMsg.
 */
package fennotec.lls.ui.activity.gold;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.fennotec.androidsdk.network.TaskHandler;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;
import com.dalvebex.handtrafficbible.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import fennotec.lls.AtyMgr;
import fennotec.lls.bean.sociality.UserInfoEntity;
import fennotec.lls.bean.base.user.RetUserInfo;
import fennotec.lls.module.jyf.gold.RetShareGold;
import fennotec.lls.module.jyf.gold.RetShareSNSEntity;
import fennotec.lls.module.jyf.gold.ShareSNSEntity;
import fennotec.lls.module.onekeyshare.OnekeyShare;
import fennotec.lls.okhttpnetwork.OkHttpTaskManager;
import fennotec.lls.ui.aty.base.BaseChildAty;
import fennotec.lls.ui.activity.base.BaseImageView;
import fennotec.lls.ui.activity.share.ResideShareAty;
import fennotec.lls.ui.widget.RoundImageView;
import fennotec.lls.util.AppCache;
import fennotec.lls.util.GsonUtil;
import fennotec.lls.util.LoginOutTimeUtil;

/**
 * @类名: ShareSNSAty
 * @描述: 新分享页
 */
@NBSInstrumented
public class ShareSNSAty extends BaseChildAty implements View.OnClickListener {
    private Context mContext;
    private RelativeLayout rl_goldshare_moments, rl_goldshare_qq, rl_goldshare_wechat;
    private RoundImageView iv_reside_share_msg;
    private TextView share_message, text_name;
    private BaseImageView iv_ui_headpic;
    private ArrayList<ShareSNSEntity> shareSNSList = null;
    private RetShareSNSEntity retShareSNSEntity = null;
    private UserInfoEntity userInfoEntity = null;
    /**
     * Created in initView; the 90000 branches pass it to the login helper, and its callback
     * decides what to reload after a login.
     */
    private android.os.Handler mTokenHandler;
    /**
     * Only ever set to 1, in initQueryPersonalInfo, and nothing here sets it back, so once the
     * profile path has triggered a re-login, every later login success reruns getUserInfo instead
     * of initData.
     */
    private int tokenFlag = 0;//0：分享页 1：头像登录
    private ShareSNSEntity shareShortMsg;//分享接口实体

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AtyMgr.getAppManager().addActivity(this);
        setContentLayout(R.layout.act_share_newsns);
        // mContext must be set before getUserInfo and initData because both read AppCache through
        // it; both also write into views and may use mTokenHandler, so the views must already be
        // bound and initView must already have run by this point.
        mContext = this;
        getUserInfo();
        initData();
    }

    /**
     * 获取用户信息
     */
    public void getUserInfo() {
        userInfoEntity = AppCache.getInstance(mContext).getUserInfoEntity();
        // A cached profile is shown at once; with none cached, the server query runs and, on
        // success, saves the profile and calls back into this method so this branch fills the
        // views.
        if (userInfoEntity != null) {
            if (!TextUtils.isEmpty(userInfoEntity.getHeadPic()))
                ImageLoader.getInstance().displayImage(userInfoEntity.getHeadPic(), iv_ui_headpic);
            // A null or empty nickname is written as an empty string.
            text_name.setText(TextUtils.isEmpty(userInfoEntity.getNickName()) ? "" : userInfoEntity.getNickName());
        } else
            initQueryPersonalInfo();

    }

    /**
     * 根据服务器接口查询个人信息
     */
    private void initQueryPersonalInfo() {
        String url = "/lls/queryPersonalInfo/{token}";
        // The token goes into the URL path, so getLoginInfo must return a login record here.
        url = url.replace("{token}", AppCache.getInstance(mContext).getLoginInfo().getToken());
        showLoading();//开启加载框
        OkHttpTaskManager.addTask(url, new TaskHandler() {
            @Override
            public void taskResultSuccess(int responseCode, String responseMsg) {
                dismissLoading();//关闭加载框
                RetUserInfo retUserInfo = null;
                // A parse failure leaves retUserInfo null, so after the toast neither branch below
                // runs; any result code other than 1 or 90000 is dropped without a message.
                try {
                    retUserInfo = GsonUtil.getInstance().buildGson().fromJson(responseMsg, RetUserInfo.class);
                } catch (Exception e) {
                    toast("数据解析出错了");
                }
                if (retUserInfo != null && retUserInfo.getResult().getCode() == 1) {
                    AppCache.getInstance(mContext).saveUserInfoEntity(retUserInfo.getUser());
                    getUserInfo();
                } else if (retUserInfo != null && retUserInfo.getResult().getCode() == 90000) {
                    // Marks the re-login as started from the profile path, so the token handler
                    // reruns getUserInfo once login succeeds.
                    tokenFlag = 1;//0：分享页 1：头像登录
                    LoginOutTimeUtil.getInstance(mContext).login(mTokenHandler);
                }
            }

            @Override
            public void taskResultFail(int errorCode, String errorMsg) {
                dismissLoading();//关闭加载框
                toast(errorMsg);
            }
        });
    }

    /**
     * 加载页面数据信息
     */
    private void initData() {
        String url = "/lls/queryShareList/{shareType}/{token}";
        // shareType is fixed at -2, the same value gatherShareStatus sends.
        url = url.replace("{token}", AppCache.getInstance(mContext).getLoginInfo().getToken()).replace("{shareType}", String.valueOf(-2));
        showLoading();//开启加载框
        OkHttpTaskManager.addTask(url, new TaskHandler() {
            @Override
            public void taskResultSuccess(int responseCode, String responseMsg) {
                dismissLoading();//关闭加载框
                // retShareSNSEntity is a field, so if parsing throws it keeps whatever an earlier
                // call stored, and the checks below then run on that earlier value.
                try {
                    retShareSNSEntity = GsonUtil.getInstance().buildGson().fromJson(responseMsg, RetShareSNSEntity.class);
                } catch (Exception e) {
                    Toast.makeText(mContext, "数据解析出错了", Toast.LENGTH_LONG).show();
                }
                if (retShareSNSEntity == null) {
                    return;
                }
                if (retShareSNSEntity.getResult().getCode() == 1) {
                    //加载分享图片
                    ImageLoader.getInstance().loadImage(retShareSNSEntity.getShareImgAddress(), new SimpleImageLoadingListener() {
                        @Override
                        public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                            super.onLoadingComplete(imageUri, view, loadedImage);
                            if (loadedImage != null) {
                                iv_reside_share_msg.setImageBitmap(loadedImage);
                                dismissLoading();
                            }
                        }

                        @Override
                        public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
                            super.onLoadingFailed(imageUri, view, failReason);
                            dismissLoading();
                        }
                    });
                    share_message.setText(TextUtils.isEmpty(retShareSNSEntity.getShareMessage()) ? "" : retShareSNSEntity.getShareMessage());
                } else if (retShareSNSEntity.getResult().getCode() == 90000) {/*token过期*/
                    // This path leaves tokenFlag as it is, so with its default 0 the handler
                    // reruns initData after login.
                    LoginOutTimeUtil.getInstance(mContext).login(mTokenHandler);
                } else {
                    Toast.makeText(mContext, retShareSNSEntity.getResult().getMessage(), Toast.LENGTH_LONG).show();
                }
            }

            @Override
            public void taskResultFail(int errorCode, String errorMsg) {
                dismissLoading();//关闭加载框
                Toast.makeText(mContext, errorMsg, Toast.LENGTH_LONG).show();
            }
        });
    }

    private void initTokenHandler() {
        mTokenHandler = new android.os.Handler(new android.os.Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {
                // 10001 marks login success and 10000 failure; failure is only logged, so nothing
                // is reloaded.
                if (msg.what == 10001) {/*登录成功*/
                    Log.e("login", "登录成功");
                    if (tokenFlag == 1) {//0：分享页 1：头像登录
                        getUserInfo();
                    } else
                        initData();
                } else if (msg.what == 10000) {/*登录失败*/
                    Log.e("login", "登录失败");
                }
                // Returning false lets the Handler's own handleMessage run after this callback.
                return false;
            }
        });
    }

    @Override
    public void onClick(View v) {
        // The intent is built before the switch, and an id other than the three rows starts
        // nothing. shareId 1, 2 and 3 pair with the WechatMoments, Wechat and QQ names passed as
        // SHAREWAY.
        Intent intent = new Intent(mContext, ResideShareAty.class);
        super.onClick(v);
        switch (v.getId()) {
            case R.id.rl_goldshare_moments:/*朋友圈*/
                intent.putExtra("shareId", "1");
                intent.putExtra("SHAREWAY", WechatMoments.NAME);
                mContext.startActivity(intent);
                break;
            case R.id.rl_goldshare_wechat:/*微信好友*/
                intent.putExtra("shareId", "2");
                intent.putExtra("SHAREWAY", Wechat.NAME);
                mContext.startActivity(intent);
                break;
            case R.id.rl_goldshare_qq:/*QQ好友*/
                intent.putExtra("shareId", "3");
                intent.putExtra("SHAREWAY", QQ.NAME);
                mContext.startActivity(intent);
                break;
        }
    }

    /**
     * 调起分享编输页
     *
     * @param silent
     * @param platform
     */
    private void showShare(boolean silent, String platform) {
        // Every share field comes from shareShortMsg, which must be set before this is called; its
        // image URL also serves as the site URL.
        OnekeyShare oks = new OnekeyShare();
        oks.setTitle(shareShortMsg.getTitle());
        oks.setText(shareShortMsg.getContent());
        oks.setImageUrl(shareShortMsg.getImgSrc());
        oks.setUrl(shareShortMsg.getShareUrl());
        oks.setTitleUrl(shareShortMsg.getShareUrl());// 标题的超链接
        oks.setSite(mContext.getString(com.qiushui.blurredview.R.string.app_name));
        oks.setSiteUrl(shareShortMsg.getImgSrc());

        // A null platform leaves OnekeyShare's platform unset.
        oks.setSilent(silent);
        if (platform != null)
            oks.setPlatform(platform);

        // 分享结果通过回调返回
        oks.setCallback(new PlatformActionListener() {
            // Errors report nothing, so only completion (state 1) and cancel (state 0) reach
            // addShareLog.
            @Override
            public void onError(Platform arg0, int arg1, Throwable arg2) {
            }

            @Override
            public void onComplete(Platform plat, int action,
                                   HashMap<String, Object> res) {
                gatherShareStatus(1);
            }

            @Override
            public void onCancel(Platform arg0, int arg1) {
                gatherShareStatus(0);
            }
        });
        oks.show(mContext);
    }

    /**
     * 采集分享结果状态 0-失败;1-成功
     */
    public void gatherShareStatus(int shareStatus) {
        // Sends the token, the state, shareShortMsg's share id and the fixed type -2 as a
        // parameter map. The reply is only logged, code 1 triggers nothing, network failure is
        // ignored, and any exception, including a null result, is printed and swallowed.
        String url = "/lls/addShareLog";
        Map<String, String> map = new HashMap<String, String>();
        map.put("token", AppCache.getInstance(mContext).getLoginInfo().getToken());//token
        map.put("shareState", String.valueOf(shareStatus));//成功1失败0标识
        map.put("shareId", String.valueOf(shareShortMsg.getShareId()));//分享id
        map.put("shareType", String.valueOf(-2));//分享类型
        OkHttpTaskManager.addTask(url, map, new TaskHandler() {
            @Override
            public void taskResultSuccess(int responseCode, String responseMsg) {
                try {
                    Log.e("分享成功", responseMsg);
                    RetShareGold retShareGold = GsonUtil.getInstance().buildGson().fromJson(responseMsg, RetShareGold.class);
                    if (retShareGold.getResult().getCode() == 1) {
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void taskResultFail(int errorCode, String errorMsg) {
            }
        });
    }

    @Override
    protected void findViewById() {
        iv_reside_share_msg = (RoundImageView) findViewById(R.id.iv_reside_share_msg);
        text_name = (TextView) findViewById(R.id.text_name);
        share_message = (TextView) findViewById(R.id.share_message);
        iv_ui_headpic = (BaseImageView) findViewById(R.id.iv_ui_headpic);
        // The avatar gets a white border whose width is the home_bar_x6 dimension, cut down to
        // whole pixels.
        iv_ui_headpic.setBorderColor(getResources().getColor(R.color.white));
        iv_ui_headpic.setBorderWidth((int) getResources().getDimension(R.dimen.home_bar_x6));
        rl_goldshare_moments = (RelativeLayout) findViewById(R.id.rl_goldshare_moments);
        rl_goldshare_qq = (RelativeLayout) findViewById(R.id.rl_goldshare_qq);
        rl_goldshare_wechat = (RelativeLayout) findViewById(R.id.rl_goldshare_wechat);
        // Registering this activity as the listener is what routes taps on the three rows to
        // onClick.
        rl_goldshare_moments.setOnClickListener(this);
        rl_goldshare_qq.setOnClickListener(this);
        rl_goldshare_wechat.setOnClickListener(this);
    }

    @Override
    protected void initListener() {
    }

    @Override
    protected void initView() {
        // Creates mTokenHandler, which the 90000 branches of both server calls hand to the login
        // helper.
        initTokenHandler();
        setActivityTitle("分享给好友");
    }

}
