/*
 * Shows activity entries as cards with a banner image, a new-marker, title, description, end date,
 * participant count and like count. Two cached ID lists decide each card's state. The list read
 * once at construction holds the activities that are not new, so entries missing from it get the
 * new icon. The like list, reread on every bind, decides whether the like button shows as liked
 * and whether it can still be tapped. The parent DevelopUserPageFragment builds the click handlers
 * through myOnClickListener and receives the views it may need to update. Each row's child views
 * are cached on that row by the nested ViewHolder.
 */
package fennotec.lls.ui.adp;

import android.content.Context;
import android.support.v4.app.FragmentActivity;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dalvebex.handtrafficbible.R;

import java.util.ArrayList;
import java.util.List;

import fennotec.lls.bean.activity.QueryActivityList;
import fennotec.lls.ui.fgm.DevelopUserPageFragment;
import fennotec.lls.ui.widget.ResizableImageView;
import fennotec.lls.util.DisplayUtils;
import fennotec.lls.util.LogUtils;
import fennotec.lls.util.SDKTools;

/**
 * 活动列表Adp
 */
public class UserPageEventListDetailsAdp extends BaseAdapter {

	LayoutInflater inflater;

	private List<QueryActivityList> list;
	private Context mContext;
	private DevelopUserPageFragment parentF;
	/**
	 * Reloaded from the cache on every getView, so likes recorded elsewhere appear whenever rows
	 * are redrawn.
	 */
	private ArrayList<String> likeList = null;
	private FragmentActivity aty;
	/**
	 * Read only in the constructor, so later cache changes are not seen until a new adapter is
	 * built.
	 */
	private ArrayList<String> actIds = null;

	public UserPageEventListDetailsAdp(Context mContext,FragmentActivity aty,	List<QueryActivityList> list,DevelopUserPageFragment parentF) {
		this.inflater = LayoutInflater.from(mContext);
		this.mContext = mContext;
		this.aty = aty;
		this.list = list;
		this.parentF = parentF;
		actIds = (ArrayList<String>) SDKTools.getCacheSerializable("eventListID");
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public QueryActivityList getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@SuppressWarnings({ "deprecation"})
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		if (convertView == null) {
			convertView = LayoutInflater.from(mContext).inflate(R.layout.item_eventlist, parent, false);
		}

		likeList = (ArrayList<String>) SDKTools.getCacheSerializable("act_like_list");

		final ResizableImageView iv_eventsdetails = ViewHolder.get(convertView, R.id.iv_eventsdetails);
		final ImageView iv_event_newicon = ViewHolder.get(convertView, R.id.iv_event_newicon);
		final TextView tv_eventsdetails_title = ViewHolder.get(convertView, R.id.tv_eventsdetails_title);
		final TextView tv_eventsdetails_desc = ViewHolder.get(convertView, R.id.tv_eventsdetails_desc);
		final TextView tv_eventsdetails_time = ViewHolder.get(convertView, R.id.tv_eventsdetails_time);
		final TextView tv_eventsdetails_users = ViewHolder.get(convertView, R.id.tv_eventsdetails_users);
		final ImageView imageShare = ViewHolder.get(convertView, R.id.imageShare);
		final ImageView imageShare_hover = ViewHolder.get(convertView, R.id.imageShare_hover);
		final RelativeLayout tv_eventsdetails_share = ViewHolder.get(convertView, R.id.tv_eventsdetails_share);
		final TextView tv_eventsdetails_praise = ViewHolder.get(convertView, R.id.tv_eventsdetails_praise);
		final QueryActivityList item = getItem(position);

		// The banner's height is the display width divided by 2.285. A 1080-pixel width gives 472
		// pixels.
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, 
				(int)(DisplayUtils.getInstance(mContext).getDisplayWidth(aty) / 2.285));
		int marginValue = DisplayUtils.dip2px(mContext, 10);
		// The banner gets 10dp on the left, top and right but only 2 pixels at the bottom.
		params.setMargins(marginValue, marginValue, marginValue, 2);
		iv_eventsdetails.setLayoutParams(params);
		
		//最新活动icon展示
		if (actIds != null && !actIds.contains(item.getId())) {
			iv_event_newicon.setVisibility(View.VISIBLE);
		} else {
			iv_event_newicon.setVisibility(View.INVISIBLE);
		}

		// This compares the image view's own tag, not the row's cache tag, with the item's image
		// URL. When they differ, the old drawable is cleared so a reused row does not keep the
		// previous item's banner.
		if (!item.getActImage().equals(iv_eventsdetails.getTag())) {
			iv_eventsdetails.setImageDrawable(null);
		}
		
		SDKTools.showImagesToView(mContext, item.getActImage(), iv_eventsdetails);
		
		// The marker is 10% of the display width wide and that width divided by 2.791 high. A
		// 1080-pixel display gives 108 by 38 pixels.
		RelativeLayout.LayoutParams rlParams = new RelativeLayout.LayoutParams((int) (DisplayUtils.getInstance(mContext).getDisplayWidth(aty) * 0.1),(int)(DisplayUtils.getInstance(mContext).getDisplayWidth(aty)*0.1 / 2.791));
		rlParams.setMargins(0, marginValue, marginValue, 0);
		rlParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		iv_event_newicon.setLayoutParams(rlParams);
		
		tv_eventsdetails_title.setText(item.getActName());
		tv_eventsdetails_desc.setText(item.getActIntroduce());
		tv_eventsdetails_time.setText(item.getEndDate() + " 结束");
		tv_eventsdetails_users.setText(item.getCnt() + " 人参加");
		tv_eventsdetails_praise.setText(item.getHumbupCnt());
		LogUtils.e("item.getId(): " + item.getId());

		// Both like images get the same background in each state.
		if (likeList != null && likeList.contains(item.getId()))
		{
			imageShare.setBackgroundResource(R.mipmap.event_zan_hover);
			imageShare_hover.setBackgroundResource(R.mipmap.event_zan_hover);
		}
		else {
			imageShare.setBackgroundResource(R.mipmap.event_zan);
			imageShare_hover.setBackgroundResource(R.mipmap.event_zan);
		}

		//点赞
		tv_eventsdetails_share.setOnClickListener(likeList != null && likeList.contains(item.getId()) ? null : parentF.myOnClickListener(position, item, null, imageShare, imageShare_hover));
		// The like area above gets no listener once the item is liked, which also clears any
		// listener left on a reused row. The banner's handler receives 0 as the position plus the
		// new-icon view, while the like area's handler receives the real position plus the two
		// like images.
		iv_eventsdetails.setOnClickListener(parentF.myOnClickListener(0, item, iv_event_newicon, null, null));

		return convertView;
	}

	static class ViewHolder {

		/**
		 * Finds each child view by id once per row and keeps it in a SparseArray stored as the
		 * row's tag. The first call on a fresh row creates the array.
		 */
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
