/*
 * Menu screen with three panels, each opening TroubleWebAty with a "flag" extra naming the panel
 * tapped: top gives "1", middle "2", foot "3". The activity registers itself as the click listener
 * of all three in initListener and routes the taps in onClick.
 */
package fennotec.lls.ui.activity.user;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.LinearLayout;

import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.dalvebex.handtrafficbible.R;

import fennotec.lls.AtyMgr;
import fennotec.lls.ui.aty.base.BaseChildAty;

@NBSInstrumented
public class TroubleProcess extends BaseChildAty {
    private Context mContext;
    private View mView;
    private Handler mTokenHandler;
    private Bundle bundle;
    private LinearLayout ll_myorder_top, ll_myorder_mid, ll_myorder_foot;

    @SuppressLint("InlinedApi")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        AtyMgr.getAppManager().addActivity(this);
        setContentLayout(R.layout.act_trouble_process);
    }

    @Override
    protected void findViewById() {
        ll_myorder_top = (LinearLayout) findViewById(R.id.ll_act_myorder_top);
        ll_myorder_mid = (LinearLayout) findViewById(R.id.ll_act_myorder_mid);
        ll_myorder_foot = (LinearLayout) findViewById(R.id.ll_act_myorder_foot);
    }

    @Override
    protected void initListener() {
        // The activity itself handles these clicks, so the three fields must already hold their
        // views; a null field would throw here.
        ll_myorder_top.setOnClickListener(this);
        ll_myorder_mid.setOnClickListener(this);
        ll_myorder_foot.setOnClickListener(this);
    }

    @Override
    protected void initView() {
        // Sets the title text, then repeats the lookups from findViewById, assigning the same
        // three views to the fields again.
        titleTv.setText("故障申报");
        ll_myorder_top = (LinearLayout) findViewById(R.id.ll_act_myorder_top);
        ll_myorder_mid = (LinearLayout) findViewById(R.id.ll_act_myorder_mid);
        ll_myorder_foot = (LinearLayout) findViewById(R.id.ll_act_myorder_foot);


    }

    @Override
    public void onClick(View v) {

        // The base class's onClick runs first for every click, before the routing below.
        super.onClick(v);
        // The intent is built for every click but started only for the three panel ids; any other
        // view falls to the default branch and starts nothing.
        Intent intent = new Intent();
        intent.setClass(mContext, TroubleWebAty.class);
        switch (v.getId()) {
            case R.id.ll_act_myorder_top:
                intent.putExtra("flag", "1");
                startActivity(intent);
                break;
            case R.id.ll_act_myorder_mid:
                intent.putExtra("flag", "2");
                startActivity(intent);
                break;

            case R.id.ll_act_myorder_foot:
                bundle = new Bundle();
                intent.putExtra("flag", "3");
                startActivity(intent);
                break;
            default:
                break;
        }
    }
}
