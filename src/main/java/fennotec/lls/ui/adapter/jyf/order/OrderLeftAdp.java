package fennotec.lls.ui.adapter.jyf.order;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dalvebex.handtrafficbible.R;

import java.util.ArrayList;

import fennotec.lls.bean.goodscenter.TwoDirectoryEntity;

/**
 * The directories of the order screen's left column, one name a row; the current one is marked.
 */
public class OrderLeftAdp extends BaseAdapter {
	private Context mContext;
	private ArrayList<TwoDirectoryEntity> list;
	private int currentItem = 0;

	public OrderLeftAdp(Context context, ArrayList<TwoDirectoryEntity> list) {
		this.mContext = context;
		this.list = list;
	}

	public void setCurrentItem(int currentItem) {
		this.currentItem = currentItem;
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
			convertView = LayoutInflater.from(mContext).inflate(R.layout.item_order_left, parent, false);
		}
		TextView name = (TextView) convertView.findViewById(R.id.tv_order_left_name);
		View mark = convertView.findViewById(R.id.v_order_left_mark);
		name.setText(list.get(position).getDownName());
		fennotec.lls.ui.adp.OrderLeftAdp.markCurrent(mContext, convertView, name, mark, position == currentItem);
		return convertView;
	}
}
