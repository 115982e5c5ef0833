/*
 * Supplies list rows that each show one AppPicture image, loaded through an ImageCacheManager the
 * adapter creates and owns. getView asks the cache for the bitmap at the picture's path. When the
 * cache reports ready, the adapter calls notifyDataSetChanged, so visible rows are rebuilt and ask
 * the cache again. Recycled rows keep their image view in a HolderView tag, so the lookup by id
 * runs only once per inflated row.
 */
package fennotec.lls.ui.widget.recentapp;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.dalvebex.handtrafficbible.R;

import java.util.ArrayList;

import fennotec.lls.bean.base.market.AppPicture;
import fennotec.lls.imagecache.ImageCacheManager;

public class AppImgAdapter extends BaseAdapter {
	private final String TAG = "MyListAdapter";
	public ArrayList<AppPicture> appPicture;
	private Context mContext;
	private LayoutInflater mInflater;
	protected ImageCacheManager mCacheManager;
	/**
	 * Target width in pixels from the caller; it sets both dimensions of the image view.
	 */
	private int mWidth;

	public AppImgAdapter(Context context, ArrayList<AppPicture> appHotList, int w) {
		this.mContext = context;
		this.appPicture = appHotList;
		mCacheManager = new ImageCacheManager(mContext,
				new ImageCacheManager.OnImgCacheReady() {
					public void cacheIsReady() {
						notifyDataSetChanged();
					}
				});
		mWidth = w;
	}

	public int getCount() {
		return appPicture.size();
	}

	public Object getItem(int position) {
		return appPicture.get(position);
	}

	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		HolderView view;
		if (convertView == null) {
			view = new HolderView();
			mInflater = (LayoutInflater) mContext
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			convertView = mInflater.inflate(R.layout.item_app_img, parent, false);
			view.ivIcon = (ImageView) convertView
					.findViewById(R.id.iv_app_icon);
			convertView.setTag(view);
		} else {
			view = (HolderView) convertView.getTag();
		}
		Bitmap bt = mCacheManager.getImageCache(appPicture.get(position)
				.getPicturePath(), true);
		if(bt != null){
			// size the image view to keep the bitmap's aspect ratio
			int height=bt.getHeight();
			int width=bt.getWidth();
			// Example: a 400x800 bitmap gives a ratio of 0.5. With mWidth 300 the view becomes 255
			// wide (300 minus 45) and 600 tall, because the height uses the full mWidth.
			float scare = (float)width/(float)height;
			
			 ViewGroup.LayoutParams lp = view.ivIcon.getLayoutParams();
			  lp.height = (int) (mWidth/scare);
			  lp.width = mWidth-45;
			  view.ivIcon.setLayoutParams(lp); 
		}
		// A null bitmap clears any image left on a reused row, but the row keeps the layout size
		// it had before.
		view.ivIcon.setImageBitmap(bt);
		return convertView;
	}
	
}
