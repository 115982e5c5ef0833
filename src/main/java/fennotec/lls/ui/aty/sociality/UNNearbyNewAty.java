package fennotec.lls.ui.aty.sociality;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;

import com.dalvebex.handtrafficbible.R;

import fennotec.lls.AtyMgr;
import fennotec.lls.ui.aty.base.BaseChildAty;
import fennotec.lls.ui.fgm.Frag_PeopleNearby;
import fennotec.lls.ui.wgt.WgtCustomViewPager;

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
        // the page registers itself with its pager as page 0
        WgtCustomViewPager pager = (WgtCustomViewPager) findViewById(R.id.fl_un_nearby_new);
        final Frag_PeopleNearby nearby = new Frag_PeopleNearby(pager);
        pager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return nearby;
            }

            @Override
            public int getCount() {
                return 1;
            }
        });
    }
}
