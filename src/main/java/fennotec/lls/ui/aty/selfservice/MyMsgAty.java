package fennotec.lls.ui.aty.selfservice;

import android.os.Bundle;

import com.dalvebex.handtrafficbible.R;

import fennotec.lls.AtyMgr;
import fennotec.lls.ui.aty.base.BaseViewPagerAty;
import fennotec.lls.ui.fgm.oneonefour.FragMyMsgNewLeft;
import fennotec.lls.ui.fgm.oneonefour.FragMyMsgNewRight;

/**
 * 我的消息: the pushed messages (FragMyMsgNewLeft) and the service replies (FragMyMsgNewRight) as
 * two pages.
 */
public class MyMsgAty extends BaseViewPagerAty {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AtyMgr.getAppManager().addActivity(this);
        setActivityTitle(R.string.my_msg_tiele_text);
    }

    @Override
    protected void initListener() {
        super.initListener();
        fragments.add(FragMyMsgNewLeft.getInstance());
        fragments.add(FragMyMsgNewRight.getInstance());
        tv_vpager_left.setText(R.string.my_msg_left);
        tv_vpager_right.setText(R.string.my_msg_right);
    }
}
