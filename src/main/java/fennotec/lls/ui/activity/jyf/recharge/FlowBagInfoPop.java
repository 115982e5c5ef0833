/*
 * Shows a full-width popup that asks the user to confirm buying one flow-bag goods item. It fills
 * a shared order-information layout with the goods name, price and reminder text, and hides the
 * rows it does not use. Pressing the pay button posts the goods id and order type through
 * OkHttpTaskManager while a PDialog spinner is shown. A result code of 1 closes the popup and
 * opens FBPurchaseSuccessAty with the returned pay URL; code 90000 hands mTokenHandler to
 * LoginOutTimeUtil, and that handler reruns the purchase when it gets message 10001; any other
 * code shows the server message in a dialog.
 */
package fennotec.lls.ui.activity.jyf.recharge;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.google.gson.Gson;
import com.fennotec.androidsdk.network.TaskHandler;
import com.dalvebex.handtrafficbible.R;

import java.util.HashMap;
import java.util.Map;

import fennotec.lls.bean.base.flowbag.BuyFlowGoodsEntity;
import fennotec.lls.bean.base.flowbag.FlowBagGoodsEntity;
import fennotec.lls.util.LogUtils;
import fennotec.lls.module.utils.PDialog;
import fennotec.lls.okhttpnetwork.OkHttpTaskManager;
import fennotec.lls.ui.activity.flowbag.FBPurchaseSuccessAty;
import fennotec.lls.util.DialogUtils;
import fennotec.lls.ui.widget.LMToast;
import fennotec.lls.util.LoadingDialog;
import fennotec.lls.util.AppCache;
import fennotec.lls.util.GsonUtil;
import fennotec.lls.util.LoginOutTimeUtil;

public class FlowBagInfoPop extends PopupWindow {

    private Button btn_pay;

    private ImageView     close_dialog;
    private LinearLayout  ll_code;
    private TextView      title_meg, text_one, text_two, text_three, text_four, text_five, tv_one_context, tv_two_context,
            tv_three_context, tv_foue_context, tv_five_context, tv_reminder;
    /**
     * Created lazily on the first showLoading call and reused for later requests; dismissLoading
     * treats null as nothing to cancel.
     */
    private PDialog       pDialog       = null;
    private String        payWayText;
    private LoadingDialog mLoadingDialog;
    /**
     * Built by initTokenHandler from setText, so it already exists when the pay button can be
     * pressed and the 90000 branch passes it to LoginOutTimeUtil.
     */
    private Handler       mTokenHandler = null;
    private boolean       isNeedQueryTask =false;
    private View mMenuView;
    private Context mcontext;
    /**
     * Used for dialogs and for startActivityForResult, so the purchase result returns to this
     * hosting activity; mcontext is used for inflation, AppCache and the Intent.
     */
    private FragmentActivity activity;
    FlowBagGoodsEntity flowBagGoodsEntity;
    /**
     * Sent unchanged as the orderType form field on every request, including retries started by
     * mTokenHandler.
     */
    private String orderType;

    public FlowBagInfoPop(Context context, FragmentActivity activity, FlowBagGoodsEntity flowBagGoodsEntity,String orderType){
        super(context);
        mcontext = context;
        this.activity = activity;
        this.flowBagGoodsEntity = flowBagGoodsEntity;
        this.orderType=orderType;
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated with a null parent, so the root's layout attributes are not applied; the popup
        // size comes from setWidth and setHeight below.
        mMenuView = inflater.inflate(R.layout.dialog_order_information, null);

        this.setContentView(mMenuView);
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        this.setFocusable(true);
        this.setAnimationStyle(R.style.AnimAlpha);
        // ARGB black with alpha 0x99 (153 of 255, about 60% opaque), which dims the area behind
        // the content.
        ColorDrawable dw = new ColorDrawable(0x99000000);
        this.setBackgroundDrawable(dw);
        LogUtils.e("msg", String.valueOf(flowBagGoodsEntity));
        // findView must run before setText, because setText writes to and sets listeners on the
        // views that findView looks up.
        findView();
        setText();
    }

    private void findView(){
        title_meg = (TextView) mMenuView.findViewById(R.id.title_meg);

        ll_code = (LinearLayout) mMenuView.findViewById(R.id.ll_code);

        text_one = (TextView) mMenuView.findViewById(R.id.text_one);
        text_two = (TextView) mMenuView.findViewById(R.id.text_two);
        text_three = (TextView) mMenuView.findViewById(R.id.text_three);
        text_four = (TextView) mMenuView.findViewById(R.id.text_four);
        text_five = (TextView) mMenuView.findViewById(R.id.text_five);

        tv_one_context = (TextView) mMenuView.findViewById(R.id.tv_one_context);
        tv_two_context = (TextView) mMenuView.findViewById(R.id.tv_two_context);
        tv_three_context = (TextView) mMenuView.findViewById(R.id.tv_three_context);
        tv_foue_context = (TextView) mMenuView.findViewById(R.id.tv_four_context);
        tv_five_context = (TextView) mMenuView.findViewById(R.id.tv_five_context);

        close_dialog = (ImageView) mMenuView.findViewById(R.id.close_dialog);

        tv_reminder = (TextView) mMenuView.findViewById(R.id.tv_reminder);

        btn_pay = (Button) mMenuView.findViewById(R.id.btn_pay);
    }

