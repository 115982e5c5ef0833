/*
 * Feedback form fragment: the user picks an operating system from a drop-down popup anchored under
 * tv_os, types an opinion whose length is echoed in a counter, and submits it with the device
 * model shown in an editable field. A submit click runs checkInput, and only if it passes does
 * addFeedBack send type 1 with the upper-cased OS text, the phone field and the content through
 * SelfServiceTasks. The reply is parsed into BaseResult: response code 0 shows the server message,
 * and codes whose text starts with 5 open UserStatusExceptionAty. The loading indicator is hidden
 * before any of this, and also on failure.
 */
package fennotec.lls.ui.fgm;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.dalvebex.handtrafficbible.R;

import fennotec.lls.base.NewBaseFragment;
import fennotec.lls.base.V;
import fennotec.lls.bean.base.BaseResult;
import fennotec.lls.network.TaskHandler;
import fennotec.lls.tasks.SelfServiceTasks;
import fennotec.lls.ui.aty.userexp.UserStatusExceptionAty;
import fennotec.lls.util.LogUtils;
import fennotec.lls.util.SDKTools;

/*
 * 意见反馈界面
 */
@NBSInstrumented
public class FragOpinionLeft extends NewBaseFragment implements TextWatcher {
    /**
     * Read by checkInput and sent upper-cased by addFeedBack; its text is set from the two popup
     * items in showPopWindow.
     */
    private TextView tv_os;
    private EditText et_opinion_content, et_phoneid;
    private TextView tv_opinion_count;
    private Button btn_opinion_submit;

