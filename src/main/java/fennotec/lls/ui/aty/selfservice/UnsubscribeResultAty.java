package fennotec.lls.ui.aty.selfservice;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalvebex.handtrafficbible.R;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;

import fennotec.lls.AtyMgr;
import fennotec.lls.ui.aty.base.BaseChildAty;

/**
 * 退订结果: shows whether the unsubscribe that FragMyOrderFunc sent went through ("oprate_result")
 * and the server's message ("oprate_msg").
 */
public class UnsubscribeResultAty extends BaseChildAty {

    private ImageView iv_unsubscribe_result;
    private TextView tv_unsubscribe_result;
    private TextView tv_unsubscribe_msg;
    private TextView tv_unsubscribe_back;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AtyMgr.getAppManager().addActivity(this);
        setContentLayout(R.layout.aty_unsubscribe_result);
    }

    @Override
    protected void findViewById() {
        iv_unsubscribe_result = (ImageView) findViewById(R.id.iv_unsubscribe_result);
        tv_unsubscribe_result = (TextView) findViewById(R.id.tv_unsubscribe_result);
        tv_unsubscribe_msg = (TextView) findViewById(R.id.tv_unsubscribe_msg);
        tv_unsubscribe_back = (TextView) findViewById(R.id.tv_unsubscribe_back);
    }

    @Override
    protected void initListener() {
        tv_unsubscribe_back.setOnClickListener(this);
    }

    @Override
    protected void initView() {
        setActivityTitle(R.string.unsubscribe_result_title);
        boolean isSuccess = getIntent().getBooleanExtra("oprate_result", false);
        String msg = getIntent().getStringExtra("oprate_msg");
        tv_unsubscribe_result.setText(isSuccess ? R.string.unsubscribe_success : R.string.unsubscribe_fail);
        iv_unsubscribe_result.setImageResource(isSuccess ? R.drawable.ic_unsubscribe_success : R.drawable.ic_unsubscribe_fail);
        tv_unsubscribe_msg.setText(TextUtils.isEmpty(msg) ? "" : msg);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_unsubscribe_back) {
            NBSActionInstrumentation.onClickEventEnter(v, this);
            finish();
            NBSActionInstrumentation.onClickEventExit();
            return;
        }
        super.onClick(v);
    }
}
