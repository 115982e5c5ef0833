/*
 * Finds and shows nearby users. On start it shows the cached list if there is one. Otherwise it
 * checks location permission and providers, then starts an AMap location client whose listener
 * posts fixes to locationHandler. The handler stores the coordinates in the static LLS fields and
 * calls queryPeopleNearby. That method pages through the server results using tempSex, queryPage
 * and querySize, caches non-empty results, fills the grid and sets the filter label. The error
 * text, the no-data panel and the grid are swapped by showErrorMsg, showNoDataMsg and
 * showNearList, and the location client is stopped on pause and destroyed on destroy.
 */
package fennotec.lls.ui.fgm;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.location.LocationManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.PermissionChecker;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.dalvebex.handtrafficbible.R;

import java.util.ArrayList;
import java.util.List;

import fennotec.lls.LLS;
import fennotec.lls.base.NewBaseFragment;
import fennotec.lls.base.V;
import fennotec.lls.bean.LocationEntity;
import fennotec.lls.bean.sociality.PeopleNearbyRltBody;
import fennotec.lls.bean.sociality.PeopleNearbyRltEntity;
import fennotec.lls.bean.sociality.PeopleNearbyRltList;
import fennotec.lls.bean.sociality.SocialityUserInfoRltBody;
import fennotec.lls.network.TaskHandler;
import fennotec.lls.tasks.CommonTasks;
import fennotec.lls.tasks.SocialityTasks;
import fennotec.lls.ui.adp.PeopleNearbyAdp;
import fennotec.lls.ui.aty.userexp.UserStatusExceptionAty;
import fennotec.lls.ui.wgt.GridViewForScrollView;
import fennotec.lls.ui.wgt.WgtCustomViewPager;
import fennotec.lls.util.AMapLocationUtil;
import fennotec.lls.util.DisplayUtils;
import fennotec.lls.util.LLSCache;
import fennotec.lls.util.LogUtils;
import fennotec.lls.util.SDKTools;

/**
 * 附近的人
 */
@NBSInstrumented
public class Frag_PeopleNearby extends NewBaseFragment {

    /**
     * The error text, when listeners are on, retries checkFunctions on tap; the no-data panel is
     * shown when a query returns nothing.
     */
    private LinearLayout ll_un_nearby_root, ll_un_fragnearby_nomsg;
    private TextView tv_nearby_error;
    private ImageView iv_un_fragnearby_nomsg;

    private LinearLayout ll_nearby;
    private TextView tv_un_fragnearby_guide;
    private GridViewForScrollView gv_nearby;
    private PeopleNearbyAdp adapter;


    private List list;

    private int tokenFlag, peopleIndex = 0;
    private boolean isPeopleSuc = false;
    private boolean isRefresh = true;
    /**
     * The user's own social profile, read from cache on each query; showNoDataMsg reads its sex,
     * so it must be non-null by then, which holds because that method runs only from query
     * callbacks after the null check.
     */
    private SocialityUserInfoRltBody body = null;
    private TextView tv_batch;

    private Context mContext;
    private LocationManager locationManager;
    /**
     * Set only by the second constructor; when present, onCreateView registers the inflated view
     * as the pager's page 0.
     */
    private WgtCustomViewPager vp;


    public Frag_PeopleNearby() {
    }

