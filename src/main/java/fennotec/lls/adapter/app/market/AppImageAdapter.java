package fennotec.lls.adapter.app.market;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.dalvebex.handtrafficbible.R;

import java.util.List;

import fennotec.lls.imagecache.ImageCacheManager;

/**
 * One-row grid of an app's screenshots, given as picture addresses; each cell is columnWidth wide
 * and as high as the picture's aspect ratio asks.
 */
public class AppImageAdapter extends BaseAdapter {
	private Context context;
	private List<String> pictures;
	private int columnWidth;
	private ImageCacheManager cacheManager;

	public AppImageAdapter(Context context, List<String> pictures, int columnWidth) {
		this.context = context;
		this.pictures = pictures;
		this.columnWidth = columnWidth;
		// Pictures still loading show once the cache reports them ready.
		cacheManager = new ImageCacheManager(context, new ImageCacheManager.OnImgCacheReady() {
			public void cacheIsReady() {
				notifyDataSetChanged();
			}
		});
	}

	@Override
	public int getCount() {
		return pictures.size();
	}

	@Override
	public Object getItem(int position) {
		return pictures.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.item_app_img, parent, false);
		}
		ImageView icon = (ImageView) convertView.findViewById(R.id.iv_app_icon);
		Bitmap bitmap = cacheManager.getImageCache(pictures.get(position), true);
		if (bitmap != null && bitmap.getHeight() > 0) {
			ViewGroup.LayoutParams lp = icon.getLayoutParams();
			lp.width = columnWidth;
			lp.height = columnWidth * bitmap.getHeight() / bitmap.getWidth();
			icon.setLayoutParams(lp);
		}
		icon.setImageBitmap(bitmap);
		return convertView;
	}
}
