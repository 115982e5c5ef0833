package fennotec.lls.adapter.order;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dalvebex.handtrafficbible.R;

import java.util.ArrayList;

import fennotec.lls.activity.jay.order.ActMyOrderTraffic;
import fennotec.lls.bean.base.MyTrafficEntity;

/**
 * The user's flow packages with their dates; each row's unsubscribe button goes to the screen's
 * listener for that package.
 */
public class TrafficPackageAdapter extends BaseAdapter {
	private ActMyOrderTraffic fragment;
	private Context context;
	private ArrayList<MyTrafficEntity> list;

	public TrafficPackageAdapter(ActMyOrderTraffic fragment, Context context,
			ArrayList<MyTrafficEntity> list) {
		this.fragment = fragment;
		this.context = context;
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
			convertView = LayoutInflater.from(context).inflate(R.layout.item_my_traffic, parent, false);
		}
		MyTrafficEntity entity = list.get(position);
		((TextView) convertView.findViewById(R.id.tv_googds_name)).setText(entity.getName());
		((TextView) convertView.findViewById(R.id.tv_start_time)).setText("生效日期:" + entity.getEffDate());
		((TextView) convertView.findViewById(R.id.tv_end_time)).setText("失效日期:" + entity.getExpDate());
		RelativeLayout del = (RelativeLayout) convertView.findViewById(R.id.rl_myorder_del);
		del.setVisibility(View.VISIBLE);
		del.setOnClickListener(fragment.createItemClickListener(entity));
		return convertView;
	}
}
