/*
 * Lists share targets, each row showing a name and an icon. Icons come from an ImageCacheManager
 * that is created with the adapter. When the manager reports the cache is ready, the whole list is
 * redrawn. Rows reuse a holder stored as the view's tag.
 */
package fennotec.lls.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalvebex.handtrafficbible.R;

import java.util.ArrayList;

import fennotec.lls.imagecache.ImageCacheManager;
import fennotec.lls.module.jyf.gold.ShareSNSEntity;

public class SnsShareAdapter extends BaseAdapter {

    private Context mContext;
    private ArrayList<ShareSNSEntity> shareSNSList;
    protected ImageCacheManager mCacheManager;

    public SnsShareAdapter(Context context, ArrayList<ShareSNSEntity> list) {
        mContext = context;
        shareSNSList = list;
        // The readiness callback calls notifyDataSetChanged, so every visible row is bound again
        // and asks the cache for its icon once more.
        mCacheManager = new ImageCacheManager(context,
                new ImageCacheManager.OnImgCacheReady() {
                    @Override
                    public void cacheIsReady() {
                        notifyDataSetChanged();
                    }
                });
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the list shows no rows instead of failing here.
        return shareSNSList != null ? shareSNSList.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return shareSNSList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View contentView, ViewGroup parent) {
        ViewHolde viewHolde;
        if (contentView == null) {
            contentView = LayoutInflater.from(mContext).inflate(
                    R.layout.item_sns_share, null);
            viewHolde = new ViewHolde();
            viewHolde.mTvName = (TextView) contentView.findViewById(R.id.tv_sns_name);
            viewHolde.mIvIcon = (ImageView) contentView.findViewById(R.id.iv_sns_icon);
            contentView.setTag(viewHolde);
        } else {
            viewHolde = (ViewHolde) contentView.getTag();
        }
        ShareSNSEntity snsEntity = shareSNSList.get(position);
        // The icon is set on every bind, so a recycled row's old bitmap is replaced with the icon
        // for this entity.
        viewHolde.mIvIcon.setImageBitmap(mCacheManager.getImageCache(
                snsEntity.getNameIcon(), true));

        viewHolde.mTvName.setText(snsEntity.getName());
        return contentView;
    }

    private class ViewHolde {
        private TextView mTvName;
        private ImageView mIvIcon;
    }
}
