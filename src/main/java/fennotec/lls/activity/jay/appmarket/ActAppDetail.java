/*
 * Shows one market app's details for the "appId" intent extra. onCreate builds the views and
 * listeners, then queryAppDetail sends the user's token and the app id. On success code 1 it
 * stores the detail in detailInfo and calls showAppDetail, which fills the header, the
 * descriptions, the screenshot grid and the suggestion section. Server code 90000 starts a
 * relogin, and its handler repeats the query when the relogin succeeds. Tapping a suggestion opens
 * another instance of this activity for that app's id.
 */
package fennotec.lls.activity.jay.appmarket;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.dalvebex.handtrafficbible.R;

import java.util.ArrayList;

import fennotec.lls.ui.widget.recentapp.AppImgAdapter;
import fennotec.lls.ui.widget.recentapp.GuessAdapter;
import fennotec.lls.base.BaseActivity;
import fennotec.lls.network.ApiClient;
import fennotec.lls.network.ResponseCallback;
import fennotec.lls.imagecache.ImageLoader;
import fennotec.lls.bean.base.market.AppDetailInfo;
import fennotec.lls.bean.base.market.AppInfoEntity;
import fennotec.lls.model.jay.appmarket.RetAppDetail;
import fennotec.lls.util.DownloadStats;
import fennotec.lls.util.EventTracker;
import fennotec.lls.util.LoadingDialog;
import fennotec.lls.util.LoginHelper;
import fennotec.lls.util.UserManager;
import fennotec.lls.util.AppManager;

/**
 * 应用详情
 */
public class ActAppDetail extends BaseActivity implements AdapterView.OnItemClickListener {

	/**
	 * Read once in onCreate; showAppDetail and showGuessApps derive every grid column width from
	 * screenWidth.
	 */
	private int screenWidth, screenHeight;
	
	private ScrollView scrollView;
	
	private RelativeLayout adLayout;//广告
	
	private LinearLayout appDetailLayout;
	
	private  LinearLayout appDescLayout;//应用描述
	
	private LinearLayout versionDescLayout;//更新说明

	private RelativeLayout guessAppLayout;//猜你喜欢的应用布局
	
	/**
	 * Fills the {appId} placeholder of the request path; the same extra key is used when opening a
	 * suggested app.
	 */
	private String appId;
	
	//应用详情
	private ImageView appIconView;
	private TextView appNameView;
	private TextView appCommentView;
	private TextView appDescView;
	private TextView versionDescView;
	private Button downloadButton;
	
	//获取的详情
	private AppDetailInfo detailInfo;
	
	//猜你喜欢应用的详情
	private AppInfoEntity guessApp;
	//猜你喜欢
	private ImageView guessIconView;
	private TextView guessNameView;
	private TextView guessDescView;
	
	private GridView guessAppGrid;//猜你喜欢应用
	private GridView appImgGrid;//应用截图
	
	private LoadingDialog loader;
	
	protected ImageLoader iconLoader;
	
	protected ImageLoader guessIconLoader;
	
