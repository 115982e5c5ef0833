/*
 * Shows one market app's details, fetched by the appId passed in the starting Intent. onCreate
 * reads that id and the screen size, then initData requests the detail with the stored login
 * token. A code 1 reply is kept in appDetailInfo and drawn by showUi, which fills the header,
 * hides empty sections, sizes the screenshot grid and calls showGuess for the recommendations. A
 * code 90000 reply hands mHandler to the login helper, whose 10001 message repeats the request.
 * The download button opens the app's path with ACTION_VIEW, and the recommendation card and grid
 * each start another instance of this activity for the chosen app.
 */
package fennotec.lls.ui.activity.tony.market;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSGsonInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.fennotec.androidsdk.network.TaskHandler;
import com.dalvebex.handtrafficbible.R;

import java.util.ArrayList;

import fennotec.lls.AtyMgr;
import fennotec.lls.bean.base.market.AppDetailInfo;
import fennotec.lls.bean.base.market.AppInfoEntity;
import fennotec.lls.bean.base.market.RetAppDetail;
import fennotec.lls.imagecache.ImageCacheManager;
import fennotec.lls.okhttpnetwork.OkHttpTaskManager;
import fennotec.lls.ui.aty.base.BaseChildAty;
import fennotec.lls.ui.widget.DowAppStatisticalUtil;
import fennotec.lls.ui.widget.recentapp.AppImgAdapter;
import fennotec.lls.ui.widget.recentapp.GuessAdapter;
import fennotec.lls.util.AppCache;
import fennotec.lls.util.DataCollectionUtil;
import fennotec.lls.util.GsonUtil;
import fennotec.lls.util.LoginOutTimeUtil;

/**
 * 应用宝详情
 */
