/*
 * Lists nearby people, showing each one's avatar, nickname, distance, gender icon and an
 * add-friend button. Tapping the add icon uploads a visit log through CommonTasks and passes the
 * row position to the listener set with setAddFriendClickListener. Rows whose application flag is
 * "E" show an applied state that has no click handler. Each row's child views are cached on that
 * row by the nested ViewHolder.
 */
package fennotec.lls.ui.adp;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.dalvebex.handtrafficbible.R;

import java.util.ArrayList;

import fennotec.lls.bean.sociality.PeopleNearbyRltList;
import fennotec.lls.logic.IItemInnerViewClickListener;
import fennotec.lls.tasks.CommonTasks;
import fennotec.lls.ui.wgt.CircleImageView1;
import fennotec.lls.util.SDKTools;

/**
 * 附近的人
 */
public class UNNearByAdp extends BaseAdapter {

    private Context mContext;

    private ArrayList<PeopleNearbyRltList> list;

    /**
     * Optional. It can be set after the adapter is built, because it is read when the icon is
     * tapped, not when the row is bound.
     */
    private IItemInnerViewClickListener listener;

    public UNNearByAdp(Context mContext, ArrayList<PeopleNearbyRltList> list) {

        this.mContext = mContext;
        this.list = list;
    }


    @Override
    public int getCount() {
        // The list must be non-null. The adapter keeps this reference and does not copy the list.
        return list.size();
    }

    @Override
    public PeopleNearbyRltList getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_un_nearby, parent, false);
        }

        CircleImageView1 iiv_un_nearby = ViewHolder.get(convertView, R.id.iiv_un_nearby);
        TextView itv_un_nearby_name = ViewHolder.get(convertView, R.id.itv_un_nearby_name);
        TextView itv_un_nearby_distance = ViewHolder.get(convertView, R.id.itv_un_nearby_distance);

        TextView itv_un_nearby_add_text = ViewHolder.get(convertView, R.id.itv_un_nearby_add_text);
        ImageView iiv_un_nearby_add_icon = ViewHolder.get(convertView, R.id.iiv_un_nearby_add_icon);
        ImageView iv_un_nearby_gender = ViewHolder.get(convertView, R.id.iv_un_nearby_gender);

        // Every field below is set for each bind, so a reused row shows no state from its previous
        // item.
        PeopleNearbyRltList rlt = list.get(position);

        SDKTools.showImagesToView(mContext, rlt.getImgUrl(), iiv_un_nearby );
        itv_un_nearby_name.setText(rlt.getNickName());

        itv_un_nearby_distance.setText(rlt.getDistance());

        // "0" picks iv_female_1. Any other value, including null, picks iv_female_2.
        if ("0".equals(rlt.getSex())) {
            SDKTools.showImagesToView(mContext, R.mipmap.iv_female_1, iv_un_nearby_gender);
        } else {
            SDKTools.showImagesToView(mContext, R.mipmap.iv_female_2, iv_un_nearby_gender);
        }



        // "E" marks an application already sent. The listener is cleared so a reused row that
        // earlier showed "add friend" no longer reacts to taps.
        if ("E".equals(rlt.getIsSendApplication())) {
            itv_un_nearby_add_text.setText("已申请");
            itv_un_nearby_add_text.setTextColor(ContextCompat.getColor(mContext, R.color.C888888));
            SDKTools.showImagesToView(mContext, R.mipmap.iv_gp_addfriend_off, iiv_un_nearby_add_icon);
            iiv_un_nearby_add_icon.setOnClickListener(null);
        } else {
            itv_un_nearby_add_text.setText("加好友");
            itv_un_nearby_add_text.setTextColor(ContextCompat.getColor(mContext, R.color.base_nav_title));
            SDKTools.showImagesToView(mContext, R.mipmap.iv_gp_addfriend_on, iiv_un_nearby_add_icon);

            iiv_un_nearby_add_icon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The enter and exit calls wrap the handler body for the click-tracking agent.
                    // Exit runs after the handler, so each enter has a matching exit.
                    NBSActionInstrumentation.onClickEventEnter(view, this);
                    // If no listener is registered, the tap does nothing, and the log upload is
                    // skipped too.
                    if (listener != null) {
                        CommonTasks.getInstance().uploadUserDataLog("VISIT_HY_FJR_JHY","1");
                        listener.innerViewClick(position);
                    }
                    NBSActionInstrumentation.onClickEventExit();
                }
            });
        }
        return convertView;
    }

    /**
     * Replaces any earlier listener. Passing null turns off add-friend taps for all rows.
     */
    public void setAddFriendClickListener(IItemInnerViewClickListener listener) {
        this.listener = listener;
    }


    static class ViewHolder {

        /**
         * Looks up each child view by id once per row and keeps it in a SparseArray stored as the
         * row's tag. The first call on a fresh row creates that array.
         */
        public static <T extends View> T get(View view, int id) {
            SparseArray<View> viewHolder = (SparseArray<View>) view.getTag();
            if (viewHolder == null) {
                viewHolder = new SparseArray<>();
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
