/*
 * Pop-up sheet where the user types an amount of flow to withdraw from a balance given as text,
 * then confirms it back to the owning FBWalletAty. Each keystroke goes through onTextChanged,
 * which checks the number against the balance, trims input that exceeds it, tints the confirm
 * button and rewrites the red amount in the reminder. A confirm tap with a non-zero amount hands
 * the raw text to afterGetFlowPop and closes the pop-up. showLoading and dismissLoading wrap a
 * progress dialog that the caller can drive around its request.
 */
package fennotec.lls.ui.widget.flowbag;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.Html;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.dalvebex.handtrafficbible.R;

import fennotec.lls.module.utils.PDialog;
import fennotec.lls.ui.activity.flowbag.FBWalletAty;
import fennotec.lls.ui.widget.LMToast;
import fennotec.lls.ui.widget.LastInputEditText;
import fennotec.lls.base.V;

/**
 * Acts as its own click listener and text watcher, so every widget event lands in the methods
 * below.
 */
@NBSInstrumented
public class PopFBGetFlow extends PopupWindow implements View.OnClickListener, TextWatcher {

    private View mPopView;
    private Context mContext;
    /**进度条*/
    private PDialog pDialog = null;
    private ImageView d_fb_wallet_close;
    private LastInputEditText d_et_fb_wallet;
    private TextView d_tv_fb_wallet_reminder;
    private Button d_btn_fb_wallet;
    private FBWalletAty activity;
    /**
     * Balance as text, parsed again on each keystroke; when it is empty, onTextChanged skips both
     * the balance check and the reminder update.
     */
    private String mFlowTotalNum;

    public PopFBGetFlow (Context context, FBWalletAty activity, String flowTotalNum){
        super (context);
        mContext = context;
        this.activity=activity;
        mFlowTotalNum=flowTotalNum;
        LayoutInflater inflater = (LayoutInflater)
                context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mPopView = inflater.inflate(R.layout.dialog_fb_wallet_getflow, null);

        // Must run before initListener and initFlowCount, which both use the view fields it
        // assigns.
        findViewById();
        initListener();
        initPopSettings();
        // Shows 0 in the reminder until the user types.
        initFlowCount("0");
    }

    private void findViewById(){
        d_fb_wallet_close= (ImageView) V.f(mPopView,
                R.id.d_fb_wallet_close);
        d_et_fb_wallet=(LastInputEditText) V.f(mPopView,
                R.id.d_et_fb_wallet);
        d_tv_fb_wallet_reminder=(TextView) V.f(mPopView,
                R.id.d_tv_fb_wallet_reminder);
        d_btn_fb_wallet=(Button) V.f(mPopView,
                R.id.d_btn_fb_wallet);
    }

    private void initListener() {
        d_fb_wallet_close.setOnClickListener(this);
        d_btn_fb_wallet.setOnClickListener(this);
        d_et_fb_wallet.addTextChangedListener(this);
    }

    private void initFlowCount(String flowCount){
        // fromHtml turns the font tag into a red span, so input 20 renders the reminder with 20M
        // in red.
        d_tv_fb_wallet_reminder.setText(Html.fromHtml("您将从流量余额中提取<font color='#FF0000'>"+flowCount+
                "M</font>自己使用，请确认！"));
    }

    private void initPopSettings() {
        this.setContentView(mPopView);
        this.setWidth(LinearLayout.LayoutParams.MATCH_PARENT);
        this.setHeight(LinearLayout.LayoutParams.WRAP_CONTENT);
        // Focusable so the EditText inside the pop-up can receive keyboard input.
        setFocusable(true);
        this.setAnimationStyle(R.style.AnimAlpha);

        ColorDrawable dw = new ColorDrawable(-0x67000000);
        this.setBackgroundDrawable(dw);
        setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_UNCHANGED);
        // Each setSoftInputMode call replaces the stored mode, so this resize mode is the one in
        // effect.
        setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
    }

    public void showLoading() {
        try {
            if (pDialog == null) {
                // Built once with the activity as its context and reused by later calls.
                pDialog = new PDialog(activity);
            }
            pDialog.createProgressDialog();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public boolean dismissLoading() {
        // Returns true only once showLoading has built the dialog, and then also closes this
        // pop-up; returns false when no dialog exists or cancelling throws.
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

    @Override
    public void onClick(View v) {
        // Every exit path, including the two early returns, calls onClickEventExit to pair with
        // this enter call.
        NBSEventTraceEngine.onClickEventEnter(v, this);
        switch (v.getId()){
            case R.id.d_fb_wallet_close:
                dismiss();
                break;
            case R.id.d_btn_fb_wallet:
                // Empty input does nothing and leaves the pop-up open.
                if (TextUtils.isEmpty(d_et_fb_wallet.getText().toString())) {
                    NBSEventTraceEngine.onClickEventExit();
                    return;
                }else {
                    String str=d_et_fb_wallet.getText().toString();
                    // Text made only of zeros, one to nine digits, counts as no amount: "000"
                    // shows a prompt, greys the button and keeps the pop-up open.
                    if(str.equals("0")||str.equals("00")||str.equals("000")||str.equals("0000")||
                            str.equals("00000")||str.equals("000000")||str.equals("0000000")||
                            str.equals("00000000")||str.equals("000000000")){
                        LMToast.showToast("亲，请输入大于1的整数哦");
                        d_btn_fb_wallet.setBackgroundDrawable(ContextCompat.getDrawable(mContext, R.color.gray_line_color));
                        NBSEventTraceEngine.onClickEventExit();
                        return;
                    }else {
                        // The text goes to the activity unparsed, so "05" is passed exactly as
                        // typed.
                        activity.afterGetFlowPop(d_et_fb_wallet.getText().toString());
                    }
                }
                break;
            default:
                break;
        }
        // Reached for the close icon, a valid confirm and any other id, so each of these closes
        // the pop-up.
        dismiss();
        NBSEventTraceEngine.onClickEventExit();
    }


    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        if (d_et_fb_wallet.getText().length() > 0) {
            try {
                // Without a balance the method returns here, leaving the button colour and
                // reminder as they were.
                if (TextUtils.isEmpty(mFlowTotalNum)) return;
                d_btn_fb_wallet.setBackgroundDrawable(ContextCompat.getDrawable(mContext, R.color.redbag_bottom_red));

                // parseInt throws on text too long for an int or on a non-numeric balance; the
                // catch shows an invalid-amount toast, yet the reminder below still updates.
                int flowCount=Integer.parseInt(d_et_fb_wallet.getText().toString());
                int flowTotalNum=Integer.parseInt(mFlowTotalNum);

                // Over-balance input loses its last character: balance 50 and text 57 becomes 5.
                // setText fires this watcher again, which rechecks the shortened text.
                if(flowCount >flowTotalNum){
                    LMToast.showToast("哎呀~流量余额不足啦，先去流量加油站充流量吧~");
                    d_et_fb_wallet.setText(d_et_fb_wallet.getText().toString().substring(0,
                            d_et_fb_wallet.getText().length() - 1));
                }

            }catch (Exception e){
                LMToast.showToast("流量额度非法,请验证!");
                e.printStackTrace();
            }
            initFlowCount(d_et_fb_wallet.getText().toString());
        } else {
            // Clearing the field greys the confirm button; the reminder keeps the last amount
            // shown.
            d_btn_fb_wallet.setBackgroundDrawable(ContextCompat.getDrawable(mContext, R.color.gray_line_color));
        }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }
}
