/*
 * Consultation fragment with one text box, a character counter and a link. Submitting non-empty
 * text sends feedback type 2 with a fixed "ANDROID" OS string and the device model. Tapping
 * tv_consult_1 opens a web page activity with wapCode 1005 and logs a visit event. Reply handling
 * matches the opinion form, except that a null parse result is ignored.
 */
package fennotec.lls.ui.fgm;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.dalvebex.handtrafficbible.R;

import fennotec.lls.base.NewBaseFragment;
import fennotec.lls.bean.base.BaseResult;
import fennotec.lls.network.TaskHandler;
import fennotec.lls.tasks.CommonTasks;
import fennotec.lls.tasks.SelfServiceTasks;
import fennotec.lls.ui.activity.base.CommonWapAty;
import fennotec.lls.ui.aty.userexp.UserStatusExceptionAty;
import fennotec.lls.util.SDKTools;

/*
 * 意见反馈咨询界面
 */
@NBSInstrumented
public class FragOpinionRight extends NewBaseFragment implements TextWatcher {
    private TextView tv_consult_count, tv_consult_1;
    private EditText et_consult_content;
    private Button btn_consult_submit;

    private Handler mTokenHandler;

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mContext = getActivity();
        // The inflated view is cached in mView, so later calls return the same tree instead of
        // inflating again.
        if (mView == null) {
            mView = inflater.inflate(R.layout.frag_consult, null);
        }
        return mView;
    }

    @Override
    public void initView() {
    }

    @Override
    public void findViewById() {
        tv_consult_count = (TextView) mView.findViewById(R.id.tv_consult_count);
        et_consult_content = (EditText) mView.findViewById(R.id.et_consult_content);
        btn_consult_submit = (Button) mView.findViewById(R.id.btn_consult_submit);
        tv_consult_1 = (TextView) mView.findViewById(R.id.tv_consult_1);
    }

    @Override
    public void initListener() {
        btn_consult_submit.setOnClickListener(this);
        et_consult_content.addTextChangedListener(this);
        tv_consult_1.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        super.onClick(v);
        // A submit only sends when checkInput passes; the link opens page code 1005 and records
        // the visit with the value "1".
        if(v.getId()  == R.id.btn_consult_submit){
            if (checkInput()) {
                addFeedBack();
            }
        }else if(v.getId()  == R.id.tv_consult_1){
            startActivity(new Intent(mContext, CommonWapAty.class).putExtra("wapCode", 1005));
            CommonTasks.getInstance().uploadUserDataLog("VISIT_ZCL_YJFK_CJWT", "1");
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    @Override
    public void resetFragment() {

    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Same counter as the opinion form: 8 characters give "8/200", and an empty box falls back
        // to lgeb.
        if (et_consult_content != null && et_consult_content.length() > 0) {
            tv_consult_count.setText(et_consult_content.length() + "/200");
        } else {
            tv_consult_count.setText(getResources().getString(R.string.lgeb));
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
    }

    /**
     * 检查输入字段合法性
     */
    private boolean checkInput() {
        // Only emptiness is checked, so text made only of spaces passes and is sent.
        if (et_consult_content.length() == 0) {
            toast(R.string.myopinion_consult);
            return false;
        }

        return true;
    }

    /**
     * 意见反馈
     */
    private void addFeedBack() {
        showLoading(getActivity());
        // Type 2 sets this form apart from the opinion form's type 1; the OS and the model are
        // fixed values, not user input.
        SelfServiceTasks.getInstance().addFeedBack(2, "ANDROID", android.os.Build.MODEL, et_consult_content.getText().toString())
                .addTask(new TaskHandler() {
                    @Override
                    public void taskResultSuccess(int tokenID, String result) {
                        dismissLoading();
                        BaseResult baseResult = SDKTools.parseJson(result, BaseResult.class);
                        // A null parse result is skipped with no message; the loading indicator
                        // was already dismissed above.
                        if (baseResult != null) {
                            if (baseResult.getHead().getRespCode() == 0) {
                                toast(baseResult.getHead().getRespMsg());
                            } else if (String.valueOf(baseResult.getHead().getRespCode()).startsWith("5")) {
                                startActivity(new Intent(mContext, UserStatusExceptionAty.class).putExtra("errCode", baseResult.getHead().getRespCode()));
                            }
                        }
                    }

                    @Override
                    public void taskResultFail(int errorCode, String errorStr) {
                        dismissLoading();
                    }
                });
    }
}
