/*
 * Supplies grid cells for a list of flow entries, each with price and unit descriptions over a
 * background image, highlighting only the cell whose position equals the clickPosition given to
 * the constructor. It matches ExpenseGridAdp cell for cell but inflates item_rechargeflow with no
 * parent.
 */
package fennotec.lls.ui.adapter.jyf.recharge;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalvebex.handtrafficbible.R;

import java.util.ArrayList;

import fennotec.lls.module.jyf.recharge.FlowDetailsEntity;

public class FlowGirdAdp extends BaseAdapter {

	private Context context;
	private ArrayList<FlowDetailsEntity> list;
	private int clickPosition;
	private LayoutInflater mInflater;

	public FlowGirdAdp(Context context, ArrayList<FlowDetailsEntity> list,
			int clickPosition) {
		this.context = context;
		mInflater = LayoutInflater.from(context);
		this.list = list;
		this.clickPosition = clickPosition;
	}

	@Override
	public int getCount() {

		// A null list counts as zero cells.
		return list != null ? list.size() : 0;
	}

	@Override
	public Object getItem(int i) {
		return list.get(i);
	}

	@Override
	public long getItemId(int i) {
		return i;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolde viewhold = null;
		if (convertView == null) {
			// With a null parent the layout root's width and height attributes are not applied, so
			// the grid falls back to its own default layout params for the cell.
			convertView = mInflater.inflate(R.layout.item_rechargeflow, null);
			viewhold = new ViewHolde();
			viewhold.itembg_img = (ImageView) convertView
					.findViewById(R.id.itembg_img);
			viewhold.tv_priceDescribe = (TextView) convertView
					.findViewById(R.id.tv_priceDescribe);
			viewhold.tv_unitDescribe = (TextView) convertView
					.findViewById(R.id.tv_unitDescribe);
			convertView.setTag(viewhold);

		} else {
			// A recycled cell already carries its holder, so the view lookups are skipped.
			viewhold = (ViewHolde) convertView.getTag();
		}
		viewhold.tv_priceDescribe.setText(list.get(position)
				.getPriceDescribe());
		viewhold.tv_unitDescribe.setText(list.get(position)
				.getUnitDescribe());
		// The reset in the else branch matters: a recycled cell that was highlighted would
		// otherwise stay blue at a new position.
		if (position == clickPosition) {
			viewhold.itembg_img.setImageResource(R.mipmap.item_bg_blue);
			viewhold.tv_unitDescribe.setTextColor(Color.parseColor("#ffffff"));
		} else {
			viewhold.itembg_img.setImageResource(R.mipmap.item_bg_gray);
			viewhold.tv_unitDescribe.setTextColor(Color.parseColor("#888888"));
		}

		return convertView;
	}

	public class ViewHolde {
		ImageView itembg_img;
		TextView tv_priceDescribe;
		TextView tv_unitDescribe;
	}

}
