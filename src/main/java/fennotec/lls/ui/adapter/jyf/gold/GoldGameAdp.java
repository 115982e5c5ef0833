/*
 * Lists game goods, one row per item, with an icon loaded from a URL, a name and a description.
 * Each row view is inflated once and reused through a holder kept in its tag. Every bind gives the
 * icon and the tv_ljcy text click listeners made by the owning GoldMainFragment for that row's
 * item, so the fragment handles the click, not the adapter.
 */
package fennotec.lls.ui.adapter.jyf.gold;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.dalvebex.handtrafficbible.R;

import java.util.ArrayList;

import fennotec.lls.module.jyf.gold.GoldGameGoodsList;
import fennotec.lls.ui.activity.tony.GoldMainFragment;
import fennotec.lls.ui.widget.ResizableImageView;

/**
 * 游戏列表Adp
 */
public class GoldGameAdp extends BaseAdapter {
	private Context mContext;

	private ArrayList<GoldGameGoodsList> list;

	/**
	 * The fragment that builds the row click listeners; it must be non-null by the time the first
	 * row is bound.
	 */
	GoldMainFragment act;

	public GoldGameAdp(Context context, ArrayList<GoldGameGoodsList> list, GoldMainFragment act) {
		mContext = context;
		this.list = list;
		this.act = act;
	}

	@Override
	public int getCount() {
		return list != null ? list.size() : 0;
	}

	@Override
	public GoldGameGoodsList getItem(int position) {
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
			// Inflating with a null parent means the root's layout_ attributes from the XML are
			// not applied, so the list view gives the row default layout params.
			contentView = LayoutInflater.from(mContext).inflate(R.layout.item_goldgame, null);
			viewHolde = new ViewHolde();
			viewHolde.tv_goodsName = (TextView) contentView.findViewById(R.id.tv_goodsName);
			viewHolde.tv_goodsDesc = (TextView) contentView.findViewById(R.id.tv_goodsDesc);
			viewHolde.iv_goodsIcon = (ResizableImageView) contentView.findViewById(R.id.iv_goodsIcon);
			viewHolde.tv_ljcy = (TextView) contentView.findViewById(R.id.tv_ljcy);
			contentView.setTag(viewHolde);
		} else {
			viewHolde = (ViewHolde) contentView.getTag();
		}
		GoldGameGoodsList item = getItem(position);
		// Universal Image Loader loads the icon asynchronously into this view, and each bind
		// starts a new request for the item now in the row.
		ImageLoader.getInstance().displayImage(item.getGoodsIcon(), viewHolde.iv_goodsIcon);
		viewHolde.tv_goodsName.setText(item.getGoodsName());
		viewHolde.tv_goodsDesc.setText(item.getGoodsDesc());
		//设置监听
		viewHolde.iv_goodsIcon.setOnClickListener(act.myOnClickListener(item));
		viewHolde.tv_ljcy.setOnClickListener(act.myOnClickListener(item));
		return contentView;
	}

	private class ViewHolde {
		TextView tv_goodsName;
		TextView tv_goodsDesc;
		ResizableImageView iv_goodsIcon;
		TextView tv_ljcy;
	}
}
