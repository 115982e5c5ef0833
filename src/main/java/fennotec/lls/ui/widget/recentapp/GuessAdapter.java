/*
 * Shows AppInfoEntity items as rows of an icon and an app name. Icons come from an
 * ImageCacheManager, keyed by the entity's icon string. When the cache reports ready, the adapter
 * calls notifyDataSetChanged, so rows are rebuilt and fetch their icons again. Recycled rows keep
 * their views in a CellHolder tag, so findViewById runs only when a row is first inflated.
 */
package fennotec.lls.ui.widget.recentapp;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalvebex.handtrafficbible.R;

import java.util.ArrayList;

import fennotec.lls.bean.base.market.AppInfoEntity;
import fennotec.lls.imagecache.ImageCacheManager;

public class GuessAdapter extends BaseAdapter {
	private final String TAG = "MyListAdapter";
	public ArrayList<AppInfoEntity> appGuess;
	private Context mContext;
	private LayoutInflater mInflater;
	protected ImageCacheManager mCacheManager;

	public GuessAdapter(Context context, ArrayList<AppInfoEntity> appGuess) {
		this.mContext = context;
		this.appGuess = appGuess;
		mCacheManager = new ImageCacheManager(mContext,
				new ImageCacheManager.OnImgCacheReady() {
					public void cacheIsReady() {
						notifyDataSetChanged();
					}
				});
	}

	public int getCount() {
		return appGuess.size();
	}

	public Object getItem(int position) {
		return appGuess.get(position);
	}

	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		CellHolder cellHolder;
		if (convertView == null) {
			cellHolder = new CellHolder();
			mInflater = (LayoutInflater) mContext
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			// No parent is passed, so the layout attributes set on the item's root in XML are not
			// applied to the inflated view.
			convertView = mInflater.inflate(R.layout.item_guess, null);
			cellHolder.ivIcon = (ImageView) convertView
					.findViewById(R.id.iv_app_icon);
			cellHolder.tvAppName = (TextView) convertView
					.findViewById(R.id.tv_app_name);
			convertView.setTag(cellHolder);
		} else {
			cellHolder = (CellHolder) convertView.getTag();
		}
		final AppInfoEntity appBean = appGuess.get(position);
		// The cache can return a null bitmap before the image is ready. Setting null clears any
		// icon left over from a recycled row.
		cellHolder.ivIcon.setImageBitmap(mCacheManager.getImageCache(appBean.getAppIcon(),true));
		cellHolder.tvAppName.setText(appBean.getAppName());
		return convertView;
	}
}
