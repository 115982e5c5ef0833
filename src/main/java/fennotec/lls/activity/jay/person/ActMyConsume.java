/*
 * Shows a user's traffic consumption profile with personalised plan recommendations, and opens an
 * order screen when a recommended plan is tapped. onCreate shows a loading dialog, binds the
 * views, then sends two requests: message text by id, and a recommendation list by token, scene
 * and city code. Background threads download plan icons and package prices, then post them as
 * numbered messages to the handler, which alone writes them into the views. The left and right
 * buttons switch between points, monthly and snack plans. Each switch fills the two image/price
 * slots from the first two entries of the chosen list.
 */
package fennotec.lls.activity.jay.person;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.dalvebex.handtrafficbible.R;

import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import fennotec.lls.activity.ActMain;
import fennotec.lls.activity.jay.order.ActDealWithTraffic;
import fennotec.lls.activity.jay.order.ActTrafficOrder;
import fennotec.lls.network.ApiClient;
import fennotec.lls.network.ResponseCallback;
import fennotec.lls.model.ConsumptionEntity;
import fennotec.lls.model.LntegralListEntity;
import fennotec.lls.model.MothListEntity;
import fennotec.lls.model.jay.GoodsLisEntity;
import fennotec.lls.model.jay.PersonalityRecommend;
import fennotec.lls.model.jay.PersonalityRecommendEntity;
import fennotec.lls.model.jay.RetMsgNewEntity;
import fennotec.lls.model.jay.SnacksListEntity;
import fennotec.lls.model.jay.UserEntity;
import fennotec.lls.util.UserManager;
import fennotec.lls.util.EventTracker;
import fennotec.lls.util.LoadingDialog;
import fennotec.lls.util.AppManager;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/**
 * 流量消费态度及个性化推荐界面
 */

