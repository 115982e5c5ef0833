package fennotec.lls.a.b.d;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dalvebex.handtrafficbible.R;

import java.util.List;

import fennotec.lls.model.jay.MyBillEntity;

/**
 * 我的账单: the month's flow items, each with its fee in yuan.
 */
public class BillFlowAdapter extends BaseAdapter {

	private final Context context;
	private final List<MyBillEntity> list;

	public BillFlowAdapter(Context context, List<MyBillEntity> list) {
		this.context = context;
		this.list = list;
	}

	@Override
	public int getCount() {
		return list == null ? 0 : list.size();
	}

	@Override
	public MyBillEntity getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.item_old_bill_flow, parent, false);
		}
		MyBillEntity item = getItem(position);
		((TextView) convertView.findViewById(R.id.tv_bill_flow_name)).setText(item.getFlowName());
		((TextView) convertView.findViewById(R.id.tv_bill_flow_fee)).setText(item.getFlowFee() + "元");
		return convertView;
	}
}
