package fennotec.lls.ui.adapter.tony;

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

import fennotec.lls.bean.activity.EventsDetailEntity;
import fennotec.lls.ui.activity.tony.fragment.FragEventList;
import fennotec.lls.ui.widget.ResizableImageView;
import fennotec.lls.util.DisplayUtils;
import fennotec.lls.util.LogUtils;
import fennotec.lls.util.AppCache;
import fennotec.lls.util.SDKTools;

/**
 * Event cards of the events tab: the banner, a "new" badge until the event is seen, and the like
 * and share area.
 */
public class EventListDetailsAdapter extends BaseAdapter {
    /**
     * Per-row bookkeeping: the list is not copied, so later changes to the caller's list show up
     * on the next refresh.
     */
    private Context mContext;
    private List<EventsDetailEntity> list;
    private FragmentActivity aty;
    private FragEventList parentF;
    LayoutInflater inflater;

    private ArrayList<String> likeList = null;
    private List<String> actIds = null;

    public EventListDetailsAdapter(Context context, FragmentActivity aty,
                               List<EventsDetailEntity> list, FragEventList parentF) {
        this.inflater = LayoutInflater.from(context);
        this.mContext = context;
        this.aty = aty;
        this.list = list;
        this.parentF = parentF;
        // IDs of events the user has already seen, read once when the adapter is built. If this is
        // null, no row shows the "new" badge.
        actIds = AppCache.getInstance(context).getActIdList();
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public EventsDetailEntity getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Binds one event card. Every property is set on each call because the row view may be
     * recycled from another position.
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(
                    R.layout.item_eventlist, parent, false);
        }
        // The liked list is read again for every row, so a like recorded elsewhere shows on the
        // next bind without rebuilding the adapter.
        likeList = (ArrayList<String>) SDKTools.getCacheSerializable("act_like_list");
        ResizableImageView iv_eventsdetails = ViewHolder.get(convertView, R.id.iv_eventsdetails);
        ImageView iv_event_newicon = ViewHolder.get(convertView, R.id.iv_event_newicon);
        TextView tv_eventsdetails_title = ViewHolder.get(convertView, R.id.tv_eventsdetails_title);
        TextView tv_eventsdetails_desc = ViewHolder.get(convertView, R.id.tv_eventsdetails_desc);
        TextView tv_eventsdetails_time = ViewHolder.get(convertView, R.id.tv_eventsdetails_time);
        TextView tv_eventsdetails_users = ViewHolder.get(convertView, R.id.tv_eventsdetails_users);
        ImageView imageShare = ViewHolder.get(convertView, R.id.imageShare);
        ImageView imageShare_hover = ViewHolder.get(convertView, R.id.imageShare_hover);
        RelativeLayout tv_eventsdetails_share = ViewHolder.get(convertView, R.id.tv_eventsdetails_share);
        TextView tv_eventsdetails_praise= ViewHolder.get(convertView, R.id.tv_eventsdetails_praise);
        EventsDetailEntity item = this.getItem(position);
        // The banner height follows the display width at a ratio of 1 : 2.285. For example, a
        // width of 1080 gives a height of 472 px.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                (int) ((double) DisplayUtils.getInstance(mContext).getDisplayWidth(aty) / 2.285));
        int margin = DisplayUtils.dip2px(mContext, 10);
        params.setMargins(margin, margin, margin, 2);
        iv_eventsdetails.setLayoutParams(params);
        // The badge shows only when the seen list exists and does not contain this event's id.
        if (actIds != null &&
                !actIds.contains(item.getId())) {
            iv_event_newicon.setVisibility(View.VISIBLE);
        } else {
            iv_event_newicon.setVisibility(View.INVISIBLE);

        }
        // If the image view's tag is not this row's image URL, the drawable is cleared first, so a
        // recycled row does not briefly show the previous event's picture while the new one loads.
        if (!item.getActImage().equals(iv_eventsdetails.getTag())) {
            iv_eventsdetails.setImageDrawable(null);
        }
        SDKTools.showImagesToView(mContext, item.getActImage(), iv_eventsdetails);
        // The badge is 10% of the display width, with a height at a ratio of 1 : 2.791. For
        // example, a width of 1080 gives 108 x 38 px.
        RelativeLayout.LayoutParams rlParams = new RelativeLayout.LayoutParams(
                (int) ((double) DisplayUtils.getInstance(mContext).getDisplayWidth(aty) * 0.1),
                (int) ((double) DisplayUtils.getInstance(mContext).getDisplayWidth(aty) * 0.1 / 2.791));
        rlParams.setMargins(0, margin, margin, 0);
        rlParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        iv_event_newicon.setLayoutParams(rlParams);
        tv_eventsdetails_title.setText(item.getActName());
        tv_eventsdetails_desc.setText(item.getActIntroduce());
        tv_eventsdetails_time.setText(item.getEndDate() + " 结束");
        tv_eventsdetails_users.setText(item.getCnt() + " 人参加");
        tv_eventsdetails_praise.setText(item.getHumbupCnt());
        LogUtils.e("item.getId(): "+item.getId());
        // Liked events get the highlighted thumb icon on both image views, and their share/like
        // area gets no click listener, so it cannot be liked again.
        if (likeList != null && (likeList.contains(item.getId()))) {
            imageShare.setBackgroundResource(R.mipmap.event_zan_hover);
            imageShare_hover.setBackgroundResource(R.mipmap.event_zan_hover);
        } else {
            imageShare.setBackgroundResource(R.mipmap.event_zan);
            imageShare_hover.setBackgroundResource(R.mipmap.event_zan);
        }
        //分享
        tv_eventsdetails_share.setOnClickListener((likeList != null && (likeList.contains(item.getId()))) ? null :
                parentF.myOnClickListener(position, item, null, imageShare, imageShare_hover));
        //点击进入界面
        iv_eventsdetails.setOnClickListener(parentF.myOnClickListener(0, item, iv_event_newicon, null, null));
        return convertView;
    }

    /**
     * Caches child views in a SparseArray kept as the row view's tag. The row view's tag must not
     * be used for anything else, or the cast fails.
     */
    static class ViewHolder {
        @SuppressWarnings("unchecked")
        public static <T extends View> T get(View view, int id) {
            SparseArray<View> viewHolder = (SparseArray<View>)view.getTag();
            if(viewHolder == null) {
                viewHolder = new SparseArray<View>();
                view.setTag(viewHolder);
            }
            // A lookup by id runs findViewById only once per row view. Later calls for the same id
            // return the cached child.
            View childView = viewHolder.get(id);
            if(childView == null) {
                childView = view.findViewById(id);
                viewHolder.put(id, childView);
            }
            return (T)childView;
        }
    }


}
