package fennotec.lls.adapter;

import android.view.View;
import android.content.Context;
import java.util.List;

/**
 * ViewPager的适配器: 每页是列表中的一个View.
 */
public class ViewPagerAdapter extends GuidePagerAdapter {

	public ViewPagerAdapter(List<View> views, Context context) {
		super(views);
	}
}
