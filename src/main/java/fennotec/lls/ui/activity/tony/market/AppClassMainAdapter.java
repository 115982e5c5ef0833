/*
 * Feeds a ViewPager one AppClassFragment per app group. Each page's fragment is built from the
 * group at that position, and its title is the group name in upper case.
 */
package fennotec.lls.ui.activity.tony.market;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import java.util.ArrayList;

import fennotec.lls.bean.base.market.AppGroupEntity;

/**
 * ViewPagerFragment的适配器
 *
 */
 public class AppClassMainAdapter extends FragmentStatePagerAdapter {
    private ArrayList<AppGroupEntity> appGroup;
    public AppClassMainAdapter(FragmentManager fm, ArrayList<AppGroupEntity> appGroup) {
        super(fm);
        this.appGroup = appGroup;
    }

    /**
     * Only swaps the list reference. The pager re-reads the count and the pages after
     * notifyDataSetChanged.
     */
    public void setAppGroup(ArrayList<AppGroupEntity> appGroup) {
        this.appGroup = appGroup;
    }

    @Override
    public Fragment getItem(int position) {
        return AppClassFragment.newInstance(appGroup.get(position));
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // 标题
        return appGroup.get(position).getGroupName().toUpperCase();
    }

    // 片段数量
    @Override
    public int getCount() {
        return appGroup.size();
    }
}