    private Handler mTokenHandler;
    /**
     * Replaced by a new PopupWindow on every tv_os click; the item listeners dismiss whichever
     * instance this field holds at that moment.
     */
    private PopupWindow popupWindow = null;
    private TextView tv_pop_item1, tv_pop_item2;
    /**
     * Screen coordinates of tv_os, x at index 0 and y at index 1, used to place the popup on
     * versions below M.
     */
    private int[] popLocation; // 弹出区域的位置

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mContext = getActivity();
        // The inflated view is kept in mView and reused, so a recreated fragment view returns the
        // same tree with its current text.
        if (mView == null) {
            mView = inflater.inflate(R.layout.frag_suggestion, null);
        }
        return mView;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refills the phone field with the device model on every resume, overwriting any edit;
        // et_phoneid is assigned only in findViewById, so that must have run first.
        et_phoneid.setText(android.os.Build.MODEL);
    }

    @Override
    public void initView() {
    }

    @Override
    public void findViewById() {
        tv_os = (TextView) V.f(mView, R.id.tv_os);
        tv_opinion_count = (TextView) V.f(mView, R.id.tv_opinion_count);
        et_opinion_content = (EditText) V.f(mView, R.id.et_opinion_content);
        et_phoneid = (EditText) V.f(mView, R.id.et_phoneid);
        btn_opinion_submit = (Button) V.f(mView, R.id.btn_opinion_submit);
    }

    @Override
    public void initListener() {
        tv_os.setOnClickListener(this);
        btn_opinion_submit.setOnClickListener(this);
        et_opinion_content.addTextChangedListener(this);
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        super.onClick(v);
        switch (v.getId()) {
            case R.id.btn_opinion_submit:
                // checkInput shows its own toast on failure, so nothing is sent and no loading
                // indicator appears.
                if (checkInput()) {
                    addFeedBack();
                }
                break;
            case R.id.tv_os:
                showPopWindow();
                break;
            default:
                break;
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    @Override
    public void resetFragment() {

    }

    /**
     * 检查字段合法性
     */
    private boolean checkInput() {
        // Checks run in order, so with both the content and the OS empty only the content message
        // is shown.
        boolean z = false;
        if (et_opinion_content.length() == 0) {
            toast(R.string.myopinion_consult);
        } else if (tv_os.length() == 0) {
            toast("请验证手机操作系统版本");
        } else {
            z = true;
        }
        return z;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Example: 15 characters typed shows "15/200", and clearing the box falls back to the lgeb
        // string; the 200 is only text, and this method enforces no limit.
        if (et_opinion_content != null && et_opinion_content.length() > 0) {
            tv_opinion_count.setText(et_opinion_content.length() + "/200");
        } else {
            tv_opinion_count.setText(getResources().getString(R.string.lgeb));
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
    }

    /**
     * 设置下拉列表
     */
    private void showPopWindow() {
        popLocation = new int[2];
        View contentView = LayoutInflater.from(mContext).inflate(R.layout.pop_selectos, null);
        // The popup is as wide as the measured tv_os, and the last argument makes it focusable
        // while open.
        popupWindow = new PopupWindow(contentView, tv_os.getMeasuredWidth(),
                ViewGroup.LayoutParams.WRAP_CONTENT, true);
        tv_pop_item1 = (TextView) contentView.findViewById(R.id.ptv_opinion_android);
        tv_pop_item2 = (TextView) contentView.findViewById(R.id.ptv_opinion_ios);

        tv_pop_item1.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                // The tapped item's label becomes the OS text that checkInput and addFeedBack
                // read.
                tv_os.setText(tv_pop_item1.getText().toString());
                popupWindow.dismiss();
                NBSActionInstrumentation.onClickEventExit();
            }
        });

        tv_pop_item2.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                tv_os.setText(tv_pop_item2.getText().toString());
                popupWindow.dismiss();
                NBSActionInstrumentation.onClickEventExit();
            }
        });

        popupWindow.setTouchable(true);
        popupWindow.setTouchInterceptor(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                Log.i("mengdd", "onTouch : ");

                return false;
                //这里如果返回true的话，touch事件将被拦截
                //拦截后 PopupWindow的onTouchEvent不被调用，这样点击外部区域无法dismiss
            }
        });
        popupWindow.setBackgroundDrawable(getResources().getDrawable(R.drawable.shape_layout_background));

        // 获取tv_os的位置
        tv_os.getLocationOnScreen(popLocation);
        // Example for the older branch: tv_os at screen (40, 300) with height 48 puts the popup's
        // top-left at (40, 348), just below it, as showAsDropDown does on M and later.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            popupWindow.showAsDropDown(tv_os, 0, 0);
        } else {
            popupWindow.showAtLocation(tv_os, Gravity.NO_GRAVITY, popLocation[0], popLocation[1] + tv_os.getMeasuredHeight());
        }

        LogUtils.e("getWidth: " + popupWindow.getWidth());
    }

    /**
     * 意见反馈
     */
    private void addFeedBack() {
        // Both callbacks below hide this indicator, whether the request succeeds or fails.
        showLoading(getActivity());
        // Type 1 marks this form; the OS text is upper-cased, so a label such as "Android" is sent
        // as "ANDROID".
        SelfServiceTasks.getInstance().addFeedBack(1, tv_os.getText().toString().toUpperCase(), et_phoneid.getText().toString(), et_opinion_content.getText().toString())
                .addTask(new TaskHandler() {
                    @Override
                    public void taskResultSuccess(int tokenID, String result) {
                        dismissLoading();
                        BaseResult baseResult = SDKTools.parseJson(result, BaseResult.class);
                        // Only code 0 shows the server message; 5003 becomes "5003", starts with
                        // "5" and opens the user-status screen with errCode, while 1 or -5 show
                        // nothing.
                        if (baseResult.getHead().getRespCode() == 0) {
                            toast(baseResult.getHead().getRespMsg());
                        } else if (String.valueOf(baseResult.getHead().getRespCode()).startsWith("5")) {
                            startActivity(new Intent(mContext, UserStatusExceptionAty.class).putExtra("errCode", baseResult.getHead().getRespCode()));
                        }
                    }

                    @Override
                    public void taskResultFail(int errorCode, String errorStr) {
                        dismissLoading();
                    }
                });
    }
}
