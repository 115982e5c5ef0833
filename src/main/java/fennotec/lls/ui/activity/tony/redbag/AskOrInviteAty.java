/*
 * Screen for asking a registered contact for gold coins or giving coins to them, chosen by the
 * "flag" extra: "1001" asks and "1002" gives, as the inline comments mark. findViewById reads the
 * extras and starts a user-info query, which fills in the avatar and balance. Submitting validates
 * the input, then posts to the ask or donate endpoint. On success, a share sheet lets the result
 * message be sent by SMS or a social platform. A server code of 90000 records in tokenFlag which
 * request failed, starts a login through the handler, and the handler reissues that request when
 * it gets message 10001.
 */
package fennotec.lls.ui.activity.tony.redbag;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.yixin.friends.Yixin;

import com.google.gson.Gson;
import com.fennotec.androidsdk.network.TaskHandler;
import com.dalvebex.handtrafficbible.R;

import java.math.BigInteger;
import java.util.HashMap;
import java.util.Map;

import fennotec.lls.AtyMgr;
import fennotec.lls.bean.base.RetObjMsgEntity;
import fennotec.lls.bean.base.redbag.RedbagContactsEntity;
import fennotec.lls.bean.base.redbag.RedbagMainListEntity;
import fennotec.lls.bean.base.redbag.RetselectUserInfo;
import fennotec.lls.imagecache.ImageCacheManager;
import fennotec.lls.module.onekeyshare.OnekeyShare;
import fennotec.lls.weight.CircleImageView;
import fennotec.lls.module.utils.ConstantsUtil;
import fennotec.lls.okhttpnetwork.OkHttpTaskManager;
import fennotec.lls.ui.aty.base.BaseChildAty;
import fennotec.lls.ui.dialog.DialogShareIt;
import fennotec.lls.util.AppCache;
import fennotec.lls.util.GsonUtil;
import fennotec.lls.util.LoginOutTimeUtil;
import fennotec.lls.util.dialog.BaseDialog;

