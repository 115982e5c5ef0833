/*
 * Shows ordered business entries, each with a name, two key/value lines, and an unsubscribe button
 * that appears only when the entry's flag is "0". Child views are found through a per-row
 * SparseArray cache stored in the row's tag. Clicking unsubscribe forwards the row position to the
 * OnUnsubscribe listener set through setOnUnsubscribe. With no listener set, the click does
 * nothing.
 */
package fennotec.lls.ui.adp.selfservice;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.dalvebex.handtrafficbible.R;

import java.util.List;

import fennotec.lls.bean.selfservice.MyOrderBusinessBean;

public class MyOrderFuncAdp extends BaseAdapter {
    private Context mContext;
    private List<MyOrderBusinessBean> packageList;
    /**
     * Optional callback. It stays null until setOnUnsubscribe is called, and it is checked on
     * every click.
     */
    private OnUnsubscribe listener;

    public MyOrderFuncAdp(Context context, List<MyOrderBusinessBean> packageList) {
        this.mContext = context;
        this.packageList = packageList;
    }

    @Override
    public int getCount() {
        return packageList.size();
    }

    @Override
    public Object getItem(int position) {
        return packageList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // Business type and account number may be null; their rows then show empty text.
        MyOrderBusinessBean businessBean = packageList.get(position);
        MyOrderBusinessBean.BusinessTypeBean businessType = businessBean.getBusinessType();
        MyOrderBusinessBean.OrderAccNbrBean accNbr = businessBean.getOrderAccNbr();
        // The layout is inflated only when there is no recycled row. Reused rows keep their cached
        // child views in the tag.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_my_order_func, parent, false);
        }
        TextView tv_my_order_func_name = ViewHolder.get(convertView, R.id.tv_my_order_func_name),
                tv_my_order_func_line1_1 = ViewHolder.get(convertView, R.id.tv_my_order_func_line1_1),
                tv_my_order_func_line1_2 = ViewHolder.get(convertView, R.id.tv_my_order_func_line1_2),
                tv_my_order_func_line2_1 = ViewHolder.get(convertView, R.id.tv_my_order_func_line2_1),
                tv_my_order_func_line2_2 = ViewHolder.get(convertView, R.id.tv_my_order_func_line2_2),
                tv_my_order_func_unsubscribe = ViewHolder.get(convertView, R.id.tv_my_order_func_unsubscribe);

        tv_my_order_func_name.setText(businessBean.getBusinessName());
        // Both key/value lines are cleared when their bean part is null, so a recycled row does
        // not keep the previous entry's text.
        if (businessType != null) {
            tv_my_order_func_line1_1.setText(businessType.getBuninessKey());
            tv_my_order_func_line1_2.setText(businessType.getBuninessValue());
        } else {
            tv_my_order_func_line1_1.setText("");
            tv_my_order_func_line1_2.setText("");
        }
        if (accNbr != null) {
            tv_my_order_func_line2_1.setText(accNbr.getBuninessKey());
            tv_my_order_func_line2_2.setText(accNbr.getBuninessValue());
        } else {
            tv_my_order_func_line2_1.setText("");
            tv_my_order_func_line2_2.setText("");
        }
        if ("0".equals(businessBean.getFlag())) {
            tv_my_order_func_unsubscribe.setVisibility(View.VISIBLE);
            // A new listener is attached on every bind, so it captures this row's position rather
            // than the position the recycled view showed before.
            tv_my_order_func_unsubscribe.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The enter and exit calls bracket the handler for the NBS instrumentation
                    // library and must stay paired around the callback.
                    NBSActionInstrumentation.onClickEventEnter(v, this);
                    if (listener != null) {
                        listener.onUnsubscribe(position);
                    }
                    NBSActionInstrumentation.onClickEventExit();
                }
            });
        } else {
            tv_my_order_func_unsubscribe.setVisibility(View.GONE);
            // Removing the listener stops a hidden button on a recycled row from firing for an old
            // position.
            tv_my_order_func_unsubscribe.setOnClickListener(null);
        }
        return convertView;
    }

    /**
     * Lazily builds a map from view id to child view and keeps it in the row's tag. The first
     * lookup of an id calls findViewById and stores the result; later lookups read the cache. The
     * tag must hold nothing else, or the cast fails.
     */
    private static class ViewHolder {
        @SuppressWarnings("unchecked")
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

    public void setOnUnsubscribe(OnUnsubscribe listener) {
        this.listener = listener;
    }

    /**
     * Receives the adapter position of the row whose unsubscribe button was clicked.
     */
    public interface OnUnsubscribe {
        void onUnsubscribe(int postion);
    }
}
