package fennotec.lls.ui.aty.selfservice;

import android.os.Bundle;

import com.dalvebex.handtrafficbible.R;

import fennotec.lls.AtyMgr;
import fennotec.lls.ui.aty.base.BaseChildAty;
import fennotec.lls.ui.fgm.FragMyCombo;

/**
 * 我的套餐详情: opened from the plan name of the usage pages; holds FragMyCombo, which lists the
 * user's main offers (queryMyComboInfo).
 */
public class MyComboDetailAty extends BaseChildAty {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AtyMgr.getAppManager().addActivity(this);
        setContentLayout(R.layout.aty_my_combo_detail);
    }

    @Override
    protected void findViewById() {
    }

    @Override
    protected void initListener() {
    }

    @Override
    protected void initView() {
        setActivityTitle(R.string.my_combo_detail_title);
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.fl_my_combo_detail, new FragMyCombo())
                .commit();
    }
}
