/*
 * Runs a phone dial pad: key taps build the number string callNumber, which is copied into a text
 * view whose change listener toggles the hint, number and backspace visibility. The audio and
 * video buttons record a usage event, store the call type in is_video and go through queryFlowPop.
 * That method either opens the outgoing-call screen at once or, when the cached flow flag is "1",
 * first shows a popup activity. Result code 500 from that popup triggers a token request whose
 * reply appears in a dialog activity. A later 300 or 100 result places the call, using the number
 * and call type still held in the fields.
 */
package fennotec.lls.ui.activity.tony.call;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;
import com.fennotec.androidsdk.network.HttpTaskManager;
import com.fennotec.androidsdk.network.TaskHandler;
import com.dalvebex.handtrafficbible.R;

import java.util.ArrayList;

import fennotec.lls.activity.tony.hw.Act_HW_Outgoing;
import fennotec.lls.LLS;
import fennotec.lls.ui.fgm.BaseFragment;
import fennotec.lls.util.AppCache;
import fennotec.lls.util.DataCollectionUtil;
import fennotec.lls.util.LoginOutTimeUtil;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;

public class FragCallMainRight extends BaseFragment implements TextWatcher {
    private View mView;
    /**
     * Set by the audio or video button before queryFlowPop and read again in onActivityResult, so
     * the chosen call type carries over the popup round-trip.
     */
    private boolean is_video = false;
    private ListView lv_call_main_dial;
    private TextView tv_call_dial_tips, tv_call_dial_number, tv_callmain_dial;
    private Button btn_hw_dial_vcall, btn_hw_dial_acall;
    private ImageView btn_call_dial_reduce;
    /**
     * The dialed digits, from which the display is refreshed after each tap and which is sent as
     * callee_number. Starts empty and is cleared only after a direct call in queryFlowPop.
     */
    private String callNumber = "";
    private View vEmptyView;
    private Handler mTokenHandler;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Stores the application context from LLS in the inherited mContext, which is used below
        // for inflating, cache lookups and the loading indicator.
        this.mContext = LLS.getContext();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mView = inflater.inflate(R.layout.frag_callmain_right, null);
        initView();
        return mView;
    }

    private void initView() {
        lv_call_main_dial = (ListView) mView.findViewById(R.id.lv_call_main_dial);
        tv_call_dial_tips = (TextView) mView.findViewById(R.id.tv_call_dial_tips);
        tv_call_dial_number = (TextView) mView.findViewById(R.id.tv_call_dial_number);
        tv_callmain_dial = (TextView) mView.findViewById(R.id.tv_callmain_dial);
        btn_hw_dial_vcall = (Button) mView.findViewById(R.id.btn_hw_dial_vcall);
        btn_hw_dial_acall = (Button) mView.findViewById(R.id.btn_hw_dial_acall);
        btn_call_dial_reduce = (ImageView) mView.findViewById(R.id.btn_call_dial_reduce);
        // Every key and button routes to this fragment's onClick, which switches on the view id.
        btn_hw_dial_vcall.setOnClickListener(this);
        btn_hw_dial_acall.setOnClickListener(this);
        btn_call_dial_reduce.setOnClickListener(this);
        mView.findViewById(R.id.tv_call_dial_1).setOnClickListener(this);
        mView.findViewById(R.id.tv_call_dial_2).setOnClickListener(this);
        mView.findViewById(R.id.tv_call_dial_3).setOnClickListener(this);
        mView.findViewById(R.id.tv_call_dial_4).setOnClickListener(this);
        mView.findViewById(R.id.tv_call_dial_5).setOnClickListener(this);
        mView.findViewById(R.id.tv_call_dial_6).setOnClickListener(this);
        mView.findViewById(R.id.tv_call_dial_7).setOnClickListener(this);
        mView.findViewById(R.id.tv_call_dial_8).setOnClickListener(this);
        mView.findViewById(R.id.tv_call_dial_9).setOnClickListener(this);
        mView.findViewById(R.id.tv_call_dial_0).setOnClickListener(this);
        mView.findViewById(R.id.tv_call_dial_x).setOnClickListener(this);
        mView.findViewById(R.id.tv_call_dial_j).setOnClickListener(this);

        // Each setText in onClick fires onTextChanged, which keeps the hint, number and backspace
        // visibility in step with callNumber.
        tv_call_dial_number.addTextChangedListener(this);
        // A null listener still marks the panel clickable, so taps on its background are consumed
        // instead of reaching views behind it.
        mView.findViewById(R.id.ll_call_main_dial).setOnClickListener(null);
        vEmptyView = LayoutInflater.from(mContext).inflate(R.layout.view_empty, null);
        // Added as a non-selectable footer, so the empty view shows below the list rows without
        // reacting to taps.
        lv_call_main_dial.addFooterView(vEmptyView, null, false);
    }

    @Override
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        super.onClick(view);
        switch (view.getId()) {
            case R.id.btn_call_dial_reduce:
                // Backspace drops the last character, e.g. "138" becomes "13". A one-character or
                // empty number becomes "", so substring never gets a negative end index.
                if (callNumber.length() > 1) {
                    callNumber = callNumber.substring(0, callNumber.length() - 1);
                } else {
                    callNumber = "";
                }
                break;
            case R.id.tv_call_dial_1:
                callNumber = callNumber + "1";
                break;
            case R.id.tv_call_dial_2:
                callNumber = callNumber + "2";
                break;
            case R.id.tv_call_dial_3:
                callNumber = callNumber + "3";
                break;
            case R.id.tv_call_dial_4:
                callNumber = callNumber + "4";
                break;
            case R.id.tv_call_dial_5:
                callNumber = callNumber + "5";
                break;
            case R.id.tv_call_dial_6:
                callNumber = callNumber + "6";
                break;
            case R.id.tv_call_dial_7:
                callNumber = callNumber + "7";
                break;
            case R.id.tv_call_dial_8:
                callNumber = callNumber + "8";
                break;
            case R.id.tv_call_dial_9:
                callNumber = callNumber + "9";
                break;
            case R.id.tv_call_dial_x:
                callNumber = callNumber + "*";
                break;
            case R.id.tv_call_dial_0:
                callNumber = callNumber + "0";
                break;
            case R.id.tv_call_dial_j:
                callNumber = callNumber + "#";
                break;
            case R.id.btn_hw_dial_acall:
                // Records a usage event, with a separate key for each call type, before the call
                // flow starts.
                DataCollectionUtil.getInstance(mContext, "XJ_YYTH", "2").dataCollection();
                is_video = false;
                queryFlowPop();
                break;
            case R.id.btn_hw_dial_vcall:
                DataCollectionUtil.getInstance(mContext, "XJ_SPTH", "2").dataCollection();
                is_video = true;
                queryFlowPop();
                break;
        }
        // Runs after every branch, including the call buttons, so the display always shows the
        // current callNumber.
        tv_call_dial_number.setText(callNumber);
        NBSEventTraceEngine.onClickEventExit();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Branches on resultCode, not requestCode. 500 comes from the popup started in
        // queryFlowPop and leads to the flow request; 300 and 100 start the outgoing call.
        if (resultCode == 500) {
            getHwFlow();
        } else if (resultCode == 300) {
            // Checks the displayed text but sends callNumber; the two match because onClick
            // refreshes the view from callNumber after each tap.
            if (tv_call_dial_number != null && tv_call_dial_number.getText().toString().length() > 0) {
                Intent mIntent = new Intent();
                mIntent.setClass(getActivity(), Act_HW_Outgoing.class);
                mIntent.putExtra("is_video_call", is_video);
                mIntent.putExtra("callee_number", callNumber);
                startActivity(mIntent);
            } else {
                toast("请输入您要拨打的号码");
            }
        } else if (resultCode == 100) {
            if (tv_call_dial_number != null && tv_call_dial_number.getText().toString().length() > 0) {
                Intent mIntent = new Intent();
                mIntent.setClass(getActivity(), Act_HW_Outgoing.class);
                mIntent.putExtra("is_video_call", is_video);
                mIntent.putExtra("callee_number", callNumber);
                startActivity(mIntent);
            } else {
                toast("请输入您要拨打的号码");
            }
        }
    }

    private void getHwFlow() {
        // Sends only the cached login token. The loading indicator shown next is dismissed in both
        // callbacks.
        String url = "/lls/xj_flowOrder_5G";
        ArrayList<NameValuePair> list = new ArrayList<NameValuePair>();
        NameValuePair tokenPair = new BasicNameValuePair("token", AppCache.getInstance(mContext).getLoginInfo().getToken());
        list.add(tokenPair);
        showLoading(mContext);
        HttpTaskManager.addTask(url, list, new TaskHandler() {

            @Override
            public void taskResultSuccess(int code, String result) {
                dismissLoading();
                try {
                    // Expects a result object with code and message. A missing key or a body that
                    // is not JSON falls into the catch, and then no dialog opens.
                    JSONObject json = NBSJSONObjectInstrumentation.init(result).getJSONObject("result");
                    // Code 90000 starts a re-login through LoginOutTimeUtil, but the dialog below
                    // is still shown with the server's message.
                    if (json.getString("code").equals(String.valueOf(90000))) {
                        LoginOutTimeUtil.getInstance(mContext).login(mTokenHandler);
                    }
                    Intent mIntent = new Intent();
                    mIntent.setClass(getActivity(), Dialog_HWFlow.class);
                    mIntent.putExtra("msg", json.getString("message"));
                    // Request code 300; the dialog's result code comes back to onActivityResult,
                    // where 300 or 100 place the call.
                    startActivityForResult(mIntent, 300);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void taskResultFail(int status, String result) {
                dismissLoading();
                // The user may have left the screen while the request ran: no dialog then.
                if (null == getActivity()) {
                    return;
                }
                Intent mIntent = new Intent();
                mIntent.setClass(getActivity(), Dialog_HWFlow.class);
                // A fixed busy message replaces the server text when the request fails.
                mIntent.putExtra("msg", "系统忙，请稍后再试(或进入货架页免费领取)");
                startActivityForResult(mIntent, 300);
            }
        });
    }


    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // count is the number of characters that replaced the old text. Because onClick always
        // sets the whole number, count equals the new length: backspacing "5" gives count 0, and
        // the hint reappears.
        tv_call_dial_tips.setVisibility(count > 0 ? View.INVISIBLE : View.VISIBLE);
        tv_call_dial_number.setVisibility(count > 0 ? View.VISIBLE : View.INVISIBLE);
        btn_call_dial_reduce.setVisibility(count > 0 ? View.VISIBLE : View.INVISIBLE);
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    /**
     * Needs a non-empty number, otherwise it shows a toast asking for one. On flag "1" it opens
     * the popup with request 500 and keeps callNumber for the later call. Otherwise it starts the
     * outgoing screen at once and resets the pad.
     */
    private void queryFlowPop() {
        Intent mIntent = new Intent(mContext, Act_HW_Outgoing.class);
        if (tv_call_dial_number != null && tv_call_dial_number.getText().toString().length() > 0) {
            if (AppCache.getInstance(mContext).getXJFlowIsOK().equals("1")) {
                startActivityForResult(new Intent(getActivity(), DHwPopWindow.class), 500);
            } else {
                mIntent.putExtra("is_video_call", is_video);
                mIntent.putExtra("callee_number", callNumber);
                startActivity(mIntent);
                // Resets the pad so the next call starts empty; the setText at the end of onClick
                // then shows the empty number.
                callNumber = "";
                tv_call_dial_number.setText("");
                tv_call_dial_tips.setVisibility(View.VISIBLE);
                tv_call_dial_number.setVisibility(View.INVISIBLE);
                btn_call_dial_reduce.setVisibility(View.INVISIBLE);
            }
        } else {
            toast("请输入您要拨打的号码");
        }
    }
}
