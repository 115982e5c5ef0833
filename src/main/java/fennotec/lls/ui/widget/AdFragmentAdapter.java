/*
 * Supplies one AdFragment page per HomeImgEntity for a fragment pager. getItem builds the fragment
 * for a position from the list given to the constructor, and getCount follows that list's size, so
 * the list must not be null. Titles are null, icon ids are 0 and setCount has no effect.
 */
package fennotec.lls.ui.widget;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.dalvebex.handtrafficbible.R;

import java.util.ArrayList;

import fennotec.lls.bean.base.market.HomeImgEntity;
import fennotec.lls.ui.activity.tony.market.AdFragment;
import fennotec.lls.ui.widget.recentapp.IconPagerAdapter;

public class AdFragmentAdapter extends FragmentPagerAdapter implements IconPagerAdapter{
	private ArrayList<HomeImgEntity> homeImg;

	protected static final int[] ICONS = new int[] {
			R.mipmap.app_icon,
			R.mipmap.app_icon,
			R.mipmap.app_icon,
			R.mipmap.app_icon
	};

	public AdFragmentAdapter(FragmentManager fm, ArrayList<HomeImgEntity> homeImg) {
		super(fm);
		this.homeImg = homeImg;
	}

	@Override
	public Fragment getItem(int position) {
		// The list is held by reference, so later edits by the caller change what each position
		// maps to; a position at or beyond the list's size makes ArrayList.get throw.
		return AdFragment.newInstance(homeImg.get(position));
	}

	@Override
	public int getCount() {
        return homeImg.size();
	}

	@Override
	public CharSequence getPageTitle(int position) {
		return null;
	}

	@Override
	public int getIconResId(int index) {
		return 0;
	}

	public void setCount(int count) {
	}

}
