package fennotec.lls.a.d;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dalvebex.handtrafficbible.R;

import java.util.List;

import fennotec.lls.activity.w.gold.ActGoldExchange;
import fennotec.lls.activity.w.gold.ActGoldShake;
import fennotec.lls.model.w.gold.ExchangeModel;

/**
 * 淘金币 list: goods to get for gold. A tap opens the goods' exchange page with its "id", or the
 * shake game with today's shakes ("countNum") for the "SHAKE" item.
 */
public class ExchangeListAdapter extends BaseAdapter {

	private final Context context;
	private final List<ExchangeModel> list;

	public ExchangeListAdapter(Context context, List<ExchangeModel> list) {
		this.context = context;
		this.list = list;
	}

	@Override
	public int getCount() {
		return list == null ? 0 : list.size();
	}

	@Override
	public ExchangeModel getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.item_old_exchange, parent, false);
		}
		final ExchangeModel item = getItem(position);
		((TextView) convertView.findViewById(R.id.tv_exchange_name)).setText(item.getGOODS_NAME());
		((TextView) convertView.findViewById(R.id.tv_exchange_gold)).setText(item.getGOLD_NUM() + "金币");
		convertView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent;
				if ("SHAKE".equals(item.getGOODS_TYPE())) {
					intent = new Intent(context, ActGoldShake.class);
					intent.putExtra("countNum", item.getCOUNT_NUM() == null ? "0" : item.getCOUNT_NUM());
				} else {
					intent = new Intent(context, ActGoldExchange.class);
					intent.putExtra("id", item.getID());
				}
				intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				context.startActivity(intent);
			}
		});
		return convertView;
	}
}
