/*
 * Lists flow wallet detail entries in a ListView, each row showing an account number, a time and a
 * flow amount, on alternating backgrounds. Rows reuse their child views through a holder stored as
 * the row's tag, filled once when a row is inflated.
 */
package fennotec.lls.ui.adp;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dalvebex.handtrafficbible.R;

import java.util.List;

import fennotec.lls.bean.base.flowbag.FlowWalletDetailListEntity;

public class FlowWalletDetailAdp extends BaseAdapter {
    private Context mContext;
    private List<FlowWalletDetailListEntity> list;

    public FlowWalletDetailAdp(Context context, List<FlowWalletDetailListEntity> list) {
        this.mContext = context;
        this.list = list;

    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the list view shows no rows instead of failing.
        return list == null ? 0 : list.size();
    }

    @Override
    public Object getItem(int i) {
        return list.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder itemViewHolder;
        // Only newly inflated rows look up their child views; recycled rows take the holder back
        // from their tag.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(
                    R.layout.item_fb_detail, parent, false);
            itemViewHolder = new ViewHolder();
            itemViewHolder.tv_fb_detailaccNbr = (TextView) convertView.findViewById(R.id.tv_fb_detailaccNbr);
            itemViewHolder.tv_fb_detailtime = (TextView) convertView.findViewById(R.id.tv_fb_detailtime);
            itemViewHolder.tv_fb_detailnum = (TextView) convertView.findViewById(R.id.tv_fb_detailnum);
            itemViewHolder.item_fb_detailrl = (RelativeLayout) convertView.findViewById(R.id.item_fb_detailrl);
            convertView.setTag(itemViewHolder);
        } else {
            itemViewHolder = (ViewHolder) convertView.getTag();
        }

        FlowWalletDetailListEntity tempInfo = (FlowWalletDetailListEntity) getItem(position);
        // Even positions get the gl_item_orange6 color and odd ones white: rows 0, 2 and 4 are
        // orange, and rows 1 and 3 are white. The color is set on every bind because a recycled
        // row still carries its previous position's color.
        itemViewHolder.item_fb_detailrl.setBackgroundDrawable(position % 2 == 0 ?
                mContext.getResources().getDrawable(R.color.gl_item_orange6) :
                mContext.getResources().getDrawable(R.color.white));
        itemViewHolder.tv_fb_detailaccNbr.setText(tempInfo.getAccNbr());
        itemViewHolder.tv_fb_detailtime.setText(tempInfo.getTime());
        itemViewHolder.tv_fb_detailnum.setText(tempInfo.getFlowNum());
        return convertView;
    }

    private static class ViewHolder {
        private TextView tv_fb_detailaccNbr;
        private TextView tv_fb_detailtime;
        private TextView tv_fb_detailnum;
        private RelativeLayout item_fb_detailrl;
    }
}
