/*
 * Shows an order screen: it registers with the shared activity manager, sets its layout, puts an
 * OrderLeftFragmentNew into the left panel and sets the header text.
 */
package fennotec.lls.ui.activity.jyf.order;

import android.annotation.SuppressLint;
import android.os.Bundle;

import com.dalvebex.handtrafficbible.R;

import fennotec.lls.AtyMgr;
import fennotec.lls.ui.aty.base.BaseChildAty;

public class FlowOrderMainAty extends BaseChildAty {

    private OrderLeftFragmentNew orderleftFragmentNew;

    @SuppressLint("InlinedApi")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AtyMgr.getAppManager().addActivity(this);
        setContentLayout(R.layout.fragment_flow_order);
        orderleftFragmentNew = new OrderLeftFragmentNew();
        Bundle bundle = new Bundle();
        bundle.putString("myScore", "");
        // Arguments are set before the transaction so the fragment can read them once attached.
        orderleftFragmentNew.setArguments(bundle);
        // Replace swaps out any fragment already in that container.
        getSupportFragmentManager().beginTransaction().replace(R.id.fragment_left_titles, orderleftFragmentNew).commit();
        setTitle();
    }

    private void setTitle(){
        titleTv.setText("流量订购");
    }

    /**
     * The base-class hooks are left empty here.
     */
    @Override
    protected void findViewById() {

    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void initView() {

    }
}
