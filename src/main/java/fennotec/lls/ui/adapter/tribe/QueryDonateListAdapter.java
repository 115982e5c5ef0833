/*
 * Binds each donation entry of a QueryDonateListModel to a recycled row that shows a title, the
 * shared coin total, a progress bar and ratio text for obtained versus total gold, the start time,
 * and two click targets. getView fetches child views through the nested ViewHolder, then casts
 * getItem to QueryPillageListEntity. The listeners for both click targets are built by the
 * GlMyLeagueAty passed in. Rows are recycled, so the active and inactive branches each set the
 * card, button drawable and button listener, and the inactive branch clears the listener.
 */
package fennotec.lls.ui.adapter.tribe;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.dalvebex.handtrafficbible.R;

import fennotec.lls.bean.base.tribe.QueryDonateListModel;
import fennotec.lls.bean.base.tribe.QueryPillageListEntity;
import fennotec.lls.ui.wgt.BaseTextView;
import fennotec.lls.ui.activity.gold.league.GlMyLeagueAty;
import fennotec.lls.ui.widget.StrokeTextView;
import fennotec.lls.util.DateUtil;

/**
 * 我的家族 列表
 * 
 * 
 */
public class QueryDonateListAdapter extends BaseAdapter {

	/**
	 * Supplies both the row list and the coin total shown in every row; getCount reads its list
	 * directly, so the model and its list must be non-null.
	 */
	private QueryDonateListModel mDonateListModel;
	private Context mContext;
	/**
	 * Activity that builds the click listeners for each row's point icon and donate button.
	 */
	private GlMyLeagueAty aty;

	public QueryDonateListAdapter(Context context, GlMyLeagueAty aty,
			QueryDonateListModel donateListModel) {
		mContext = context;
		mDonateListModel = donateListModel;
		this.aty = aty;
	}

	@Override
	public int getCount() {
		return mDonateListModel.getList().size();
	}

	@Override
	public Object getItem(int position) {
		return mDonateListModel.getList().get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		// Inflates only when no recycled row is offered; a reused convertView already carries its
		// cached child views in its tag.
		if (convertView == null) {
			convertView = LayoutInflater.from(mContext).inflate(
					R.layout.item_gl_blue1, parent, false);
		}

		LinearLayout ill_gl_blue_root = ViewHolder.get(convertView,
				R.id.ill_gl_blue_root);
		StrokeTextView itv_donate_title = ViewHolder.get(convertView,
				R.id.itv_donate_title);
		ImageView iiv_donate_card = ViewHolder.get(convertView,
				R.id.iiv_donate_card);
		TextView itv_donate_num = ViewHolder.get(convertView,
				R.id.itv_donate_num);
		StrokeTextView istv_donate_yellow = ViewHolder.get(convertView,
				R.id.istv_donate_yellow);
		ImageView iiv_donate_point = ViewHolder.get(convertView,
				R.id.iiv_donate_point);
		ProgressBar ipb_donate_yellow = ViewHolder.get(convertView,
				R.id.ipb_donate_yellow);
		BaseTextView itv_donate_plan = ViewHolder.get(convertView,
				R.id.itv_donate_plan);
		BaseTextView itv_donate_time = ViewHolder.get(convertView,
				R.id.itv_donate_time);

		QueryPillageListEntity entity = (QueryPillageListEntity) getItem(position);

		// A myState of "Y" marks the viewer's own entry, which shows a fixed pronoun instead of
		// the entry's name.
		if (entity.getMyState().equals("Y")) {
			itv_donate_title.setText("您");
		} else {
			itv_donate_title.setText(entity.getName());
		}

		// Every row shows the model-wide coin total, padded with a space on each side; a null or
		// empty total is shown as "0".
		itv_donate_num.setText(new StringBuilder().append(" ")
				.append((TextUtils.isEmpty(mDonateListModel.getCoinTotal())) ? "0" : mDonateListModel.getCoinTotal())
				.append(" ").toString());
		// Integer percentage, e.g. 30 obtained of 120 gives 3000 / 120 = 25; skipping the zero
		// cases avoids dividing by a zero total.
		if (!entity.getObtainGoldNum().equals("0") && !entity.getGoldTotal().equals("0")) {
			ipb_donate_yellow.setProgress((Integer.parseInt(entity
					.getObtainGoldNum()) * 100)
					/ Integer.parseInt(entity.getGoldTotal()));
		} else {
			ipb_donate_yellow.setProgress(0);
		}
		itv_donate_plan.setText(entity.getObtainGoldNum() + "/"
				+ entity.getGoldTotal());

		// The row root, icon and entry id are handed over so the activity's listener acts on this
		// particular row.
		iiv_donate_point.setOnClickListener(aty.myOnClickListener(
				ill_gl_blue_root, iiv_donate_point, entity.getId()));

		// An isState of "Y" enables donating: colored card, yellow button and a listener bound to
		// this position and entity; otherwise a gray card and button with no listener, so a
		// recycled row drops the handler it had before.
		if (entity.getIsState().equals("Y")) {
			iiv_donate_card.setBackgroundResource(R.mipmap.gl_iv_coincard);
			istv_donate_yellow.setBackgroundDrawable(ContextCompat.getDrawable(mContext,
					R.drawable.gl_btn_yellow));
			istv_donate_yellow.setOnClickListener(aty.OnDonateClickListener(
					position, entity));
		} else {
			iiv_donate_card.setBackgroundResource(R.mipmap.gl_iv_coincard_gray);
			istv_donate_yellow.setBackgroundDrawable(ContextCompat.getDrawable(mContext,
					R.drawable.gl_btn_gray));
			istv_donate_yellow.setOnClickListener(null);
		}
		itv_donate_time
				.setText("发起时间 : " + DateUtil.formatDateToTribe(entity.getTime()));

		return convertView;
	}

	/**
	 * Caches child views in a SparseArray kept as the row view's tag, so findViewById runs once
	 * per id per row view and later calls on a recycled row are lookups.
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
