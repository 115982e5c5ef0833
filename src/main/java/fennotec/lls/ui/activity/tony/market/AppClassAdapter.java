/*
 * Binds a list of market apps to rows that show the name, icon, description, download reward and a
 * download button. The adapter holds the caller's list by reference, so items the owner appends to
 * it appear after notifyDataSetChanged. Each bind attaches a fresh DownloadListener holding that
 * row's entity. A tap on the button opens the app's Android download path through an ACTION_VIEW
 * intent and records the download.
 */
package fennotec.lls.ui.activity.tony.market;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.dalvebex.handtrafficbible.R;

import java.util.ArrayList;

import fennotec.lls.bean.base.market.AppInfoEntity;
import fennotec.lls.imagecache.ImageCacheManager;
import fennotec.lls.ui.widget.DowAppStatisticalUtil;
import fennotec.lls.util.DataCollectionUtil;

/**
 * 应用分类列表适配器
 */
public class AppClassAdapter extends BaseAdapter {
    private Context mContext;
    private ArrayList<AppInfoEntity> appInfo;
    protected ImageCacheManager mCacheManager; // 图片缓存

    /**
     * appInfo must be non-null, since getCount and getView use it directly.
     */
    public AppClassAdapter(Context context, ArrayList<AppInfoEntity> appInfo) {
        super();
        this.mContext = context;
        this.appInfo = appInfo;
    }

    @Override
    public int getCount() {
        return appInfo.size();
    }

    @Override
    public Object getItem(int position) {
        return appInfo.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Row ids are just positions, so they change when items are inserted or removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Rows are recycled. A new row inflates the layout and caches its child views in a
        // ViewHolder tag, while a reused row takes the holder from its tag, so every field must be
        // set again below.
        ViewHolder holder = null;
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(
                    R.layout.item_app_calss, parent, false);
            holder = new ViewHolder();

            holder.mTvAppName = (TextView) convertView
                    .findViewById(R.id.tv_app_name);
            holder.content = (TextView) convertView
                    .findViewById(R.id.tv_app_conment);
            holder.mIvAppIcon = (ImageView) convertView
                    .findViewById(R.id.iv_app_icon);
            holder.mBtnDownload = (Button) convertView
                    .findViewById(R.id.btn_download);
            holder.gold = (TextView) convertView
                    .findViewById(R.id.tv_app_gold);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        AppInfoEntity appInfoListEntity = appInfo
                .get(position);
        holder.mTvAppName.setText(appInfoListEntity.getAppName());
        ImageLoader.getInstance().displayImage(appInfoListEntity.getAppIcon(),
                holder.mIvAppIcon);
        // A new listener on each bind keeps the button tied to the current item, not the one the
        // recycled row showed earlier.
        holder.mBtnDownload
                .setOnClickListener(new DownloadListener(appInfoListEntity));
        holder.content.setText(appInfoListEntity.getAppDesc());

        // The gold text is set only when positive and cleared otherwise, so a recycled row does not
        // keep an earlier row's reward text.
        if(appInfoListEntity.getDownloadGold() > 0){
            // For a reward of 5, the text becomes "(赠送5金币)".
            holder.gold.setText("(赠送" + String.valueOf(appInfoListEntity.getDownloadGold() + "金币)"));
        } else {
            holder.gold.setText("");
        }
        return convertView;
    }

    @NBSInstrumented
    public class DownloadListener implements View.OnClickListener {

        private AppInfoEntity appInfoListEntity;

        public DownloadListener(AppInfoEntity appInfoListEntity) {
            this.appInfoListEntity = appInfoListEntity;
        }

        @Override
        public void onClick(View v) {
            NBSEventTraceEngine.onClickEventEnter(v, this);
            switch (v.getId()) {
                case R.id.btn_download:
                    DataCollectionUtil.getInstance(mContext, "JCYY_LB_XZ", "2").dataCollection();

                    String uri = "";
                    if (appInfoListEntity.getAndroidPath().contains("http")) {
                        uri = appInfoListEntity.getAndroidPath();
                    } else {
                        uri = "http://" + appInfoListEntity.getAndroidPath();
                    }


                    Uri content_url = Uri.parse(uri);
                    Intent intent = new Intent(Intent.ACTION_VIEW, content_url);
                    // The activity launch and the download statistic happen only when there is a
                    // context. Without one the switch ends and nothing opens.
                    if (mContext != null) {
                        mContext.startActivity(intent);
                       DowAppStatisticalUtil.getInstance(mContext).dowAppStatistical(appInfoListEntity.getAppId(),appInfoListEntity.getAppName());
                        break;
                    }

            }
            NBSEventTraceEngine.onClickEventExit();
        }
    }

    /**
     * Caches a row's child views so getView avoids looking them up again on reuse.
     */
    class ViewHolder {
        TextView mTvAppName, content,gold;
        ImageView mIvAppIcon;
        Button mBtnDownload;

    }
}
