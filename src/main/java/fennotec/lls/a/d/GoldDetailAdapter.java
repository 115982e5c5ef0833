package fennotec.lls.a.d;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dalvebex.handtrafficbible.R;

import java.util.List;

import fennotec.lls.model.w.gold.GoldDetail;

/**
 * 金币明细: one row a gold change, its time, what it was for and "+n" or "-n" gold.
 */
public class GoldDetailAdapter extends BaseAdapter {

	private final Context context;
	private final List<GoldDetail> list;

	public GoldDetailAdapter(Context context, List<GoldDetail> list) {
		this.context = context;
		this.list = list;
	}

	@Override
	public int getCount() {
		return list == null ? 0 : list.size();
	}

	@Override
	public GoldDetail getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.item_old_gold_detail, parent, false);
		}
		GoldDetail item = getItem(position);
		((TextView) convertView.findViewById(R.id.tv_gold_detail_time)).setText(item.getCreateTime());
		((TextView) convertView.findViewById(R.id.tv_gold_detail_desc)).setText(item.getDescription());
		String sign = "MINUS".equals(item.getActionType()) ? "-" : "+";
		((TextView) convertView.findViewById(R.id.tv_gold_detail_num)).setText(sign + item.getGoldNum() + "金币");
		return convertView;
	}
}
