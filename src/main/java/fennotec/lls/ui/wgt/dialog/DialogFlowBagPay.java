/*
 * Collects a six-digit payment password for buying a data bundle from the wallet. As soon as the
 * widget reports a finished entry, it passes that entry and value to FBWalletAty.verifyPassword.
 * The activity reports the outcome through setDialogView, which either swaps the prompt and normal
 * buttons for an error row with a shake animation and a second button pair, or just shows a toast.
 * Both forget-password buttons hand off to the activity's modify-password flow and close the
 * dialog, and every click handled by onClick also clears the input.
 */
package fennotec.lls.ui.wgt.dialog;

import android.app.Dialog;
import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.dalvebex.handtrafficbible.R;

import fennotec.lls.ui.activity.flowbag.FBWalletAty;
import fennotec.lls.ui.wgt.WgtPayEditLayout;
import fennotec.lls.util.LogUtils;
import fennotec.lls.util.NDOToast;

/**
 * description:  流量钱包购买流量包输入密码弹框
 */
@NBSInstrumented
public class DialogFlowBagPay extends Dialog implements View.OnClickListener {
    /**
     * The text rows (txt1 for the prompt, txt2 for the error) and the button rows (btn1 for
     * normal, btn2 for error) are toggled as pairs, so one of each pair is visible at a time.
     */
    private RelativeLayout drl_fb_pay_txt2;
    private Button btn_fbpay_cancel, btn_fbpay_forget, btn_fbpay_error_l, btn_fbpay_error_r;
    private LinearLayout dll_fb_pay_txt1, dll_fb_pay_btn1, dll_fb_pay_btn2;
    private TextView dtv_fb_pay_errortxt;
    /**
     * Static, so the last entered password is shared by all instances and outlives the dialog.
     */
    private static String strPayPwd = "";
    private WgtPayEditLayout pet_fb_pay;
    /**
     * Receives the entered password and the forget-password request; the constructor requires this
     * concrete activity type.
     */
    private  FBWalletAty walletAty;

    private Context mContext;

    private int value = -1;

    /**
     * The content view is set before the views are looked up, and touching outside does not close
     * the dialog.
     */
    public DialogFlowBagPay(FBWalletAty context, Context mctx, int value) {
        super(mctx, R.style.Theme_Light_FullScreenDialogAct);
        mContext = mctx;
        walletAty = context;
        this.value = value;
        setContentView(R.layout.dialog_fb_pay);
        initViews();
        initEvents();
        setCanceledOnTouchOutside(false);
    }

    private void initViews() {
        pet_fb_pay = (WgtPayEditLayout) findViewById(R.id.pet_fb_pay);
        btn_fbpay_cancel = (Button) findViewById(R.id.btn_fbpay_cancel);
        btn_fbpay_forget = (Button) findViewById(R.id.btn_fbpay_forget);
        drl_fb_pay_txt2 = (RelativeLayout) findViewById(R.id.drl_fb_pay_txt2);
        dll_fb_pay_txt1 = (LinearLayout) findViewById(R.id.dll_fb_pay_txt1);
        dll_fb_pay_btn1 = (LinearLayout) findViewById(R.id.dll_fb_pay_btn1);
        dll_fb_pay_btn2 = (LinearLayout) findViewById(R.id.dll_fb_pay_btn2);
        btn_fbpay_error_l = (Button) findViewById(R.id.btn_fbpay_error_l);
        btn_fbpay_error_r = (Button) findViewById(R.id.btn_fbpay_error_r);
        dtv_fb_pay_errortxt = (TextView) findViewById(R.id.dtv_fb_pay_errortxt);
    }