public class ActMyConsume extends FragmentActivity implements View.OnClickListener,
		CompoundButton.OnCheckedChangeListener {
	private LoadingDialog loadingDialog;
	private Context context;
	private UserEntity user;

	private Button leftButton;
	private Button rightButton;
	private Button moreButton;
	private ImageView leftImage;
	private ImageView rightImage;
	private TextView leftPriceText;
	private TextView rightPriceText; 
	private TextView titleText;
	private TextView userNameText;
	private ImageView topLeftImage;
	private String sendModel;
	
	private int intentFlag = 0;
	 /**
	  * Scene id from the launching intent, posted to the recommendation query; when the extra is
	  * absent, String.valueOf sends the text "null".
	  */
	 private String scene=null;


	/**
	 * Plan lists from the recommendation response stay null until loadRecommend succeeds, so every
	 * reader checks both null and size before use.
	 */
	public ArrayList<MothListEntity> monthPlans=null;
	public ArrayList<SnacksListEntity> snackPlans=null;
	public ArrayList<LntegralListEntity> pointsPlans=null;
	public  ArrayList<GoodsLisEntity> orderGoods=null;
	public ConsumptionEntity consumption;
	private PersonalityRecommend recommend;
	/**
	 * Written only by handler message 3001 from the first plan of the shown tab; while empty, a
	 * tap on the left image does nothing.
	 */
	private String leftGoodsId;
	private String iconUrl;
	private GoodsLisEntity selectedGoods;
	/**
	 * Written only by handler message 3002 from the second plan of the shown tab; while empty, a
	 * tap on the right image does nothing.
	 */
	private String rightGoodsId;
	private ArrayList<ArrayList<GoodsLisEntity>> orderGoodsGroups;
	private ImageView headImage;


	/**
	 * 0 while the points tab is shown, 1 for the monthly or snack tab.
	 */
	private int currentTab=0;
	@SuppressLint("NewApi")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.act_myconsume);

		context = this;
		loadingDialog = new LoadingDialog(this);
		 scene=getIntent().getStringExtra("scene");
		// The dialog is shown before any request; each request's success callback dismisses it.
		loadingDialog.show();
		user = UserManager.getInstance(context).getUser();
		intentFlag = getIntent().getIntExtra("intentFlag", 4);
		// 添加Activity到堆栈
		AppManager.getInstance().addActivity(this);
		// Views must be bound before loadData, because the handler and callbacks write straight
		// into these fields.
		initTopBar();
		initViews();
		loadData();
		
		leftImage.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Needs a goods id posted by the price thread, so taps before prices arrive are
				// ignored.
				if(!TextUtils.isEmpty(leftGoodsId)){
					EventTracker.create(context, "GXTJ_LLBXQ", "2").send();
					Intent intent = new Intent(context,ActDealWithTraffic.class);
					orderGoodsGroups = new ArrayList<ArrayList<GoodsLisEntity>>();
					orderGoods=new ArrayList<GoodsLisEntity>();
					selectedGoods=new GoodsLisEntity();
					// The id string is parsed to a long, e.g. "1024" becomes 1024L; it is the only
					// field set on the goods object passed on.
					selectedGoods.setId(Long.parseLong(leftGoodsId));
					orderGoodsGroups.add(orderGoods);
					orderGoods.add(selectedGoods);
					Bundle bundle = new Bundle();
					// The order screen gets one goods object under "orderGoodsList", with data
					// source "TJDG".
					bundle.putSerializable("orderGoodsList", selectedGoods);
					bundle.putString("dataSource", "TJDG");
					intent.putExtras(bundle);
					startActivity(intent);
				}

			}
		});
		rightImage.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Same flow as the left image, but the id comes from message 3002, the second plan
				// of the shown tab.
				if(!TextUtils.isEmpty(rightGoodsId)){
					EventTracker.create(context, "GXTJ_LLBXQ", "2").send();
					Intent intent = new Intent(context,ActDealWithTraffic.class);
					orderGoodsGroups = new ArrayList<ArrayList<GoodsLisEntity>>();
					orderGoods=new ArrayList<GoodsLisEntity>();
					selectedGoods=new GoodsLisEntity();
					selectedGoods.setId(Long.parseLong(rightGoodsId));
					orderGoodsGroups.add(orderGoods);
					orderGoods.add(selectedGoods);
					Bundle bundle = new Bundle();
					bundle.putSerializable("orderGoodsList", selectedGoods);
					bundle.putString("dataSource", "TJDG");
					intent.putExtras(bundle);
					startActivity(intent);
				}

			}
		});
	}

	/**
	 * 初始化Top条
	 */
	private void initTopBar() {
		// The top-left image is the back control; onClick handles it the same way as the hardware
		// back key.
		topLeftImage = (ImageView) findViewById(R.id.im_top_left);
		topLeftImage.setVisibility(View.VISIBLE);
		titleText = (TextView) findViewById(R.id.tv_top_center);
		titleText.setText("我的流量消费态度");
		topLeftImage.setOnClickListener(this);
	}

	/**
	 * 加载数据
	 */
	private void loadData() {
		// Both requests start at once and finish in any order; each callback updates its own part
		// of the screen.
		loadMessage();
		loadRecommend();
		
	}

	/**
	 * 加载消息
	 */
	private void loadMessage() {
		String messageId=getIntent().getStringExtra("messageId");
		loadingDialog.show();
		// The token and the intent's messageId extra are put into the path placeholders.
		String url = "/lls/queryMessageInfo/{token}/{messageId}";
		url = url.replace("{token}", UserManager.getInstance(getApplicationContext())
				.getUser().getToken()).replace("{messageId}", messageId);
		
		ApiClient.get(url, new ResponseCallback() {

			@Override
			public void onSuccess(int result, String arg) {
				loadingDialog.dismiss();
				RetMsgNewEntity resultObjEntity = JSON.parseObject(arg,
						RetMsgNewEntity.class);
				// Result code 1 means success; other codes and failures leave the text as laid
				// out.
				if ( resultObjEntity.getResult()
						.getCode() == 1) {
					String messageStr =resultObjEntity.getMessageInfo().getContentText();
					// The text goes through the handler as what 1001, which sets it on
					// userNameText.
					Message message = new Message();
					message.what = 1001;
					message.obj = messageStr;
					handler.sendMessage(message);

				} 
			}

			@Override
			public void onFailure(int result, String arg) {
			}
		});
	}
	/**
	 * 加载个人套餐配置信息
	 */
	private void loadRecommend() {
		// Form fields for the post: token, scene and city code, all taken from the stored user
		// except scene.
		List<NameValuePair> list = new ArrayList<NameValuePair>();
		BasicNameValuePair tokenPair =new BasicNameValuePair(
				"token",UserManager.getInstance(getApplicationContext())
				.getUser().getToken());
		BasicNameValuePair cityCode =new BasicNameValuePair(
				"cityCode",UserManager.getInstance(getApplicationContext())
				.getUser().getCityCode());
		BasicNameValuePair sceneId =new BasicNameValuePair(
				"scene",String.valueOf(scene));
		
		Log.e("msg", String.valueOf(scene));
		Log.e("msg", UserManager.getInstance(getApplicationContext())
				.getUser().getCityCode());
		loadingDialog.show();
		String url = "/lls/querypersonpushlist";
		list.add(tokenPair);
		list.add(sceneId);
		list.add(cityCode);
		ApiClient.post(url, list, new ResponseCallback() {

			@Override
			public void onSuccess(int result, String arg) {
				loadingDialog.dismiss();
				PersonalityRecommendEntity resultObjEntity = JSON.parseObject(arg,
						PersonalityRecommendEntity.class);
				if ( resultObjEntity.getResult()
						.getCode() == 1) {
					
					// recommend, consumption and the plan lists are stored in fields so the tab
					// buttons can redraw later without a new request.
					recommend = resultObjEntity.getInfo();//个人化推荐数据
					consumption = recommend.getConsumption();
					iconUrl = consumption.getIcon();
					// The consumption icon is read from the network off the main thread. The
					// bitmap is posted as what 1, and the handler skips a null result from a
					// failed decode.
					new Thread() {
						public void run() {
							try {
								URL picUrl = new URL(iconUrl);
								// 获得连接
								Bitmap bitmap = BitmapFactory.decodeStream(picUrl
										.openStream());//这个时候的bitmap就是我们获得的网络图片了
								Message msg = new Message();
								msg.what = 1;
								msg.obj = bitmap;
								handler.sendMessage(msg);
							} catch (Exception e) {
								e.printStackTrace();
							}
						};
					}.start();

					monthPlans = recommend.getMothList();//流量消费对应的月包
					snackPlans = recommend.getSnacksList();//零食包
					pointsPlans = recommend.getIntegralList();//流量对应的积分
					
					// Points plans take precedence over monthly plans on first display; snack
					// plans appear only when the right button is pressed.
					if(pointsPlans!=null&&pointsPlans.size()>0){
						showPointsPlans();//页面显示
					}
					else if(monthPlans!=null&&monthPlans.size()>0){
						showMonthPlans();
					}
				} 
			}

			@Override
			public void onFailure(int result, String arg) {
				// A failed request shows a toast with the server text appended.
				Toast.makeText(ActMyConsume.this, "获取详情失败，请稍后重试。" + arg.toString(), Toast.LENGTH_SHORT).show();
			}
		});
	}
	
	/**
	 * Marks the monthly tab as selected (left button highlighted) and starts two threads that fill
	 * the slots from monthPlans.
	 */
	public void showMonthPlans(){

		currentTab=1;
		leftButton.setText("包月包");
		leftButton.setVisibility(View.VISIBLE);
		rightButton.setText("加餐包");
		rightButton.setVisibility(View.VISIBLE);

		leftButton.setBackgroundDrawable(getResources().getDrawable(R.drawable.select));// 样式切换
		rightButton.setBackgroundDrawable(getResources().getDrawable(R.drawable.noselect));
		rightButton.setTextColor(getResources().getColor(R.color.black));
		leftButton.setTextColor(getResources().getColor(R.color.white));
		// Icons are fetched one by one with what = 2001 + i: i=0 gives 2001 (left image), i=1
		// gives 2002 (right image), i=2 gives 2003, which the handler ignores. Any exception ends
		// the loop, so later icons are not fetched.
		new Thread() {
			public void run() {
				try {
					for (int i = 0; i < monthPlans.size(); i++) {
						// 创建URL
						iconUrl=monthPlans.get(i).getIcon();
						URL picUrl = new URL(iconUrl);
						// 获得连接
						Bitmap bitmap = BitmapFactory.decodeStream(picUrl.openStream());//这个时候的bitmap就是我们获得的网络图片了
						Message msg = new Message();
						msg.what = 2001+i;
						msg.obj = bitmap;
						handler.sendMessage(msg);
					}
					} catch (Exception e) {
					e.printStackTrace();
					Log.e("msg", "数据转换出错，出错原因：===" + e.getMessage());
				}
			};
		}.start();	
		// Price bundles use what = 3001 + i the same way, so only the first two plans set a price
		// and goods id.
		new Thread() {
			public void run() {
				try {
					for (int i = 0; i < monthPlans.size(); i++) {
						String originalPrirce=monthPlans.get(i).getOriginalPrirce();
						String sellPriceType=monthPlans.get(i).getSellPriceType();
						String id=monthPlans.get(i).getId();
						Bundle bundle = new Bundle();
						bundle.putString("originalPrirce", originalPrirce);
						bundle.putString("sellPriceType", sellPriceType);
						bundle.putString("id", id);
						Message msg = new Message();
						msg.what = 3001+i;
						msg.obj = bundle;
						handler.sendMessage(msg);
					}
					} catch (Exception e) {
					e.printStackTrace();
					Log.e("msg", "数据转换出错，出错原因：===" + e.getMessage());
				}
			};
		}.start();	
	
	}
	
	/**
	 * Same as showMonthPlans but highlights the right button and reads snackPlans; currentTab is
	 * also set to 1.
	 */
	private void showSnackPlans()  {

		currentTab=1;
		leftButton.setText("包月包");
		leftButton.setVisibility(View.VISIBLE);
		leftButton.setTextColor(getResources().getColor(R.color.black));;
		rightButton.setText("加餐包");
		rightButton.setVisibility(View.VISIBLE);

		leftButton.setBackgroundResource(R.drawable.noselect);// 样式切换
		rightButton.setBackgroundResource(R.drawable.select);
		rightButton.setTextColor(getResources().getColor(R.color.white));;

		new Thread() {
			public void run() {
				try {
					for (int i = 0; i < snackPlans.size(); i++) {
						// 创建URL
						iconUrl=snackPlans.get(i).getIcon();
						URL picUrl = new URL(iconUrl);
						// 获得连接
						Bitmap bitmap = BitmapFactory.decodeStream(picUrl.openStream());//这个时候的bitmap就是我们获得的网络图片了
						Message msg = new Message();
						msg.what = 2001+i;
						msg.obj = bitmap;
						handler.sendMessage(msg);
					}
					} catch (Exception e) {
					e.printStackTrace();
					Log.e("msg", "数据转换出错，出错原因：===" + e.getMessage());
				}
			};
		}.start();	
		new Thread() {
			public void run() {
				try {
					for (int i = 0; i < snackPlans.size(); i++) {
						String originalPrirce=snackPlans.get(i).getOriginalPrirce();
						String sellPriceType=snackPlans.get(i).getSellPriceType();
						String id=snackPlans.get(i).getId();
						Bundle bundle = new Bundle();
						bundle.putString("originalPrirce", originalPrirce);
						bundle.putString("sellPriceType", sellPriceType);
						bundle.putString("id", id);
						Message msg = new Message();
						msg.what = 3001+i;
						msg.obj = bundle;
						handler.sendMessage(msg);
					}
					} catch (Exception e) {
					e.printStackTrace();
					Log.e("msg", "数据转换出错，出错原因：" + e.getMessage());
				}
			};
		}.start();	
	}
	
	private void showPointsPlans()  {

	// Only the left button is set up here; the right button keeps whatever text and style an
	// earlier tab left.
	currentTab=0;
	leftButton.setText("积分包");
	leftButton.setVisibility(View.VISIBLE);
	leftButton.setBackgroundDrawable(getResources().getDrawable(R.drawable.select));// 样式切换
	leftButton.setTextColor(getResources().getColor(R.color.white));;


	new Thread() {
		public void run() {
		try {
			// Icons for points plans follow the same 2001 + i numbering, so only the first two
			// show.
			for (int i = 0; i < pointsPlans.size(); i++) {
				// 创建URL
				iconUrl=pointsPlans.get(i).getIcon();
				URL picUrl = new URL(iconUrl);
				// 获得连接
				Bitmap bitmap = BitmapFactory.decodeStream(picUrl.openStream());//这个时候的bitmap就是我们获得的网络图片了
				Message msg = new Message();
				msg.what = 2001+i;
				msg.obj = bitmap;
				handler.sendMessage(msg);
			}
			} catch (Exception e) {
			e.printStackTrace();
			Log.e("msg", "数据转换出错，出错原因：===" + e.getMessage());
		}
	};
	}.start();	
	new Thread() {
	public void run() {
		try {
			// Price bundles for points plans use 3001 + i; the handler turns type "I" into a
			// points label.
			for (int i = 0; i < pointsPlans.size(); i++) {
				String originalPrirce=pointsPlans.get(i).getOriginalPrirce();
				String sellPriceType=pointsPlans.get(i).getSellPriceType();
				String id=pointsPlans.get(i).getId();
				Bundle bundle = new Bundle();
				bundle.putString("originalPrirce", originalPrirce);
				bundle.putString("sellPriceType", sellPriceType);
				bundle.putString("id", id);
				Message msg = new Message();
				msg.what = 3001+i;
				msg.obj = bundle;
				handler.sendMessage(msg);
				Log.e("msg", "convert success");
			}
		} catch (Exception e) {
			e.printStackTrace();
			Log.e("msg", "数据转换出错，出错原因：===" + e.getMessage());
		}
				};
	}.start();	
}

	/**
	 * Created during activity construction, so its messages run on the main thread; only this
	 * handler touches views for data from the worker threads.
	 */
	@SuppressLint("NewApi")
	private Handler handler = new Handler() {
		@SuppressLint("NewApi")
		@Override
		public void handleMessage(Message msg) {
			Log.e("msg", "信息代号: ---" + msg.what);
			switch (msg.what){
			// what 1: consumption icon, scaled to the density size before it is set on headImage.
			case 1:
				Bitmap bitmap=(Bitmap)msg.obj;
				if(bitmap==null){
					break;
				}
				bitmap=scaleBitmap(bitmap);
				
				WindowManager wm = (WindowManager) getApplicationContext().getSystemService(Context.WINDOW_SERVICE);  
				Log.e("屏幕分辨率", + wm.getDefaultDisplay().getWidth()+"  "+wm.getDefaultDisplay().getHeight());
				Log.e("中部图片长宽", + headImage.getWidth()+"  "+headImage.getHeight());
				headImage.setImageBitmap(bitmap);
				break;
			case 1001:
				String messageStr=(String)msg.obj;
				userNameText.setText(messageStr);
				break;
			// what 2001 and 2002 set the left and right plan icons; no null check is made here.
			case 2001:
				Bitmap bitmapMiddleLeft=(Bitmap)msg.obj;
				leftImage.setImageBitmap(bitmapMiddleLeft);
				break;
			case 2002:
				Bitmap bitmapMiddleRight=(Bitmap)msg.obj;
				rightImage.setImageBitmap(bitmapMiddleRight);
				break;
			// what 3001: left slot price and goods id. Type "I" shows e.g. "500积分", type "C" shows
			// "10元", and any other type leaves the price text unchanged.
			case 3001:
			String sellPriceTypeleft =((Bundle)msg.obj).getString("sellPriceType");
			String originalPrirceLeft =((Bundle)msg.obj).getString("originalPrirce");
			leftGoodsId=((Bundle)msg.obj).getString("id");
			Log.e("msg", "积分类型： ---" + sellPriceTypeleft);
			if(sellPriceTypeleft.equals("I")){
				leftPriceText.setText(originalPrirceLeft+"积分");
			}else if(sellPriceTypeleft.equals("C")){
				leftPriceText.setText(originalPrirceLeft+"元");//左边低位
			}
				break;
			// what 3002 does the same for the right slot and rightGoodsId.
			case 3002:
			String sellPriceTypeRight =((Bundle)msg.obj).getString("sellPriceType");
			String originalPrirceRight =((Bundle)msg.obj).getString("originalPrirce");
			rightGoodsId=((Bundle)msg.obj).getString("id");
			Log.e("msg", "积分类型： ---" + sellPriceTypeRight);
			if(sellPriceTypeRight.equals("I")){
				rightPriceText.setText(originalPrirceRight+"积分");
			}else if(sellPriceTypeRight.equals("C")){
				rightPriceText.setText(originalPrirceRight+"元");
			}
				break;
			default:
				break;
			}
		}
	};
	/**
	 * 初始化视图
	 */
	private void initViews() {
		// Binds the plan views and sets this activity as click listener for the three buttons.
		headImage = (ImageView) findViewById(R.id.head_picture);
		moreButton = (Button) findViewById(R.id.btn_more);
		leftButton = (Button) findViewById(R.id.btn_left);
		rightButton = (Button) findViewById(R.id.btn_right);
		leftImage = (ImageView) findViewById(R.id.imllb_left);
		rightImage = (ImageView) findViewById(R.id.imllb_right);
		leftPriceText = (TextView) findViewById(R.id.tv_myconsume_left);
		rightPriceText = (TextView) findViewById(R.id.tv_myconsume_right);
		userNameText=(TextView) findViewById(R.id.tv_username);
		

		moreButton.setOnClickListener(this);
		leftButton.setOnClickListener(this);
		rightButton.setOnClickListener(this);
	}

	/**
	 * 点击事件处理
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// Back: sendmodel "receiver" finishes and opens ActMain, "act" only finishes, and any
		// other value or no extra does nothing here.
		case R.id.im_top_left://返回：根据来源决定是否回到首页
			sendModel = getIntent().getStringExtra("sendmodel");
			if(sendModel!=null){
				if (sendModel.equals("receiver")){
					this.finish(); 
					Intent intent = new Intent(this, ActMain.class);
					
					this.startActivity(intent);  
				}else if(sendModel.equals("act")){
					this.finish();
				}
			}

			break;

		case R.id.btn_more://更多详情
			EventTracker.create(context, "GXTJ_GD", "2").send();//统计
			Intent i = new Intent(this, ActTrafficOrder.class);
			this.startActivity(i);
			break;
		case R.id.btn_left://左边的切换按键
			// The left button shows points plans when present, otherwise monthly plans; only the
			// monthly case sends a tracking event.
			if(pointsPlans!=null&&pointsPlans.size()>0){
				showPointsPlans();
			}else if(monthPlans!=null&&monthPlans.size()>0){
				EventTracker.create(context, "GXTJ_BYB", "2").send();//统计
				showMonthPlans();
			}

			break;

		case R.id.btn_right://右边的切换按键
			// The right button switches to snack plans only when the list has entries.
			if(snackPlans!=null&&snackPlans.size()>0){    
				EventTracker.create(context, "GXTJ_JCB", "2").send();//统计
				showSnackPlans();
			}

			break;
			
		default:
			break;
		}
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Same sendmodel rules as the top-left back control; the key is still passed on to the
		// superclass afterward.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			
			sendModel = getIntent().getStringExtra("sendmodel");
			if(sendModel!=null){
				if (sendModel.equals("receiver")){
					this.finish(); 
					Intent intent = new Intent(this, ActMain.class);
					
					this.startActivity(intent);  
				}else if(sendModel.equals("act")){
					this.finish();
				}
			}
		}
		 return super.onKeyDown(keyCode, event);
	}
	
/**
 * Resizes the bitmap to a fixed size per density level. The width and height scale separately, so
 * the aspect ratio is not kept; L and unknown levels use 251×240.
 */
