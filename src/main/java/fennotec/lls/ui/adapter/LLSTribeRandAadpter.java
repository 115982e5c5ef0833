/*
 * Ranks tribes in a ListView, numbering them by list order and giving the top three a badge
 * background. The constructor writes ranks 1 to n into the entities themselves. getView reuses row
 * views and caches each row's children in a SparseArray kept in the row's tag. Every bind sets all
 * texts and backgrounds, so a recycled row shows nothing of its earlier tribe. The row of the
 * tribe saved as the user's current one gets its own background.
 */
package fennotec.lls.ui.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.dalvebex.handtrafficbible.R;

import java.util.List;

import fennotec.lls.bean.base.tribe.QueryTribeListEntity;
import fennotec.lls.trafficstats.PreferenceUtils;
import fennotec.lls.ui.wgt.BaseTextView;
import fennotec.lls.ui.widget.StrokeTextView;

public class LLSTribeRandAadpter extends BaseAdapter{
    private List<QueryTribeListEntity> mList;
    private Context mContext;
    public LLSTribeRandAadpter(Context mContext, List<QueryTribeListEntity> mList) {
        super();
        this.mContext = mContext;
        this.mList = mList;
        // Ranks follow the order of the list passed in, and the caller's entities are changed in
        // place.
        this.mList = setIndexValue(this.mList);
    }
    /**
     * With three entities the indexes become the strings 1, 2 and 3; a null or empty list is
     * returned unchanged.
     */
    private List<QueryTribeListEntity> setIndexValue(List<QueryTribeListEntity> mList){
        if(mList != null && mList.size() != 0){
            for(int i = 0; i < mList.size(); i++){
                mList.get(i).setIndex(String.valueOf(i+1));
            }
        }
        return mList;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so getItem and getView are not called on it.
        return mList == null ? 0 : mList.size();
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
        // A fresh row is inflated only when the ListView has no view to recycle.
        if(convertView == null){
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_tribe_rand,parent, false);
        }
        RelativeLayout rl_trible_item_root = ViewHolder.get(convertView, R.id.rl_trible_item_root);//整个页面根布局
        StrokeTextView tv_trible_index = ViewHolder.get(convertView, R.id.tv_trible_index);//部落排行序号(rl_trible_item_root根据该排行序号设置背景图)
        ImageView iv_trible_icon = ViewHolder.get(convertView, R.id.iv_trible_icon);//部落头像
        StrokeTextView tv_trible_name = ViewHolder.get(convertView, R.id.tv_trible_name);//部落昵称
        BaseTextView tv_trible_membercount = ViewHolder.get(convertView, R.id.tv_trible_membercount);//在线部落成员数
        BaseTextView tv_tribe_totalmenber = ViewHolder.get(convertView, R.id.tv_tribe_totalmenber);//部落总成员数
        StrokeTextView tv_trible_donation_count = ViewHolder.get(convertView, R.id.tv_trible_donation_count);//当前贡献
        QueryTribeListEntity entity = (QueryTribeListEntity) getItem(position);
        //设置从1到3名部落的背景图
        setTribleIndexAttr(tv_trible_index, rl_trible_item_root, entity.getIndex());
        // The rank is padded with a space on each side, so rank 1 shows as " 1 ".
        tv_trible_index.setText(" "+entity.getIndex()+" ");
        ImageLoader.getInstance().displayImage(entity.getIcon(), iv_trible_icon);
        tv_trible_name.setText(entity.getTribeName());
        tv_trible_membercount.setText(entity.getOnMemberTotal());
        tv_tribe_totalmenber.setText(entity.getMemberTotal());
        tv_trible_donation_count.setText(" "+entity.getDonateTotal());
        //设置背景色:用户所属部落背景，偶数背景，奇数背景
        convertView.setBackgroundDrawable(mContext.getResources().getDrawable(position % 2 == 0 ? R.drawable.gl_item_list_bg_01 : R.drawable.gl_item_list_bg_02));
        // Backgrounds are set in two steps. Even positions get bg_01 and odd ones get bg_02, then
        // the current tribe's row is overridden with bg_03. The match ignores case against the id
        // saved in PreferenceUtils, and a null tribe id throws here.
        if(entity.getId().equalsIgnoreCase(new PreferenceUtils(mContext).getCurrentTribeId())){
            convertView.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.gl_item_list_bg_03));
        }
        // A background drawable with padding also sets the view's padding, so this clears it after
        // either background.
        convertView.setPadding(0,0,0,0);
        return convertView;
    }
    /**
     * Ranks 1 to 3 get the gold, silver and copper badges; any other rank clears the background so
     * a recycled top-three row loses its badge. The rank string must be non-null, which the
     * constructor ensures for listed entities.
     */
    private void setTribleIndexAttr(StrokeTextView stv, RelativeLayout rl, String index){
        if(index.equals("1")){
            rl.setBackgroundDrawable(ContextCompat.getDrawable(mContext, R.mipmap.gl_item_sort));
        }else if(index.equals("2")){
            rl.setBackgroundDrawable(ContextCompat.getDrawable(mContext, R.mipmap.gl_item_sort_silver));
        }else if(index.equals("3")){
            rl.setBackgroundDrawable(ContextCompat.getDrawable(mContext, R.mipmap.gl_item_sort_copper));
        }else{
            rl.setBackgroundDrawable(null);
        }
    }
    static class ViewHolder{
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
}
