/*
 * Lists hot activities with an icon, a title and a description. Icons come from an
 * ImageCacheManager that each adapter creates for itself. When the cache reports through its ready
 * callback, the adapter calls notifyDataSetChanged, so the list view rebinds its rows and getView
 * asks the cache again. Rows are reused through a holder kept in the view's tag.
 */
package fennotec.lls.ui.adapter.jyf.home;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalvebex.handtrafficbible.R;

import java.util.ArrayList;

import fennotec.lls.imagecache.ImageCacheManager;
import fennotec.lls.module.jyf.homepage.HomeMainActInfoEntity;

/**
 * 热门活动的Adp
 */
public class HomeActivityAdp extends BaseAdapter {
	private Context mContext;
	private ArrayList<HomeMainActInfoEntity> list;
	protected ImageCacheManager mCacheManager;
	public HomeActivityAdp(Context context, ArrayList<HomeMainActInfoEntity> list) {
		mContext = context;
		this.list = list;
		// The callback calls notifyDataSetChanged on this adapter, which makes visible rows bind
		// again and pick up images that are now in the cache.
		mCacheManager = new ImageCacheManager(context, new ImageCacheManager.OnImgCacheReady() {
			@Override
			public void cacheIsReady() {
				notifyDataSetChanged();
			}
		});
	}

	@Override
	public int getCount() {
		return list != null ? list.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View contentView, ViewGroup parent) {
		ViewHolde viewHolde;
		if (contentView == null) {
			contentView = LayoutInflater.from(mContext).inflate(R.layout.item_home_activity, null);
			viewHolde = new ViewHolde();
			viewHolde.tv_actTitle = (TextView) contentView.findViewById(R.id.tv_actTitle);
			viewHolde.tv_actDesc = (TextView) contentView.findViewById(R.id.tv_actDesc);
			viewHolde.iv_actIcon = (ImageView) contentView.findViewById(R.id.iv_actIcon);
			contentView.setTag(viewHolde);
		} else {
			viewHolde = (ViewHolde) contentView.getTag();
		}
		// The bitmap is taken from the cache on each bind. Whatever the cache returns for an icon
		// it does not have yet is shown until cacheIsReady triggers another bind. The list is
		// indexed directly rather than through getItem.
		viewHolde.iv_actIcon.setImageBitmap(mCacheManager.getImageCache(list.get(position).getActIcon(), true));
		viewHolde.tv_actTitle.setText(list.get(position).getActTitle());
		viewHolde.tv_actDesc.setText(list.get(position).getActDesc());
		return contentView;
	}

	private class ViewHolde {
		TextView tv_actTitle;
		TextView tv_actDesc;
		ImageView iv_actIcon;
	}
}
