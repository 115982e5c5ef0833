/*
 * Shows a feedback form that counts typed characters, posts the non-empty text to the server, and
 * opens a common-problems screen from a link. onCreateView inflates the layout, binds the four
 * views and registers this fragment as both click listener and text watcher, and that setup also
 * builds mTokenHandler. A submit click runs checkInput and then submitConsultInfo. A server code
 * of 90000 hands mTokenHandler to the login helper, and a 10001 message on that handler repeats
 * the submission with whatever text is still in the field.
 */
package fennotec.lls.ui.activity.user;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;
import com.fennotec.androidsdk.network.TaskHandler;
import com.dalvebex.handtrafficbible.R;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

import fennotec.lls.okhttpnetwork.OkHttpTaskManager;
import fennotec.lls.ui.fgm.BaseFragment;
import fennotec.lls.activity.w.setting.userhelp.ActSetting_UH_CommonProblem;
import fennotec.lls.util.AppCache;
import fennotec.lls.util.DataCollectionUtil;
import fennotec.lls.util.LoginOutTimeUtil;
import fennotec.lls.util.ToolsUtil;

@NBSInstrumented
public class FragOpinionRight extends BaseFragment implements TextWatcher{
    private TextView tv_consult_count;
    private EditText et_consult_content;
    private Button btn_consult_submit;
    private TextView tv_consult_1;
    /**
     * Built in initListeners; it receives messages once the login helper has run, and its 10001
     * case resends the feedback.
     */
    private Handler mTokenHandler;
    public View onCreateView(LayoutInflater inflater,@Nullable ViewGroup container,@Nullable Bundle savedInstanceState) {
        mContext = getActivity();
        View mView = inflater.inflate(R.layout.frag_consult,null);
        tv_consult_count = (TextView)mView.findViewById(R.id.tv_consult_count);
        et_consult_content = (EditText)mView.findViewById(R.id.et_consult_content);
        btn_consult_submit = (Button)mView.findViewById(R.id.btn_consult_submit);
        tv_consult_1 = (TextView) mView.findViewById(R.id.tv_consult_1);
        initListeners();
        return mView;
    }

    private void initListeners() {
        // All three registrations point at this fragment, so onClick and onTextChanged below must
        // tell the views apart by id; initTokenHandler runs here so the handler exists before any
        // submission can start.
        btn_consult_submit.setOnClickListener(this);
        et_consult_content.addTextChangedListener(this);
        tv_consult_1.setOnClickListener(this);
        initTokenHandler();
    }
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }
    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Reads the field rather than the s argument; with 12 characters the label becomes
        // "12/200", and an emptied field shows the string resource instead of "0/200".
        if(et_consult_content!=null&&et_consult_content.length()>0){
            tv_consult_count.setText(et_consult_content.length()+"/200");
        }else{
            tv_consult_count.setText(getResources().getString(R.string.lgeb));
        }
    }
    @Override
    public void afterTextChanged(Editable s) {
    }

    private boolean checkInput() {
        // Only a zero length is rejected, so text made only of spaces still passes and is sent.
        if(et_consult_content.length() == 0){
            toast(R.string.myopinion_consult);
            return false;
        }
        return true;
    }
    /**
     * 提交咨询信息
     */
    private void submitConsultInfo() {
        Map<String,String> map = new HashMap<String,String>();
        // The token is read from the cached login info on every call, so a resubmission after
        // re-login uses whatever token is cached at that moment.
        map.put("token",AppCache.getInstance(mContext).getLoginInfo().getToken());
        map.put("content",et_consult_content.getText().toString());
        map.put("contentType","咨询");
        // Concatenating with an empty string turns the channel code into text, since the map holds
        // only strings.
        map.put("channel",""+ToolsUtil.channelCode(mContext));
        map.put("osVersion","ANDROID");
        map.put("deviceModel", android.os.Build.MODEL);
        showLoading(mContext);
        // The request is queued on OkHttpTaskManager; both callbacks dismiss the loading dialog
        // shown just before.
        OkHttpTaskManager.addTask("/NewSaveFlowSuggestion", map, new TaskHandler() {
            @Override
            public void taskResultSuccess(int code, String result) {
                dismissLoading();
                String msgStr = "";
                // Expects a body shaped like {"result":{"message":...}}; if parsing fails the
                // error is printed, msgStr stays empty, and the code still decides the outcome.
                try{
                    JSONObject jsonObject = NBSJSONObjectInstrumentation.init(result);
                    JSONObject resultObj = jsonObject.getJSONObject("result");
                    msgStr = resultObj.getString("message");
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (code == 1) {
                    // Clearing the field on success also fires onTextChanged, which resets the
                    // counter label.
                    et_consult_content.setText("");
                    toast(msgStr);
                } else if (code == 90000) {
                    // No toast here; the outcome waits on the login helper, which is given
                    // mTokenHandler so it can post back to it.
                    LoginOutTimeUtil.getInstance(mContext).login(mTokenHandler);
                } else {
                    toast(msgStr);
                }
            }
            @Override
            public void taskResultFail(int state, String result) {
                dismissLoading();
                // On transport failure the raw result string is shown as the message.
                toast(result);
            }
        });
    }
    private void initTokenHandler() {
        mTokenHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                // Only 10001 is handled; any other what value is ignored.
                switch (msg.what) {
                    case 10001:
                        submitConsultInfo();
                        break;
                }
            }
        };
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // BaseFragment handles the click first, then the view id picks the action.
        super.onClick(v);
        if (v.getId() == R.id.btn_consult_submit) {
            if (checkInput()) {
                submitConsultInfo();
            }
        } else if (v.getId() == R.id.tv_consult_1) {
            // Records a collection event before opening the common-problems screen.
            DataCollectionUtil.getInstance(mContext, "GR_YJFK_CJWT", "2").dataCollection();
            startActivity(new Intent(mContext, ActSetting_UH_CommonProblem.class));
        }
        NBSEventTraceEngine.onClickEventExit();
    }
}
