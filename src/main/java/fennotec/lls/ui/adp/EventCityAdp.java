/*
 * Lists city names from an array, one text cell per entry. Each cell's click handler comes from
 * EventCityAty.myOnClickListener(position), so the activity decides what tapping a city does.
 * getItem and getItemId return the fixed values null and 0, so callers work with positions only.
 */
package fennotec.lls.ui.adp;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dalvebex.handtrafficbible.R;

import fennotec.lls.ui.aty.activity.EventCityAty;

public class EventCityAdp extends BaseAdapter {

    private LayoutInflater inflater;
    private Context mContext;
    private String[] cityArrs;
    private EventCityAty aty;
    public EventCityAdp(Context mContext, String[] cityArrs, EventCityAty aty) {
        this.mContext = mContext;
        this.cityArrs = cityArrs;
        this.aty = aty;
        inflater = LayoutInflater.from(mContext);
    }

    @Override
    public int getCount() {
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
        // A new cell and holder are inflated and wired on every call, whatever convertView holds.
        convertView = inflater.inflate(R.layout.item_event_city, parent, false);
        final ViewHolder holder = new ViewHolder();
        holder.itv_event_city = (TextView) convertView.findViewById(R.id.itv_event_city);
        holder.itv_event_city.setText(cityArrs[position]);
        holder.itv_event_city.setOnClickListener(aty.myOnClickListener(position));

        convertView.setTag(holder);

        return convertView;
    }

    class ViewHolder {
        TextView itv_event_city;
    }

}
