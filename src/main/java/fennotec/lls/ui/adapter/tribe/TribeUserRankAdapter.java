/*
 * Shows the tribe member ranking: setIndex numbers the list, and getView paints each row with
 * alternating stripes, a medal background for ranks 1 to 3, a highlight for the viewer's own row,
 * a gender icon through ImageLoader, name, level name and donation count. setMyRankState must be
 * called before setIndex, because numbering reads the flag at that moment. With the flag set, the
 * last entry keeps its server-given rank instead of its position. getCount reads the list
 * directly, so setIndex must run before the adapter is attached.
 */
package fennotec.lls.ui.adapter.tribe;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.dalvebex.handtrafficbible.R;

import java.util.List;

import fennotec.lls.bean.base.tribe.QueryUserTribeRankEntity;
import fennotec.lls.ui.widget.StrokeTextView;

/**
 * 家族用户排名
 * 
 */
public class TribeUserRankAdapter extends BaseAdapter {

	private List<QueryUserTribeRankEntity> list;
	private Context mContext;

	/**
	 * When true, the last list element is taken to be the viewer's own entry, placed after the top
	 * ranks.
	 */
	private boolean myRankState=false;

	public TribeUserRankAdapter(Context context) {
		mContext = context;
	}

	public void setIndex(List<QueryUserTribeRankEntity> list) {
		this.list = setIndexValue(list);
	}

	/**
	 * Writes the index into the given entities in place and returns the same list; a null or empty
	 * list passes through. E.g. five entries with the flag set: the first four get "1" to "4" and
	 * the fifth gets its rankId, such as "57".
	 */
	private List<QueryUserTribeRankEntity> setIndexValue(
			List<QueryUserTribeRankEntity> list) {
		if (null != list && list.size() != 0) {
			for (int i = 0; i < list.size(); i++) {
				QueryUserTribeRankEntity mQueryUserTribeRankEntity = list.get(i);

				if (isMyRankState()) {
					if (i == (list.size() - 1)) {
						mQueryUserTribeRankEntity.setIndex(mQueryUserTribeRankEntity.getRankId());
					} else {
						mQueryUserTribeRankEntity.setIndex(String.valueOf(i + 1));
					}
				}else {
					mQueryUserTribeRankEntity.setIndex(String.valueOf(i + 1));
				}
				

			}
		}
		
		return list;
	}

	@Override
	public int getCount() {
		return list.size();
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
			convertView = LayoutInflater.from(mContext).inflate(
					R.layout.item_tribe_userrank, parent, false);
		}

		RelativeLayout rl_userrank_root = ViewHolder.get(convertView,
				R.id.rl_userrank_root);
		StrokeTextView tv_userrank_index = ViewHolder.get(convertView,
				R.id.tv_userrank_index);
		ImageView iv_userrank_gender = ViewHolder.get(convertView,
				R.id.iv_userrank_gender);
		StrokeTextView stv_userrank_uname = ViewHolder.get(convertView,
				R.id.stv_userrank_uname);
		TextView tv_userrank_level = ViewHolder.get(convertView,
				R.id.tv_userrank_level);
		StrokeTextView tv_uerrank_count = ViewHolder.get(convertView,
				R.id.tv_uerrank_count);
		

		final QueryUserTribeRankEntity entity = (QueryUserTribeRankEntity) getItem(position);
		// Even positions get one stripe and odd positions the other, set on every call so a
		// recycled row does not keep another row's background.
		convertView
				.setBackgroundDrawable(mContext
						.getResources()
						.getDrawable(
								position % 2 == 0 ? R.drawable.gl_item_list_bg_01
										: R.drawable.gl_item_list_bg_02));
		
		// The medal follows the displayed index string rather than the position, so a last row
		// carrying rankId "2" would also get the silver medal.
		setTribleIndexAttr(tv_userrank_index, rl_userrank_root,
				entity.getIndex());
		
		
		//是否是自己背景   排名自己
		if(entity.getRankState().equalsIgnoreCase("Y")){
			convertView.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.gl_item_list_bg_03));
		}
		
		
		tv_userrank_index.setText(" " + entity.getIndex() + " ");
		ImageLoader
				.getInstance()
				.displayImage(
						"drawable://"
								+ (entity.getGender().equals("G") ? R.mipmap.gl_female
										: R.mipmap.gl_male), iv_userrank_gender);
		stv_userrank_uname.setText(entity.getName());
		tv_userrank_level.setText(entity.getIdentifyingName());
		tv_uerrank_count.setText(" " + entity.getDonateNum());
		return convertView;
	}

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

	public boolean isMyRankState() {
		return myRankState;
	}

	public void setMyRankState(boolean myRankState) {
		this.myRankState = myRankState;
	}

	/**
	 * Only the exact strings "1", "2" and "3" get a medal; any other index clears the background
	 * so a recycled row loses an old medal. The index must be non-null.
	 */
	private void setTribleIndexAttr(StrokeTextView stv, RelativeLayout rl,
			String index) {
		if (index.equals("1")) {
			rl.setBackgroundDrawable(ContextCompat.getDrawable(mContext,
					R.mipmap.gl_item_sort));
		} else if (index.equals("2")) {
			rl.setBackgroundDrawable(ContextCompat.getDrawable(mContext,
					R.mipmap.gl_item_sort_silver));
		} else if (index.equals("3")) {
			rl.setBackgroundDrawable(ContextCompat.getDrawable(mContext,
					R.mipmap.gl_item_sort_copper));
		} else {
			rl.setBackgroundDrawable(null);
		}
	}
}
