/*
 * Feeds a list view with flow wallet detail rows, each showing an account number, a time and a
 * flow amount on a background colour that alternates with position. getView inflates the row
 * layout only when no view is offered for reuse. It keeps the row's child views in a ViewHolder
 * stored as the view's tag and rebinds them on every call. The list is stored as given, so a
 * caller that changes it must call notifyDataSetChanged.
 */
package fennotec.lls.ui.adapter.flowbag;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dalvebex.handtrafficbible.R;

import java.util.List;

import fennotec.lls.bean.base.flowbag.FlowWalletDetailListEntity;

public class FlowWalletDetailAdapter extends BaseAdapter {
	private Context mContext;

	private List<FlowWalletDetailListEntity> list;

	public FlowWalletDetailAdapter(Context context, List<FlowWalletDetailListEntity> list) {
		super();
		this.mContext = context;
		this.list = list;
	}

	@Override
	public int getCount() {
		// A null list reports zero rows, so the list view asks for no row and getItem is not
		// reached through it.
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
		ViewHolder holder;
		if (convertView == null) {
			// Passing the parent with attachToRoot false lets the row keep the layout params from
			// its XML, while the list view still adds the row itself.
			convertView = LayoutInflater.from(mContext).inflate(R.layout.item_fb_detail, parent, false);
			holder = new ViewHolder();
			holder.tv_fb_detailaccNbr = (TextView) convertView.findViewById(R.id.tv_fb_detailaccNbr);
			holder.tv_fb_detailtime = (TextView) convertView.findViewById(R.id.tv_fb_detailtime);
			holder.tv_fb_detailnum = (TextView) convertView.findViewById(R.id.tv_fb_detailnum);
			holder.item_fb_detailrl = (RelativeLayout) convertView.findViewById(R.id.item_fb_detailrl);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		// Even positions such as 0 and 2 get the orange colour and odd ones get white. The colour
		// is set on every bind, so a recycled row never keeps the shade of its earlier position.
		FlowWalletDetailListEntity entity = (FlowWalletDetailListEntity) getItem(position);
		//设置条目背景色
		holder.item_fb_detailrl.setBackgroundDrawable(mContext.getResources().getDrawable(position % 2 == 0 ? R.color.gl_item_orange6 : R.color.white));
		//设置数据
		holder.tv_fb_detailaccNbr.setText(entity.getAccNbr());
		holder.tv_fb_detailtime.setText(entity.getTime());
		holder.tv_fb_detailnum.setText(entity.getFlowNum());
		return convertView;
	}

	/**
	 * A static holder needs no outer adapter reference, and findViewById runs only when a row is
	 * first inflated.
	 */
	private static class ViewHolder {
		private RelativeLayout item_fb_detailrl;
		private TextView tv_fb_detailaccNbr;
		private TextView tv_fb_detailtime;
		private TextView tv_fb_detailnum;
	}
}
