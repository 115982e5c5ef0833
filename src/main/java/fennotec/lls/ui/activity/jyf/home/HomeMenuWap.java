/*
 * Shows a web page for a home menu entry inside the base web activity, choosing how the page is
 * loaded from the menu code in the intent, and acting on requests the page sends through
 * onWapHandle. findViewById reads the intent extras, and initView then builds mTokenHandler before
 * the first load, so the handler exists before the page can ask for a login. A token request sets
 * tokenFlag and starts a login with mTokenHandler; message 10001 then either reloads the page or
 * hands the token back to it, and clears the flag. A share request fills duiXiangEntity, which the
 * share dialog, the share config and the share callback all read, and which is cleared when a
 * share ends.
 */
package fennotec.lls.ui.activity.jyf.home;

import android.annotation.SuppressLint;
import android.content.Context;
import android.location.Location;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;
import cn.sharesdk.yixin.friends.Yixin;

import com.tencent.smtt.sdk.ValueCallback;
import com.dalvebex.handtrafficbible.R;

import java.util.HashMap;
import java.util.Map;

import fennotec.lls.AtyMgr;
import fennotec.lls.bean.base.HandleJsEntity;
import fennotec.lls.bean.base.app.DuiXiangEntity;
import fennotec.lls.bean.base.app.DuiXiangModel;
import fennotec.lls.module.onekeyshare.OnekeyShare;
import fennotec.lls.util.LogUtils;
import fennotec.lls.ui.activity.base.BaseWapAty;
import fennotec.lls.util.AppCache;
import fennotec.lls.util.DataCollectionUtil;
import fennotec.lls.util.GsonUtil;
import fennotec.lls.util.LocationUtil;
import fennotec.lls.util.LoginOutTimeUtil;
import fennotec.lls.util.dialog.DialogShare;

@SuppressWarnings("ALL")
public class HomeMenuWap extends BaseWapAty {

    private String Url;
    private String menuCode;
    private String title;
    private Context mContext;
    private Handler mTokenHandler;
    /**
     * Holds the pending token request between the page's call and the login reply: 0 means none, 1
     * means reload the page, 2 means pass the token to the page. The handler always resets it to
     * 0.
     */
    private int tokenFlag = 0; //1请求Token, 2带com.token响应回去

    private DialogShare mDialogShare;

    private ValueCallback<Uri> mUploadMessage;
    private ValueCallback<Uri[]> mUploadCallbackAboveL = null;

