/*
 * Fills the tribe entry tiles: each QueryMyUserTribeEntity gives a description and a type code
 * from "1" to "4" that picks the tile picture, button label and click action. Types 1, 3 and 4
 * open GlMyLeagueAty, with 3 and 4 first sending a tracking event. Type 2 sends its own event and
 * opens LLSTribeCoffersAty with a tribe id read from a static field of GoldMainFragment, so that
 * field must hold the id before the click. Every handler wraps its body in trace enter and exit
 * calls.
 */
package fennotec.lls.ui.adapter.tribe;

import android.content.Context;
import android.content.Intent;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.dalvebex.handtrafficbible.R;

import java.util.List;

import fennotec.lls.bean.base.tribe.QueryMyUserTribeEntity;
import fennotec.lls.ui.activity.gold.league.GlMyLeagueAty;
import fennotec.lls.ui.activity.gold.league.LLSTribeCoffersAty;
import fennotec.lls.ui.activity.tony.GoldMainFragment;
import fennotec.lls.ui.widget.StrokeTextView;
import fennotec.lls.util.DataCollectionUtil;

/**
 * 我的家族  顶部四个进入
 * 
 * 
 */
public class TribeMyUserAdapter extends BaseAdapter {

	private Context mContext;
	/**
	 * May be null; getCount then reports zero tiles.
	 */
	private List<QueryMyUserTribeEntity> mList;

	public TribeMyUserAdapter(Context context, List<QueryMyUserTribeEntity> list) {
		mContext = context;
		mList = list;
	}

	@Override
	public int getCount() {
		return mList == null ? 0 : mList.size();
	}

	@Override
	public Object getItem(int position) {
		return mList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Inflates only when no recycled view is offered; a reused view already holds its cached
		// children in its tag.
		if (convertView == null) {
			convertView = LayoutInflater.from(mContext).inflate(
					R.layout.item_wholegold, parent, false);
		}
		ImageView iv_goldmain_tribe2 = ViewHolder.get(convertView,
				R.id.iv_goldmain_tribe2);
		TextView tv_goldmain_msg = ViewHolder.get(convertView,
				R.id.tv_goldmain_msg);
		StrokeTextView tv_goldmain_item = ViewHolder.get(convertView,
				R.id.tv_goldmain_item);

		final QueryMyUserTribeEntity entity = (QueryMyUserTribeEntity) getItem(position);
		// One intent per row, shared by the type 1, 3 and 4 handlers; all of them open the league
		// screen with no extras.
		final Intent mTribeIntent1 = new Intent(mContext, GlMyLeagueAty.class);

		tv_goldmain_msg.setText(entity.getDescription());
		// The four checks compare the same type string to distinct codes, so at most one applies;
		// a type outside 1 to 4 sets nothing, and a recycled view keeps the picture, label and
		// listener from its earlier use.
		if (entity.getType().equals("1")) {
			iv_goldmain_tribe2.setBackgroundDrawable(mContext.getResources()
					.getDrawable(R.mipmap.iv_chest_lock));// 设置背景
			tv_goldmain_item.setText("去捐赠");

			tv_goldmain_item.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					// The trace enter and exit calls bracket each handler body; new click logic
					// belongs between them.
					NBSEventTraceEngine.onClickEventEnter(v, this);
					mContext.startActivity(mTribeIntent1);
					NBSEventTraceEngine.onClickEventExit();
				}
			});
		}
		if (entity.getType().equals("2")) {
			iv_goldmain_tribe2.setBackgroundDrawable(mContext.getResources()
					.getDrawable(R.mipmap.iv_gold_chest));// 设置背景
			tv_goldmain_item.setText("开宝箱");
			tv_goldmain_item.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					NBSEventTraceEngine.onClickEventEnter(v, this);
					// Records a tracking event before navigating; each tile type passes its own
					// event key.
					DataCollectionUtil.getInstance(mContext, "TJB_TJBL_KBX", "2").dataCollection();
					
					Intent mIntent = new Intent();
					mIntent.setClass(mContext, LLSTribeCoffersAty.class);
					// The tribe id comes from the static field on GoldMainFragment, not from the
					// entity of this row.
					mIntent.putExtra("tribeId", GoldMainFragment.mTribeMyUserAdapterId);
					mContext.startActivity(mIntent);
					NBSEventTraceEngine.onClickEventExit();
				}
			});
		}
		if (entity.getType().equals("3")) {
			iv_goldmain_tribe2.setBackgroundDrawable(mContext.getResources()
					.getDrawable(R.mipmap.iv_gold_card));// 设置背景
			tv_goldmain_item.setText("去领取");
			tv_goldmain_item.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					NBSEventTraceEngine.onClickEventEnter(v, this);
					DataCollectionUtil.getInstance(mContext, "TJB_TJBL_QLQ", "2").dataCollection();
					mContext.startActivity(mTribeIntent1);
					NBSEventTraceEngine.onClickEventExit();
				}
			});
		}
		if (entity.getType().equals("4")) {
			iv_goldmain_tribe2.setBackgroundDrawable(mContext.getResources()
					.getDrawable(R.mipmap.iv_goldpic));// 设置背景
			tv_goldmain_item.setText("去掠夺");
			tv_goldmain_item.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					NBSEventTraceEngine.onClickEventEnter(v, this);
					DataCollectionUtil.getInstance(mContext, "TJB_TJBL_QLD", "2").dataCollection();
					mContext.startActivity(mTribeIntent1);
					NBSEventTraceEngine.onClickEventExit();
				}
			});
		}
		return convertView;
	}

	/**
	 * Caches child views in a SparseArray stored as the view's tag, so each id is looked up with
	 * findViewById only once per view.
	 */
	static class ViewHolder {
		@SuppressWarnings("unchecked")
		public static <T extends View> T get(View view, int id) {
			SparseArray<View> viewHolder = (SparseArray<View>) view.getTag();
			if (viewHolder == null) {
				viewHolder = new SparseArray<View>();
				view.setTag(viewHolder);
			}
			View childView = viewHolder.get(id);
			if (childView == null) {
				childView = view.findViewById(id);
				viewHolder.put(id, childView);
			}
			return (T) childView;
		}
	}
}
