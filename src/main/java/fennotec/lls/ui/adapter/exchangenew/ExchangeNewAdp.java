/*
 * Shows one banner row per IntegralTypeListModel: a BlurredView background loaded from the model's
 * image URL, a title, and a horizontal scroller holding a one-row RecyclerView of the model's
 * entries, each shown through ExchangeMainNewFlowAdp. Child views come from the static
 * ViewHolder.get helper, which caches them in a SparseArray stored as the row's tag. Scrolling
 * drives ThisPageScrollViewListener, which raises the background blur and fades the title as the
 * offset grows. The title width used for that mapping is measured once and then kept in
 * tvMeasureWidth for every row of the adapter.
 */
package fennotec.lls.ui.adapter.exchangenew;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;
import com.qiushui.blurredview.BlurredView;
import com.dalvebex.handtrafficbible.R;

import java.util.ArrayList;

import fennotec.lls.bean.base.exchangenew.IntegralTypeListModel;
import fennotec.lls.util.DisplayUtils;
import fennotec.lls.ui.widget.DIYHScrollView;

public class ExchangeNewAdp extends BaseAdapter {
    /**
     * Used only to get the display width when sizing each row.
     */
    private FragmentActivity activity;
    private Context mContext;
    private ArrayList<IntegralTypeListModel> list;

    /**
     * Shared by all rows; 0 means not yet measured, and the first scroll event that sees a nonzero
     * measured width fixes it.
     */
    private int tvMeasureWidth = 0;