	private Handler handler = new Handler();
	private Handler loginHandler;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.act_app_detail);
		appId = getIntent().getStringExtra("appId");
		loader = new LoadingDialog(this);
		WindowManager wm = this.getWindowManager();
		AppManager.getAppManager().addActivity(this);
		screenWidth = wm.getDefaultDisplay().getWidth();
		screenHeight = wm.getDefaultDisplay().getHeight();
		initTopBar();
		initTitle();
		initView();
		initListener();
		queryAppDetail();
		EventTracker.create(context, "JCYY_YYBT", "2").send();
	}

	@SuppressLint("NewApi")
	private void initTitle() {
		titleText.setText("应用详情");
		backButton.setVisibility(View.VISIBLE);
		backButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				onBackPressed();
			}
		});
	}

	protected void initView() {
		//应用详情
		appNameView = (TextView) findViewById(R.id.tv_app_name);
		appCommentView = (TextView) findViewById(R.id.tv_app_conment);
		appIconView = (ImageView) findViewById(R.id.iv_app_icon);
		downloadButton = (Button) findViewById(R.id.btn_download);
		
		versionDescView = (TextView) findViewById(R.id.tv_version_desc);
		appDescView = (TextView) findViewById(R.id.tv_app_desc);
		//猜你喜欢
		guessNameView = (TextView) findViewById(R.id.tv_guess_app_name);
		guessDescView = (TextView) findViewById(R.id.tv_guess_app_conment);
		guessIconView = (ImageView) findViewById(R.id.iv_guess_app_icon);
		
		appDetailLayout = (LinearLayout) findViewById(R.id.ll_app_detail);
		guessAppLayout = (RelativeLayout) findViewById(R.id.rl_guess_app);
		guessAppGrid = (GridView) findViewById(R.id.gridView);
		appImgGrid = (GridView) findViewById(R.id.gridView_img);
		appNameView.setTextSize(16f);
		
		scrollView = (ScrollView) findViewById(R.id.my_sv);
		versionDescLayout = (LinearLayout) findViewById(R.id.ll_version_desc);
		adLayout = (RelativeLayout) findViewById(R.id.ll_ad);
		appDescLayout = (LinearLayout) findViewById(R.id.ll_app_desc);
		
		// When the loader reports a loaded image, the icon is read from it again for the current
		// detailInfo, replacing what the first getBitmap call in showAppDetail set.
		iconLoader = new ImageLoader(context, new ImageLoader.ImageLoadListener() {
			@Override
			public void onImageLoaded() {
				appIconView.setImageBitmap(iconLoader.getBitmap(detailInfo.getAppIcon(),
						true));
			}
		});
		// Same refresh for the guess-row icon, keyed by guessApp's icon.
		guessIconLoader = new ImageLoader(context, new ImageLoader.ImageLoadListener(){
			@Override
			public void onImageLoaded() {
				guessIconView.setImageBitmap(guessIconLoader.getBitmap(guessApp.getAppIcon(), true));
			}
		});
		
		loginHandler = new Handler(new Handler.Callback() {
			@Override
			public boolean handleMessage(Message msg) {
				//重新登录成功后再次查询
				if(msg.what == 10001) {
					queryAppDetail();
				}else if(msg.what == 10000){
					Log.e("login","登录失败");
				}
				return false;
			}
		});
	}

	protected void initListener() {
		downloadButton.setOnClickListener(this);
		guessAppLayout.setOnClickListener(this);
		guessAppGrid.setOnItemClickListener(this);
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		Bundle bundle = null;
		switch (v.getId()) {
		case R.id.rl_guess_app:
			bundle = new Bundle();
			// guessApp stays null until showGuessApps finds a suggestion, so a tap before then
			// opens nothing.
			if(guessApp == null){
				break;
			}
			bundle.putString("appId", guessApp.getAppId());
			openActivity(ActAppDetail.class, bundle, false);
			EventTracker.create(context, "JCYY_XQ_TJ", "2").send();
			break;
		case R.id.btn_download:
			String uri = null;
			if(detailInfo.getAndroidPath().contains("http")){
				uri = detailInfo.getAndroidPath();
			}else{
				uri = "http://"+detailInfo.getAndroidPath();
			}
			Uri content_url = Uri.parse(uri);
			Intent intent = new Intent(Intent.ACTION_VIEW, content_url);
			if (context != null) {
				context.startActivity(intent);
				DownloadStats.getInstance(context).recordDownload(detailInfo.getAppId(), detailInfo.getAppName());
			}
			EventTracker.create(context, "JCYY_XQ_XZ", "2").send();
			break;
		default:
			break;
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	/**
	 * 查询应用详情信息
	 */
	private void queryAppDetail(){
		loader.show();
		String url = "/lls/queryAppDetailInfo/{token}/{appId}/{iosOrAndroid}";
		// Each placeholder is replaced in turn, giving a path of the form
		// /lls/queryAppDetailInfo/<token>/<appId>/ANDROID.
		url = url.replace("{token}", UserManager.getInstance(context).getUserInfo().getToken());
		url = url.replace("{appId}", appId).replace("{iosOrAndroid}", "ANDROID");
		ApiClient.request(url, new ResponseCallback() {
			
			@Override
			public void onSuccess(int code, String result) {
				loader.dismiss();
				try {
					RetAppDetail appDetail = JSON.parseObject(result, RetAppDetail.class);
					// Code 1 carries the detail, 90000 starts a relogin through loginHandler, and
					// any other code is ignored silently; a parse error, including a missing
					// result block, ends in the toast below.
					if(appDetail.getResult().getCode() == 1){
						detailInfo = appDetail.getAppDetailInfo();
						showAppDetail();
					}else if(appDetail.getResult().getCode() == 90000){
						LoginHelper.getInstance(context).relogin(loginHandler);
					}
				} catch (Exception e) {
					e.printStackTrace();
					showToast("数据解析出错了");
				}
			}
			
			@Override
			public void onFailure(int status, String result) {
				loader.dismiss();
				showToast(result);
			}
		});
	}
	
	private void showAppDetail(){
		appDetailLayout.setVisibility(View.VISIBLE);
		appNameView.setText(detailInfo.getAppName());
		appIconView.setImageBitmap(iconLoader.getBitmap(detailInfo.getAppIcon(), true));
		appCommentView.setText(detailInfo.getGroupName()+"|"+detailInfo.getAppSize());
		// The description block is hidden when its text is null or empty, but the version block is
		// hidden only when null, so an empty version note leaves its section visible.
		if(detailInfo.getAppDesc() != null && detailInfo.getAppDesc().length() > 0){
			appDescView.setText(detailInfo.getAppDesc());
		}else{
			appDescLayout.setVisibility(View.GONE);
		}
		if(detailInfo.getVersionDesc() != null){
			versionDescView.setText(detailInfo.getVersionDesc());
		}else{
			versionDescLayout.setVisibility(View.GONE);
		}
		// Each screenshot gets half the screen width, and the grid is one row as wide as all of
		// them: on a 1080-pixel screen, three pictures give 540-pixel columns and a 1620-pixel
		// grid. Without screenshots the layout held in adLayout is hidden.
		boolean flag = detailInfo.getAppPicture() != null && detailInfo.getAppPicture().size() > 0;
		if(flag){
			int columnWidth = screenWidth/2;
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(detailInfo.getAppPicture().size()*columnWidth, LinearLayout.LayoutParams.FILL_PARENT);
			appImgGrid.setLayoutParams(params);
			appImgGrid.setColumnWidth(columnWidth);
			appImgGrid.setSelector(new ColorDrawable(Color.WHITE));
			appImgGrid.setHorizontalSpacing(2);
			appImgGrid.setStretchMode(GridView.NO_STRETCH);
			appImgGrid.setNumColumns(detailInfo.getAppPicture().size());
			AppImgAdapter appImgAdapter = new AppImgAdapter(context, detailInfo.getAppPicture(), columnWidth);
			appImgGrid.setAdapter(appImgAdapter);
		}else{
			adLayout.setVisibility(View.GONE);
		}
		
		showGuessApps();
		
		// Posted so the scroll runs on a later turn of the message loop, after the content set
		// above, and the page opens at its top.
		handler.post(new Runnable() {
			@Override
			public void run() {
				scrollView.fullScroll(ScrollView.FOCUS_UP);
			}
		});
	}
	
	private void showGuessApps(){
		//猜你喜欢
		if(detailInfo.getAppGuess() != null && detailInfo.getAppGuess().size() > 0){
			//猜你喜欢
			guessApp = detailInfo.getAppGuess().get(0);
			guessIconView.setImageBitmap(guessIconLoader.getBitmap(guessApp.getAppIcon(), true));
			guessDescView.setText(guessApp.getAppDesc());
			guessNameView.setTextSize(16f);
			guessNameView.setText(guessApp.getAppName());
			
			// With two or more suggestions, the first is removed from appGuess so the grid shows
			// only the rest. Each column is two eighths of the screen width: on a 1080-pixel
			// screen columnWidth is 135, each column is 270 pixels, and four remaining apps make a
			// 1080-pixel grid.
			if(detailInfo.getAppGuess().size() >= 2){
				ArrayList<AppInfoEntity> appGuess = detailInfo.getAppGuess();
				appGuess.remove(0);
				int columnWidth = screenWidth/8;
				LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(detailInfo.getAppGuess().size()*columnWidth*2, LinearLayout.LayoutParams.WRAP_CONTENT);
				guessAppGrid.setLayoutParams(params);
				guessAppGrid.setColumnWidth(columnWidth*2);
				guessAppGrid.setSelector(new ColorDrawable(Color.WHITE));
				guessAppGrid.setHorizontalSpacing(2);
				guessAppGrid.setStretchMode(GridView.NO_STRETCH);
				guessAppGrid.setNumColumns(appGuess.size());
				GuessAdapter adapter = new GuessAdapter(context, appGuess);
				guessAppGrid.setAdapter(adapter);
			}
		}
	}
	
	@Override
	public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
		// The item comes from the grid's adapter at the tapped position; a null item opens
		// nothing.
		AppInfoEntity appInfoEntity = (AppInfoEntity) arg0.getItemAtPosition(arg2);
		if(appInfoEntity != null){
			Bundle bundle = new Bundle();
			bundle.putString("appId", appInfoEntity.getAppId());
			openActivity(ActAppDetail.class, bundle, false);
			EventTracker.create(context, "JCYY_XQ_TJ", "2").send();
		}
	}
}
