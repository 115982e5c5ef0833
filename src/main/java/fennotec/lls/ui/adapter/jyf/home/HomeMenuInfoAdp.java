/*
 * Fills the home menu with an icon and a title per entry, and shows placeholder cells when it was
 * built with a null list. The list is set only in the constructor, so an adapter built with null
 * keeps its placeholders for its whole life. Icons are shown through the Universal Image Loader.
 * An ImageCacheManager is also created, and its ready callback calls notifyDataSetChanged.
 */
package fennotec.lls.ui.adapter.jyf.home;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.dalvebex.handtrafficbible.R;

import java.util.ArrayList;

import fennotec.lls.imagecache.ImageCacheManager;
import fennotec.lls.module.jyf.homepage.HomeMenuInfoEntity;

/**
 * 首页菜单信息的adp
 */
public class HomeMenuInfoAdp extends BaseAdapter {
	private Context mContext;
	private ArrayList<HomeMenuInfoEntity> list;

	protected ImageCacheManager mCacheManager;

	public HomeMenuInfoAdp(Context context, ArrayList<HomeMenuInfoEntity> list) {
		mContext = context;
		this.list = list;
		mCacheManager = new ImageCacheManager(context, new ImageCacheManager.OnImgCacheReady() {
			@Override
			public void cacheIsReady() {
				notifyDataSetChanged();
			}
		});
	}

	@Override
	public int getCount() {
		// With a null list the adapter reports eight cells, so the menu keeps its shape while
		// every cell shows placeholder content.
		return list != null ? list.size() : 8;
	}

	@Override
	public Object getItem(int position) {
		// Returns null for placeholder cells, so any caller of getItem must check for null before
		// use.
		return list == null ? null : list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View contentView, ViewGroup parent) {
		ViewHolde viewHolde;
		if (contentView == null) {
			contentView = LayoutInflater.from(mContext).inflate(R.layout.item_home_menu, null);
			viewHolde = new ViewHolde();
			viewHolde.tv_menuTitle = (TextView) contentView.findViewById(R.id.tv_menuTitle);
			viewHolde.iv_menuIcon = (ImageView) contentView.findViewById(R.id.iv_menuIcon);
			contentView.setTag(viewHolde);
		} else {
			// The icon and the title each check for a null list on their own, so a placeholder
			// cell never indexes the list.
			viewHolde = (ViewHolde) contentView.getTag();
		}
		// placeholder entries while the menu list is still loading
		ImageLoader.getInstance().displayImage(list == null ? "drawable://2130903294" : list.get(position).getMenuIcon(), viewHolde.iv_menuIcon);
		// Placeholder cells show the fixed "加载中" text instead of a menu title.
		viewHolde.tv_menuTitle.setText(list == null ? "加载中" : list.get(position).getMenuTitle());
		return contentView;
	}

	private class ViewHolde {
		TextView tv_menuTitle;
		ImageView iv_menuIcon;
	}
}
