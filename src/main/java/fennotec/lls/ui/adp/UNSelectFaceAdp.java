/*
 * Binds background images to a RecyclerView as picture-and-title cards sized from the screen
 * width. The adapter itself is the click listener for every item view. onBindViewHolder stores the
 * bound QueryBackgroundImgList as the item view's tag, and onClick hands that tag to the
 * OnRecyclerViewItemClickListener set with setOnItemClickListener. The ViewHolder resolves its
 * three child views once, when it is created.
 */
package fennotec.lls.ui.adp;

import android.content.Context;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.dalvebex.handtrafficbible.R;

import java.util.ArrayList;

import fennotec.lls.base.V;
import fennotec.lls.bean.sociality.QueryBackgroundImgList;
import fennotec.lls.ui.wgt.BaseRoundImageView;
import fennotec.lls.util.DisplayUtils;
import fennotec.lls.util.SDKTools;

@NBSInstrumented
public class UNSelectFaceAdp extends RecyclerView.Adapter<UNSelectFaceAdp.ViewHolder>
        implements View.OnClickListener {

    private Context mContext;

    private ArrayList<QueryBackgroundImgList> imgLists = null;

    private OnRecyclerViewItemClickListener mOnItemClickListener = null;

    private String imgId;

    private FragmentActivity activity;

    private String unPersonalBac = null;

    /**
     * The activity is both the context used for inflation and the source of the display width.
     */
    public UNSelectFaceAdp(ArrayList<QueryBackgroundImgList> imgLists, String imgId, FragmentActivity activity) {

        this.imgLists = imgLists;
        this.imgId = imgId;
        this.activity = activity;
        this.mContext = activity;
        this.unPersonalBac = SDKTools.getCacheString("app_user_social_background");

    }

    public void setOnItemClickListener(OnRecyclerViewItemClickListener listener) {
        this.mOnItemClickListener = listener;
    }


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(mContext).inflate(R.layout.item_un_select_face, parent, false);

        // One listener instance serves all items. The clicked item is identified later by the
        // view's tag, not by its position.
        view.setOnClickListener(this);

        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {

        int widthValue = DisplayUtils.getDisplayWidths(activity);
        // The card is 46% of the screen width wide and 1.202 times that high. On a 1080-pixel
        // screen this gives 496 by 597 pixels after truncation.
        RelativeLayout.LayoutParams llParams = new RelativeLayout.LayoutParams((int) (widthValue * 0.46), (int) (widthValue * 0.46 * 1.202));
        llParams.addRule(RelativeLayout.CENTER_HORIZONTAL);

        // Even positions get 10dp of margin on the right and odd positions get 10dp on the left,
        // which pushes neighbouring pairs apart.
        if(position % 2 == 0 ) {
            llParams.setMargins(0, 0, DisplayUtils.dip2px(mContext, 10), 0);
        } else {
            llParams.setMargins(DisplayUtils.dip2px(mContext, 10), 0, 0, 0);
        }

        holder.iiv_un_face.setLayoutParams(llParams);

        SDKTools.showImagesToView(mContext, imgLists.get(position).getImgUrl(), holder.iiv_un_face);
        holder.itv_un_face_desc.setText(imgLists.get(position).getTitle());

        // onClick passes this tag on, so it is reset on every bind to keep reused holders pointing
        // at their current item.
        holder.itemView.setTag(imgLists.get(position));


    }

    @Override
    public int getItemCount() {
        // imgLists must be non-null.
        return imgLists.size();
    }

    @Override
    public void onClick(View view) {
        NBSActionInstrumentation.onClickEventEnter(view, this);
        // Clicks that happen before a listener is set are ignored.
        if (mOnItemClickListener != null) {
            mOnItemClickListener.onItemClick(view, view.getTag());
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        public RelativeLayout ill_un_face;
        public BaseRoundImageView iiv_un_face;
        public TextView itv_un_face_desc;

        /**
         * Each field is looked up once here, so binding never searches the view tree again.
         */
        public ViewHolder(View view) {
            super(view);

            ill_un_face = (RelativeLayout) V.f(view, R.id.ill_un_face);
            iiv_un_face = (BaseRoundImageView) V.f(view, R.id.iiv_un_face);
            itv_un_face_desc = (TextView) V.f(view, R.id.itv_un_face_desc);

        }


    }

    /**
     * Receives the clicked item view and the QueryBackgroundImgList bound to it.
     */
    public interface OnRecyclerViewItemClickListener {

        void onItemClick(View view, Object object);
    }

}
