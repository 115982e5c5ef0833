/*
 * Shows a single row of HTML-formatted strings, one per column, each drawn from an inflated item
 * layout whose divider is hidden on the last cell. init seeds the shared list with three empty
 * entries and installs an adapter over it. setMpnItemData refills that same list, sets the column
 * count to the data size and installs a new adapter carrying the chosen text color. The view and
 * its adapter hold one list object, so the list's contents are changed but the list itself is
 * never replaced.
 */
package fennotec.lls.ui.wgt;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.Html;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;

import com.dalvebex.handtrafficbible.R;

import java.util.ArrayList;
import java.util.List;

import fennotec.lls.ui.adp.BaseNewAdp;

public class MpnItemGridView extends GridView{
	private Context context;
	/**
	 * Backing list shared by reference with every adapter built here; it is cleared and refilled
	 * rather than reassigned.
	 */
	private List<String> items=new ArrayList<String>();
	private MpnItemAdapter adapter;

	public MpnItemGridView(Context context, AttributeSet attrs, int defStyle){
		super(context, attrs, defStyle);
		this.context=context;
		init();
	}
	
	public MpnItemGridView(Context context) {
		this(context, null);
	}

	public MpnItemGridView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	private void init(){
		// A transparent selector keeps a tapped cell from showing a highlight.
		setSelector(new ColorDrawable(Color.TRANSPARENT));
		// Three empty entries give the adapter three blank cells before any real data is set.
		items.add("");
		items.add("");
		items.add("");
		// A text color of -1 is 0xFFFFFFFF, opaque white.
		adapter = new MpnItemAdapter(context, items,-1);
		setAdapter(adapter);
	}
	
	public void setMpnItemData(List<String> data){
		setMpnItemData(data, -1);
	}
	
	public void setMpnItemData(List<String> data,int textColor){
		// The column count matches the entry count so all items sit on one row; for example, four
		// strings give four columns.
		setNumColumns(data.size());
		items.clear();
		items.addAll(data);
		adapter=new MpnItemAdapter(context, items, textColor);
		this.setAdapter(adapter);
	}
	
	private static class MpnItemAdapter extends BaseNewAdp{
		private Context mContext;
		private List<String> items;
		private int textColor;

		MpnItemAdapter(Context context, List<String> items,int textColor) {
			super();
			this.mContext = context;
			this.items = items;
			this.textColor=textColor;
		}

		@Override
		public int getCount() {
			return items.size();
		}

		@Override
		public Object getItem(int position) {
			return items.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}
		
		@Override
		public View getView(int position, View contentView, ViewGroup viewGroup) {
			// A fresh view is inflated on every call and contentView is ignored, so each cell
			// starts with its divider visible.
			View view = LayoutInflater.from(mContext).inflate(R.layout.layout_mpn_item, viewGroup, false);
			TextView tv_mpn_item_name = (TextView) view.findViewById(R.id.tv_mpn_item_name);
			View view_mpn_item_divider = view.findViewById(R.id.view_mpn_item_divider);
			if (position == items.size() - 1) {
				view_mpn_item_divider.setVisibility(View.GONE);
			}
			tv_mpn_item_name.setTextColor(textColor);
			tv_mpn_item_name.setText(Html.fromHtml(items.get(position)));
			return view;
		}
	}
}