    public ExchangeNewAdp(FragmentActivity activity, Context mContext, ArrayList<IntegralTypeListModel> list) {
        this.activity = activity;
        this.mContext = mContext;
        this.list = list;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_exchangenew, parent, false);
        }

        //控件初始化
        BlurredView rl_exchangenew_flow = ViewHolder.get(convertView, R.id.rl_exchangenew_flow);
        TextView tv_exchangenew_flow = ViewHolder.get(convertView, R.id.tv_exchangenew_flow);
        DIYHScrollView hsv_exchangenew_flow = ViewHolder.get(convertView, R.id.hsv_exchangenew_flow);
        RecyclerView rv_flow = ViewHolder.get(convertView, R.id.rv_flow);

        IntegralTypeListModel model = (IntegralTypeListModel) getItem(position);

        // The height is the display width divided by 2.083; on a display 1080 pixels wide that is
        // about 518.5, truncated to 518. The same params object is also given to the scroller, so
        // both get full width and the same height.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) (DisplayUtils.getInstance(mContext).getDisplayWidth(activity) / 2.083));
        rl_exchangenew_flow.setLayoutParams(params);
        // Only starts the request; the bitmap reaches the view later through the loader callback.
        loadBlurViewDrawable(model.getSpbgImg(), rl_exchangenew_flow);

        hsv_exchangenew_flow.setLayoutParams(params);

        // Each bind resets a recycled background to blur level 1, so it does not keep a level left
        // by scrolling another item.
        rl_exchangenew_flow.setBlurredLevel(1);

        tv_exchangenew_flow.setText(model.getIntegralName());
        // A new listener on each bind replaces the earlier one and points at this row's background
        // and title.
        hsv_exchangenew_flow.setScrollViewListener(new ThisPageScrollViewListener(rl_exchangenew_flow, tv_exchangenew_flow));

        //初始化recyclerView
        if (model.getIntegralList() != null && model.getIntegralList().size() > 0) {
            // The span count equals the number of entries and the manager's orientation defaults
            // to vertical, so every entry sits side by side in one row; 4 entries give 4 spans in
            // a single row.
            GridLayoutManager gridLayoutManager = new GridLayoutManager(mContext, model.getIntegralList().size());
            rv_flow.setLayoutManager(gridLayoutManager);
            // A new inner adapter is created on each bind and wraps the model's list directly.
            ExchangeMainNewFlowAdp flowAdp = new ExchangeMainNewFlowAdp(mContext, model.getIntegralList());
            rv_flow.setAdapter(flowAdp);
        } else {
            // Clearing the adapter keeps a recycled row from showing the previous item's entries
            // when this model's list is null or empty.
            rv_flow.setAdapter(null);
        }
        return convertView;
    }

    private void loadBlurViewDrawable(String drawableUrl, BlurredView rl_needsToDrawable) {
        // Records the requested URL on the view under a keyed tag so the completion callback can
        // tell whether the view has since been given another URL.
        rl_needsToDrawable.setTag(R.id.rl_exchangenew_flow, drawableUrl);
        ImageLoader.getInstance().loadImage(drawableUrl, new SimpleImageLoadingListener() {
            @Override
            public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                super.onLoadingComplete(imageUri, view, loadedImage);
                // Compared by reference with the string captured for this request; if the row was
                // rebound in the meantime the tag holds another object and the bitmap is dropped.
                if (rl_needsToDrawable.getTag(R.id.rl_exchangenew_flow) == drawableUrl) {
                    rl_needsToDrawable.setBlurredImg(loadedImage);
                }
            }
        });
    }

    /**
     * DIYHSv滑动监听，用于更改模糊度
     */
    class ThisPageScrollViewListener implements DIYHScrollView.ScrollViewListener {
        private BlurredView rl_needsToBlur;
        private TextView tv_needsToBlur;

        public ThisPageScrollViewListener(BlurredView rl_needsToBlur, TextView tv_needsToBlur) {
            this.rl_needsToBlur = rl_needsToBlur;
            this.tv_needsToBlur = tv_needsToBlur;
        }

        @Override
        public void onScrollChanged(DIYHScrollView scrollView, int x, int y, int oldx, int oldy) {
            // Measured lazily because the width is known only after layout; while it still reads
            // 0, the read is repeated on the next event.
            if (tvMeasureWidth == 0) {
                tvMeasureWidth = tv_needsToBlur.getMeasuredWidth();
            }
            // With a measured width of 300, x = 150 gives a ratio of 0.5, blur level 50 and title
            // alpha 0.5; x of 300 or more sets level 100 and alpha 0; x of 10 or less disables the
            // blur.
            float tvAlphaValue = (float) ((double) x / (double) tvMeasureWidth);
            int ivAlphaValue = (int) (100 * tvAlphaValue);
            // A negative offset gives a negative ratio, which is mapped to 100, but with x at or
            // below 10 the blur is disabled anyway.
            if (ivAlphaValue < 0) {
                ivAlphaValue = 100;
            }
            if (x >= tvMeasureWidth) {
                rl_needsToBlur.setBlurredLevel(100);
            } else if (x <= 10) {
                rl_needsToBlur.disableBlurredView();
            } else {
                rl_needsToBlur.enableBlurredView();
                rl_needsToBlur.setBlurredLevel(ivAlphaValue);
            }
            // Title alpha falls linearly from 1 at x = 0 to 0 at the measured width; the ratio is
            // not clamped.
            tv_needsToBlur.setAlpha(1 - tvAlphaValue);
        }
    }

    /**
     * Holds no per-row state itself; the cache lives in each row's tag.
     */
    private static class ViewHolder {
        /**
         * Try to retrieve a view from the SparseArray stored as the view's tag. If no such view is found,
         * look it up with findViewById and add it to the SparseArray.
         *
         * @param convertVew   existing view, hopefully
         * @param viewId       id of the desired view
         * @param <T>          the type of the desired view
         * @return             the desired view
         */
        @SuppressWarnings("unchecked")
        public static <T extends View> T get(View convertVew, int viewId) {
            // The row's plain tag must be null or this SparseArray; any other object stored there
            // makes this cast throw ClassCastException.
            SparseArray<View> viewHolder = (SparseArray<View>) convertVew.getTag();
            if (viewHolder == null) {
                viewHolder = new SparseArray<>();
                convertVew.setTag(viewHolder);
            }
            View childView = viewHolder.get(viewId);
            // A miss triggers findViewById, and a null result is stored as well, so a later get
            // for an id missing from the layout searches again.
            if (childView == null) {
                childView = convertVew.findViewById(viewId);
                viewHolder.put(viewId, childView);
            }
            // The cast to T is unchecked, so asking for the wrong view type fails at the caller's
            // assignment.
            return (T) childView;
        }
    }
}
