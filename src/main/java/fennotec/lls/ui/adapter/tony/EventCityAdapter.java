/*
 * Shows one text row per city name from the given array, and wires each row's click to the
 * listener the EventCityAty returns for that position. A new row is inflated on every call;
 * getItem returns null and getItemId returns 0, so the position is the only handle on a row.
 */
package fennotec.lls.ui.adapter.tony;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dalvebex.handtrafficbible.R;

import fennotec.lls.ui.aty.activity.EventCityAty;

/**
 * 选择城市适配器
 */
public class EventCityAdapter extends BaseAdapter {

	private Context mContext;
	private String[] cityArrs;
	private EventCityAty aty;
	LayoutInflater inflater;

	public EventCityAdapter(Context context, String[] arrs, EventCityAty act) {
		mContext = context;
		cityArrs = arrs;
		aty = act;
		inflater = LayoutInflater.from(context);

	}

	@Override
	public int getCount() {
		// The array must not be null, since its length is read directly.
		return cityArrs.length;
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view = inflater.inflate(R.layout.item_event_city, parent, false);
		ViewHolder holder = new ViewHolder();
		holder.itv_event_city = (TextView) view.findViewById(R.id.itv_event_city);
		holder.itv_event_city.setText(cityArrs[position]);
		holder.itv_event_city.setOnClickListener(aty.myOnClickListener(position));
		view.setTag(holder);
		return view;
	}

	class ViewHolder {

		TextView itv_event_city;
	}
}
