/*
 * Lists how much traffic each local app used today and this month, using a list built by
 * TrafficUtil.buildTop5 on a background thread. The list is loaded only after the
 * storage-permission check passes, either in onCreate or in execMethodAfterPermissions. The
 * background thread stores the list in buildTop5 and sends message 0 to a Handler, which fills the
 * ListView or shows the empty-state mask and hides the loading indicator. The adapter decodes each
 * app's icon from a file path, falls back to the launcher icon, and shows at most 50 rows.
 */
package fennotec.lls.ui.activity.tony.flow;

import android.Manifest;
import android.content.Context;
import android.graphics.Bitmap;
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

import com.networkbench.agent.impl.instrumentation.NBSBitmapFactoryInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.dalvebex.handtrafficbible.R;

import java.io.File;
import java.util.List;

import fennotec.lls.bean.base.app.AppTrafficModel;
import fennotec.lls.imagecache.BitmapUtil;
import fennotec.lls.ui.aty.base.BaseChildAty;
import fennotec.lls.util.PermissionsChecker;
import fennotec.lls.util.TrafficUtil;

public class LocalAppFlowRankingAty extends BaseChildAty {

    private ListView appRankList;
    private TrafficUtil trafficUtil;
    private List<AppTrafficModel> buildTop5;
    private Handler handler;
    private static final int GET_ALL_APP_FINISH = 0x01;
    private AppManagerAdapter adapter;
    TextView tv_cf_mask;
    private final String MSG = "您的手机由于本身系统原因无法查询本地应用信息。";
    LinearLayout ll_cf;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        setContentLayout(R.layout.act_localappflowranking);

        PermissionsChecker mPermissionsChecker = PermissionsChecker.getInstance(this);
        boolean lacksPermission = mPermissionsChecker.checkPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // The list loads here only when checkPermissions returns false; otherwise
        // execMethodAfterPermissions loads it.
        if (!lacksPermission) {
            initLocalData();
        }
    }

    @Override
    protected void findViewById() {
        tv_cf_mask = (TextView) findViewById(R.id.tv_cf_mask);
        ll_cf = (LinearLayout) findViewById(R.id.ll_cf);
        appRankList = (ListView) findViewById(R.id.traffic_app_rank);
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void initView() {
        setActivityTitle("应用流量使用情况");
    }

    private void initLocalData() {
        trafficUtil = new TrafficUtil(this);
        // The Handler is created on the thread running this method, so its callback touches the
        // views on that thread rather than on the worker.
        handler = new Handler(new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {

                if (msg.what == 0) {
                    // An empty list leaves the ListView container hidden and shows the mask text
                    // instead.
                    if (buildTop5.size() > 0) {
                        AppManagerAdapter trafficAPPAdapter = new AppManagerAdapter(LocalAppFlowRankingAty.this, buildTop5);
                        appRankList.setAdapter(trafficAPPAdapter);
                        ll_cf.setVisibility(View.VISIBLE);
                    } else {
                        tv_cf_mask.setVisibility(View.VISIBLE);
                    }
                    dismissLoading();
                }
                return false;
            }
        });
        // trafficUtil and handler are assigned above, before start, because the worker's run
        // method uses both.
        appTrafficThread.start();
        showLoading();
    }

    /**
     * The thread object is created with the activity, but its work only begins when initLocalData
     * starts it.
     */
    Thread appTrafficThread = new Thread(new Runnable() {
        @Override
        public void run() {
            // Builds the list off the UI thread, then sends message 0, which the handler checks
            // for.
            buildTop5 = trafficUtil.buildTop5();
            handler.sendEmptyMessage(0);
        }
    });

    private class AppManagerViews {
        ImageView iv_app_icon;
        TextView dflow;
        TextView mflow;
        TextView tv_app_name;
    }

    @NBSInstrumented
    private class AppManagerAdapter extends BaseAdapter {
        List<AppTrafficModel> list;
        LayoutInflater inflater;

        public AppManagerAdapter(Context context, List<AppTrafficModel> list) {
            this.list = list;
            inflater = LayoutInflater.from(context);
        }

        @Override
        public int getCount() {
            // Caps the rows at 50: a list of 73 shows 50 rows, and a list of 12 shows 12.
            return list.size() <= 50 ? list.size() : 50;
        }

        @Override
        public Object getItem(int position) {
            // Returns the position itself rather than the model, so getItem never yields an
            // AppTrafficModel.
            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            Bitmap bm = null;
            AppTrafficModel model = list.get(position);
            File file = new File(model.getIcon());


            // The icon is decoded again on every getView call. The launcher icon is used when the
            // stored path is not an existing regular file.
            if (file != null && file.exists() && !file.isDirectory()) {
                bm = BitmapUtil.getLocalFileImageBitmap(file, -1);
            } else {
                bm = NBSBitmapFactoryInstrumentation.decodeResource(getResources(), R.mipmap.ic_launcher);
            }
            AppManagerViews views;
            // The row's child views are looked up once and kept in the tag, so recycled rows skip
            // findViewById.
            if (null == convertView) {
                convertView = View.inflate(LocalAppFlowRankingAty.this, R.layout.traffic_app_one_item, null);
                views = new AppManagerViews();
                views.iv_app_icon = (ImageView) convertView.findViewById(R.id.iv_app_manager_icon);
                views.tv_app_name = (TextView) convertView.findViewById(R.id.tv_app_manager_name);
                views.dflow = (TextView) convertView.findViewById(R.id.dflow);
                views.mflow = (TextView) convertView.findViewById(R.id.mflow);
                convertView.setTag(views);
            } else {
                views = (AppManagerViews) convertView.getTag();
            }
            views.iv_app_icon.setImageBitmap(bm);
            views.tv_app_name.setText(model.getName());
            // Concatenating with an empty string turns the formatted value into a String, so
            // setText takes the text overload.
            views.dflow.setText(TrafficUtil.formatTraffic(model.getTrafficsUsedDay()) + "");
            views.mflow.setText(TrafficUtil.formatTraffic(model.getTrafficsUsedMonth()) + "");

            return convertView;
        }

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public void execMethodAfterPermissions() {
        // 获得权限后可实现某些操作
        super.execMethodAfterPermissions();
        // Loads the data here once permission has been granted, because onCreate skips loading in
        // that case.
        initLocalData();
    }
}
