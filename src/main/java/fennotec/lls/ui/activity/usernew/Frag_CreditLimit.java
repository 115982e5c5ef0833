/*
 * Shows the personal-centre credit-limit page, where tapping the enhance-credit control opens
 * MyCreditAty. onCreateView inflates the layout, routes that control's clicks to onClick and
 * builds a handler for message 10001 that checks tokenFlag.
 */
package fennotec.lls.ui.activity.usernew;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.dalvebex.handtrafficbible.R;

import fennotec.lls.ui.fgm.BaseFragment;

/**
 * 个人中心—我的信用额度
 **/

@NBSInstrumented
public class Frag_CreditLimit extends BaseFragment {

    private View view;
    private Context mContext;
    private Handler mTokenHandler;
    // 重新登录后需要重试的请求标记
    private int tokenFlag;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mContext = getActivity();
        // The layout is inflated without a parent, so layout params from its root element are not
        // resolved against any container.
        view = inflater.inflate(R.layout.aty_personal_creditlimit, null);
        // 查找控件
        findViewById();
        // 初始化布局
        initView();
        return view;
    }

    private void findViewById() {
        // setOnClickListener(this) compiles only because BaseFragment is a View.OnClickListener,
        // so this tap reaches onClick below.
        view.findViewById(R.id.tv_EnhanceCredit).setOnClickListener(this);
    }

    private void initView() {
        initTokenHandler();
    }

    /**
     *  队列
     */
    private void initTokenHandler() {
        mTokenHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);

                if (msg.what == 10001) {
                    if (tokenFlag == 1) {
                    } else {
                    }
                }
            }
        };
    }

    @Override
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        // The base class handles the click first; the switch then handles only this fragment's own
        // ids, and unknown ids fall through to default.
        super.onClick(view);

        switch (view.getId()) {
            //提升额度
            case R.id.tv_EnhanceCredit:
                Intent in=new Intent(mContext,MyCreditAty.class);
                startActivity(in);
                break;

            default:
                break;
        }
        // The trace exit must follow the switch so the traced span covers the whole click
        // handling.
        NBSEventTraceEngine.onClickEventExit();
    }
}