    private void initEvents() {
        btn_fbpay_cancel.setOnClickListener(this);
        btn_fbpay_forget.setOnClickListener(this);
        btn_fbpay_error_l.setOnClickListener(this);
        btn_fbpay_error_r.setOnClickListener(this);
        pet_fb_pay.setOnClickListener(this);
        initPayEditText();
        // Opens the keypad straight away so the user can type without tapping the field.
        pet_fb_pay.showCuteSoftInput();
    }


    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        switch (v.getId()) {
            case R.id.btn_fbpay_cancel:
                dismiss();
                break;
            // Both forget-password entry points, the normal one and the one in the error row, do
            // the same thing: they start the modify flow and then close the dialog.
            case R.id.btn_fbpay_forget: //忘记密码
            case R.id.btn_fbpay_error_l://错误密码-【忘记密码】
                walletAty.execModifyPasswordIntent();
                dismiss();
                break;
            // Restores the prompt and normal button rows and reopens the keypad. This runs only
            // while this dialog is still the button's listener, because cases 2 and 4 of
            // setDialogView replace it.
            case R.id.btn_fbpay_error_r://重新输入密码
                dll_fb_pay_txt1.setVisibility(View.VISIBLE);
                drl_fb_pay_txt2.setVisibility(View.INVISIBLE);
                dll_fb_pay_btn1.setVisibility(View.VISIBLE);
                dll_fb_pay_btn2.setVisibility(View.INVISIBLE);
                pet_fb_pay.showCuteSoftInput();//显示九宫格
                break;
            default:
                break;
        }
        // Runs after every click handled here, including cancel, so the next entry starts empty.
        pet_fb_pay.clearText();//清空文本
        NBSActionInstrumentation.onClickEventExit();
    }


    /**
     * 初始化自定义输入框
     */
    private void initPayEditText() {
        pet_fb_pay.initStyle(R.drawable.edit_num_bg, 6, 0.33f, R.color.C999999, R.color.C999999, 20);
        pet_fb_pay.setOnTextFinishListener(new WgtPayEditLayout.OnTextFinishListener() {
            @Override
            public void onFinish(String str) {
                // No confirm button exists, so verification starts when the widget reports a
                // finished entry.
                strPayPwd = str;
                walletAty.verifyPassword(str,value);
            }
            @Override
            public void onInput(String str) {
            }
        });
    }


    /**
     * 设置 布局 - 进行购买等操作 重新出现错误 提示
     */
    public void setDialogView(int situation, String meesage) {
        LogUtils.e("situation: " + situation + ", meesage: " + meesage);
        // The shake is loaded on every call and applied to the error row in cases 2 to 4; an empty
        // message falls back to a fixed busy text in those cases.
        Animation shake = AnimationUtils.loadAnimation(mContext, R.anim.anim_layout_shake);
        // Cases 2 and 4 show the message as plain text and turn the right error button into a grey
        // close button, while case 3 colours the message and leaves that button's listener as it
        // was.
        switch (situation) {
            case 2: //输入密码错误
            case 4://重新输入密码 (对应进行购买错误)
                dll_fb_pay_txt1.setVisibility(View.INVISIBLE);
                drl_fb_pay_txt2.setVisibility(View.VISIBLE);
                drl_fb_pay_txt2.startAnimation(shake);
                dtv_fb_pay_errortxt.setText(TextUtils.isEmpty(meesage) ? "系统繁忙，请稍后再试" : meesage);
                btn_fbpay_error_r.setTextColor(ContextCompat.getColor(mContext, R.color.base_text_gray));
                btn_fbpay_error_r.setText("关闭");
                btn_fbpay_error_r.setBackgroundDrawable(ContextCompat.getDrawable(mContext, R.drawable.shape_btn_bac_white));
                // Replaces the dialog-wide listener for this button, so from then on the right
                // error button closes the dialog instead of restoring the entry view.
                btn_fbpay_error_r.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        NBSActionInstrumentation.onClickEventEnter(v, this);
                        DialogFlowBagPay.this.dismiss();
                        NBSActionInstrumentation.onClickEventExit();
                    }
                });
                dll_fb_pay_btn1.setVisibility(View.INVISIBLE);
                dll_fb_pay_btn2.setVisibility(View.VISIBLE);
                break;
            case 3://跟进接口提示展示错误语句
                dll_fb_pay_txt1.setVisibility(View.INVISIBLE);
                drl_fb_pay_txt2.setVisibility(View.VISIBLE);
                drl_fb_pay_txt2.startAnimation(shake);
                dtv_fb_pay_errortxt.setText(TextUtils.isEmpty(meesage) ? "系统繁忙，请稍后再试" : colourString(meesage));
                dll_fb_pay_btn1.setVisibility(View.INVISIBLE);
                dll_fb_pay_btn2.setVisibility(View.VISIBLE);
                break;
            // Any other situation keeps the current layout and only shows the message as a toast.
            default:
                NDOToast.showToast(meesage);
        }
    }

    /**
     * 设置不同颜色的 字体，两个 $ 之间的文字显示为红色
     */
    private Spanned colourString(String text) {
        // Splits the text at the first and last $: the part before the first is grey, the part
        // between is red and the part after the last is grey, so "A$B$C" gives grey A, red B and
        // grey C. The text must carry two $ markers; otherwise a substring call throws, the
        // exception is printed and null is returned.
        Spanned html = null;
        try {
            // Prints the three pieces for debugging, using the same index arithmetic as the HTML
            // built below.
            System.out.println(" " + text.substring(0, text.indexOf("$")));
            System.out.println(" " + text.substring(text.indexOf("$") + 1, text.lastIndexOf("$")));
            System.out.println(" " + text.substring(text.lastIndexOf("$") + 1, text.length()));
            html = Html.fromHtml("<font color='#888888'>" + text.substring(0, text.indexOf("$")) + "</font>" +
                    "<font color='#FF0000'>" + text.substring(text.indexOf("$") + 1, text.lastIndexOf("$")) + "</font>" +
                    " <font color='#888888'>" + text.substring(text.lastIndexOf("$") + 1, text.length()) + "</font>");

        } catch (Exception e) {
            e.printStackTrace();
        }
        return html;
    }

}
