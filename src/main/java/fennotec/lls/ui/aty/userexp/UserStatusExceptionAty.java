package fennotec.lls.ui.aty.userexp;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.dalvebex.handtrafficbible.R;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;

import fennotec.lls.AtyMgr;
import fennotec.lls.ui.aty.base.BaseChildAty;

/**
 * 用户状态异常: opened by the screens whose request came back with a respCode starting with "5"
 * (the account's state does not allow the request), with that code under "errCode".
 */
public class UserStatusExceptionAty extends BaseChildAty {

    private TextView tv_userexp_msg;
    private TextView tv_userexp_code;
    private TextView tv_userexp_back;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AtyMgr.getAppManager().addActivity(this);
        setContentLayout(R.layout.aty_user_status_exception);
    }

    @Override
    protected void findViewById() {
        tv_userexp_msg = (TextView) findViewById(R.id.tv_userexp_msg);
        tv_userexp_code = (TextView) findViewById(R.id.tv_userexp_code);
        tv_userexp_back = (TextView) findViewById(R.id.tv_userexp_back);
    }

    @Override
    protected void initListener() {
        tv_userexp_back.setOnClickListener(this);
    }

    @Override
    protected void initView() {
        setActivityTitle(R.string.userexp_title);
        int errCode = getIntent().getIntExtra("errCode", 0);
        tv_userexp_msg.setText(R.string.userexp_msg);
        tv_userexp_code.setText(getString(R.string.userexp_code, errCode));
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_userexp_back) {
            NBSActionInstrumentation.onClickEventEnter(v, this);
            finish();
            NBSActionInstrumentation.onClickEventExit();
            return;
        }
        super.onClick(v);
    }
}
