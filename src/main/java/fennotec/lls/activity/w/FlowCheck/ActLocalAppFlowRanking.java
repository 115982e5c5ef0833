/*
 * Shows a ranking of local apps by their network traffic. onCreate builds the Handler and then
 * starts loadThread, which calls FlowDataManager.getAppFlowList off the UI thread and posts
 * message 0. The handler then either fills the ListView through TrafficAppAdapter or reveals the
 * empty-state text, and it dismisses the loading dialog in both cases. appFlowList is the state
 * shared between the worker thread and the handler: the thread writes it before sending the
 * message, and the handler reads it only after the message arrives.
 */
package fennotec.lls.activity.w.FlowCheck;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.dalvebex.handtrafficbible.R;

import java.io.File;
import java.util.List;

import fennotec.lls.base.BaseActivity2;
import fennotec.lls.imagecache.ThumbnailLoader;
import fennotec.lls.model.jay.AppFlowInfo;
import fennotec.lls.util.AppManager;
import fennotec.lls.util.FlowDataManager;
import fennotec.lls.util.LoadingDialog;

public class ActLocalAppFlowRanking extends BaseActivity2 {

    private final String unavailableMessage = "您的手机由于本身系统原因无法查询本地应用信息。";
    private Handler handler;
    private ListView rankListView;
    LinearLayout contentLayout;
    TextView emptyView;

    private FlowDataManager flowDataManager;

    private List<AppFlowInfo> appFlowList;
    private LoadingDialog loadingDialog;

    /**
     * Created with the activity but started only at the end of onCreate, after handler and
     * flowDataManager are assigned. run() uses both, so starting it earlier would reach null
     * fields.
     */
    Thread loadThread = new Thread(new Runnable() {
        @Override
        public void run() {
            appFlowList = flowDataManager.getAppFlowList();
            handler.sendEmptyMessage(0);
        }
    });


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.act_localappflowranking);
        AppManager.getInstance().addActivity(this);
        emptyView = (TextView) findViewById(R.id.tv_cf_mask);
        contentLayout = (LinearLayout) findViewById(R.id.ll_cf);
        rankListView = (ListView) findViewById(R.id.traffic_app_rank);
        initTitleViews();
        initTitleBar();
        loadingDialog = new LoadingDialog(this);

        flowDataManager = new FlowDataManager(this);
        // Created on the main thread without an explicit Looper, so handleMessage runs on the UI
        // thread, where changing the views is allowed.
        handler = new Handler(new Handler.Callback() {

            @Override
            public boolean handleMessage(Message msg) {
                if (msg.what == 0) {
                    // An empty result makes only the mask text visible; contentLayout keeps
                    // whatever visibility the layout gave it.
                    if (appFlowList.size() > 0) {
                        TrafficAppAdapter trafficAPPAdapter = new TrafficAppAdapter(ActLocalAppFlowRanking.this, appFlowList);
                        rankListView.setAdapter(trafficAPPAdapter);
                        contentLayout.setVisibility(View.VISIBLE);
                    } else {
                        emptyView.setVisibility(View.VISIBLE);
                    }

                    // Reached for both outcomes, so the dialog shown at the end of onCreate closes
                    // once message 0 is handled.
                    loadingDialog.dismiss();
                }
                return false;
            }
        });
        loadThread.start();
        loadingDialog.show();
    }

    private void initTitleBar() {


        titleText.setText("应用流量使用情况");
        backButton.setVisibility(View.VISIBLE);

        backButton.setOnClickListener(new View.OnClickListener() {

            @SuppressLint("NewApi")
            @Override
            public void onClick(View v) {
                ActLocalAppFlowRanking.this.onBackPressed();
            }
        });
    }


    private class TrafficAppAdapter extends BaseAdapter {
        List<AppFlowInfo> flowList;
        LayoutInflater inflater;

        public TrafficAppAdapter(Context context, List<AppFlowInfo> flowList) {
            this.flowList = flowList;
            inflater = LayoutInflater.from(context);
        }

        /**
         * Caps the rows at 50 even when more apps were loaded: with 73 entries the list shows the
         * first 50, and with 12 entries it shows all 12.
         */
        public int getCount() {
            // 最多显示50个应用
            return flowList.size() <= 50 ? flowList.size() : 50;
        }

        /**
         * Returns the position itself rather than the AppFlowInfo; getView reads flowList directly
         * instead.
         */
        public Object getItem(int position) {
            return position;
        }

        public long getItemId(int position) {
            return position;
        }

        public View getView(int position, View convertView, ViewGroup parent) {
            // The icon is decoded on every call, before the recycled view is looked up, so a row
            // re-reads it each time it is bound while scrolling.
            Bitmap b = null;
            AppFlowInfo model = flowList.get(position);
            File pkgPath = new File(model.getFilePath());
            // A missing file or a directory falls back to the app's launcher icon; only a regular
            // file at getFilePath() is passed to ThumbnailLoader.
            if (pkgPath == null || !pkgPath.exists() || pkgPath.isDirectory()) {
                b = BitmapFactory.decodeResource(getResources(), R.drawable.ic_launcher);
            } else {
                b = ThumbnailLoader.loadBitmap(pkgPath, -1);
            }

            AppItemViewHolder holder;
            // Rows are recycled: a new view is inflated and its four child views are cached in an
            // AppItemViewHolder tag once, and reused views take that holder instead of searching
            // again.
            if (convertView == null) {
                convertView = View.inflate(ActLocalAppFlowRanking.this, R.layout.traffic_app_one_item, null);

                holder = new AppItemViewHolder();

                holder.iconView = (ImageView) convertView.findViewById(R.id.iv_app_manager_icon);
                holder.nameView = (TextView) convertView.findViewById(R.id.tv_app_manager_name);
                holder.dailyFlowView = (TextView) convertView.findViewById(R.id.dflow);
                holder.monthlyFlowView = (TextView) convertView.findViewById(R.id.mflow);
                convertView.setTag(holder);
            } else {
                holder = (AppItemViewHolder) convertView.getTag();
            }
            holder.iconView.setImageBitmap(b);
            holder.nameView.setText(model.getAppName());
            // Appending "" turns the formatted value into the String that setText displays.
            holder.dailyFlowView.setText(FlowDataManager.formatFlow(model.getDayFlow()) + "");
            holder.monthlyFlowView.setText(FlowDataManager.formatFlow(model.getMonthFlow()) + "");

            return convertView;
        }
    }

    /**
     * Caches the child views of one traffic_app_one_item row so getView can rebind them without
     * calling findViewById.
     */
    private class AppItemViewHolder {
        ImageView iconView;
        TextView nameView;
        TextView dailyFlowView;
        TextView monthlyFlowView;
    }
}
