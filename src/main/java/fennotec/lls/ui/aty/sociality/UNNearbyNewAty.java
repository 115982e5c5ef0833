package fennotec.lls.ui.aty.sociality;

import android.os.Bundle;

import com.dalvebex.handtrafficbible.R;

import fennotec.lls.AtyMgr;
import fennotec.lls.ui.aty.base.BaseChildAty;
import fennotec.lls.ui.fgm.Frag_PeopleNearby;

/**
 * 附近的人: holds Frag_PeopleNearby, which locates the user and lists the people nearby.
 */
public class UNNearbyNewAty extends BaseChildAty {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AtyMgr.getAppManager().addActivity(this);
        setContentLayout(R.layout.aty_un_nearby_new);
    }

    @Override
    protected void findViewById() {
    }

    @Override
    protected void initListener() {
    }

    @Override
    protected void initView() {
        setActivityTitle(R.string.un_nearby_title);
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.fl_un_nearby_new, new Frag_PeopleNearby())
                .commit();
    }
}
