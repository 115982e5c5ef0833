package fennotec.lls.ui.adapter;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dalvebex.handtrafficbible.R;

import java.util.List;

import fennotec.lls.bean.base.earnflow.QueryGotFlowEntity;
import fennotec.lls.ui.activity.MyRewardAty;

/**
 * 查询已被邀请人领取邀请流量列表
 */
public class QueryGotFlowAdapter extends BaseAdapter {

    private Context mContext;


    private List<QueryGotFlowEntity> flowLists;

    private MyRewardAty aty;

    /**
     * The list is held by reference, not copied, so changes the caller makes show up after
     * notifyDataSetChanged; a null list shows as empty.
     */
    public QueryGotFlowAdapter(Context mContext, List<QueryGotFlowEntity> yCallList, MyRewardAty aty) {
        this.mContext = mContext;
        this.flowLists = yCallList;
        this.aty = aty;
    }

    @Override
    public int getCount() {
        return flowLists == null ? 0 : flowLists.size();
    }

    @Override
    public Object getItem(int position) {
        return flowLists.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        // Rows are recycled, so every branch below must reset each view it touches, or state from
        // an earlier row leaks in.
        if (view == null) {
            view = LayoutInflater.from(mContext).inflate(R.layout.item_gotflow, viewGroup, false);
        }
        TextView tv_item_time = ViewHolder.get(view, R.id.tv_item_time);//领取时间

        TextView tv_item_people = ViewHolder.get(view, R.id.tv_item_people);//领取人

        TextView tv_item_flow = ViewHolder.get(view, R.id.tv_item_flow);//领取流量

        TextView tv_item_got = ViewHolder.get(view, R.id.tv_item_got);
        QueryGotFlowEntity entity = (QueryGotFlowEntity) getItem(position);

        tv_item_time.setText(entity.getCREATE_TIME());
        tv_item_people.setText(entity.getINVITED_ACC_NBR());
        tv_item_flow.setText(entity.getFLOW_NUM());
        // Throws if getGOT() returns null; only exactly "Y" counts as already claimed, any other
        // value shows the claim button.
        if (entity.getGOT().equals("Y")) {
            tv_item_flow.setTextColor(mContext.getResources().getColor(R.color.text_gray));
            tv_item_got.setTextColor(mContext.getResources().getColor(R.color.text_gray));
            tv_item_got.setText("已领取");
            tv_item_got.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.shape_button_corners_blue_g));
            // A disabled view ignores clicks, so the listener set on an unclaimed row that is
            // later reused here does not fire.
            tv_item_got.setEnabled(false);
        } else {
            tv_item_flow.setTextColor(mContext.getResources().getColor(R.color.base_blue));
            tv_item_got.setTextColor(mContext.getResources().getColor(R.color.base_blue));
            tv_item_got.setText("领取");
            tv_item_got.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.shape_button_corners_blue_h));
            tv_item_got.setEnabled(true);
            // The listener comes from the activity and is bound to this entity, so a recycled row
            // always acts on its current item.
            tv_item_got.setOnClickListener(aty.gotFlowtOnClickListener(entity));
        }
        return view;
    }

    static class ViewHolder {

        /**
         * Caches child lookups in a SparseArray stored as the row's tag, so findViewById runs once
         * per id per inflated row. The row's tag must not be used for anything else.
         */
        public static <T extends View> T get(View view, int id) {
            SparseArray<View> viewHolder = (SparseArray<View>) view
                    .getTag();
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
