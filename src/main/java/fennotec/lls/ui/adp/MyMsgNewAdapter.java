package fennotec.lls.ui.adp;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalvebex.handtrafficbible.R;

import java.util.List;

import fennotec.lls.bean.other.PushBean;
import fennotec.lls.util.SDKTools;

/**
 * Pushed messages: the picture (hidden when there is none), the text, the push time and how many
 * people read it. A long press reports the row to the listener (the screen asks to delete it).
 */
public class MyMsgNewAdapter extends BaseNewAdp {

    public interface OnMsgLongClickListener {
        void onMsgLongClickListener(int position);
    }

    private Context mContext;
    private List<PushBean.ParamsBean> msgs;
    private OnMsgLongClickListener onMsgLongClickListener;

    public MyMsgNewAdapter(Context context, List<PushBean.ParamsBean> msgs) {
        this.mContext = context;
        this.msgs = msgs;
    }

    public void setOnMsgLongClickListener(OnMsgLongClickListener listener) {
        this.onMsgLongClickListener = listener;
    }

    @Override
    public int getCount() {
        return msgs == null ? 0 : msgs.size();
    }

    @Override
    public Object getItem(int position) {
        return msgs.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_my_msg_new, parent, false);
        }
        ImageView image = ViewHolder.get(convertView, R.id.iv_my_msg_new_img);
        TextView content = ViewHolder.get(convertView, R.id.tv_my_msg_new_content);
        TextView time = ViewHolder.get(convertView, R.id.tv_my_msg_new_time);
        TextView readCount = ViewHolder.get(convertView, R.id.tv_my_msg_new_read);
        PushBean.ParamsBean msg = msgs.get(position);
        if (TextUtils.isEmpty(msg.getImageUrl())) {
            image.setVisibility(View.GONE);
        } else {
            image.setVisibility(View.VISIBLE);
            SDKTools.showImagesToView(mContext, msg.getImageUrl(), image);
        }
        content.setText(msg.getContent());
        time.setText(msg.getPushTime());
        readCount.setText(TextUtils.isEmpty(msg.getReadCount()) ? "" : msg.getReadCount() + "人看过");
        convertView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (onMsgLongClickListener != null) {
                    onMsgLongClickListener.onMsgLongClickListener(position);
                }
                return true;
            }
        });
        return convertView;
    }
}
