/*
 * Shows one tribe's treasure box and lets the user open it and share the result. On creation it
 * queries the box for a tribe id, fills the labels and picks what the tv_back button does;
 * clicking in open mode posts an open request that reveals the gold count and a share button.
 * Sharing loads the share icon, swaps it into the layout, captures the layout to a PNG file and
 * hands that file to OnekeyShare; onResume then restores the layout and reopens the dialog. Either
 * request answered with code 90000 triggers a login through mTokenHandler, and tokenFlag tells the
 * handler which request to rerun.
 */
package fennotec.lls.ui.activity.gold.league;

import android.Manifest;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;
import cn.sharesdk.yixin.friends.Yixin;

import com.google.gson.Gson;
import com.fennotec.androidsdk.network.TaskHandler;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;
import com.dalvebex.handtrafficbible.R;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import fennotec.lls.AtyMgr;
import fennotec.lls.Constant;
import fennotec.lls.bean.base.tribe.OpenTreasureBoxEntity;
import fennotec.lls.bean.base.tribe.QueryTreasureBoxEntity;
import fennotec.lls.module.onekeyshare.OnekeyShare;
import fennotec.lls.util.LogUtils;
import fennotec.lls.okhttpnetwork.OkHttpTaskManager;
import fennotec.lls.trafficstats.PreferenceUtils;
import fennotec.lls.ui.aty.base.BaseChildAty;
import fennotec.lls.ui.widget.ResizableImageView;
import fennotec.lls.ui.widget.StrokeTextView;
import fennotec.lls.util.AppCache;
import fennotec.lls.util.GsonUtil;
import fennotec.lls.util.LoginOutTimeUtil;
import fennotec.lls.util.PathManager;
import fennotec.lls.util.PermissionsChecker;
import fennotec.lls.base.V;
import fennotec.lls.util.dialog.DialogShare;


@SuppressWarnings("deprecation")
public class LLSTribeCoffersAty extends BaseChildAty {

    /**
     * TVBACK is static, so its value is shared by every instance and survives after this screen
     * finishes; getTreasureBox writes it and onClick reads it to choose what tv_back does.
     */
    private static class TribeTag {
        public static int TVBACK = Constant.TribeCoffers.NUMBER_100;
    }

