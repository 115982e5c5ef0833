/*
 * Lists the user's orders with a product image, package name, effective and expiry dates and an
 * unsubscribe button. The image size is scaled from the display width, which is read once when the
 * adapter is built. Child views are looked up through a per-row cache kept in the view's tag. The
 * unsubscribe button is shown and wired to the fragment only when the entity's flag is non-zero.
 */
package fennotec.lls.ui.adapter;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.dalvebex.handtrafficbible.R;

import java.util.ArrayList;

import fennotec.lls.bean.base.MyTrafficEntity;
import fennotec.lls.util.DisplayUtils;
import fennotec.lls.ui.activity.usernew.Frag_MyOrder;

/**
 * 我的订单列表 Adapter
 */
public class NewMyOrAdapter extends BaseAdapter {

    private Context mContext;
    private Frag_MyOrder frag_myOrder;
    private ArrayList<MyTrafficEntity> myTrafficEntityList;

    /**
     * Screen width captured in the constructor, so each bind reuses it instead of asking again.
     */
    private int displayWidth = 0;

    public NewMyOrAdapter(Context context,ArrayList<MyTrafficEntity> myTrafficEntityList,Frag_MyOrder frag_myOrder) {
        mContext = context;
        this.myTrafficEntityList = myTrafficEntityList;
        this.frag_myOrder = frag_myOrder;
        displayWidth= DisplayUtils.getDisplayWidths(frag_myOrder.getActivity());
    }

    @Override
    public int getCount() {
        return myTrafficEntityList.size();
    }

    @Override
    public Object getItem(int position) {
        return myTrafficEntityList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        if (view == null) {
            // Inflating against the parent without attaching it lets the row take its layout
            // params from the item layout.
            view =  LayoutInflater.from(mContext).inflate(R.layout.item_newmyorder,viewGroup, false);
        }

        //商品图标
        ImageView iv_orderflow = ViewHolder.get(view, R.id.iv_orderflow);
        //流量包名称
        TextView tv_postage = ViewHolder.get(view, R.id.tv_postage);
        //有效日期
        TextView tv_effectivedate = ViewHolder.get(view, R.id.tv_effectivedate);
        TextView tv_Expirydate = ViewHolder.get(view, R.id.tv_Expirydate);
        TextView tv_Unsubscribe = ViewHolder.get(view, R.id.tv_Unsubscribe);

        MyTrafficEntity entity = (MyTrafficEntity)getItem(position);

        // Width is 27.1% of the display and height divides that by 1.426; for a width of 1080 that
        // gives 292.68, truncated to 292, and 292.68/1.426≈205.2, truncated to 205.
        RelativeLayout.LayoutParams headParams = new RelativeLayout.LayoutParams((int)(displayWidth*0.271),(int)(displayWidth*0.271/1.426));
        iv_orderflow.setLayoutParams(headParams);
        ImageLoader.getInstance().displayImage(entity.getSalesImg(),iv_orderflow);

        tv_postage.setText(entity.getName());
        tv_effectivedate.setText(entity.getEffDateNew());
        tv_Expirydate.setText(entity.getExpDateNew());
        // INVISIBLE rather than GONE keeps the button's space, so rows line up whether or not they
        // can be unsubscribed.
        if(entity.getIsFlag()==0){
            tv_Unsubscribe.setVisibility(View.INVISIBLE);

        }else{
            tv_Unsubscribe.setVisibility(View.VISIBLE);
        }
        // A null listener on flag 0 clears any listener a recycled row still carries from an
        // earlier entity.
        tv_Unsubscribe.setOnClickListener(entity.getIsFlag()==0?null:frag_myOrder.onClickListener(entity));

        return view;
    }

    /**
     * Has no fields: the cache is a SparseArray keyed by view id and stored as the row's tag, so
     * it travels with the recycled view.
     */
    private static class ViewHolder {

        /**
         * Try to find previous saved view in tag of the given view
         *
         * @param view View to search for saved tagged view
         * @param id   Id of the view to load
         * @param <T>  View extension type
         * @return View of instance T found with given id
         */
        @SuppressWarnings("unchecked")
        public static <T extends View> T get(View view, int id){
            SparseArray<View> viewHolder = (SparseArray<View>)view.getTag();
            if(viewHolder == null){
                viewHolder = new SparseArray<View>();
                view.setTag(viewHolder);
            }
            // The first lookup of an id falls back to findViewById and stores the result, so later
            // binds of the same row skip the search.
            View childView = viewHolder.get(id);
            if(childView == null){
                childView = view.findViewById(id);
                viewHolder.put(id, childView);
            }
            return (T)childView;

        }


    }


}
