/*
 * Pages through a list of AppPicture entries, one AppImgFragment per picture, which
 * FragmentPagerAdapter builds on demand through getItem. The page count follows the list size.
 * Every page has a null title and an icon id of 0.
 */
package fennotec.lls.ui.widget.recentapp;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.ArrayList;

import fennotec.lls.bean.base.market.AppPicture;
import fennotec.lls.ui.activity.tony.market.AppImgFragment;

public class AppImgFragmentAdapter extends FragmentPagerAdapter implements IconPagerAdapter{
	
	public ArrayList<AppPicture> appPicture;
	
	public AppImgFragmentAdapter(FragmentManager fm,ArrayList<AppPicture> appList) {
		super(fm);
		this.appPicture = appList;
	}
	public Fragment getItem(int position) {
		return AppImgFragment.newInstance(appPicture.get(position));
	}
	public void setCount(int count){
	}

	public int getCount() {
		return appPicture.size();
	}

	public CharSequence getPageTitle(int position) {
		return null;
	}
	
	@Override
	public int getIconResId(int index) {
		return 0;
	}
}
