/*
 * Lists the apps of one market group page by page. newInstance stores the AppGroupEntity in the
 * arguments, and once the activity exists, initData reads it and fetches page 1. getData builds
 * the request path from the group id and nowPager. Its success callback either installs a new
 * adapter for page 1 or appends later pages to the same list. Load-more starts disabled and onLoad
 * enables it only while more pages remain; onLoadMore then advances nowPager and fetches again,
 * and a failed fetch steps the page back. Tapping a row opens the app's detail screen.
 */
package fennotec.lls.ui.activity.tony.market;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import com.google.gson.Gson;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSGsonInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.fennotec.androidsdk.network.TaskHandler;
import com.dalvebex.handtrafficbible.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import fennotec.lls.bean.base.market.AppGroupEntity;
import fennotec.lls.bean.base.market.AppInfoEntity;
import fennotec.lls.bean.base.market.RetMainApp;
import fennotec.lls.okhttpnetwork.OkHttpTaskManager;
import fennotec.lls.ui.fgm.BaseFragment;
import fennotec.lls.ui.widget.xlist.XListView;
import fennotec.lls.util.DataCollectionUtil;
import fennotec.lls.util.GsonUtil;

@NBSInstrumented
public class AppClassFragment extends BaseFragment implements XListView.IXListViewListener, AdapterView.OnItemClickListener {
    private String fragmentId; // 代表不同Fragment的内容
    private static final String KEY_CONTENT = "AppClassFragment:Content";
    private XListView mXListView;
    private View mView;
    private Handler mHandler;
    private AppClassAdapter appClassAdapter;
    /**
     * One-based page index shared by getData, its callbacks and onLoadMore. The success branch
     * compares it with the server's total page count.
     */
    private long nowPager = 1; // 当前第几页
    /**
     * Set from each successful response and applied to the list's load-more switch in onLoad.
     */
    private boolean isNextPage = false;
    private ArrayList<AppInfoEntity> appInfo;
    private AppGroupEntity groupEntity;

    public static AppClassFragment newInstance(AppGroupEntity groupEntity) {
        AppClassFragment fragment = new AppClassFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("groupEntity", groupEntity);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if ((savedInstanceState != null)
                && savedInstanceState.containsKey(KEY_CONTENT)) {
            fragmentId = savedInstanceState.getString(KEY_CONTENT);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        mView = inflater.inflate(R.layout.act_app_class, container, false);

        mXListView = (XListView) mView.findViewById(R.id.xlv_game);

        mXListView.setXListViewListener(this);

        // Both pull gestures start off. Only load-more is turned on later, by onLoad, when another
        // page exists.
        mXListView.setPullLoadEnable(false);
        mXListView.setPullRefreshEnable(false);
        initViews();
        initEvents();
        return mView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initData();
    }

    protected void initViews() {
        // Created on the thread that builds the view, so the delayed load-more runnable also runs
        // there.
        mHandler = new Handler();
    }

    /**
     * Precondition: the fragment came from newInstance, because the group is read only from the
     * arguments.
     */
    public AppGroupEntity getShowModel() {
        return (AppGroupEntity) getArguments().getSerializable("groupEntity");
    }

    protected void initEvents() {
        mXListView.setOnItemClickListener(this);
    }

    /**
     * 初始化数据
     */
    protected void initData() {
        groupEntity = getShowModel();
        fragmentId = groupEntity.getId();
        getData();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString(KEY_CONTENT, fragmentId);
    }

    private void getData() {
        // With group id "7" and page 2, the path becomes "/lls/queryAppInfo/7/2/ANDROID".
        String url = "/lls/queryAppInfo/{groupId}/{nowPager}/{iosOrAndroid}";
        Log.e("nowPager", nowPager + "");
        url = url.replace("{groupId}", groupEntity.getId());
        url = url.replace("{nowPager}", String.valueOf(nowPager));
        url = url.replace("{iosOrAndroid}", "ANDROID");
        OkHttpTaskManager.addTask(url, new TaskHandler() {
            @Override
            public void taskResultSuccess(int code, String result) {
                RetMainApp retMainApp = null;
                // A parse exception leaves retMainApp null, so after the toast the rest of the
                // callback is skipped.
                try {
                    Gson gson = GsonUtil.getInstance().buildGson();
                    retMainApp = gson instanceof Gson ? NBSGsonInstrumentation.fromJson(gson, result, RetMainApp.class) : gson.fromJson(result, RetMainApp.class);
                } catch (Exception e) {
                    e.printStackTrace(); // 数据解析失败
                    toast("数据解析出错了");
                }
                if (retMainApp != null) {

                    if (retMainApp.getResult().getCode() == 1) {

                        ArrayList<AppInfoEntity> appInfoListEntities = retMainApp
                                .getAppInfo();
                        // 初始化
                        if (nowPager == 1) {

                            // Page 1 builds the adapter over the response list itself, and later
                            // pages append to that list, so it must stay the object the adapter
                            // holds.
                            appInfo = appInfoListEntities;
                            appClassAdapter = new AppClassAdapter(getActivity(),
                                    appInfo);
                            mXListView.setAdapter(appClassAdapter);
                        } else {
                            // 获取更多
                            appInfo.addAll(appInfoListEntities);
                            appClassAdapter.notifyDataSetChanged();
                        }
                    }

                    // With totalPage 3, pages 1 and 2 leave load-more on and page 3 turns it off.
                    // This check runs even when the result code is not 1.
                    if (nowPager >= retMainApp.getPage().getTotalPage()) {
                        isNextPage = false;
                    } else {
                        isNextPage = true;
                    }
                    onLoad();
                }
            }

            @Override
            public void taskResultFail(int status, String result) {
                // Undoes the increment from onLoadMore so the next pull asks for the same page
                // again. For example, a failed page 3 resets nowPager to 2, and the retry requests
                // page 3. Page 1 is never lowered.
                if (nowPager > 1) {
                    nowPager -= 1;
                }
                onLoad();
            }

        });
    }

    /**
     * 下拉刷新
     */
    @Override
    public void onRefresh() {

    }

    /**
     * 上拉加载更多
     */
    @Override
    public void onLoadMore() {
        // The page number advances only after a one-second delay, and then getData requests that
        // page.
        mHandler.postDelayed(new Runnable() {

            @Override
            public void run() {
                nowPager += 1;
                getData();

            }
        }, 1000);
    }

    private void onLoad() {
        // Runs after every finished request to reset the header and footer states, and stamps the
        // time as HH:mm:ss, for example "14:05:09".
        mXListView.setPullLoadEnable(isNextPage);
        mXListView.stopRefresh();
        mXListView.stopLoadMore();
        SimpleDateFormat sdf = new SimpleDateFormat("HH:mm:ss");
        // 显示刷新后的时间
        String date = sdf.format(new Date());
        mXListView.setRefreshTime(date);

    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {
        NBSEventTraceEngine.onItemClickEnter(view, position, this);
        DataCollectionUtil.getInstance(mContext, "JCYY_YYBT", "2").dataCollection();
        AppInfoEntity appInfoListEntity = (AppInfoEntity) parent
                .getItemAtPosition(position);
        // Only a non-null item opens the detail screen, with its app id under "appId".
        if (appInfoListEntity != null) {
            Bundle bundle = new Bundle();
            bundle.putString("appId", appInfoListEntity.getAppId());
            Intent mIntent = new Intent();
            mIntent.putExtras(bundle);
            mIntent.setClass(getActivity(), AppDetailAty.class);
            startActivity(mIntent);
        }
        NBSEventTraceEngine.onItemClickExit();
    }

}