public Bitmap scaleBitmap(Bitmap bitmap){

	    String densityLevel=getDensityLevel();
	    int width;
	    int height;
	    if(densityLevel.equals("M")){
	    	width=251;
	    	height=240;
	  }else if (densityLevel.equals("H")) {
		  width=251;
	    	height=240;
	}else if (densityLevel.equals("XH")) {
 	    	width=311;
	    	height=298;
	}else if (densityLevel.equals("XXH")) {
		    width=421;
	    	height=405;
	}else if(densityLevel.equals("XXXH")){
		width=461;
	    height=445;
	}else { 
		width=251;
	    height=240;
	}   

	int H = bitmap.getHeight();      
	int W = bitmap.getWidth();
	// Example: a 500×400 bitmap at level XXH gets scaleWidth 421/500 = 0.842 and scaleHeight
	// 405/400 = 1.0125, giving 421×405.
	float scaleWidth = ((float) width / W);      
	float scaleHeight =((float) height / H);    
	Matrix matrix = new Matrix();  
	matrix.postScale(scaleWidth, scaleHeight); 
	// createBitmap applies the matrix to the whole source, with filtering on for smoother
	// resampling.
	Bitmap resizeBmp = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
	return resizeBmp;
}
/**
 * 根据屏幕密度进行分类
 *
 * @return 密度等级
 */

public String getDensityLevel() {     
// Maps densityDpi to a level string. Ranges share their end points, and the first match wins: 120
// gives "L", 160 "M", 240 "H", 320 "XH", 480 "XXH", and only values above 480 give "XXXH".
String densityLevel = "320"; 
DisplayMetrics dm = new DisplayMetrics();      
WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);      
wm.getDefaultDisplay().getMetrics(dm);       
if (dm.densityDpi <= 120) { 
// ldpi 
densityLevel = "L"; 
} else if (dm.densityDpi >= 120 && dm.densityDpi <= 160) {// mdpi     
densityLevel = "M"; 
} else if (dm.densityDpi >= 160 && dm.densityDpi <= 240) {// hdpi   
densityLevel = "H";
} else if (dm.densityDpi >= 240 && dm.densityDpi <= 320) {// xhdpi   
densityLevel = "XH";
} else if (dm.densityDpi >= 320 && dm.densityDpi <= 480) {// xxhdpi   
densityLevel = "XXH";
} else if (dm.densityDpi >= 480) {// xxxhdpi  
densityLevel = "XXXH"; 
}      
Log.e("msg","分辨率大小："+densityLevel);
return densityLevel; 
}  
}