    private void setText(){
        // The layout is shared with other popups and has five label/value rows plus a code row;
        // here only row two (goods name) and row four (price) are filled.
        ll_code.setVisibility(View.GONE);
        tv_reminder.setVisibility(View.VISIBLE);
        title_meg.setText("支付信息确认");
        text_two.setText("购买内容:");
        text_four.setText("支付金额:");
        btn_pay.setText("确认支付");

        text_one.setVisibility(View.GONE);
        text_three.setVisibility(View.GONE);
        tv_one_context.setVisibility(View.GONE);
        tv_five_context.setVisibility(View.GONE);
        tv_two_context.setText(flowBagGoodsEntity.getFbGoodsName());
        tv_three_context.setVisibility(View.GONE);
        // The price is concatenated with the yuan suffix, so a price of 10 shows as "10元".
        tv_foue_context.setText(flowBagGoodsEntity.getFbGoodsPrice()+"元");

        tv_reminder.setText(flowBagGoodsEntity.getFbPayWarmPrompt());

        close_dialog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        btn_pay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each click starts a separate request using the orderType given to the
                // constructor.
                buyFlowGoods(orderType);
            }
        });

        initTokenHandler();
    }

    private void initTokenHandler(){
        // The no-argument Handler binds to the looper of the thread that builds the popup, so
        // retries run on that thread.
        mTokenHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                switch (msg.what) {
                    // Only message 10001 triggers a retry; other message codes are ignored.
                    case 10001:
                        buyFlowGoods(orderType);
                        break;
                }
            }
        };
    }

    public void showLoading() {
        // Exceptions are printed and swallowed, so a spinner that fails to show does not stop the
        // request from being sent.
        try {
            if (pDialog == null) {
                pDialog = new PDialog(activity);
            }
            pDialog.createProgressDialog();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Besides cancelling the spinner this also dismisses the popup itself, so after any server
     * response the popup is closed before a toast or error dialog appears. It returns true only
     * when a PDialog exists and cancelling does not throw.
     */
    public boolean dismissLoading() {
        try {
            if (pDialog != null) {
                pDialog.cancelLoadingProgressDialog();
                dismiss();
                return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    private String showPayWay(){
        return flowBagGoodsEntity.getFbPayWay().equals("zfb")?"支付宝":flowBagGoodsEntity.getFbPayWay().equals("wxpay")?"微信支付":
                flowBagGoodsEntity.getFbPayWay().equals("epay")?"翼支付":null;
    }

    /**
     * 拆分字符串
     */
    private void spinnerString(String spinStr) {
        int index;
        if (!TextUtils.isEmpty(spinStr)) {
            index = spinStr.indexOf("$");
        }
    }

    /**
     * 购买流量包
     */
    private void buyFlowGoods(String type) {
        LogUtils.e("zzzzzzzz:", type);
        // A null entity or an empty goods id sends nothing and gives the user no feedback.
        if (flowBagGoodsEntity != null) {
            String goodsId = flowBagGoodsEntity.getFbGoodsId();
            if (!TextUtils.isEmpty(goodsId)) {
                String url = "/lls/buyFlowGoods";
                Map<String, String> map = new HashMap<>();
                // The token is read from AppCache on every call, so a retry after re-login reads
                // whatever token is cached at that moment.
                map.put("token", AppCache.getInstance(mcontext).getLoginInfo().getToken());
                map.put("goodsId", goodsId);
                // The payment id is the fixed string "4" for every request.
                map.put("payId", "4");
                map.put("orderType", type);

                // The spinner is shown before the task is queued, and both callbacks call
                // dismissLoading before doing anything else.
                showLoading();
                OkHttpTaskManager.addTask(url, map, new TaskHandler() {
                    @Override
                    public void taskResultSuccess(int code, String result) {
                        dismissLoading();
                        BuyFlowGoodsEntity entity = null;
                        try {
                            Gson gson = GsonUtil.getInstance().buildGson();
                            // If the body cannot be parsed, entity stays null and the callback
                            // ends without showing any message.
                            entity = gson.fromJson(result, BuyFlowGoodsEntity.class);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        if (entity != null) {
                            if (entity.getResult().getCode() == 1) {
                                //订购成功,跳转到购买结果页
                                dismiss();
                                Intent intent2 = new Intent(mcontext, FBPurchaseSuccessAty.class);
                                intent2.putExtra("URL", entity.getPayUrl());
                                // Request code 100 lets the hosting activity recognise this result
                                // in its onActivityResult.
                                activity.startActivityForResult(intent2, 100);
                            } else {
                                if (entity.getResult().getCode() == 90000) {
                                    // The handler is passed so that a successful login can post
                                    // 10001 back and rerun buyFlowGoods with the same orderType.
                                    LoginOutTimeUtil.getInstance(mcontext).login(mTokenHandler);
                                } else {
                                    DialogUtils.getInstance().showThreeDialog(activity,mcontext, entity.getResult().getMessage()).show();
                                }
                            }
                        }
                    }

                    @Override
                    public void taskResultFail(int status, String result) {
                        dismissLoading();
                        // The toast shows the failure text exactly as the task manager delivers
                        // it.
                        LMToast.showToast(result);
                    }
                });
            }
        }
    }

}
