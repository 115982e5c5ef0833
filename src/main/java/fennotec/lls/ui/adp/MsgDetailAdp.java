/*
 * Renders a message detail as a run of blocks in a list, each block either HTML text or one image.
 * getView picks the kind by comparing getDetailType with three codes: "2" renders text through
 * Html.fromHtml, "1" shows an image with no click action, and "3" shows an image whose taps call
 * the listener given to setOnPicClickListner. Image addresses ending in ".gif" are loaded as
 * animated GIFs through Glide, and the others go through SDKTools. Each row keeps its views in a
 * holder stored as the row's tag.
 */
package fennotec.lls.ui.adp;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.dalvebex.handtrafficbible.R;

import java.util.List;

import fennotec.lls.LLS;
import fennotec.lls.bean.selfservice.MsgDetailItem;
import fennotec.lls.util.SDKTools;

public class MsgDetailAdp extends BaseAdapter {
    private Context mContext;
    private List<MsgDetailItem> mList;
    /**
     * These codes are matched with equals against getDetailType; a type matching none of them gets
     * no branch in getView, so a recycled row keeps whatever it showed last.
     */
    private static final String TEXT = "2";//文本
    private static final String PIC_CAN_NOT_CLICK = "1";//图片不可点击
    private static final String PIC_CAN_CLICK = "3";//图片可点


    public MsgDetailAdp(Context context, List<MsgDetailItem> list) {
        mContext = context;
        mList = list;
    }

    @Override
    public int getCount() {
        return mList.size();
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
        ViewHolder viewHolder;
        if (convertView == null) {
            // The holder is created only with a new row and stored as its tag, so reused rows skip
            // the view lookups.
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_msg_detail, null);
            viewHolder = new ViewHolder();
            viewHolder.tv_msg_detail_des = (TextView) convertView.findViewById(R.id.tv_msg_detail_des);
            viewHolder.iv_msg_detail_pic = (ImageView) convertView.findViewById(R.id.iv_msg_detail_pic);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        MsgDetailItem item = mList.get(position);
        if (PIC_CAN_NOT_CLICK.equals(item.getDetailType())) {
            viewHolder.iv_msg_detail_pic.setVisibility(View.VISIBLE);
            viewHolder.tv_msg_detail_des.setVisibility(View.GONE);
            // The click listener is cleared because this row may be recycled from a "3" block;
            // without this, tapping a non-clickable image would still call onPicClick.
            viewHolder.iv_msg_detail_pic.setOnClickListener(null);
            // The ".gif" check is case-sensitive, so "a.gif" loads through Glide as a GIF while
            // "a.GIF" goes to SDKTools.
            if (item.getDetailContentItem().endsWith(".gif")) {
                displayGif(item.getDetailContentItem(), viewHolder.iv_msg_detail_pic);
            } else {
                SDKTools.showImagesToView(mContext, item.getDetailContentItem(), viewHolder.iv_msg_detail_pic);
            }
        } else if (TEXT.equals(item.getDetailType())) {
            viewHolder.iv_msg_detail_pic.setVisibility(View.GONE);
            viewHolder.tv_msg_detail_des.setVisibility(View.VISIBLE);
            // The image view is hidden for text, but its listener is still cleared so that a later
            // image bind starts without a stale click action.
            viewHolder.iv_msg_detail_pic.setOnClickListener(null);
            // Content is parsed as HTML, so "<b>x</b>" shows a bold x rather than the tags.
            viewHolder.tv_msg_detail_des.setText(Html.fromHtml(item.getDetailContentItem()));
        } else if (PIC_CAN_CLICK.equals(item.getDetailType())) {
            viewHolder.iv_msg_detail_pic.setVisibility(View.VISIBLE);
            viewHolder.tv_msg_detail_des.setVisibility(View.GONE);
            if (item.getDetailContentItem().endsWith(".gif")) {
                displayGif(item.getDetailContentItem(), viewHolder.iv_msg_detail_pic);
            } else {
                SDKTools.showImagesToView(mContext, item.getDetailContentItem(), viewHolder.iv_msg_detail_pic);
            }
            // A new listener is attached on each bind and reads the listener field only at tap
            // time, so a listener set after binding still receives the tap; onPicClick gets no
            // position or image address.
            viewHolder.iv_msg_detail_pic.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    NBSActionInstrumentation.onClickEventEnter(v, this);
                    if (listener != null) {
                        listener.onPicClick();
                    }
                    NBSActionInstrumentation.onClickEventExit();
                }
            });
        }

        return convertView;
    }

    private void displayGif(String contentItem, ImageView iv) {
        try {
            // Glide is bound to LLS.getContext() rather than mContext; asGif asks for GIF
            // decoding, and DiskCacheStrategy.SOURCE caches the downloaded source data. Any
            // exception is printed and swallowed, leaving the image view as it was.
            Glide.with(LLS.getContext())
                    .load(contentItem)
                    .asGif()
                    .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                    .into(iv);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * This stays null until setOnPicClickListner is called, and taps on "3" images do nothing
     * until then.
     */
    private OnPicClickListener listener;

    public void setOnPicClickListner(OnPicClickListener listener) {
        this.listener = listener;
    }

    class ViewHolder {
        TextView tv_msg_detail_des;
        ImageView iv_msg_detail_pic;
    }

    public interface OnPicClickListener {
       void onPicClick();
    }
}
