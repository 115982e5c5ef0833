/*
 * Binds a list of menu entries to clickable cells in a horizontal RecyclerView, each with an icon
 * and a title, and spaces the cells to fit the screen width. With exactly LINE_COUNT entries, each
 * cell gets a fixed width of one third of the usable width. With any other count, each cell keeps
 * its own measured width and gets a right margin, set in a one-shot pre-draw callback, so that
 * three cells and half of a fourth fit on screen. The width of the first cell to draw, and the
 * margin derived from it, are cached in fields that every later binding shares. A click on a cell
 * reports its adapter position to the listener set through setOnUserPageFuncClickListener.
 */
package fennotec.lls.ui.adp;

import android.content.Context;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.dalvebex.handtrafficbible.R;

import java.util.List;

import fennotec.lls.base.V;
import fennotec.lls.bean.sociality.StarVipMenuBean;
import fennotec.lls.util.DisplayUtils;
import fennotec.lls.util.SDKTools;

// 用户页部分功能界面 adp
public class UserPageFuncAdp extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Side padding assumed on each edge of the list. It is 12 when there are more than LINE_COUNT
     * entries and 0 otherwise.
     */
    private int margin = 0; // 单位 dp

    private List<StarVipMenuBean> userMenu;

    /**
     * May be null, in which case taps are ignored.
     */
    private OnUserPageFuncClickListener listener;

    /**
     * Must be a FragmentActivity, because onBindViewHolder casts it to one for the display width.
     */
    private Context context;

    public UserPageFuncAdp(Context context, List<StarVipMenuBean> userMenu) {
        this.context = context;
        this.userMenu = userMenu;
        // For example, five entries give a margin of 12 dp, while three or fewer leave it at 0.
        if (userMenu.size() > LINE_COUNT) {
            margin = 12;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_user_page_func, parent, false);
        return new ViewHolder(view);
    }

    /**
     * Set once, by the first cell whose pre-draw callback runs, and never reset, so all later rows
     * are spaced from that one cell's width.
     */
    private boolean hadCalcFirstItemWidth = false;
    private int firstItemWidth = 0;
    private int baseMargin = 0;
    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof ViewHolder) {
            final ViewHolder realHolder = (ViewHolder) holder;
            realHolder.ll_item_user_page_func_root.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    NBSActionInstrumentation.onClickEventEnter(v, this);
                    if (listener != null) {
                        // The position is read when the click happens, so the index follows the
                        // row's current place rather than the position it was bound at.
                        listener.onClick(realHolder.getAdapterPosition());
                    }
                    NBSActionInstrumentation.onClickEventExit();
                }
            });
            realHolder.name.setText(userMenu.get(position).getMenuName());
            SDKTools.showImagesToView(context, ContextCompat.getDrawable(context, R.mipmap.iv_banner_default), userMenu.get(position).getMenuIcon(), realHolder.imageView);

            // Exactly three entries: margin is 0 here, because it is only raised above LINE_COUNT.
            // For example, a 1080 px display gives 1080 / 3 = 360 px per cell.
            if (userMenu.size() == LINE_COUNT) {
                int _w = DisplayUtils.getDisplayWidths((FragmentActivity) context) - DisplayUtils.dpToPx(context, margin) * 2;
                int width = _w / LINE_COUNT;
                ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(width, ViewGroup.LayoutParams.WRAP_CONTENT);
                realHolder.ll_item_user_page_func_root.setLayoutParams(params);
            } else {
                final int positionTemp = position;
                ViewTreeObserver vto = realHolder.ll_item_user_page_func_root.getViewTreeObserver();
                // Any other count: a cell's width is only known after layout, so its margin is set
                // just before it is first drawn.
                vto.addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
                    @Override
                    public boolean onPreDraw() {
                        // The listener removes itself first, so it runs once per binding even
                        // though the layout params change below.
                        realHolder.ll_item_user_page_func_root.getViewTreeObserver().removeOnPreDrawListener(this);

                        if (!hadCalcFirstItemWidth) {
                            firstItemWidth = realHolder.ll_item_user_page_func_root.getWidth();
                            // Example: a 1080 px display where 12 dp is 36 px, with a first cell
                            // 200 px wide, gives 1080 - 72 - 200 * 3.5 = 308, so baseMargin = 308
                            // / 3 = 102 px.
                            int remainSpace = (int) (DisplayUtils.getDisplayWidths((FragmentActivity) context) -
                                    DisplayUtils.dip2px(context, margin) * 2 - firstItemWidth * (LINE_COUNT + LAST_ITEM_OUT_SCALE));
                            baseMargin = remainSpace / LINE_COUNT;

                            hadCalcFirstItemWidth = true;
                        }

                        int currentItemWidth = realHolder.ll_item_user_page_func_root.getWidth();
                        // The last cell gets no right margin from this code.
                        if (positionTemp != userMenu.size() - 1) {
                            RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) realHolder.ll_item_user_page_func_root.getLayoutParams();
                            // The margin is shifted by the width difference so that each cell plus
                            // its margin spans firstItemWidth + baseMargin. For example, a 220 px
                            // cell gets 102 - 20 = 82 px.
                            if (firstItemWidth == currentItemWidth) {
                                layoutParams.rightMargin = baseMargin;
                            } else if (firstItemWidth < currentItemWidth) {
                                layoutParams.rightMargin = baseMargin - (currentItemWidth - firstItemWidth);
                            } else {
                                layoutParams.rightMargin = baseMargin + (firstItemWidth - currentItemWidth);
                            }
                            realHolder.ll_item_user_page_func_root.setLayoutParams(layoutParams);
                        }

                        // Returning true lets the current frame draw.
                        return true;
                    }
                });
            }
        }
    }

    @Override
    public int getItemCount() {
        return userMenu.size();
    }

    public void setOnUserPageFuncClickListener(OnUserPageFuncClickListener listener) {
        this.listener = listener;
    }

    public interface OnUserPageFuncClickListener {
        void onClick(int position);
    }

    /**
     * Number of full cells across the screen width.
     */
    private static final int LINE_COUNT = 3;
    /**
     * Fraction of a further cell left visible at the right edge.
     */
    private static final float LAST_ITEM_OUT_SCALE = 0.5f;
    // 用户页部分功能界面  viewHolder
    public class ViewHolder extends RecyclerView.ViewHolder {
        /**
         * Root that is clicked and resized.
         */
        LinearLayout ll_item_user_page_func_root;
        ImageView imageView;
        TextView name;

        public ViewHolder(View view) {
            super(view);
            ll_item_user_page_func_root = (LinearLayout) V.f(view, R.id.ll_item_user_page_func_root);
            imageView = (ImageView) V.f(view, R.id.iv_user_page_func_icon);
            name = (TextView) V.f(view, R.id.tv_user_page_func_title);
        }
    }
}