public class AskOrInviteAty extends BaseChildAty {
    /**
     * Counterpart taken from the "isRegistered" extra; its account number is sent with every
     * request and is the SMS recipient.
     */
    private RedbagMainListEntity isRegistered;
    private RedbagContactsEntity isContacts;
    /**
     * Mode from the "flag" extra. Only "1001" and "1002" set up the screen in findViewById; every
     * other method compares against these two strings.
     */
    private String flag;
    private LinearLayout mLlMyGlod;
    private TextView mTvMyGold;
    private TextView mTvPhoneNum;
    private Button mBtnSubmit;
    private TextView mTvFlag;
    private EditText mEdGold;
    private Context mContext;
    private CircleImageView mIvAvatar;
    /**
     * Trimmed input from the last submitVerify call, kept so the handler can resend the same
     * amount after a re-login.
     */
    private String goldNum;
    /**
     * Stays null until a user-info reply parses. In give mode, submitVerify refuses to submit
     * while it is null.
     */
    private RetselectUserInfo retselectUserInfo = null;
    protected ImageCacheManager mCacheManager;
    private DialogShareIt dialogShareIt;
    /**
     * Default share text, replaced by the server's message after a successful ask or give.
     */
    private String shareStr = "流流顺";
    /**
     * Tells the handler which request to repeat after re-login: 10000 give, 10001 ask, 10002 user
     * info.
     */
    private int tokenFlag;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        setContentLayout(R.layout.aty_ask_invite);
        AtyMgr.getAppManager().addActivity(this);
    }

    /**
     * Returns true only for non-empty input. In give mode the amount must also not exceed the
     * loaded balance. Input "  20 " becomes "20" and passes against a balance of "30".
     */
    public boolean submitVerify() {
        boolean flag = false;
        goldNum = mEdGold.getText().toString().trim();
        if (goldNum.length() > 0) {
            // While the balance is still unknown, the submit returns false silently, with no
            // toast.
            if (this.flag.equals("1002") && retselectUserInfo == null) {
                return flag;
            }
            // The balance and the input are both compared as whole numbers of any length, so "50"
            // against a balance of "30" is refused.
            if (this.flag.equals("1002") && new BigInteger(retselectUserInfo.getUserCoin()).compareTo(new BigInteger(goldNum)) < 0) {
                toast("赠送的金币不能超过你自己的金币数");
            } else {
                flag = true;
            }
        } else {
            toast("金币数不能为空");
        }
        return flag;
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.btn_submit:
                if (submitVerify()) {
                    if (flag.equals("1001")) {
                        // The ask cap is inclusive: "1000" goes to blagCoin, and "1001" is refused
                        // with a toast.
                        if (new BigInteger(goldNum).compareTo(BigInteger.valueOf(1000)) > 0) {
                            toast("抱歉，金币数不能超过1000，请重新输入");
                        } else
                            blagCoin(goldNum);
                    } else if (flag.equals("1002")) {
                        donateCoin(goldNum);
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     *  赠送红包
     * @param goldNum
     */
    private void donateCoin(String goldNum) {
        showLoading();
        Map<String, String> map = new HashMap<>();
        map.put("accNbr", isRegistered.getAccNbr());
        map.put("token", AppCache.getInstance(mContext).getLoginInfo().getToken());
        map.put("goldNum", goldNum);
        OkHttpTaskManager.addTask("/lls/donateCoin", map, new TaskHandler() {
            @Override
            public void taskResultSuccess(int status, String result) {
                dismissLoading();
                try {
                    Gson gson = GsonUtil.getInstance().buildGson();
                    RetObjMsgEntity klineEntity = gson.fromJson(result, RetObjMsgEntity.class);
                    // On success, the balance is requeried so the new figure is shown, and a
                    // confirmation dialog opens. The server message becomes the share text for
                    // when the user chooses to tell the other party.
                    if (klineEntity.getResult().getCode() == 1) {
                        selectUserInfo();
                        showMyDialog(0);
                        shareStr = klineEntity.getMessage();
                    } else if (klineEntity.getResult().getCode() == 90000) {
                        tokenFlag = 10000;
                        // Code 90000 sends control to the login helper with this activity's
                        // handler, which later calls donateCoin again with the stored goldNum.
                        LoginOutTimeUtil.getInstance(mContext).login(handler);
                    } else {
                        toast(klineEntity.getResult().getMessage());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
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
     * 索取红包
     * @param goldNum
     */
    private void blagCoin(String goldNum) {
        showLoading();
        Map<String, String> map = new HashMap<>();
        map.put("accNbr", isRegistered.getAccNbr());
        map.put("token", AppCache.getInstance(mContext).getLoginInfo().getToken());
        map.put("goldNum", goldNum);
        OkHttpTaskManager.addTask("/lls/blagCoin", map, new TaskHandler() {
            @Override
            public void taskResultSuccess(int status, String result) {
                dismissLoading();
                try {
                    Gson gson = GsonUtil.getInstance().buildGson();
                    RetObjMsgEntity klineEntity = gson.fromJson(result, RetObjMsgEntity.class);
                    if (klineEntity.getResult().getCode() == 1) {
                        // shareMsg only builds and shows the dialog. shareStr is read when a share
                        // option is picked, not here, so setting it on the next line still affects
                        // what is sent.
                        shareMsg();
                        shareStr = klineEntity.getMessage();
                    } else if (klineEntity.getResult().getCode() == 90000) {
                        tokenFlag = 10001;
                        LoginOutTimeUtil.getInstance(mContext).login(handler);
                    } else {
                        toast(klineEntity.getResult().getMessage());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void taskResultFail(int status, String result) {
                dismissLoading();
                toast(result);
            }
        });
    }

    @SuppressLint("HandlerLeak")
    Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case 10001:
                    // retry the request that failed with an expired token
                    switch (tokenFlag) {
                        case 10000:
                            donateCoin(goldNum);
                            break;
                        case 10001:
                            blagCoin(goldNum);
                            break;
                        case 10002:
                            selectUserInfo();
                            break;
                        default:
                            break;
                    }
                    break;
                default:
                    break;
            }
            return false;
        }
    });

    /**
     * 查询用户信息
     */
    private void selectUserInfo() {
        String urlStr = "/lls/selectUserInfo/{token}/{accNbr}";
        urlStr = urlStr.replace("{token}", AppCache.getInstance(mContext).getLoginInfo().getToken());
        urlStr = urlStr.replace("{accNbr}", isRegistered.getAccNbr());
        OkHttpTaskManager.addTask(urlStr, new TaskHandler() {
            @Override
            public void taskResultSuccess(int status, String result) {
                try {
                    Gson gson = GsonUtil.getInstance().buildGson();
                    retselectUserInfo = gson.fromJson(result, RetselectUserInfo.class);
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
                // If the reply can't be parsed, the exception is logged, retselectUserInfo keeps
                // its previous value and the reply is ignored.
                if (retselectUserInfo.getResult().getCode() == 1) {
                    showUi();
                } else if (retselectUserInfo.getResult().getCode() == 90000) {
                    // Tagging the retry as 10002 means the handler reruns this query rather than a
                    // coin request.
                    tokenFlag = 10002;
                    LoginOutTimeUtil.getInstance(mContext).login(handler);
                } else {
                    toast(retselectUserInfo.getResult().getMessage());
                }
            }

            @Override
            public void taskResultFail(int status, String result) {
                toast(result);
            }
        });
    }

    /**
     * Fills the avatar and, in give mode, the balance text, then makes the submit button
     * clickable.
     */
    @SuppressLint("NewApi")
    private void showUi() {
        //缓存控制管理
        mCacheManager = new ImageCacheManager(mContext, new ImageCacheManager.OnImgCacheReady() {
            @Override
            public void cacheIsReady() {//保证缓存池已经初始化
                mIvAvatar.setImageBitmap(mCacheManager.getImageCache(retselectUserInfo.getHeadPic(), true));
            }
        });
        // An empty head-picture path shows the launcher icon as the background instead of loading
        // an image.
        if (retselectUserInfo.getHeadPic().equals("")) {
            mIvAvatar.setBackgroundDrawable(getResources().getDrawable(R.mipmap.ic_launcher));
        } else {
            mIvAvatar.setImageBitmap(mCacheManager.getImageCache(retselectUserInfo.getHeadPic(), true));
        }

        if (flag.equals("1001")) {
        } else if (flag.equals("1002")) {
            mTvMyGold.setText(retselectUserInfo.getUserCoin());
        }
        mBtnSubmit.setClickable(true);
    }

    /**
     * 弹出确定对话框
     */
    private void showMyDialog(int flag) {
        final BaseDialog baseTwoDialog = new BaseDialog(mContext);
        baseTwoDialog.setTitle("温馨提示");
        baseTwoDialog.setCancelable(false);
        if (flag == 0) {
            baseTwoDialog.setMessage("赠送成功");
        }
        // 调节弹出框大小
        Window window = baseTwoDialog.getWindow();
        WindowManager m = getWindowManager();
        Display d = m.getDefaultDisplay();  //获取屏幕宽、高用
        android.view.WindowManager.LayoutParams p = window.getAttributes(); //获取对话框当前的参数值
        // For example, a 1080-pixel-wide display gives a dialog 756 pixels wide.
        p.width = (int) (d.getWidth() * 0.7); // 宽度设置为屏幕的0.7
        window.setAttributes(p);     //设置生效
        baseTwoDialog.setButton1("返回", new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                baseTwoDialog.cancel();

            }
        });
        baseTwoDialog.setButton2("告诉对方", new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                baseTwoDialog.cancel();
                shareMsg();

            }
        });
        baseTwoDialog.show();
    }

    /**
     * 分享
     */
    private void shareMsg() {
        dialogShareIt = new DialogShareIt(mContext);
        Window mindow = dialogShareIt.getWindow();
        WindowManager m = getWindowManager();
        Display d = m.getDefaultDisplay(); //获取屏幕宽、高用
        android.view.WindowManager.LayoutParams p = mindow.getAttributes(); //获取对话框当前的参数值
        p.width = d.getWidth() * 1;//宽度设置为屏幕宽度
        mindow.setAttributes(p); //设置生效
        mindow.setGravity(Gravity.BOTTOM);  //设置收拾框的显示位置
        mindow.setWindowAnimations(R.style.DialogStyle); // 添加动画
        dialogShareIt.setChooseSnsClickListener(new DialogShareIt.onChooseSnsClickListener() {
            @Override
            public void onClick(View view) {
                switch (view.getId()) {
                    case R.id.share_msg:
                        sendMsg();
                        break;
                    case R.id.share_wechat:
                        showShare(true, Wechat.NAME);
                        break;
                    case R.id.share_yixin:
                        showShare(true, Yixin.NAME);
                        break;
                    case R.id.share_qq:
                        showShare(true, QQ.NAME);
                        // Only the QQ option closes the sheet after starting the share.
                        dialogShareIt.cancel();
                        break;
                    default:
                        break;
                }
            }
        });
        dialogShareIt.show();

    }

    /**
     * Configures a one-key share with the fixed title, the shared URL as both link and title link,
     * and shareStr as the body. silent=true with a platform name shares directly to that platform.
     * A null platform leaves the platform unset.
     */
    private void showShare(boolean silent, String platform) {
        OnekeyShare oks = new OnekeyShare();
        String url = ConstantsUtil.SHARE_URL;
        oks.setTitle("流流顺");
        // Both modes use shareStr. The branches differ only in their comments.
        if (flag.equals("1001")) {
            oks.setText(shareStr);// 索取红包分享
        } else if (flag.equals("1002")) {
            oks.setText(shareStr);// 赠送红包分享
        }
        oks.setUrl(url);
        oks.setTitleUrl(url);
        oks.setSite(mContext.getString(com.qiushui.blurredview.R.string.app_name));
        oks.setSilent(silent);
        if (platform != null) {
            oks.setPlatform(platform);
        }
        oks.show(mContext);

    }

    /**
     * Opens an SMS composer addressed to the counterpart's account number, with shareStr prefilled
     * as the body through the "sms_body" extra.
     */
    private void sendMsg() {
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_SENDTO);
        // ACTION_SENDTO needs an "smsto:" URI to go to a messaging app. The number follows the
        // scheme directly, for example "smsto:13800000000".
        intent.setData(Uri.parse("smsto:" + isRegistered.getAccNbr()));// 此处需添加"smsto:"
        if (flag.equals("1001")) {
            intent.putExtra("sms_body", shareStr);// 索取红包分享
        } else if (flag.equals("1002")) {
            intent.putExtra("sms_body", shareStr);// 赠送红包分享
        }
        startActivity(intent);
    }

    @Override
    protected void findViewById() {
        // These extras must be read before anything else, because the mode checks below and
        // initView both dereference them.
        isRegistered = (RedbagMainListEntity) getIntent().getSerializableExtra("isRegistered");
        flag = getIntent().getStringExtra("flag");
        mLlMyGlod = (LinearLayout) findViewById(R.id.ll_my_gold);
        mTvMyGold = (TextView) findViewById(R.id.tv_my_glod);
        mEdGold = (EditText) findViewById(R.id.et_gold);
        mTvPhoneNum = (TextView) findViewById(R.id.tv_phone_num);
        mBtnSubmit = (Button) findViewById(R.id.btn_submit);
        mTvFlag = (TextView) findViewById(R.id.tv_flag);
        mIvAvatar = (CircleImageView) findViewById(R.id.cl_iv_head);

        // Both modes start the user-info query. Ask mode hides the balance row, since only giving
        // is checked against the balance.
        if (flag.equals("1001")) {// 索取
            mLlMyGlod.setVisibility(View.GONE);
            mBtnSubmit.setText("索取");
            mTvFlag.setText("索取：");
            selectUserInfo();
        } else if (flag.equals("1002")) {// 赠送
            mLlMyGlod.setVisibility(View.VISIBLE);
            // Give mode makes the button clickable here as well, before the query returns. Until
            // then, submitVerify still blocks submission because retselectUserInfo is null.
            mBtnSubmit.setClickable(true);
            mBtnSubmit.setText("赠送");
            mTvFlag.setText("赠送：");
            selectUserInfo();
        }
        if (isRegistered != null) {
            setActivityTitle(isRegistered.getName());
            mTvPhoneNum.setText(isRegistered.getAccNbr());
        }
        if (isContacts != null) {
            setActivityTitle(isContacts.getName());
            mTvPhoneNum.setText(isRegistered.getAccNbr());
        }
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void initView() {
        if (TextUtils.isEmpty(isRegistered.getName())) {
            setActivityTitle(isRegistered.getAccNbr());
        } else {
            setActivityTitle(isRegistered.getName());
        }
        mBtnSubmit.setOnClickListener(this);
    }
}
