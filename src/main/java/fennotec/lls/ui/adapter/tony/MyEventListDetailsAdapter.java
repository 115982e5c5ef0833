/*
 * Shows a list of events, each row with the event image loaded through ImageLoader using the app's
 * image options and an AnimateFirstDisplayListener, plus the title, introduction, end date with an
 * end suffix and the participant count with a suffix. Clicks on the share area and on the image
 * both go to the listener MyEventListAty builds for that row's entity. Rows are recycled through a
 * ViewHolder tag.
 */
package fennotec.lls.ui.adapter.tony;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.dalvebex.handtrafficbible.R;

import java.util.List;

import fennotec.lls.LLS;
import fennotec.lls.bean.activity.EventsDetailEntity;
import fennotec.lls.util.LogUtils;
import fennotec.lls.ui.activity.user.MyEventListAty;
import fennotec.lls.util.AnimateFirstDisplayListener;
import fennotec.lls.imagecache.ImageCacheManager;

/**
 * 我参与已结束的列表适配器
 */
public class MyEventListDetailsAdapter extends BaseAdapter {

    private Context mContext;
    /**
     * Must be non-null, since getCount reads its size directly.
     */
    private List<EventsDetailEntity> list;
    private MyEventListAty act;

    public MyEventListDetailsAdapter(Context context, List<EventsDetailEntity> arrays, MyEventListAty aty) {
        inflater = LayoutInflater.from(context);
        mContext = context;
        list = arrays;
        act = aty;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    /**
     * Returns the entity type rather than Object, which getView uses to read each row's fields.
     */
    @Override
    public EventsDetailEntity getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0.
        return 0;
    }

    LayoutInflater inflater;
    protected ImageCacheManager mCacheManager;
    /**
     * One listener instance is shared by all image loads in this adapter.
     */
    private ImageLoadingListener animateFirstListener = new
            AnimateFirstDisplayListener();

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;

        if (convertView == null) {
            convertView = inflater.inflate(R.layout.frag_events_listview, null);
            holder = new ViewHolder();

            holder.iv_eventsdetails = (ImageView) convertView.findViewById(R.id.iv_eventsdetails);
            holder.tv_eventsdetails_title = (TextView) convertView.findViewById(R.id.tv_eventsdetails_title);
            holder.tv_eventsdetails_desc = (TextView) convertView.findViewById(R.id.tv_eventsdetails_desc);
            holder.tv_eventsdetails_time = (TextView) convertView.findViewById(R.id.tv_eventsdetails_time);
            holder.tv_eventsdetails_users = (TextView) convertView.findViewById(R.id.tv_eventsdetails_users);
            holder.tv_eventsdetails_share = (RelativeLayout) convertView.findViewById(R.id.tv_eventsdetails_share);

            // This log runs only when a row is first inflated, not when a row is reused.
            LogUtils.e("list.getActName", list.get(position).getActName());
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        EventsDetailEntity items = getItem(position);
        // The image request is issued on every bind, including reused rows, so a recycled image
        // view is given this position's image.
        ImageLoader.getInstance().displayImage(items.getActImage(), holder.iv_eventsdetails,
                LLS.getInstance().getImageOptions(), animateFirstListener);
        holder.tv_eventsdetails_title.setText(items.getActName());
        holder.tv_eventsdetails_desc.setText(items.getActIntroduce());
        holder.tv_eventsdetails_time.setText(items.getEndDate() + " 结束");
        holder.tv_eventsdetails_users.setText(items.getCnt() + " 人参加");
        // Both listeners are rebuilt on every bind, so a recycled row's clicks carry the current
        // entity instead of the one the row was inflated for.
        holder.tv_eventsdetails_share.setOnClickListener(act.myOnClickListener(items));
        holder.iv_eventsdetails.setOnClickListener(act.myOnClickListener(items));
        return convertView;
    }


    class ViewHolder {
        private ImageView iv_eventsdetails;
        private TextView tv_eventsdetails_title;
        private TextView tv_eventsdetails_desc;
        private TextView tv_eventsdetails_time;
        private TextView tv_eventsdetails_users;
        private RelativeLayout tv_eventsdetails_share;

    }
}
