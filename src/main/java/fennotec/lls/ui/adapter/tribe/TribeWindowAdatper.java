/*
 * Lists the tribe's gold movements: an entity of type "1" shows as an incoming amount on a white
 * card with black text and a blue "回赠" button, and any other type as outgoing on a gray card with
 * white text and a red "反抢" button. The button is visible and clickable only when isState is "Y".
 * Its listener is built by the given TribeWindowAty from the entity's type and type id.
 */
package fennotec.lls.ui.adapter.tribe;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dalvebex.handtrafficbible.R;

import java.util.List;

import fennotec.lls.bean.base.tribe.TribeWindowEntity;
import fennotec.lls.ui.wgt.BaseTextView;
import fennotec.lls.ui.activity.gold.league.TribeWindowAty;
import fennotec.lls.ui.widget.StrokeTextView;

/**
 * 家族金币流向
 * 
 * 
 */
public class TribeWindowAdatper extends BaseAdapter {

	private Context mContext;
	private List<TribeWindowEntity> list;

	/**
	 * Activity that builds the action button's listener.
	 */
	private TribeWindowAty aty;

	public TribeWindowAdatper(Context context, TribeWindowAty aty,
			List<TribeWindowEntity> list) {
		mContext = context;
		this.aty = aty;
		this.list = list;
	}

	@Override
	public int getCount() {
		return (list != null) ? list.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		// A null list yields null here, but getCount then returns zero, so getView is never asked
		// for a row.
		return (list != null) ? list.get(position) : null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(mContext).inflate(
					R.layout.item_tribe_window, parent, false);
		}

		RelativeLayout irl_tribe_window = ViewHolder.get(convertView,
				R.id.irl_tribe_window);
		BaseTextView btv = ViewHolder
				.get(convertView, R.id.itv_tribe_window_num);
		TextView tvDesc = ViewHolder.get(convertView, R.id.itv_tribe_window_desc);
		StrokeTextView istv_tribe_window = ViewHolder.get(convertView,
				R.id.istv_tribe_window);

		TribeWindowEntity entity = (TribeWindowEntity) getItem(position);

		irl_tribe_window.setBackgroundDrawable(ContextCompat.getDrawable(mContext,
				entity.getType().equals("1") ? R.drawable.shape_layout_white_cornor_1
						: R.drawable.shape_layout_gray3_cornor1));
		btv.setTextColor(ContextCompat.getColor(mContext,entity.getType()
						.equals("1") ? R.color.black : R.color.white));
		tvDesc.setTextColor(ContextCompat.getColor(mContext,!entity.getType()
						.equals("1") ? R.color.white : R.color.black));

		// E.g. goldNum "50" shows "+50" for type 1 and "- 50" otherwise; only the negative form
		// has a space.
		btv.setText(entity.getType().equals("1") ? "+"
				+ entity.getGoldNum() : "- " + entity.getGoldNum());
		tvDesc.setText(entity.getName());

		// INVISIBLE rather than GONE keeps the button's space, so the row layout does not shift
		// between states.
		istv_tribe_window.setVisibility(entity.getIsState().equals(
				"Y") ? View.VISIBLE : View.INVISIBLE);
		istv_tribe_window.setText(entity.getType().equals(
				"1") ? "回赠" : "反抢");
		istv_tribe_window.setBackgroundDrawable(ContextCompat.getDrawable(mContext,
				entity.getType().equals("1") ? R.drawable.shape_btn_bac_blue_1
						: R.drawable.shape_btn_bac_red_1));
		// Inactive rows get a null listener, which drops any handler left from the row view's
		// earlier use.
		istv_tribe_window
				.setOnClickListener(entity.getIsState().equals(
						"Y") ? aty.myOnClickListener(
						entity.getType(), entity.getTypeId()) : null);

		return convertView;
	}

	/**
	 * Keeps looked-up child views in a SparseArray set as the view's tag, so recycled rows skip
	 * repeated findViewById calls.
	 */
	static class ViewHolder {
		@SuppressWarnings("unchecked")
		public static <T extends View> T get(View view, int id) {
			SparseArray<View> viewHolder = (SparseArray<View>) view.getTag();
			if (viewHolder == null) {
				viewHolder = new SparseArray<View>();
				view.setTag(viewHolder);
			}
			View childView = viewHolder.get(id);
			if (childView == null) {
				childView = view.findViewById(id);
				viewHolder.put(id, childView);
			}
			return (T) childView;
		}
	}

}
