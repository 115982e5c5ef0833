/*
 * Popup showing a passed-in bitmap above a text field, with confirm and close buttons. The
 * constructor inflates the layout, binds the widgets, attaches listeners and then applies window
 * settings, in that order because initPopSettings sets the image on a bound view. Confirm hands
 * non-empty text to the owning fragment's afterPop and closes; close only dismisses. onTextChanged
 * detaches the confirm listener while the field is empty. showLoading and dismissLoading wrap a
 * loading dialog tied to the fragment's activity.
 */
package fennotec.lls.ui.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.dalvebex.handtrafficbible.R;

import fennotec.lls.module.utils.PDialog;
import fennotec.lls.ui.activity.tony.redbag.FragRBContactsRight;
import fennotec.lls.base.V;

@NBSInstrumented
public class PopInvite extends PopupWindow implements View.OnClickListener, TextWatcher {
    private View mPopView;
    private Button d_pop_invite;
    private Context mContext;
    /**
     * Created lazily by showLoading and reused on later calls.
     */
    private PDialog pDialog = null;
    private Bitmap bitmap;
    private ImageView d_invite_close, div_pop_invite;
    private EditText det_invite;
    private FragRBContactsRight fragRBContactsRight;
    private RelativeLayout drl_invite_context;

    @Override
    public void afterTextChanged(Editable s) {

    }

    public PopInvite(Context context, FragRBContactsRight fragRBContactsRight, Bitmap bitmap) {
        super(context);
        mContext = context;
        this.bitmap = bitmap;
        this.fragRBContactsRight = fragRBContactsRight;
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mPopView = inflater.inflate(R.layout.d_invite, null);
        findViewById();
        initListener();
        initPopSettings();
    }

    /**
     * All five fields must be set here before initListener and initPopSettings use them.
     */
    private void findViewById() {
        d_pop_invite = (Button) V.f(mPopView, R.id.d_pop_invite);
        d_invite_close = (ImageView) V.f(mPopView, R.id.d_invite_close);
        drl_invite_context = (RelativeLayout) V.f(mPopView, R.id.drl_invite_context);
        det_invite = (EditText) V.f(mPopView, R.id.det_invite);
        div_pop_invite = (ImageView) V.f(mPopView, R.id.div_pop_invite);
    }

    private void initListener() {
        det_invite.addTextChangedListener(this);
        d_pop_invite.setOnClickListener(this);
        d_invite_close.setOnClickListener(this);
    }

    private void initFlowCount(String localFlowValue) {
    }

    // 窗口上以及相关的数据
    private void initPopSettings() {
        // 设置窗口视图
        this.setContentView(mPopView);
        // 设置窗口高度和宽度
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // Focus lets the EditText take keyboard input inside the popup.
        this.setFocusable(true); // 设置窗口可获取焦点
        this.setAnimationStyle(R.style.AnimAlpha); // 设置窗口进入退出动画效果

        // 设置窗口背景色
        ColorDrawable dw = new ColorDrawable(0x99000000);
        this.setBackgroundDrawable(dw);

        // 设置软键盘模式
        this.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_UNCHANGED);
        // Each call replaces the mode, so adjust-resize is the one in effect.
        this.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        div_pop_invite.setImageBitmap(bitmap);
    }

    /**
     * 显示加载对话框对话框（通用）
     */
    public void showLoading() {
        try {
            if (pDialog == null) {
                pDialog = new PDialog(fragRBContactsRight.getActivity());
            }
            pDialog.createProgressDialog();
        } catch (Exception e2) {
            e2.printStackTrace();
        }
    }

    /**
     * 取消加载对话框
     */
    public boolean dismissLoading() {
        // Returns true only when a loading dialog existed and both it and the popup were dismissed
        // without an exception. With no dialog, nothing is closed and the result is false.
        boolean isCancel = false;
        try {
            if (pDialog != null) {
                pDialog.cancelLoadingProgressDialog();
                isCancel = true;
                this.dismiss();
            }
        } catch (Exception e2) {
            isCancel = false;
            e2.printStackTrace();
        }
        return isCancel;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        switch (v.getId()) {
            case R.id.d_pop_invite:
                // Empty text does nothing and leaves the popup open.
                if (det_invite.getText().toString().length() == 0) {

                } else {
                    fragRBContactsRight.afterPop(det_invite.getText().toString());
                    dismiss();
                }

                break;
            case R.id.d_invite_close:
                dismiss();
                break;
        }
        NBSEventTraceEngine.onClickEventExit();
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        boolean b = det_invite.getText().toString().length() > 0;
        if (!b) {
            // With the listener removed the button ignores taps; typing text again restores it.
            d_pop_invite.setOnClickListener(null);
        } else {
            d_pop_invite.setOnClickListener(this);
        }
        ContextCompat.getDrawable(mContext, b ? R.color.base_gray : R.color.base_blue);


    }


}
