package fennotec.lls.ui.adp.oneonefour;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalvebex.handtrafficbible.R;

import java.util.ArrayList;

import fennotec.lls.bean.goldcenter.QueryHotAppList;
import fennotec.lls.ui.fgm.GoldMainNewFragment;
import fennotec.lls.util.SDKTools;

/**
 * Game apps of the gold park: icon, name, description and star level; a tap on the icon goes to
 * the fragment's download listener.
 */
public class GoldGameNewAdp extends BaseAdapter {
    /**
     * Adapter for the popular game apps grid in the gold centre.
     */
    private Context mContext;
    private ArrayList<QueryHotAppList> list;
    private GoldMainNewFragment act;

    public GoldGameNewAdp(Context mContext, ArrayList<QueryHotAppList> list, GoldMainNewFragment act) {
        this.mContext = mContext;
        this.list = list;
        this.act = act;
    }

    @Override
    public int getCount() {
        // A null list gives a count of 0, so the adapter can be built before data arrives.
        return list != null ? list.size() : 0;
    }

    @Override
    public Object getItem(int i) {
        return list.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    /**
     * Binds an app row. Child views are looked up through the tag-cached SparseArray below.
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_popular_app, parent, false);
        }

        TextView tv_goodsName = ViewHolder.get(convertView, R.id.tv_goodsName);
        TextView tv_goodsDesc = ViewHolder.get(convertView, R.id.tv_goodsDesc);
        ImageView iv_goodsIcon = ViewHolder.get(convertView, R.id.iv_goodsIcon);
        ImageView iv_half_star1 = ViewHolder.get(convertView, R.id.iv_half_star1);
        ImageView iv_half_star2 = ViewHolder.get(convertView, R.id.iv_half_star2);
        ImageView iv_half_star3 = ViewHolder.get(convertView, R.id.iv_half_star3);
        ImageView iv_half_star4 = ViewHolder.get(convertView, R.id.iv_half_star4);
        ImageView iv_half_star5 = ViewHolder.get(convertView, R.id.iv_half_star5);
        QueryHotAppList entity = (QueryHotAppList) getItem(position);
        // Star level arrives as a string from "1" to "5". The first N stars are filled with the
        // full-star image. Any other value fills none.
        String starLevel = entity.getStarLevel();
        restoreStar(iv_half_star1);
        restoreStar(iv_half_star2);
        restoreStar(iv_half_star3);
        restoreStar(iv_half_star4);
        restoreStar(iv_half_star5);
        if (starLevel.equals("1")) {
            iv_half_star1.setBackgroundDrawable(mContext.getResources().getDrawable(R.mipmap.iv_astar));
        } else if (starLevel.equals("2")) {
            iv_half_star1.setBackgroundDrawable(mContext.getResources().getDrawable(R.mipmap.iv_astar));
            iv_half_star2.setBackgroundDrawable(mContext.getResources().getDrawable(R.mipmap.iv_astar));
        } else if (starLevel.equals("3")) {
            iv_half_star1.setBackgroundDrawable(mContext.getResources().getDrawable(R.mipmap.iv_astar));
            iv_half_star2.setBackgroundDrawable(mContext.getResources().getDrawable(R.mipmap.iv_astar));
            iv_half_star3.setBackgroundDrawable(mContext.getResources().getDrawable(R.mipmap.iv_astar));
        } else if (starLevel.equals("4")) {
            iv_half_star1.setBackgroundDrawable(mContext.getResources().getDrawable(R.mipmap.iv_astar));
            iv_half_star2.setBackgroundDrawable(mContext.getResources().getDrawable(R.mipmap.iv_astar));
            iv_half_star3.setBackgroundDrawable(mContext.getResources().getDrawable(R.mipmap.iv_astar));
            iv_half_star4.setBackgroundDrawable(mContext.getResources().getDrawable(R.mipmap.iv_astar));
        } else if (starLevel.equals("5")) {
            iv_half_star1.setBackgroundDrawable(mContext.getResources().getDrawable(R.mipmap.iv_astar));
            iv_half_star2.setBackgroundDrawable(mContext.getResources().getDrawable(R.mipmap.iv_astar));
            iv_half_star3.setBackgroundDrawable(mContext.getResources().getDrawable(R.mipmap.iv_astar));
            iv_half_star4.setBackgroundDrawable(mContext.getResources().getDrawable(R.mipmap.iv_astar));
            iv_half_star5.setBackgroundDrawable(mContext.getResources().getDrawable(R.mipmap.iv_astar));
        }
        SDKTools.showImagesToView(mContext, entity.getAppIcon(), iv_goodsIcon);
        tv_goodsName.setText(entity.getAppName());
        tv_goodsDesc.setText(entity.getAppDesc());

        // A tap on the icon hands the app's visit code, path, name and size to the fragment's
        // listener.
        iv_goodsIcon.setOnClickListener(act.appOnClickListener(entity, entity.getVisitCode(),
                entity.getAppPath(), entity.getAppName(), entity.getAppSize()));
        return convertView;
    }

    /**
     * Keeps a star's layout background in its own tag on first bind and puts it back on reuse.
     */
    private static void restoreStar(ImageView star) {
        if (star.getTag() == null) {
            star.setTag(new Drawable[]{star.getBackground()});
        } else {
            star.setBackgroundDrawable(((Drawable[]) star.getTag())[0]);
        }
    }

    /**
     * Same tag-based child cache as in the other adapters. The row's tag is reserved for the
     * SparseArray.
     */
    private static class ViewHolder {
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
