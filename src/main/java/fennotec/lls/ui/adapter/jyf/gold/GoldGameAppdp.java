/*
 * Shows hot apps in the game row layout, each with a banner image, a name, a description and a
 * rating of up to five stars. A click on the banner or on the tv_ljcy text is handed to a listener
 * from GoldMainFragment.appOnClickListener, built with the item's visit code, URL path, name and
 * size. Rows are reused through a holder kept in the view's tag. Every bind therefore resets all
 * that it sets, which is why the stars are cleared before any are lit.
 */
package fennotec.lls.ui.adapter.jyf.gold;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.dalvebex.handtrafficbible.R;

import java.util.List;

import fennotec.lls.module.jyf.gold.GetAppHotListEntity;
import fennotec.lls.ui.activity.tony.GoldMainFragment;

/**
 * 游戏列表Adp
 */
public class GoldGameAppdp extends BaseAdapter {
	private Context mContext;

	private List<GetAppHotListEntity> list;
	/**
	 * The fragment that builds the click listeners; it must be non-null before a row is bound.
	 */
	GoldMainFragment act;

	public GoldGameAppdp(Context context, List<GetAppHotListEntity> list, GoldMainFragment act) {
		mContext = context;
		this.list = list;
		this.act = act;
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
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolde viewHolde;
		if (convertView == null) {
			// Inflated with a null parent, as in the goods adapter, so the row's root layout_
			// attributes are not applied.
			convertView = LayoutInflater.from(mContext).inflate(R.layout.item_goldgame, null);
			viewHolde = new ViewHolde();
			viewHolde.tv_goodsName = (TextView) convertView.findViewById(R.id.tv_goodsName);
			viewHolde.tv_goodsDesc = (TextView) convertView.findViewById(R.id.tv_goodsDesc);
			viewHolde.iv_goodsIcon = (ImageView) convertView.findViewById(R.id.iv_goodsIcon);
			viewHolde.iv_half_star1 = (ImageView) convertView.findViewById(R.id.iv_half_star1);
			viewHolde.iv_half_star2 = (ImageView) convertView.findViewById(R.id.iv_half_star2);
			viewHolde.iv_half_star3 = (ImageView) convertView.findViewById(R.id.iv_half_star3);
			viewHolde.iv_half_star4 = (ImageView) convertView.findViewById(R.id.iv_half_star4);
			viewHolde.iv_half_star5 = (ImageView) convertView.findViewById(R.id.iv_half_star5);
			viewHolde.tv_ljcy = (TextView) convertView.findViewById(R.id.tv_ljcy);
			convertView.setTag(viewHolde);
		} else {
			viewHolde = (ViewHolde) convertView.getTag();
		}
		// getItem is declared to return Object here, so the item is cast back to its entity type.
		GetAppHotListEntity item = (GetAppHotListEntity) getItem(position);
		//star
		String starLevel = item.getStarLevel();
		// The five stars are reset first, so a recycled row keeps no stars of an earlier item; any
		// other value such as "0" or "3.5" leaves all five off.
		for (ImageView star : new ImageView[]{viewHolde.iv_half_star1, viewHolde.iv_half_star2, viewHolde.iv_half_star3, viewHolde.iv_half_star4, viewHolde.iv_half_star5})
			star.setBackgroundDrawable(mContext.getResources().getDrawable(R.mipmap.iv_half_star));
		// Only the exact strings "1" to "5" light stars, and star k is lit when the level is at
		// least k. For example, "3" lights stars 1 to 3 and leaves stars 4 and 5 on the half-star
		// drawable. getStarLevel must return a non-null value, because equals is called on it.
		if (starLevel.equals("1")) {
			viewHolde.iv_half_star1.setBackgroundDrawable(mContext.getResources().getDrawable(R.mipmap.iv_astar));
		} else if (starLevel.equals("2")) {
			viewHolde.iv_half_star1.setBackgroundDrawable(mContext.getResources().getDrawable(R.mipmap.iv_astar));
			viewHolde.iv_half_star2.setBackgroundDrawable(mContext.getResources().getDrawable(R.mipmap.iv_astar));
		} else if (starLevel.equals("3")) {
			viewHolde.iv_half_star1.setBackgroundDrawable(mContext.getResources().getDrawable(R.mipmap.iv_astar));
			viewHolde.iv_half_star2.setBackgroundDrawable(mContext.getResources().getDrawable(R.mipmap.iv_astar));
			viewHolde.iv_half_star3.setBackgroundDrawable(mContext.getResources().getDrawable(R.mipmap.iv_astar));
		} else if (starLevel.equals("4")) {
			viewHolde.iv_half_star1.setBackgroundDrawable(mContext.getResources().getDrawable(R.mipmap.iv_astar));
			viewHolde.iv_half_star2.setBackgroundDrawable(mContext.getResources().getDrawable(R.mipmap.iv_astar));
			viewHolde.iv_half_star3.setBackgroundDrawable(mContext.getResources().getDrawable(R.mipmap.iv_astar));
			viewHolde.iv_half_star4.setBackgroundDrawable(mContext.getResources().getDrawable(R.mipmap.iv_astar));
		} else if (starLevel.equals("5")) {
			viewHolde.iv_half_star1.setBackgroundDrawable(mContext.getResources().getDrawable(R.mipmap.iv_astar));
			viewHolde.iv_half_star2.setBackgroundDrawable(mContext.getResources().getDrawable(R.mipmap.iv_astar));
			viewHolde.iv_half_star3.setBackgroundDrawable(mContext.getResources().getDrawable(R.mipmap.iv_astar));
			viewHolde.iv_half_star4.setBackgroundDrawable(mContext.getResources().getDrawable(R.mipmap.iv_astar));
			viewHolde.iv_half_star5.setBackgroundDrawable(mContext.getResources().getDrawable(R.mipmap.iv_astar));
		}
		// The banner, not an icon, is loaded into the iv_goodsIcon view.
		ImageLoader.getInstance().displayImage(item.getAppBanner(), viewHolde.iv_goodsIcon);
		viewHolde.tv_goodsName.setText(item.getAppName());
		viewHolde.tv_goodsDesc.setText(item.getAppDesc());
		// The visit code, URL path, name and size are read from this row's item at bind time, so
		// the listener acts on the item now shown even after the row is reused.
		viewHolde.iv_goodsIcon.setOnClickListener(act.appOnClickListener(item, item.getVisitCode(), item.getUrlPath(), item.getAppName(), item.getAppSize()));
		viewHolde.tv_ljcy.setOnClickListener(act.appOnClickListener(item, item.getVisitCode(), item.getUrlPath(), item.getAppName(), item.getAppSize()));
		return convertView;
	}

	/**
	 * Holds the nine child views so findViewById runs only when a row is first inflated.
	 */
	private class ViewHolde {
		TextView tv_goodsName;
		TextView tv_goodsDesc;
		ImageView iv_goodsIcon;
		ImageView iv_half_star1;
		ImageView iv_half_star2;
		ImageView iv_half_star3;
		ImageView iv_half_star4;
		ImageView iv_half_star5;
		TextView tv_ljcy;
	}
}
