/*
 * Shows the user's traffic orders in a list, each row with the item name, a start-date label, an
 * end-date label and a delete area. Rows are recycled through a holder stored as the view's tag.
 * One edit flag decides for every row whether the delete area is shown. Clicks on that area go to
 * a listener the order activity builds for the row's entity.
 */
package fennotec.lls.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dalvebex.handtrafficbible.R;

import java.util.ArrayList;

import fennotec.lls.bean.base.MyTrafficEntity;
import fennotec.lls.ui.activity.user.MyOrderAty;

public class MyOrderAdapter extends BaseAdapter {

	private Context mContext;
	private MyOrderAty myOrderAty;
	private ArrayList<MyTrafficEntity> myTrafficEntityList;
	/**
	 * Shared by all rows, so changing it through setmIdImgEdit affects the whole list at once.
	 */
	private boolean mIdImgEdit = false;// 默认为false隐藏删除图标 true显示删除图标

	public MyOrderAdapter(Context context, MyOrderAty myOrderAty,
						  ArrayList<MyTrafficEntity> myTrafficEntityList) {
		super();
		this.mContext = context;
		this.myOrderAty = myOrderAty;
		this.myTrafficEntityList = myTrafficEntityList;
	}

	@Override
	public int getCount() {
		return myTrafficEntityList.size();
	}

	@Override
	public Object getItem(int position) {
		return myTrafficEntityList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder;
		if (convertView == null) {
			convertView = LayoutInflater.from(mContext).inflate(
					R.layout.item_my_traffic, null);
			viewHolder = new ViewHolder();
			viewHolder.mTvName = (TextView) convertView
					.findViewById(R.id.tv_googds_name);
			viewHolder.mTvSatrtTime = (TextView) convertView
					.findViewById(R.id.tv_start_time);
			viewHolder.mTvEndTime = (TextView) convertView
					.findViewById(R.id.tv_end_time);
			viewHolder.rl_myorder_del =(RelativeLayout) convertView.findViewById(R.id.rl_myorder_del);

			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}

		MyTrafficEntity myTrafficEntity = myTrafficEntityList.get(position);
		viewHolder.mTvName.setText(myTrafficEntity.getName());
		viewHolder.mTvSatrtTime.setText("生效日期:"+myTrafficEntity.getEffDate());
		viewHolder.mTvEndTime.setText("失效日期:"+myTrafficEntity.getExpDate());

		// Set on every bind, not only at inflation, so a recycled row never keeps the listener of
		// the entity it showed before.
		viewHolder.rl_myorder_del.setOnClickListener(myOrderAty
				.myOnClickListener(myTrafficEntity));
		// Both branches are needed because a recycled row may still carry the visibility from an
		// earlier edit state.
		if (mIdImgEdit) {
			viewHolder.rl_myorder_del.setVisibility(View.VISIBLE);
		} else {
			viewHolder.rl_myorder_del.setVisibility(View.GONE);
		}
		return convertView;
	}

	public boolean getIdImgEdit() {
		return mIdImgEdit;
	}

	public void setmIdImgEdit(boolean mIdImgEdit) {
		this.mIdImgEdit = mIdImgEdit;
		// Makes getView run again for the visible rows so the new flag takes effect at once.
		notifyDataSetChanged();
	}

	class ViewHolder {
		TextView mTvName;// 商品名称
		TextView mTvSatrtTime;// 开始时间
		TextView mTvEndTime;// 结束时间
		RelativeLayout rl_myorder_del;// 删除按钮

	}

}