    private TextView tv_description, tv_box_status,tv_gold_num;
    private ImageView img_box;
    private LinearLayout ll_gold_number_layout;
    /**
     * Stays empty until a query succeeds with code 1; openTreasureBox sends whatever value is here
     * at that moment.
     */
    String boxId = "";
    private String mTribeId;
    private StrokeTextView tv_back;
    private StrokeTextView tv_gold_count;
    private LinearLayout CoffersScrollView, ll_cofferUP;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AtyMgr.getAppManager().addActivity(this);
        setContentLayout(R.layout.act_tribe_conffers);
        tv_description = (TextView) findViewById(R.id.tv_description);
        tv_box_status = (TextView) findViewById(R.id.tv_box_status);
        img_box = (ImageView) findViewById(R.id.img_box);
        ll_gold_number_layout = (LinearLayout) findViewById(R.id.ll_gold_number_layout);
        tv_gold_num = (TextView) findViewById(R.id.tv_gold_num);
        // Must be created before getTreasureBox, which reads the saved tribe id from it.
        mPreferencesUtil = new PreferenceUtils(this);
        // The handler has to exist before the first request, because a code-90000 reply passes
        // mTokenHandler to the login call.
        initTokenHandler();
        getTreasureBox();
    }
    /**
     * 0 until a request gets code 90000; getTreasureBox sets it to 1 and openTreasureBox sets it
     * to 2, and the handler reruns the matching request.
     */
    private int tokenFlag = 0;
    private Handler mTokenHandler;
    private void initTokenHandler() {
        // Built without a Looper argument, so the handler delivers messages on the thread that
        // created it, here the main thread via onCreate.
        mTokenHandler = new Handler() {
            public void handleMessage(Message msg) {
                super.handleMessage(msg);

                switch (msg.what) {
                    case 10001:
                        // token refreshed: retry the request that needed it
                        if (tokenFlag == 1) {
                            getTreasureBox();
                        } else if (tokenFlag == 2) {
                            openTreasureBox();
                        }

                        break;

                    default:
                        break;
                }
            }
        };
    }
    /**
     * The id is resolved in order: saved preference first, the intent extra if the preference is
     * empty, then the intent extra again whenever it exists. Example: preference "A" and extra "B"
     * gives "B"; preference "A" and no extra gives "A".
     */
    private void getTreasureBox() {
        showLoading();
        String tribeId = mPreferencesUtil.getCurrentTribeId();
        if (TextUtils.isEmpty(tribeId)) {
            if (getIntent() != null) {
                tribeId = getIntent().getStringExtra("tribeId");
            }
        }

        // Runs regardless of the check above, so an intent extra always wins over the saved id.
        if (getIntent() != null && getIntent().hasExtra("tribeId")) {
            tribeId = getIntent().getStringExtra("tribeId");
        }

        // tribeId may still be null here if neither preferences nor intent supply it;
        // the query is then skipped, since String.replace throws on a null replacement.
        if (tribeId == null) {
            dismissLoading();
            return;
        }
        // Kept for openTreasureBox, which sends the tribe id resolved here.
        mTribeId = tribeId;
        // The token is read at request time, so a retry after login uses the refreshed token.
        String url = "/lls/queryTreasureBox/{token}/{tribeId}";
        url = url.replace("{token}",
                AppCache.getInstance(mContext).getLoginInfo().getToken())
                .replace("{tribeId}", tribeId);
        OkHttpTaskManager.addTask(url, new TaskHandler() {
            // A failed request only closes the spinner; the labels keep their previous text and
            // nothing is retried.
            public void taskResultFail(int status, String result) {
                dismissLoading();
            }

            @Override
            public void taskResultSuccess(int code, String result) {
                dismissLoading();
                // A parse exception leaves model null, and the whole reply is then ignored.
                QueryTreasureBoxEntity model = null;
                try {
                    Gson gson = GsonUtil.getInstance().buildGson();
                    model = gson.fromJson(result, QueryTreasureBoxEntity.class);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (model != null) {
                    if (model.getResult().getCode() == 90000){
                        tokenFlag = 1;
                        LoginOutTimeUtil.getInstance(mContext).login(mTokenHandler);
                    }else if (model.getResult().getCode() == 1) {
                        boxId = model.getBoxId();
                        String state = model.getBoxState();
                        // Box states other than F and S leave the status text unchanged, while the
                        // closed-box image is set in every code-1 case.
                        if (state.equalsIgnoreCase("F")) {
                            tv_box_status.setText("未解锁");
                        } else if (state.equalsIgnoreCase("S")) {
                            tv_box_status.setText("已解锁");
                        }
                        img_box.setImageDrawable(ContextCompat.getDrawable(mContext,R.mipmap.gl_vault_closed));
                        // Mode mapping: tribe state N gives 100 (leave); Y with box state F gives
                        // 200; Y with S gives 300 (open the box). Any other combination leaves
                        // TVBACK at its previous value.
                        if (model.getTribeState().equalsIgnoreCase("N")) {
                            tv_back.setText("返回");
                            TribeTag.TVBACK = Constant.TribeCoffers.NUMBER_100;
                        } else if (model.getTribeState().equalsIgnoreCase("Y")) {
                            if (state.equalsIgnoreCase("F")) {
                                tv_back.setText("去捐赠");
                                TribeTag.TVBACK = Constant.TribeCoffers.NUMBER_200;
                            } else if (state.equalsIgnoreCase("S")) {
                                tv_back.setText("开宝箱");
                                TribeTag.TVBACK = Constant.TribeCoffers.NUMBER_300;
                            }

                        }
                        // The spaces pad the total on both sides inside the stroked label.
                        tv_gold_count.setText(" " + model.getBoxTotal() + " ");
                        tv_description.setText(model.getDescription());
                    } else {
                        // Any code other than 1 and 90000 disables tv_back and shows the server's
                        // message.
                        tv_back.setEnabled(false);
                        toast(model.getResult().getMessage());
                    }
                }

            }
        });
    }


    /**
     * tv_back and tv_gold_count are written in getTreasureBox's callback, and the last three
     * fields by the share flow, so all of them must be bound before a reply arrives.
     */
    @Override
    protected void findViewById() {
        tv_back = V.f(this, R.id.tv_back);
        tv_gold_count = V.f(this, R.id.tv_gold_count);
        CoffersScrollView = V.f(this, R.id.CoffersScrollView);
        ll_cofferUP = V.f(this, R.id.ll_cofferUP);
        showoff = V.f(this, R.id.showoff);
        rl_goldshow = V.f(this, R.id.rl_goldshow);
        iv_QRcode = V.f(this, R.id.iv_QRcode);
    }

    @Override
    protected void initListener() {
        tv_back.setOnClickListener(this);
    }

    @Override
    protected void initView() {
        setActivityTitle(getResources().getString(R.string.str_title_coffers));
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);

        switch (v.getId()) {
            case R.id.tv_back:
                // Modes 100 and 200 both finish the screen, 200 logging first; 300 starts the open
                // request; any other value finishes with animation.
                if (TribeTag.TVBACK == Constant.TribeCoffers.NUMBER_100) {
                    finish();
                } else if (TribeTag.TVBACK == Constant.TribeCoffers.NUMBER_200) {
                    LogUtils.d("ss", "捐赠");
                    finish();
                } else if (TribeTag.TVBACK == Constant.TribeCoffers.NUMBER_300) {
                    openTreasureBox();
                } else {
                    finishWithAnim(true);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Uses the boxId saved by the last successful getTreasureBox; if none has succeeded yet it
     * sends an empty string. tribeId is the one resolved by the last getTreasureBox.
     */
    private void openTreasureBox() {
        showLoading();
        Map<String, String> map = new HashMap<String, String>();
        map.put("token", AppCache.getInstance(this).getLoginInfo().getToken());
        map.put("tribeId", mTribeId);
        map.put("boxId", boxId);
        // Unlike the query, this request sends its values as a parameter map instead of path
        // segments.
        OkHttpTaskManager.addTask("/lls/openTreasureBox", map,
                new TaskHandler() {
                    public void taskResultFail(int status, String result) {
                        dismissLoading();
                    }
                    @Override
                    public void taskResultSuccess(int code, String result) {
                        dismissLoading();
                        OpenTreasureBoxEntity model = null;
                        try {
                            Gson gson = GsonUtil.getInstance().buildGson();
                            model = gson.fromJson(result, OpenTreasureBoxEntity.class);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        if (model != null) {
                            // Flag 2 makes the handler rerun openTreasureBox, not the query, once
                            // login completes.
                            if (model.getResult().getCode() == 90000){
                                tokenFlag = 2;
                                LoginOutTimeUtil.getInstance(mContext).login(mTokenHandler);
                            }else if (model.getResult().getCode() == 1) {
                                // Only box state Y changes the screen; code 1 with another state,
                                // and codes other than 1 and 90000, are dropped silently.
                                if (model.getBoxState().equalsIgnoreCase("Y")) {
                                    LogUtils.e("boxId:", "~~~~~~~~~~" + boxId);
                                    // picAdd is the image URI that picFromNetwork loads when the
                                    // user shares.
                                    picAdd = model.getShareIcon();
                                    tv_box_status.setVisibility(View.GONE);
                                    showoff.setVisibility(View.VISIBLE);
                                    // The share button's listener is attached only here, so
                                    // showoffDialog first becomes reachable after a successful
                                    // open.
                                    showoff.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View view) {
                                            showoffDialog();
                                        }
                                    });
                                    String goldNum = model.getGoldNum();
                                    tv_gold_num.setText(goldNum);
                                    ll_gold_number_layout.setVisibility(View.VISIBLE);
                                    // INVISIBLE keeps tv_back's space in the layout but stops it
                                    // taking clicks, so the open request cannot be sent again from
                                    // this screen.
                                    tv_back.setVisibility(View.INVISIBLE);
                                    img_box.setImageDrawable(ContextCompat.getDrawable(mContext,R.mipmap.gl_vault_open));
                                    tv_description.setText(model.getResult().getMessage());
                                    tv_gold_count.setText(" " + model.getBoxTotal() + " ");
                                }
                            }
                        }
                    }
                });
    }
    private StrokeTextView showoff;
    private ResizableImageView iv_QRcode;
    private RelativeLayout rl_goldshow;
    private DialogShare dialogShare;
    private String picAdd;
    private boolean isReturn = false;
    /**
     * Builds a new dialog on every call, sized to the full display width and anchored at the
     * bottom. Each of the four platform buttons dismisses it, records the platform name and starts
     * picFromNetwork; close_dialog only dismisses.
     */
    private void showoffDialog() {
        dialogShare = new DialogShare(this);
        Window window = dialogShare.getWindow();
        WindowManager manage = getWindowManager();
        Display display = manage.getDefaultDisplay();
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = display.getWidth() * 1;
        window.setAttributes(params);
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.DialogStyle);
        dialogShare.setChooseSnsClickListener(new DialogShare.onChooseSnsClickListener() {
                                                  @Override
                                                  public void onClick(View v) {

                                                      switch (v.getId()) {
                                                          case R.id.share_redbag_wechat:
                                                              dialogShare.dismiss();
                                                              // NAME_OF_SHARE is read much later in savePicBitmap,
                                                              // after the async image load and a delay, so it must
                                                              // be set before picFromNetwork starts.
                                                              NAME_OF_SHARE = Wechat.NAME;
                                                              picFromNetwork();
                                                              break;
                                                          case R.id.share_redbag_moments:
                                                              dialogShare.dismiss();
                                                              NAME_OF_SHARE = WechatMoments.NAME;
                                                              picFromNetwork();
                                                              break;
                                                          case R.id.share_redbag_qq:
                                                              dialogShare.dismiss();
                                                              NAME_OF_SHARE = QQ.NAME;
                                                              picFromNetwork();
                                                              break;
                                                          case R.id.share_redbag_yixin:
                                                              dialogShare.dismiss();
                                                              NAME_OF_SHARE = Yixin.NAME;
                                                              picFromNetwork();
                                                              break;
                                                          case R.id.close_dialog:
                                                              dialogShare.dismiss();
                                                              break;
                                                      }
                                                  }
                                              }
        );
        dialogShare.show();
    }

    private void picFromNetwork() {
        showLoading();
        // Setting isReturn here makes the next onResume undo the swap below and reopen the share
        // dialog.
        isReturn = true;
        // Hides the share button and gold area and shows the image view, so the capture shows the
        // loaded image in their place.
        showoff.setVisibility(View.INVISIBLE);
        iv_QRcode.setVisibility(View.VISIBLE);
        rl_goldshow.setVisibility(View.GONE);
        ImageLoader.getInstance().loadImage(picAdd, new SimpleImageLoadingListener() {
            @Override
            public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                super.onLoadingComplete(imageUri, view, loadedImage);
                dismissLoading();
                // On a null bitmap nothing is captured or shared, though the layout stays swapped.
                if (loadedImage != null) {
                    iv_QRcode.setImageBitmap(loadedImage);
                    // Capture is posted 500 ms later so it runs after the view has had a chance to
                    // redraw with the new bitmap, instead of capturing the old frame.
                    iv_QRcode.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            Bitmap mbitmap = Screenshot();
                            savePicBitmap("ShareImage", mbitmap);
                        }
                    }, 500);

                }
            }

            @Override
            public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
                super.onLoadingFailed(imageUri, view, failReason);
                dismissLoading();
            }
        });
    }

    /**
     * Returns null when the container has zero width or its children's heights sum to zero; the
     * sum is only a gate, and the bitmap height comes from getMeasuredHeight. Example: width 1080
     * and children of 600 and 400 give h = 1000, so a 1080 by measured-height bitmap is drawn.
     */
    private Bitmap Screenshot() {
        int h = 0;
        Bitmap bitmap = null;
        if (CoffersScrollView.getWidth() > 0) {
            for (int i = 0; i < CoffersScrollView.getChildCount(); i++) {
                h += CoffersScrollView.getChildAt(i).getHeight();
            }
        } else {
            return null;
        }
        if (h > 0) {
            bitmap = Bitmap.createBitmap(CoffersScrollView.getWidth(),
                    CoffersScrollView.getMeasuredHeight(),
                    Bitmap.Config.ARGB_8888);
        } else {
            return null;
        }
        Canvas canvas = new Canvas(bitmap);
        // Draws the container and its current children into the bitmap without showing anything on
        // screen.
        CoffersScrollView.draw(canvas);
        ByteArrayOutputStream outStr = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, outStr);
        outStr.toByteArray();
        if (bitmap != null && !bitmap.isRecycled()) {
        }
        return bitmap;
    }

    private PreferenceUtils mPreferencesUtil;
    private static String NAME_OF_SHARE;

    /**
     * A null bitmap, or checkPermissions returning true, exits without writing or sharing;
     * execMethodAfterPermissions below runs the same capture and save again.
     */
    public void savePicBitmap(String bitName, Bitmap mBitmap) {
        if (mBitmap == null) {
            return;
        }
        if (PermissionsChecker.getInstance(this).checkPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            return;
        }
        // The name must stay "ShareImage", since showShare reads the fixed path ShareImage.png
        // under the same root.
        File f = new File(PathManager.getSdCardRootPath2() + bitName + ".png");
        try {
            // Any old file is deleted and recreated so each share overwrites it; a createNewFile
            // failure is only logged and opening the stream is still tried.
            if (f.exists()) {
                f.delete();
            }
            f.createNewFile();
        } catch (IOException e) {
            e.printStackTrace();
        }
        FileOutputStream fOut = null;
        try {
            fOut = new FileOutputStream(f);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // If the stream could not be opened nothing is written, yet showShare still runs against
        // whatever file already sits at that path.
        if (fOut != null) {
            mBitmap.compress(Bitmap.CompressFormat.PNG, 100, fOut);
            try {
                fOut.flush();
            } catch (IOException e) {
                e.printStackTrace();
            }
            try {
                fOut.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        // Reads the static platform name chosen in the dialog; with no prior choice it is null.
        showShare(true, NAME_OF_SHARE);
    }

    private void showShare(boolean silent, String platform) {
        final OnekeyShare oks = new OnekeyShare();
        oks.disableSSOWhenAuthorize();

        // Shares the file saved by savePicBitmap, not the bitmap in memory.
        oks.setImagePath(PathManager.getSdCardRootPath2() + "ShareImage.png");

        // With a null platform setPlatform is skipped and OnekeyShare is shown without a preset
        // platform.
        if (platform != null) {
            oks.setPlatform(platform);
        }


        oks.setCallback(new PlatformActionListener() {

            @Override
            public void onError(Platform sharePlatform, int action, Throwable throwable) {

            }

            @Override
            public void onComplete(Platform sharePlatform, int action, HashMap<String, Object> res) {

            }

            @Override
            public void onCancel(Platform sharePlatform, int action) {

            }
        });
        oks.show(this);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public void execMethodAfterPermissions() {
        super.execMethodAfterPermissions();
        // Captures the container as it is now, so the image swap from picFromNetwork must still be
        // in place for the same picture to be saved.
        Bitmap mbitmap = Screenshot();
        savePicBitmap("ShareImage", mbitmap);
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Runs only on the first resume after picFromNetwork set isReturn; it reverses that
        // method's visibility swap, sets the opened status text and reopens the dialog, then
        // clears the flag so later resumes do nothing.
        if (isReturn) {
            iv_QRcode.setVisibility(View.GONE);
            rl_goldshow.setVisibility(View.VISIBLE);
            tv_box_status.setVisibility(View.VISIBLE);
            tv_box_status.setText("已打开");
            showoffDialog();
            isReturn = false;
        }
    }
}