    private final int FILECHOOSER_RESULTCODE = 12001;
    /**
     * Read from the WebView only once, so every reload appends the marker to the base user agent.
     * For a base agent "X", each load sends "X android666app" and never "X android666app
     * android666app".
     */
    private String userAgentStr = "";  // 原有的请求的userAgent
    /**
     * Set only by an LLS-SHARE-JSON request, and null whenever no share is pending.
     * showShareDialog returns early on null, while setShareConfig reads it without a check.
     */
    private DuiXiangEntity duiXiangEntity=null;//对像实体类
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        AtyMgr.getAppManager().addActivity(this);
    }

    @Override
    protected void findViewById() {
        super.findViewById();
        // getExtras() returns null for an intent that has no extras, so callers must always pass
        // the menu extras or this line throws.
        Url = getIntent().getExtras().getString("menuUrl");
        title = getIntent().getExtras().getString("menuTitle");
        menuCode = getIntent().getExtras().getString("menuCode");

        // 数据收集
        if (menuCode != null && menuCode.equals("LLS-ITV")) { //itv点击
            DataCollectionUtil.getInstance(mContext, "SY_iTV", "2").dataCollection();
        } else if (menuCode != null && menuCode.equals("LLS-XH")) { //校惠卡
            DataCollectionUtil.getInstance(mContext, "SY_XH", "2").dataCollection();
        }

        Log.e("menuCode", "" + menuCode);
        setActivityTitle(title);
    }

    @Override
    protected void initListener() {
    }

    @Override
    protected void initView() {
        // A Handler built without a Looper argument binds to the looper of the creating thread,
        // here the main thread, so the WebView calls below run on the UI thread.
        mTokenHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                switch (msg.what) {
                    // Only message 10001 is acted on; any other what value is ignored and leaves
                    // tokenFlag unchanged.
                    case 10001:
                        if (tokenFlag == 1) {
                            mLoadUrl();
                        } else if (tokenFlag == 2 && mWebView.getUrl() != null
                                && TextUtils.equals(Uri.parse(mWebView.getUrl()).getHost(), Uri.parse(Url).getHost())) {
                            String token = AppCache.getInstance(mContext).getLoginInfo().getToken();
                            mWebView.loadUrl("javascript:responseCallback('" + token + "')");
                        }
                        // Cleared in every case, so a later login reply with no new page request
                        // does nothing.
                        tokenFlag = 0;
                        break;
                }
            }
        };

        mLoadUrl();

        showLoading();
    }

    @Override
    protected void mLoadUrl() {
        // An empty or missing menuCode falls through to a plain load of the menu URL.
        if (!TextUtils.isEmpty(menuCode)) {
            if (menuCode.equals("LLS-HBPZ")) {

                // Applies only to LLS-HBPZ pages, which receive the marked user agent.
                if (TextUtils.isEmpty(userAgentStr))
                    userAgentStr = mWebView.getSettings().getUserAgentString();
                // 当前请求所携带的UA字段
                mWebView.getSettings().setUserAgentString(userAgentStr + " android666app");

                String tokenUrl = Url + "?token=" + AppCache.getInstance(mContext).getLoginInfo().getToken();

                Location location = LocationUtil.getInstance(this).getLocation();

                // Location is sent as extra request headers, with latitude under the key
                // "dimensionality". With no fix both keys are still sent, holding empty strings.
                Map<String, String> headers = new HashMap<String, String>();
                if (location != null) {
                    headers.put("longitude", String.valueOf(location.getLongitude()));
                    headers.put("dimensionality", String.valueOf(location.getLatitude()));
                } else {
                    headers.put("longitude", "");
                    headers.put("dimensionality", "");
                }
                mWebView.loadUrl(tokenUrl, headers);

            } else if (menuCode.equals("LLS-HHR") || menuCode.equals("LLS-DD1") || menuCode.equals("LLS-DD2") || menuCode.equals("LLS-DD3")) {
                mWebView.loadUrl(Url + "?token=" + AppCache.getInstance(mContext).getLoginInfo().getName());
            } else {
                mWebView.loadUrl(Url);
            }
        } else {
            mWebView.loadUrl(Url);
        }
        LogUtils.e("msg", "HomeMenuWap: " + Url);
    }


    @SuppressLint("SetJavaScriptEnabled")
    @Override
    protected void onResume() {
        super.onResume();
    }


    /**
     * 显示分销弹出框
     */
    public void showShareDialog() {
        // Does nothing unless the page has first delivered share data.
        if (duiXiangEntity==null)return;
        mDialogShare = new DialogShare(mContext);
        Window window = mDialogShare.getWindow();
        WindowManager m = getWindowManager();
        Display d = m.getDefaultDisplay();  //为获取屏幕宽、高
        WindowManager.LayoutParams p = window.getAttributes();  //获取对话框当前的参值
        // Sets the dialog to the full display width (multiplying by 1 leaves it unchanged), and
        // the next line pins it to the bottom edge.
        p.width = d.getWidth() * 1; //宽度
        window.setAttributes(p);
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.DialogStyle);

        // Each platform button starts a silent share to that platform and closes the dialog; the
        // close button only closes it.
        mDialogShare.setChooseSnsClickListener(new DialogShare.onChooseSnsClickListener() {
            @Override
            public void onClick(View view) {
                switch (view.getId()) {
                    case R.id.share_redbag_moments:
                        showShare(true, WechatMoments.NAME);
                        mDialogShare.dismiss();
                        break;
                    case R.id.share_redbag_wechat:
                        showShare(true, Wechat.NAME);
                        mDialogShare.dismiss();
                        break;
                    case R.id.share_redbag_qq:
                        showShare(true, QQ.NAME);
                        mDialogShare.dismiss();
                        break;
                    case R.id.share_redbag_yixin:
                        showShare(true, Yixin.NAME);
                        mDialogShare.dismiss();
                        break;
                    case R.id.close_dialog:
                        mDialogShare.dismiss();
                        break;
                    default:
                        break;
                }
            }
        });

        mDialogShare.show();
    }

    /**
     * Every caller shown passes silent as true, so sharing goes straight to the chosen platform.
     */
    private void showShare(boolean silent, String platform) {
        final OnekeyShare oks = new OnekeyShare();
        oks.setSite(mContext.getString(com.qiushui.blurredview.R.string.app_name));
        setShareConfig(oks);
        oks.setSilent(silent);
        if (platform != null) {
            oks.setPlatform(platform);
        }

        // All three outcomes clear duiXiangEntity, so another share needs new data from the page.
        // Only a completed share that still has the entity reports backHere('success') to the
        // page.
        oks.setCallback(new PlatformActionListener() {
            public void onError(Platform platform, int action, Throwable t) {
                duiXiangEntity=null;
            }

            public void onComplete(Platform platform, int action, HashMap<String, Object> res) {
                if(duiXiangEntity!=null){
                    mWebView.loadUrl("javascript:backHere('success')");
                }
                duiXiangEntity=null;
            }

            public void onCancel(Platform platform, int action) {
                duiXiangEntity=null;
            }

        });

        // 启动分享GUI
        oks.show(mContext);
    }

    /**
     * Requires duiXiangEntity to be non-null; the only path here goes through showShareDialog's
     * null check.
     */
    private void setShareConfig(OnekeyShare oks) {
        LogUtils.e("msg", "duiXiangEntity.toString(): "+duiXiangEntity.toString());

        oks.setTitle(duiXiangEntity.getShareTitle());
        oks.setText(duiXiangEntity.getShareContent());
        oks.setUrl(duiXiangEntity.getShareUrl());
        // A share image of "0" means the page supplied no image, so a fixed icon URL is used
        // instead.
        if(!duiXiangEntity.getShareImg().equals("0")){
            oks.setImageUrl(duiXiangEntity.getShareImg());
        }else{
            oks.setImageUrl("http://static.example:8009/lls/lls-new/share-icon/66s_logo.png");
        }
        oks.setTitleUrl(duiXiangEntity.getShareUrl());
    }

    @Override
    protected void onWapHandle() {
        super.onWapHandle();
        try{
            // params comes from the base class. Its id field selects the action below, and for a
            // share request its name field carries the share data.
            HandleJsEntity handleJsEntity = GsonUtil.getInstance().buildGson().fromJson(params, HandleJsEntity.class);
            Log.e("msg", "Received Json: "+params);
            if (handleJsEntity.getId().equals("LLS-TOKEN-ONE")) {
                tokenFlag = 1;
                LoginOutTimeUtil.getInstance(mContext).login(mTokenHandler);
            } else if (handleJsEntity.getId().equals("LLS-TOKEN-TWO")) {
                tokenFlag = 2;
                LoginOutTimeUtil.getInstance(mContext).login(mTokenHandler);
            } else if(handleJsEntity.getId().equals("LLS-SHARE-JSON")){//分享信息
                try{
                   DuiXiangModel shareBean= GsonUtil.getInstance().buildGson().fromJson(handleJsEntity.getName(), DuiXiangModel.class);
                    if(shareBean!=null){
                        duiXiangEntity=shareBean.getShareModel();
                        showShareDialog();
                    }
                }catch (Exception er){
                    er.printStackTrace();
                }
            } else if(handleJsEntity.getId().equals("LLS-GOBACK")){//返回上一层
                finish();
            }else {
                // Any unrecognised id is passed on as-is to startActivtiyFromWeb.
                startActivtiyFromWeb(handleJsEntity.getId());
            }
        }catch (Exception er){
            er.printStackTrace();
        }
    }
}
