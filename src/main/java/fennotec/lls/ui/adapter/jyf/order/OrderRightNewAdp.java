/*
 * Feeds a list of order goods to an AdapterView, one row per entry, each row showing the entry's
 * icon through the shared ImageLoader and its original price followed by a currency label picked
 * from its sell price type. The ImageCacheManager built in the constructor calls
 * notifyDataSetChanged once its cache is ready, which makes the list rebind every visible row.
 */
package fennotec.lls.ui.adapter.jyf.order;

import android.annotation.SuppressLint;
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
import fennotec.lls.bean.goodscenter.FlowOrderGoodsEntity;

public class OrderRightNewAdp extends BaseAdapter {
	private Context mContext;
	private ArrayList<FlowOrderGoodsEntity> orderGoodsEntities;

	protected ImageCacheManager mCacheManager;

	public OrderRightNewAdp(Context context,
			ArrayList<FlowOrderGoodsEntity> orderGoodsEntities) {
		this.mContext = context;
		this.orderGoodsEntities = orderGoodsEntities;
		mCacheManager = new ImageCacheManager(context,
				new ImageCacheManager.OnImgCacheReady() {

					@Override
					public void cacheIsReady() {
						notifyDataSetChanged();
					}
				});

	}

	@Override
	public int getCount() {
		// A null list counts as zero rows, so the list shows nothing and getView is not reached.
		return orderGoodsEntities != null ? orderGoodsEntities.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		return orderGoodsEntities.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@SuppressLint({ "ViewHolder", "CutPasteId" })
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A new row is inflated without a parent on each call, ignoring convertView; the holder
		// stays local and is never stored as a tag.
		View view = LayoutInflater.from(mContext).inflate(
				R.layout.item_order_right_new, null);
		ViewHolde viewHolde = new ViewHolde();
		viewHolde.mtext = (TextView) view.findViewById(R.id.tv_order);
		viewHolde.mImage = (ImageView) view.findViewById(R.id.iv_order);
		ImageLoader.getInstance().displayImage(
				orderGoodsEntities.get(position).getIcon(), viewHolde.mImage);
		// For example, a price of 10 with type C shows as 10元; a type with no label leaves the
		// bare price.
		viewHolde.mtext.setText(orderGoodsEntities.get(position)
				.getOriginalPrirce()
				+ voidSellPriceType(orderGoodsEntities.get(position)
						.getSellPriceType()));
		return view;
	}

	private String voidSellPriceType(String collectType) {
		String string = "";
		if (collectType != null && collectType.length() > 0) {
			//货币类型
			if (collectType.equals("C")) {
				string = "元";
			} else if (collectType.equals("I")) {
				string = "积分";
			} else if (collectType.equals("G")) {
				string = "金币";
			}
		}
		return string;
	}

	private class ViewHolde {
		TextView mtext;
		ImageView mImage;
	}
}
