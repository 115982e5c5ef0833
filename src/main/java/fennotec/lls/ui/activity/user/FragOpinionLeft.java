/*
 * Feedback screen that collects a suggestion, an operating-system choice and a device model and
 * posts them to the server. Tapping the OS field opens a popup list that fills it, and a text
 * watcher keeps a character counter beside the content box. The model field is reset to the build
 * model on every resume. Submit runs checkInput and then submitSuggestionInfo; if the server
 * answers 90000, a re-login runs and mTokenHandler resubmits on success, reading the fields again
 * at that point.
 */
package fennotec.lls.ui.activity.user;

import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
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

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;
import com.fennotec.androidsdk.network.TaskHandler;
import com.dalvebex.handtrafficbible.R;

import java.util.HashMap;
import java.util.Map;

import fennotec.lls.util.LogUtils;
import fennotec.lls.okhttpnetwork.OkHttpTaskManager;
import fennotec.lls.ui.fgm.BaseFragment;
import fennotec.lls.util.AppCache;
import fennotec.lls.util.LoginOutTimeUtil;
import fennotec.lls.util.ToolsUtil;

/**
 * 意见反馈
 */
@NBSInstrumented
public class FragOpinionLeft extends BaseFragment implements TextWatcher {

    private TextView tv_os;
    private TextView tv_opinion_count;

    private TextView tv_pop_item1; // android
    private TextView tv_pop_item2; // ios
    private EditText et_opinion_content,et_phoneid;

    private Button btn_opinion_submit;

   /**
    * Replaced with a new window on each tap of tv_os; the item listeners dismiss the current one.
    */
   private PopupWindow popupWindow = null;
    private Handler mTokenHandler;

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mContext = getActivity();
        // Inflated without a parent, so the root's layout params are not resolved against
        // container.
        View mView = inflater.inflate(R.layout.frag_suggestion, null);
        tv_os =  mView.findViewById(R.id.tv_os);
        tv_opinion_count =  mView.findViewById(R.id.tv_opinion_count);
        et_opinion_content=  mView.findViewById(R.id.et_opinion_content);
        et_phoneid=  mView.findViewById(R.id.et_phoneid);
        btn_opinion_submit = mView.findViewById(R.id.btn_opinion_submit);
        // Also builds mTokenHandler, which must exist before a submit can reach the 90000 branch.
        initListeners();
        return mView;
    }

    private void initListeners() {
        tv_os.setOnClickListener(this);
        btn_opinion_submit.setOnClickListener(this);
        et_opinion_content.addTextChangedListener(this);
        initTokenHandler();
    }
    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so any edit to the model field is replaced by the build model when
        // the fragment comes back.
        et_phoneid.setText(android.os.Build.MODEL);
    }
    @Override
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        // The base class handles the click first; the switch then acts on the OS field and the
        // submit button.
        super.onClick(view);
        switch (view.getId()) {
            case R.id.tv_os:
                showPopWindow();
                break;
            case R.id.btn_opinion_submit:
                // 保存用户内容
                if (checkInput()) {
                    submitSuggestionInfo();
                }
                break;
        }
        NBSEventTraceEngine.onClickEventExit();
    }

    /**
     * 检查输入
     *
     * @return 检查结果
     */
    private boolean checkInput() {
        // Content is checked before the OS field, so with both empty only the content hint is
        // shown.
        if (et_opinion_content.length() == 0) {
            toast(R.string.myopinion_consult);
            return false;
        } else if (tv_os.length() == 0) {
            toast("请验证手机操作系统版本");
            return false;
        } else {
            return true;
        }
    }


    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Shows the current length over 200, e.g. 37 characters give "37/200"; an empty box shows
        // the lgeb string instead.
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
     * Filled with tv_os's screen position each time the popup opens.
     */
    private int[] popLocation;

    private void showPopWindow() {
        popLocation = new int[2];
        View contentView = LayoutInflater.from(mContext).inflate(R.layout.pop_selectos, null);
        // Width matches tv_os's measured width; the last argument makes the popup focusable so it
        // takes touches and the back key.
        popupWindow = new PopupWindow(contentView, tv_os.getMeasuredWidth(), ViewGroup.LayoutParams.WRAP_CONTENT, true);

        tv_pop_item1 = contentView.findViewById(R.id.ptv_opinion_android);
        tv_pop_item2 = contentView.findViewById(R.id.ptv_opinion_ios);

        tv_pop_item1.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v,this);
                tv_os.setText(tv_pop_item1.getText().toString());
                popupWindow.dismiss();
                NBSEventTraceEngine.onClickEventExit();
            }
        });

        tv_pop_item2.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v,this);
                tv_os.setText(tv_pop_item2.getText().toString());
                popupWindow.dismiss();
                NBSEventTraceEngine.onClickEventExit();
            }
        });
        popupWindow.setTouchable(true);
        popupWindow.setTouchInterceptor(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                Log.i("popup", "onTouch : ");
                return false;
                // 这里如果返回true的话，touch事件将被拦截
                // 拦截后 PopupWindow的onTouchEvent不被调用，这样点击外部区域无法dismiss
            }
        });
        popupWindow.setBackgroundDrawable(getResources().getDrawable(R.drawable.shape_layout_background));

        //popupWindowd展示位置
        tv_os.getLocationOnScreen(popLocation);
        // From M onward the popup drops down under tv_os; earlier versions place it at tv_os's
        // screen position shifted down by its height, e.g. a top at y 300 with height 48 gives y
        // 348.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            popupWindow.showAsDropDown(tv_os,0, 0);
        } else {
        popupWindow.showAtLocation(tv_os, Gravity.NO_GRAVITY, popLocation[0], popLocation[1] + tv_os.getMeasuredHeight());
    }
        LogUtils.e("msg", "getWidth: " + popupWindow.getWidth());
    }

    /**
     * 提交意见建议
     */
    private void submitSuggestionInfo() {
        Map<String, String> map = new HashMap<String, String>();
        // The token is read from the cached login at call time, so a resubmit after re-login sends
        // the new one.
        map.put("token", AppCache.getInstance(mContext).getLoginInfo().getToken());
        map.put("content", et_opinion_content.getText().toString());
        map.put("contentType", "建议");
        map.put("channel", ToolsUtil.channelCode(mContext) + "");
        // The chosen OS text is upper-cased before sending.
        map.put("osVersion", tv_os.getText().toString().toUpperCase());
        map.put("deviceModel", et_phoneid.getText().toString());
        showLoading(mContext);
        Log.e("msg","deviceModel: " +et_phoneid.getText().toString());
        OkHttpTaskManager.addTask("/NewSaveFlowSuggestion", map, new TaskHandler() {
            @Override
            public void taskResultSuccess(int code, String result) {
                dismissLoading();
                String message = "";
                try {
                    // message stays "" if the body can't be parsed, so the toasts below may then
                    // be empty.
                    message = NBSJSONObjectInstrumentation.init(result).getJSONObject("result").getString("message");
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // Branches on the code handed to the callback, not on a code in the body: 1 clears
                // the content box, 90000 starts a re-login, anything else shows message.
                if (code == 1) {
                    et_opinion_content.setText("");
                    toast(message);
                } else if (code == 90000) {
                    LoginOutTimeUtil.getInstance(mContext).login(mTokenHandler);
                } else {
                    toast(message);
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
     * 初始化Handler
     */
    private void initTokenHandler() {
        mTokenHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                // 10001 marks a successful re-login; the suggestion is sent again with the fields
                // as they are at that moment.
                if (msg.what == 10001) {
                    //登录成功后进行业务操作
                    submitSuggestionInfo();
                }
            }
        };
    }
}
