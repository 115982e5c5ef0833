package fennotec.lls.a.d;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dalvebex.handtrafficbible.R;

import java.util.List;

import fennotec.lls.model.w.gold.MyGoodsModel;

/**
 * 我的兑换: the goods the user got for gold, with their order date.
 */
public class GoodsListAdapter extends BaseAdapter {

	private final Context context;
	private final List<MyGoodsModel> list;

	public GoodsListAdapter(Context context, List<MyGoodsModel> list) {
		this.context = context;
		this.list = list;
	}

	@Override
	public int getCount() {
		return list == null ? 0 : list.size();
	}

	@Override
	public MyGoodsModel getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.item_old_goods, parent, false);
		}
		MyGoodsModel item = getItem(position);
		((TextView) convertView.findViewById(R.id.tv_goods_name)).setText(item.getGOODS_NAME());
		((TextView) convertView.findViewById(R.id.tv_goods_date)).setText(item.getORDER_DATE());
		return convertView;
	}
}
