package fennotec.lls.ui.adapter.jyf.recharge;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dalvebex.handtrafficbible.R;

import java.util.ArrayList;

import fennotec.lls.bean.base.RechargeRecordsEntity;

/**
 * Recharge records: the number recharged, the amount in yuan, the time and the state.
 */
public class PayRecordsAdp extends BaseAdapter {
	private Context mContext;
	private ArrayList<RechargeRecordsEntity> list;

	public PayRecordsAdp(Context context, ArrayList<RechargeRecordsEntity> list) {
		this.mContext = context;
		this.list = list;
	}

	@Override
	public int getCount() {
		return list == null ? 0 : list.size();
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
		if (convertView == null) {
			convertView = LayoutInflater.from(mContext).inflate(R.layout.item_pay_records, parent, false);
		}
		RechargeRecordsEntity entity = list.get(position);
		((TextView) convertView.findViewById(R.id.tv_pay_records_accnbr)).setText(entity.getAccNbr());
		((TextView) convertView.findViewById(R.id.tv_pay_records_money)).setText(entity.getPayMoney() + "元");
		((TextView) convertView.findViewById(R.id.tv_pay_records_time)).setText(entity.getPayTime());
		((TextView) convertView.findViewById(R.id.tv_pay_records_state)).setText(entity.getPayState());
		return convertView;
	}
}