    @SuppressLint("ValidFragment")
    public Frag_PeopleNearby(WgtCustomViewPager vp) {
        this.vp = vp;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The inflated view is kept in mView and reused, so a recreated view keeps its widgets and
        // the fields bound in findViewById stay valid.
        if (mView == null) {
            mView = inflater.inflate(R.layout.aty_personal_peoplenearby,null);
        }
        if (vp != null) {
            vp.setObjectForPosition(mView, 0);
        }
        return mView;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void findViewById() {
        // tv_nearby_seeilike is declared further down, next to showErrorMsg.
        ll_un_nearby_root = (LinearLayout) V.f(mView, R.id.ll_un_nearby_root);
        tv_nearby_error = (TextView) V.f(mView, R.id.tv_nearby_error);

        ll_un_fragnearby_nomsg = (LinearLayout) V.f(mView, R.id.ll_un_fragnearby_nomsg);
        iv_un_fragnearby_nomsg = (ImageView) V.f(mView, R.id.iv_un_fragnearby_nomsg);
        tv_un_fragnearby_guide = (TextView) V.f(mView, R.id.tv_un_fragnearby_guide);

        ll_nearby = (LinearLayout) V.f(mView, R.id.ll_nearby);
        gv_nearby = (GridViewForScrollView) V.f(mView, R.id.gv_nearby);
        tv_batch = (TextView) V.f(mView, R.id.tv_batch);
        tv_nearby_seeilike = (TextView) V.f(mView, R.id.tv_nearby_seeilike);

    }

    @Override
    public void initListener() {
        tv_batch.setOnClickListener(this);
        // This listener is later replaced or cleared by each showErrorMsg call.
        tv_nearby_error.setOnClickListener(this);
        tv_nearby_seeilike.setOnClickListener(this);
        tv_un_fragnearby_guide.setOnClickListener(this);

    }
    @Override
    public void resetFragment() {

    }
    @Override
    public void initView() {
        // mContext must be set first, because the location manager, initLocation and the cache
        // checks all use it.
        mContext = getActivity();
        list = new ArrayList();

        locationManager = (LocationManager) mContext.getSystemService(mContext.LOCATION_SERVICE);

        initLocation();

        // A cached list is shown without a network query; the location and permission checks run
        // only when the cache is empty.
        ArrayList<PeopleNearbyRltList> nearList = getLocalNearList();
        if (nearList != null && nearList.size() > 0) {
            showNearList(nearList);
        } else {
            showErrorMsg("正在寻找附近的人...", false);
            checkFunctions();
        }
    }

    private void checkFunctions() {
        // If permission is missing, the check also requests it, and onRequestPermissionsResult
        // calls this method again once it is granted. A location error is shown when the manager
        // is null or both the network and GPS providers are off.
        if (checkHasLocationPermission()) {
            if (locationManager == null ||(!locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER) && !locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER))) {
                showErrorMsg(getString(R.string.str_prompt_location_error), true);
            } else {
                showErrorMsg("正在寻找附近的人...", false);
                startLocation();
            }
        } else {
            showErrorMsg(getString(R.string.str_prompt_location_error), true);
        }
    }

    //声明AMapLocationClient类对象
    private AMapLocationClient locationClient = null;
    //声明AMapLocationClientOption对象
    private AMapLocationClientOption locationOption = null;

    /**
     * 初始化定位
     */
    private void initLocation() {
        //初始化client
        if (locationClient != null) {
            // Any earlier client is destroyed before it is replaced, so repeated calls from the
            // guide button leave only one client.
            locationClient.onDestroy();
        }
        locationClient = new AMapLocationClient(mContext);
        locationOption = AMapLocationUtil.getInstance().getDefaultOption();
        //设置定位参数
        locationClient.setLocationOption(locationOption);
        // 设置定位监听
        locationClient.setLocationListener(AMapLocationUtil.getInstance().getLocationListener(locationHandler));
    }

    /**
     * 开启定位
     */
    private void startLocation() {
        // The option is reapplied on every start, including starts from queryPeopleNearby when no
        // fix exists yet.
        locationClient.setLocationOption(locationOption);
        // 启动定位
        locationClient.startLocation();
    }

    /**
     * what 1 carries a LocationEntity, where error code 0 means a fix; what -999 means location
     * failed. Any other what value is ignored and leaves the current view as it is.
     */
    private Handler locationHandler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1) {
                LocationEntity locationEntity = (LocationEntity) msg.obj;
                if (locationEntity.getErrorCode() == 0) {
                    // These static coordinates are what queryPeopleNearby checks for zero, so
                    // storing them before the call keeps it from restarting location.
                    LLS.longitude = locationEntity.getLongitude();
                    LLS.latitude = locationEntity.getLatitude();
                    queryPeopleNearby();
                } else {
                    dismissLoading();
                    showErrorMsg(AMapLocationUtil.getGPSStatusString(locationEntity.getGpsStatusCode()), true);
                }
            } else if (msg.what == -999) {
                dismissLoading();
                showErrorMsg(getString(R.string.str_prompt_location_error), true);
            }
        }
    };

    /**
     * queryPage starts at 1 and advances by one per batch click; the filter button and
     * showNoDataMsg reset it to 1. For example, three batch clicks request page 4; if that page is
     * empty, the page returns to 1 and the next batch click requests page 2.
     */
    private int queryPage = 1, querySize = 6;

    /**
     * sex is the user's own sex from the profile; tempSex is the filter sent to the server: empty
     * for everyone, "0" for the only-girls label and "1" for the only-boys label.
     */
    private String sex = "";
    private String tempSex = "";
    /**
     * Set by a batch click and cleared only after a non-empty successful result, where it also
     * stops the filter label from changing.
     */
    private boolean isBatch = false;

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        super.onClick(v);
        switch (v.getId()) {
            case R.id.tv_batch://换一批
                isBatch = true;
                // Keeps the current tempSex filter and only advances the page.
                queryPage++;
                queryPeopleNearby();
                CommonTasks.getInstance().uploadUserDataLog("VISIT_FJR_HYP", "1");
                break;
            case R.id.tv_nearby_error://加载错误刷新点击
                checkFunctions();
                break;
            case R.id.tv_nearby_seeilike:
                // Ignored until a list has been shown once and the adapter exists.
                if (adapter == null) {
                    break;
                }
                queryPage = 1;
                // The label names the filter to apply next, so its text is turned into tempSex
                // here; any other text leaves tempSex as it was.
                String sexValue = tv_nearby_seeilike.getText().toString();
                if (sexValue.equals("查看全部")) {
                    tempSex = "";
                } else if (sexValue.equals("只看女生")) {
                    tempSex = "0";
                } else if (sexValue.equals("只看男生")) {
                    tempSex = "1";
                }
                showLoading(mContext);
                queryPeopleNearby();
                break;
            case R.id.tv_un_fragnearby_guide:
                // Rebuilds the location client before starting it, so a retry always begins with a
                // fresh client.
                if (checkHasLocationPermission()) {
                    showLoading(mContext);
                    initLocation();
                    startLocation();
                } else {
                    showErrorMsg(getString(R.string.str_prompt_location_error), true);
                }
                break;

            default:
                break;

        }
        NBSActionInstrumentation.onClickEventExit();
    }


    /**
     * 0 selects everyone, 1 maps to "1" and 2 maps to "0"; any other value keeps the current
     * filter but still queries. queryPage is not reset here.
     */
    public void setSexLook(int what) {
        if (what == 0) {
            tempSex = "";
        } else if (what == 1) {
            tempSex = "1";
        } else if (what == 2) {
            tempSex = "0";
        }
        queryPeopleNearby();
    }

    //加载本地缓存
    private ArrayList<PeopleNearbyRltList> getLocalNearList() {
        ArrayList<PeopleNearbyRltList> nearList = LLSCache.getInstance().getAppSocialList();
        return nearList;
    }

    //查询附近的人
    private void queryPeopleNearby() {
        // Zero coordinates mean no fix yet. Location is started instead, and a successful fix
        // comes back through locationHandler into this method, so the query is deferred rather
        // than lost.
        if (LLS.longitude == 0 || LLS.latitude == 0) {
            startLocation();
            return;
        }
        // Without the cached profile no query is sent; only the loading indicator is dismissed.
        body = (SocialityUserInfoRltBody) SDKTools.getCacheSerializable("app_user_socia_info");
        if (body == null) {
            LogUtils.e("获取信息失败");
            dismissLoading();
            return;
        }
        showLoading(mContext);
        sex = body.getSex();
        SocialityTasks.getInstance().queryPeopleNearby(getActivity(), tempSex, queryPage, querySize).addTask(new TaskHandler() {
            @Override
            public void taskResultSuccess(int tokenFlag, String result) {
                dismissLoading();
                // Returns before touching any view when canNotHandleAsync() is true.
                if (canNotHandleAsync()) {
                    return;
                }
                isPeopleSuc = true;
                PeopleNearbyRltEntity entity = null;
                // Parse errors are swallowed, and a null entity returns with the current view
                // unchanged.
                try {
                    entity = SDKTools.parseJson(result, PeopleNearbyRltEntity.class);
                } catch (Exception e) {
                }
                if (!(entity != null)) {
                    return;
                }
                // Success needs a response code of 0 and a body. A code whose decimal text starts
                // with 5, such as 501, opens UserStatusExceptionAty with that code; other failures
                // show the no-data panel.
                if (!(entity.getHead() != null && entity.getHead().getRespCode() == 0 && entity.getBody() != null)) {
                    if (entity.getHead() != null && String.valueOf(entity.getHead().getRespCode()).startsWith("5")) {
                        startActivity(new Intent(mContext, UserStatusExceptionAty.class).putExtra("errCode", entity.getHead().getRespCode()));
                    } else {
                        showNoDataMsg();
                    }
                    LogUtils.e("tempSex: " + tempSex);
                    return;
                }
                if (entity.getBody().getList() != null && entity.getBody().getList().size() > 0) {
                    // Only non-empty lists are cached, so the next initView can show them at once.
                    LLSCache.getInstance().putAppSocialList(entity.getBody().getList());
                    tv_nearby_error.setVisibility(View.GONE);
                    ll_nearby.setVisibility(View.VISIBLE);
                    showNearByUsers(entity.getBody());
                    if (isBatch) {
                        isBatch = false;
                        return;
                    }
                    // The label shows the next step in a three-step cycle that depends on the
                    // user's own sex. With sex "0": empty filter shows only-boys, "1" shows
                    // only-girls, "0" shows view-all. With sex "1" or no sex: empty shows
                    // only-girls, "0" shows only-boys, "1" shows view-all. Any other sex value
                    // leaves the label unchanged.
                    if (!TextUtils.isEmpty(sex)) {
                        if (sex.equals("0")) {
                            if (tempSex.equals("")) {
                                tv_nearby_seeilike.setText("只看男生");
                            } else if (tempSex.equals("0")) {
                                tv_nearby_seeilike.setText("查看全部");
                            } else if (tempSex.equals("1")) {
                                tv_nearby_seeilike.setText("只看女生");
                            }
                        } else if (sex.equals("1")) {
                            if (tempSex.equals("")) {
                                tv_nearby_seeilike.setText("只看女生");
                            } else if (tempSex.equals("0")) {
                                tv_nearby_seeilike.setText("只看男生");
                            } else if (tempSex.equals("1")) {
                                tv_nearby_seeilike.setText("查看全部");
                            }
                        }
                    } else {
                        if (tempSex.equals("")) {
                            tv_nearby_seeilike.setText("只看女生");
                        } else if (tempSex.equals("0")) {
                            tv_nearby_seeilike.setText("只看男生");
                        } else if (tempSex.equals("1")) {
                            tv_nearby_seeilike.setText("查看全部");
                        }
                    }
                } else {
                    showNoDataMsg();
                }
                LogUtils.e("tempSex: " + tempSex);
            }

            @Override
            public void taskResultFail(int tokenFlag, String result) {
                dismissLoading();
                if (canNotHandleAsync()) {
                    return;
                }
                showNoDataMsg();
            }
        });
    }

    private void setRootLayoutParams() {
        // Fixes the grid area at 300dp. Nothing here restores the earlier height, so it stays in
        // effect for later, longer lists.
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, DisplayUtils.dip2px(mContext, 300));
        ll_nearby.setLayoutParams(lp);
        ll_nearby.setVisibility(View.VISIBLE);
    }

    private void showNearByUsers(PeopleNearbyRltBody body) {
        ll_un_fragnearby_nomsg.setVisibility(View.GONE);
        // The fixed height is applied only for lists of fewer than four users.
        if (body.getList().size() < 4) {
            setRootLayoutParams();
        }
        showNearList(body.getList());
    }

    private ArrayList<PeopleNearbyRltList> nearListTotal = null;

    private void showNearList(ArrayList<PeopleNearbyRltList> nearList) {
        // The adapter is created once around nearListTotal. Later calls clear and refill that same
        // list, so notifyDataSetChanged is enough; assigning a new list here would leave the
        // adapter showing the old one.
        if (nearListTotal == null) {
            nearListTotal = new ArrayList<>();
        } else {
            nearListTotal.clear();
        }
        nearListTotal.addAll(nearList);
        tv_nearby_error.setVisibility(View.GONE);
        ll_nearby.setVisibility(View.VISIBLE);
        if (adapter == null) {
            adapter = new PeopleNearbyAdp(mContext, nearListTotal);
            gv_nearby.setAdapter(adapter);
        } else {
            adapter.notifyDataSetChanged();
        }
    }

    private TextView tv_nearby_seeilike;

    /**
     * isHandleClick decides whether tapping the error text reruns checkFunctions. The searching
     * message passes false, so it cannot be tapped while a search is underway.
     */
    private void showErrorMsg(String message, boolean isHandleClick) {
        tv_nearby_error.setText(message);
        tv_nearby_error.setVisibility(View.VISIBLE);
        ll_nearby.setVisibility(View.GONE);
        ll_un_fragnearby_nomsg.setVisibility(View.GONE);
        tv_nearby_error.setOnClickListener(isHandleClick ? this : null);
    }

    private void showNoDataMsg() {
        queryPage = 1;
        ll_nearby.setVisibility(View.GONE);
        tv_nearby_error.setVisibility(View.GONE);
        ll_un_fragnearby_nomsg.setVisibility(View.VISIBLE);
        // The empty-state image depends on whether the user's own sex is "0".
        Drawable draw = ContextCompat.getDrawable(mContext, "0".equals(body.getSex()) ? R.mipmap.iv_nomsg_1 : R.mipmap.iv_nomsg);
        iv_un_fragnearby_nomsg.setImageDrawable(draw);
    }

    private boolean checkHasLocationPermission() {
        boolean hasLocationPermission = false;
        // Below API 23, location permission is granted at install time, so it is reported as held.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {//23
            int targetVersion = SDKTools.getTargetVersion(mContext);
            LogUtils.e("targetSDKVersion: " + targetVersion);
            int hasFinePermission = 0, hasCoarsePermission = 0;
            // Apps targeting below API 23 use PermissionChecker, which also reflects permissions
            // the user revoked through app ops. Apps targeting 23 or above use the runtime check
            // directly.
            if (targetVersion >= Build.VERSION_CODES.M) {
                hasFinePermission = mContext.checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION);
                hasCoarsePermission = mContext.checkSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION);
            } else {
                hasFinePermission = PermissionChecker.checkSelfPermission(mContext, Manifest.permission.ACCESS_FINE_LOCATION);
                hasCoarsePermission = PermissionChecker.checkSelfPermission(mContext, Manifest.permission.ACCESS_COARSE_LOCATION);
            }
            LogUtils.e("hasFinePermission: " + hasFinePermission + ", hasCoarsePermission: " + hasCoarsePermission);
            // Either the fine or the coarse permission is enough. When neither is held, a request
            // with code 100 is sent and false is returned, so the caller shows the location error
            // until the result arrives.
            if (hasFinePermission != PackageManager.PERMISSION_GRANTED && hasCoarsePermission != PackageManager.PERMISSION_GRANTED) {
                requestPermissions(new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION}, 100);
            } else {
                hasLocationPermission = true;
            }
        } else {
            hasLocationPermission = true;
        }
        return hasLocationPermission;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the first result, the fine-location permission, is checked; the request code is not
        // compared.
        if (grantResults != null && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            checkFunctions();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (locationClient != null) {
            // Stops updates while the fragment is paused; the client itself stays alive for a
            // later startLocation.
            locationClient.stopLocation();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (locationClient != null) {
            // Releases the client created in initLocation.
            locationClient.onDestroy();
        }
    }

    /**
     * 修改客户端最后地理位置信息
     */
    public void updateUserLocateInformation() {
        // Sends the coordinates last stored in LLS; both outcomes are ignored, so nothing on
        // screen changes.
        SocialityTasks.getInstance().updateUserLocateInformation(mContext, LLS.longitude, LLS.latitude).addTask(new TaskHandler() {
            @Override
            public void taskResultSuccess(int tokenFlag, String result) {
            }

            @Override
            public void taskResultFail(int tokenFlag, String result) {
            }
        });
    }

}