@NBSInstrumented
public class AppDetailAty extends BaseChildAty implements AdapterView.OnItemClickListener {
    private LinearLayout mLlAppDeail;
    private LinearLayout mLlDesc;
    private TextView mTvAppName;
    private ImageView mIvAppIcon;
    private Button mBtnDownload;
    private TextView mTvVersionDesc;
    /**
     * Read from the "appId" extra and substituted into the request path, so a missing extra makes
     * String.replace throw before any request is sent.
     */
    private String appID;
    private RelativeLayout mRlguessApp;
    /**
     * Null until a code 1 reply arrives; showUi, showGuess and the download click all read it.
     */
    private AppDetailInfo appDetailInfo;
    private GridView gridView;
    private TextView mTvGuessAppName, mTvGuessAppDesc;
    private ImageView mIvGuessIcon;
    /**
     * Only used to post the scroll to the top at the end of showUi.
     */
    private Handler handler = new Handler();
    private ScrollView mySv;
    private RelativeLayout mRlImg;
    private GridView gridViewImg;
    private TextView content, mTvdesc;
    private LinearLayout mLlAppDesc;
    protected ImageCacheManager mCacheManager, mGuessCacheManager;//图片加载
    private AppInfoEntity guessAppInfoEntity;
    /**
     * Created in findViewById and given to the login helper when the reply reports an expired
     * login.
     */
    private Handler mHandler;
    /**
     * Screen size in pixels taken in onCreate; width sets the column widths of the screenshot and
     * recommendation grids.
     */
    private int width;
    private int height;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentLayout(R.layout.act_app_detail);
        appID = getIntent().getStringExtra("appId");
        WindowManager wm = this.getWindowManager();
        AtyMgr.getAppManager().addActivity(this);
        width = wm.getDefaultDisplay().getWidth();
        height = wm.getDefaultDisplay().getHeight();
        initData();
    }

    @Override
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        super.onClick(view);
        switch (view.getId()) {
            case R.id.rl_guess_app://点击推荐app
                // Recorded before the null check below, so a tap before any recommendation has
                // loaded is still counted.
                DataCollectionUtil.getInstance(mContext, "JCYY_XQ_TJ", "2").dataCollection();//推荐点击
                Bundle bundle = new Bundle();
                // guessAppInfoEntity is set only by showGuess when the guess list is non-empty.
                // Until that has happened this click does nothing.
                if (guessAppInfoEntity == null) {
                    break;
                }
                bundle.putString("appId", guessAppInfoEntity.getAppId());//传递所有要传的参数
                Intent mIntent = new Intent();
                // Starts a fresh copy of this screen for the recommended app, leaving the current
                // one underneath it.
                mIntent.setClass(this, AppDetailAty.class);
                mIntent.putExtras(bundle);//至少既可以理解为是一个Bundle数据包
                startActivity(mIntent);
                break;
            case R.id.btn_download://下载
                DataCollectionUtil.getInstance(mContext, "JCYY_XQ_XZ", "2").dataCollection();//下载点击
                Uri content_url;
                String uri = "";
                if (appDetailInfo.getAndroidPath().contains("http")) {
                    uri = appDetailInfo.getAndroidPath();
                } else {
                    uri = "http://" + appDetailInfo.getAndroidPath();
                }
                content_url = Uri.parse(uri);
                // ACTION_VIEW hands the address to whatever app the system resolves for it.
                Intent intent = new Intent(Intent.ACTION_VIEW, content_url);
                if (mContext != null) {
                    mContext.startActivity(intent);
                    // The download statistic is sent only when the intent was actually started
                    // through mContext.
                    DowAppStatisticalUtil.getInstance(mContext).dowAppStatistical(appDetailInfo.getAppId(), appDetailInfo.getAppName());
                }
                break;

        }
        NBSEventTraceEngine.onClickEventExit();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * 初始化数据
     */
    private void initData() {
        // The token comes from the cached login info, so a logged-in session is assumed; the
        // platform part is always the fixed text ANDROID.
        String url = "/lls/queryAppDetailInfo/{token}/{appId}/{iosOrAndroid}";
        url = url.replace("{token}", AppCache.getInstance(mContext).getLoginInfo().getToken());
        url = url.replace("{appId}", appID).replace("{iosOrAndroid}", "ANDROID");
        OkHttpTaskManager.addTask(url, new TaskHandler() {
            @Override
            public void taskResultSuccess(int code, String result) {
                try {
                    Gson gson = GsonUtil.getInstance().buildGson();
                    // A non-null gson always passes the instanceof test, so parsing goes through
                    // NBSGsonInstrumentation.
                    RetAppDetail appDetail = !(gson instanceof Gson)
                            ? gson.fromJson(result, RetAppDetail.class)
                            : NBSGsonInstrumentation.fromJson(gson, result, RetAppDetail.class);
                    // Only code 1 draws the screen, and any code other than 1 or 90000 is ignored
                    // without a message. showUi runs inside this try, so an exception while
                    // drawing also ends in the parse-error toast.
                    if (appDetail.getResult().getCode() == 1) {
                        appDetailInfo = appDetail.getAppDetailInfo();

                        showUi();
                    } else if (appDetail.getResult().getCode() == 90000) {
                        // The helper reports its result through mHandler, which repeats initData
                        // on message 10001.
                        LoginOutTimeUtil.getInstance(mContext).login(mHandler);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    toast("数据解析出错了");
                }
            }

            @Override
            public void taskResultFail(int status, String result) {
                // The failure text from the network layer is shown unchanged.
                toast(result);
            }
        });
    }

    private void showUi() {
        mLlAppDeail.setVisibility(View.VISIBLE);
        mTvAppName.setText(appDetailInfo.getAppName());
        mIvAppIcon.setImageBitmap(mCacheManager.getImageCache(appDetailInfo.getAppIcon(), true));
        // Shown as group name, a bar, then size, for example Tools|12M.
        content.setText(appDetailInfo.getGroupName() + "|" + appDetailInfo.getAppSize());
        // The description block hides when its text is null or empty, but the version block only
        // when its text is null, so an empty version string leaves a visible empty section.
        if (appDetailInfo.getAppDesc() != null && appDetailInfo.getAppDesc().length() > 0) {
            mTvdesc.setText(appDetailInfo.getAppDesc());
        } else {
            mLlAppDesc.setVisibility(View.GONE);
        }
        if (appDetailInfo.getVersionDesc() != null) {
            mTvVersionDesc.setText(appDetailInfo.getVersionDesc());
        } else {

            mLlDesc.setVisibility(View.GONE);
        }
        if (appDetailInfo.getAppPicture() != null && appDetailInfo.getAppPicture().size() > 0) {
            // Each screenshot column is half the screen wide and the grid is as wide as all
            // columns together: a 1080-pixel screen with 3 pictures gives 540-pixel columns and a
            // 1620-pixel grid holding one row of 3.
            int mWidth = width / 2;
            // 设置GVImgs控件宽高
            LinearLayout.LayoutParams params = new   LinearLayout.LayoutParams(
                    appDetailInfo.getAppPicture().size() * mWidth,
                    ViewGroup.LayoutParams.MATCH_PARENT);
            gridViewImg.setLayoutParams(params);
            // 每列宽度
            gridViewImg.setColumnWidth(mWidth);
            // 点击时的选中背景
            gridViewImg.setSelector(new ColorDrawable(Color.WHITE));
            gridViewImg.setHorizontalSpacing(2);
            gridViewImg.setStretchMode(GridView.NO_STRETCH);// 不拉伸
            gridViewImg.setNumColumns(appDetailInfo.getAppPicture().size());
            AppImgAdapter appImgAdapter = new AppImgAdapter(mContext, appDetailInfo.getAppPicture(), mWidth);
            gridViewImg.setAdapter(appImgAdapter);
        } else {
            mRlImg.setVisibility(View.GONE);
        }
        showGuess();

        // Posted rather than called directly, so the scroll to the top runs after this round of
        // view changes instead of in the middle of it.
        handler.post(new Runnable() {
            @Override
            public void run() {
                //改变滚动条的位置
                mySv.fullScroll(ScrollView.FOCUS_UP);
            }
        });
    }

    /**
     * The first recommendation fills the single card and the rest go to the grid. With a null or
     * empty list the card keeps its layout content and guessAppInfoEntity stays null.
     */
    private void showGuess() {
        //猜你喜欢
        if (appDetailInfo.getAppGuess() != null && appDetailInfo.getAppGuess().size() > 0) {
            guessAppInfoEntity = appDetailInfo.getAppGuess().get(0);
            mIvGuessIcon.setImageBitmap(mGuessCacheManager.getImageCache(guessAppInfoEntity.getAppIcon(),true));
            mTvGuessAppDesc.setText(guessAppInfoEntity.getAppDesc());
            mTvGuessAppName.setTextSize(16);
            mTvGuessAppName.setText(guessAppInfoEntity.getAppName());
            // A grid is built only with two or more entries; with exactly one it is left
            // unconfigured.
            if(appDetailInfo.getAppGuess().size()>=2) {
                ArrayList<AppInfoEntity> appGuess = appDetailInfo.getAppGuess();
                // Entry 0 is already shown in the card, so it is removed before the list goes to
                // the grid.
                appGuess.remove(0);
                // Columns are 2 * (width / 8), about a quarter of the screen: 1080 pixels gives
                // 135, so each column is 270 pixels. With 4 recommendations, 3 columns remain, one
                // per entry.
                int mWidth = width / 8;
                // 设置GVImgs控件宽高
                LinearLayout.LayoutParams params = new   LinearLayout.LayoutParams(
                        appDetailInfo.getAppGuess().size() * (2 * mWidth),
                        ViewGroup.LayoutParams.WRAP_CONTENT);
                gridView.setLayoutParams(params);
                // 每列宽度
                gridView.setColumnWidth(2 * mWidth);
                // 点击时的选中背景
                gridView.setSelector(new ColorDrawable(Color.WHITE));
                gridView.setHorizontalSpacing(2);
                gridView.setStretchMode(GridView.NO_STRETCH);// 不拉伸
                gridView.setNumColumns(appGuess.size());
                GuessAdapter adapter = new GuessAdapter(mContext, appGuess);
                gridView.setAdapter(adapter);
            }
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        NBSEventTraceEngine.onItemClickEnter(view, position, this);
        // The item comes from the GuessAdapter set in showGuess; a null item opens nothing.
        AppInfoEntity appInfoEntity = (AppInfoEntity) parent.getItemAtPosition(position);

        if (appInfoEntity != null) {
            Bundle bundle = new Bundle();
            bundle.putString("appId", appInfoEntity.getAppId());//传递所有要传的参数
            Intent mIntent = new Intent();
            // Opens another copy of this screen for the tapped recommendation.
            mIntent.setClass(this, AppDetailAty.class);
            mIntent.putExtras(bundle);//至少既可以理解为是一个Bundle数据包
            startActivity(mIntent);
        }
        NBSEventTraceEngine.onItemClickExit();
    }
    @Override
    protected void findViewById() {
        mTvAppName = (TextView) findViewById(R.id.tv_app_name);
        content = (TextView) findViewById(R.id.tv_app_conment);
        mIvAppIcon = (ImageView) findViewById(R.id.iv_app_icon);
        mBtnDownload = (Button) findViewById(R.id.btn_download);
        mTvVersionDesc = (TextView) findViewById(R.id.tv_version_desc);
        mTvdesc = (TextView) findViewById(R.id.tv_app_desc);
        mTvGuessAppName = (TextView) findViewById(R.id.tv_guess_app_name);
        mTvGuessAppDesc = (TextView) findViewById(R.id.tv_guess_app_conment);
        mIvGuessIcon = (ImageView) findViewById(R.id.iv_guess_app_icon);
        mLlAppDeail = (LinearLayout) findViewById(R.id.ll_app_detail);
        mRlguessApp = (RelativeLayout) findViewById(R.id.rl_guess_app);
        gridView = (GridView) findViewById(R.id.gridView);
        gridViewImg = (GridView) findViewById(R.id.gridView_img);
        // setTextSize with a plain number uses sp units.
        mTvAppName.setTextSize(16);
        mySv = (ScrollView) findViewById(R.id.my_sv);
        mLlDesc = (LinearLayout) findViewById(R.id.ll_version_desc);
        mRlImg = (RelativeLayout) findViewById(R.id.ll_ad);
        mLlAppDesc = (LinearLayout) findViewById(R.id.ll_app_desc);
        // Each cache manager calls back when its cache is ready, and the callback sets the icon it
        // serves again from that cache.
        mCacheManager = new ImageCacheManager(mContext, new ImageCacheManager.OnImgCacheReady() {
            @Override
            public void cacheIsReady() {
                // This can fire before the detail request returns, while appDetailInfo is still
                // null, so it is checked first, as the guess callback below checks its entity.
                if (appDetailInfo != null) {
                    mIvAppIcon.setImageBitmap(mCacheManager.getImageCache(appDetailInfo.getAppIcon(),true));
                }
            }
        });
        mGuessCacheManager = new ImageCacheManager(mContext, new ImageCacheManager.OnImgCacheReady() {
            @Override
            public void cacheIsReady() {
                if (guessAppInfoEntity != null) {
                    mIvGuessIcon.setImageBitmap(mGuessCacheManager.getImageCache(guessAppInfoEntity.getAppIcon(),true));
                }
            }
        });
        // Receives the login helper's result: 10001 repeats the detail request and 10000 only
        // logs. Returning false also lets the Handler's own handleMessage run.
        mHandler = new Handler(new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {
                if (msg.what == 10001) {
                    initData();
                } else if (msg.what == 10000) {
                    Log.e("login","登录失败");
                }
                return false;
            }
        });
    }

    @Override
    protected void initListener() {
        // The screenshot grid gets no item listener; only the recommendation card and grid
        // navigate.
        mBtnDownload.setOnClickListener(this);
        mRlguessApp.setOnClickListener(this);
        gridView.setOnItemClickListener(this);
    }

    @Override
    protected void initView() {
        setActivityTitle(R.string.appinfo);
    }
}
