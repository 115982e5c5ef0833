package fennotec.lls.ui.aty.sociality;

import android.os.Bundle;

import com.dalvebex.handtrafficbible.R;

import fennotec.lls.AtyMgr;
import fennotec.lls.ui.aty.base.BaseViewPagerAty;
import fennotec.lls.ui.fgm.MyContactFriendsListFragment;
import fennotec.lls.ui.fgm.MyFriendsListFragment;
import fennotec.lls.ui.wgt.WgtCustomViewPager;

/**
 * 我的好友: the app friends (MyFriendsListFragment) and the friends found in the phone's contacts
 * (MyContactFriendsListFragment) as two pages.
 */
public class UNMyFriendsAty extends BaseViewPagerAty {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AtyMgr.getAppManager().addActivity(this);
        setActivityTitle(R.string.un_my_friends_title);
    }

    @Override
    protected void initListener() {
        super.initListener();
        fragments.add(new MyFriendsListFragment((WgtCustomViewPager) mPager));
        fragments.add(new MyContactFriendsListFragment((WgtCustomViewPager) mPager));
        tv_vpager_left.setText(R.string.un_my_friends_left);
        tv_vpager_right.setText(R.string.un_my_friends_right);
    }
}
