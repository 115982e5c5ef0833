/*
 * Shows a user's traffic consumption profile: a message text, a profile icon, and at most two
 * packages at a time from the monthly, add-on and points lists. onCreate starts two server
 * requests. loadMessageInfo posts the message text to textHandler, and loadRecommend stores the
 * profile and the three lists in fields before calling a show method. Each show method sets
 * shownList, clears the right slot and posts one image message and one price message per item. The
 * handlers draw only two slots and store each slot's id, which onClick reads to open the order
 * screen.
 */
package fennotec.lls.activity.jay.person;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.dalvebex.handtrafficbible.R;

import java.util.ArrayList;
import java.util.List;

import fennotec.lls.activity.ActMain;
import fennotec.lls.activity.jay.order.ActDealWithTraffic;
import fennotec.lls.activity.jay.order.ActTrafficOrder;
import fennotec.lls.network.ApiClient;
import fennotec.lls.network.ResponseCallback;
import fennotec.lls.imagecache.ImageLoader;
import fennotec.lls.model.ConsumptionEntity;
import fennotec.lls.model.LntegralListEntity;
import fennotec.lls.model.MothListEntity;
import fennotec.lls.model.jay.GoodsLisEntity;
import fennotec.lls.model.jay.PersonalityRecommend;
import fennotec.lls.model.jay.PersonalityRecommendEntity;
import fennotec.lls.model.jay.RetMsgNewEntity;
import fennotec.lls.model.jay.SnacksListEntity;
import fennotec.lls.model.jay.UserEntity;
import fennotec.lls.util.AppManager;
import fennotec.lls.util.EventTracker;
import fennotec.lls.util.LoadingDialog;
import fennotec.lls.util.UserManager;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class ActMyConsumeNew extends FragmentActivity implements View.OnClickListener,CompoundButton.OnCheckedChangeListener {
	private Context context;
	private LoadingDialog loadingDialog;
	
	private ImageView backButton;
	private TextView titleView;
	private TextView usernameView;
	private TextView leftPriceView;
	private TextView rightPriceView;
	private ImageView leftImageView;
	private ImageView rightImageView;
	private ImageView headImageView;
	private Button leftButton;
	private Button rightButton;
	private Button moreButton;
	
	/**
	 * Read from the "sendmodel" intent extra each time back is pressed: "receiver" finishes and
	 * starts ActMain, "act" only finishes, and no extra or any other value leaves the screen open.
	 */
	private String sendModel;
	/**
	 * Intent extra sent with the recommendation request; String.valueOf turns a missing extra into
	 * the text "null".
	 */
	private String scene;  
	/**
	 * Intent extra put into the message query path; it must be present, because String.replace
	 * rejects a null replacement.
	 */
	private String messageId;
	/**
	 * Written only by textHandler, from messages 4001 (left) and 4002 (right); clearRightSlot
	 * nulls the right one, and onClick opens the order screen only for a non-empty id.
	 */
	private String leftGoodsId;  //选中的左套餐的id
	private String rightGoodsId;
	
	private UserEntity user; //用户信息
	
	/**
	 * Payload of the last successful recommendation response; consumption and the three lists are
	 * copied out of it.
	 */
	private PersonalityRecommend recommend;
	
	public ConsumptionEntity consumption;  //消费态度
	public ArrayList<MothListEntity> mothList = null; //包月包
	public ArrayList<SnacksListEntity> snacksList = null; //加餐包
	public ArrayList<LntegralListEntity> integralList = null;//积分包
	
	//商品
	public  ArrayList<GoodsLisEntity> goodsList = null;
	private ArrayList<ArrayList<GoodsLisEntity>> goodsGroups;
	private GoodsLisEntity selectedGoods;
	private List<?> shownList; //当前显示的套餐列表
	
	/**
	 * Created in onCreate before either request starts, so the show methods and the response
	 * callback can call loadBitmap on it.
	 */
	protected ImageLoader imageLoader;
		
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.act_myconsume);
		context = this;
		loadingDialog = new LoadingDialog(ActMyConsumeNew.this);
		scene = getIntent().getStringExtra("scene"); 
		messageId = getIntent().getStringExtra("messageId");
		user = UserManager.getInstance(this.context).getUser();
		AppManager.getInstance().addActivity(ActMyConsumeNew.this);
		// The listener redraws the head icon and the first two icons of the package list
		// currently shown; it reads consumption, so it assumes
		// loadRecommend has already filled that field.
		imageLoader = new ImageLoader(context, new ImageLoader.ImageLoadListener() {
			@Override
			public void onImageLoaded() {
				Bitmap descBmp = imageLoader.loadBitmap(consumption.getIcon(), true);
				headImageView.setImageBitmap(descBmp);
				// The branches are tried in order, and only the one whose list is the same object
				// (==) as shownList runs. With two or more items both slot icons are reloaded,
				// with exactly one only the left, and with an empty shown list neither.
				if(mothList!=null&&mothList.size()>1&&shownList==mothList){
					Bitmap leftBitmap = imageLoader.loadBitmap(mothList.get(0).getIcon(), true);
					leftImageView.setImageBitmap(leftBitmap);
					Bitmap rightBitmap = imageLoader.loadBitmap(mothList.get(1).getIcon(), true);
					rightImageView.setImageBitmap(rightBitmap);
				}else if(mothList!=null&&mothList.size()==1&&shownList==mothList){
					Bitmap leftBitmap = imageLoader.loadBitmap(mothList.get(0).getIcon(), true);
					leftImageView.setImageBitmap(leftBitmap);
				}else if (snacksList!=null&&snacksList.size()>1&&shownList==snacksList) {
					Bitmap leftBitmap = imageLoader.loadBitmap(snacksList.get(0).getIcon(), true);
					leftImageView.setImageBitmap(leftBitmap);
					Bitmap rightBitmap = imageLoader.loadBitmap(snacksList.get(1).getIcon(), true);
					rightImageView.setImageBitmap(rightBitmap);
				}else if (snacksList!=null&&snacksList.size()==1&&shownList==snacksList) {
					Bitmap leftBitmap = imageLoader.loadBitmap(snacksList.get(0).getIcon(), true);
					leftImageView.setImageBitmap(leftBitmap);
				}else if (integralList!=null&&integralList.size()>1&&shownList==integralList) {
					Bitmap leftBitmap = imageLoader.loadBitmap(integralList.get(0).getIcon(), true);
					leftImageView.setImageBitmap(leftBitmap);
					Bitmap rightBitmap = imageLoader.loadBitmap(integralList.get(1).getIcon(), true);
					rightImageView.setImageBitmap(rightBitmap);
				}else if (integralList!=null&&integralList.size()==1&&shownList==integralList) {
					Bitmap leftBitmap = imageLoader.loadBitmap(integralList.get(0).getIcon(), true);
					leftImageView.setImageBitmap(leftBitmap);
				}
			}
	    });
		// initViews must run before the requests, because the callbacks and handlers write to the
		// views it looks up.
		initViews();
		loadMessageInfo();
		// Both requests share one loading dialog, and each request's success callback dismisses
		// it.
		loadRecommend();
	}	
	
	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		
		case R.id.im_top_left: //返回
			// The back arrow follows the same sendmodel rule as onKeyDown.
			sendModel = getIntent().getStringExtra("sendmodel");
			if (sendModel != null) {
				if (sendModel.equals("receiver")) {
					finish();
					Intent intent = new Intent(ActMyConsumeNew.this, ActMain.class);
					startActivity(intent);
				} else if (sendModel.equals("act")) {
					finish();
				}
			}
			break; 
			
		case R.id.btn_left://有积分包时显示积分包，否则显示包月包
			// When points exist, the left button opens them, matching loadRecommend, which shows
			// points last and so leaves them on screen.
			if (integralList!=null&& integralList.size()>0) {
				showPointsPackage();
				break;
			}else {
				// A tracking event is sent before switching lists; the points branch sends none.
				EventTracker.create(context, "GXTJ_BYB", "2").send();
				showMonthPackage();
				break;
			}
		case R.id.btn_right://加餐包
			EventTracker.create(context, "GXTJ_JCB", "2").send();
			showAddPackage();
			break;
			
		case R.id.imllb_left://左侧订购关系界面
			// Only an id already set by textHandler opens the order screen, and it must parse as a
			// long, or Long.parseLong throws NumberFormatException.
			if (!TextUtils.isEmpty(leftGoodsId)) {
				EventTracker.create(context, "GXTJ_LLBXQ", "2").send();
				
				Intent intent = new Intent(context,ActDealWithTraffic.class);
				
				// The intent carries a goods entity with only this id set, under "orderGoodsList"
				// with data source "TJDG". goodsGroups and goodsList are rebuilt around it on each
				// tap.
				goodsGroups = new ArrayList<ArrayList<GoodsLisEntity>>();
				goodsList = new ArrayList<GoodsLisEntity>();
				selectedGoods = new GoodsLisEntity();
				selectedGoods.setId(Long.parseLong(leftGoodsId));
				goodsGroups.add(goodsList);
				goodsList.add(selectedGoods);
				
				Bundle bundle = new Bundle();
				bundle.putSerializable("orderGoodsList", selectedGoods);
				bundle.putString("dataSource", "TJDG");
				intent.putExtras(bundle);
				startActivity(intent);
			}
			
			break;
		case R.id.imllb_right://右侧订购关系界面
			// Same flow as the left slot, using the id from the 4002 price message.
			if (!TextUtils.isEmpty(rightGoodsId)) {
				EventTracker.create(context, "GXTJ_LLBXQ", "2").send();
				
				Intent intent = new Intent(context,ActDealWithTraffic.class);
				
				goodsGroups = new ArrayList<ArrayList<GoodsLisEntity>>();
				goodsList = new ArrayList<GoodsLisEntity>();
				selectedGoods = new GoodsLisEntity();
				selectedGoods.setId(Long.parseLong(rightGoodsId));
				goodsGroups.add(goodsList);
				goodsList.add(selectedGoods);

				Bundle bundle = new Bundle();
				bundle.putSerializable("orderGoodsList", selectedGoods);
				bundle.putString("dataSource", "TJDG");
				intent.putExtras(bundle);
				
				startActivity(intent);
			}
			
			break;
		case R.id.btn_more://更多
			EventTracker.create(context, "GXTJ_GD", "2").send();
			
			Intent i = new Intent(this, ActTrafficOrder.class);
			
			startActivity(i);
			
			break;

		default:
			break;
		}
	}

	//初始化控件
	private void initViews() {
		backButton = (ImageView) findViewById(R.id.im_top_left);
		titleView = (TextView) findViewById(R.id.tv_top_center);
		usernameView = (TextView) findViewById(R.id.tv_username);
		leftPriceView = (TextView) findViewById(R.id.tv_myconsume_left);
		rightPriceView = (TextView) findViewById(R.id.tv_myconsume_right);
		leftButton = (Button) findViewById(R.id.btn_left);
		rightButton = (Button) findViewById(R.id.btn_right);
		moreButton = (Button) findViewById(R.id.btn_more);
		leftImageView  = (ImageView) findViewById(R.id.imllb_left); 
		rightImageView = (ImageView) findViewById(R.id.imllb_right);
		headImageView = (ImageView) findViewById(R.id.head_picture);
		
		backButton.setVisibility(View.VISIBLE);
		titleView.setText("我的流量消费态度");
		
		// All six clickable views share this activity as their listener and are told apart by view
		// id in onClick.
		backButton.setOnClickListener(this);
		leftButton.setOnClickListener(this);
		rightButton.setOnClickListener(this);
		leftImageView.setOnClickListener(this);
		rightImageView.setOnClickListener(this);
		moreButton.setOnClickListener(this);
	}
	
	//加载消息内容
	public void loadMessageInfo(){
		// The dialog is dismissed only in onSuccess.
		loadingDialog.show();
		// Placeholders are filled by plain text replacement; for example, token abc and messageId
		// 42 give /lls/queryMessageInfo/abc/42.
		String url = "/lls/queryMessageInfo/{token}/{messageId}";
		url = url.replace("{token}", UserManager.getInstance(
				getApplicationContext()).getUser()
				.getToken());
		url = url.replace("{messageId}", messageId);
		ApiClient.get(url, new ResponseCallback() {
			@Override
			public void onSuccess(int status, String result) {
				loadingDialog.dismiss();
				RetMsgNewEntity resultObjEntity = JSON.parseObject(
						result, RetMsgNewEntity.class);
				// Only result code 1 updates the view. The text travels as message 1001 so that
				// textHandler sets it on the main thread, where the activity created that handler.
				if (resultObjEntity.getResult().getCode()==1) {
					//刷新成功
					String messageStr = resultObjEntity.getMessageInfo().getContentText();
					Message message = new Message();
					message.what = 1001;
					message.obj = messageStr; 
					textHandler.sendMessage(message);
				}
			}
			@Override
			public void onFailure(int status, String result) {

			}
		});
	}
	
	//获得消费态度的数据
    public void loadRecommend(){
    	// Sends token, scene and cityCode as form pairs.
    	List<NameValuePair> list = new ArrayList<NameValuePair>();
    	NameValuePair param1 = new BasicNameValuePair("token", UserManager.getInstance(
				getApplicationContext()).getUser()
				.getToken());
		NameValuePair param2 = new BasicNameValuePair("cityCode",
				UserManager.getInstance(
						getApplicationContext()).getUser()
						.getCityCode());
		NameValuePair param3 = new BasicNameValuePair("scene", String.valueOf(scene));
		Log.e("msg", UserManager.getInstance(getApplicationContext()).getUser().getCityCode());
		loadingDialog.show();
		String url = "/lls/querypersonpushlist";
		list.add(param1);
		list.add(param3);
		list.add(param2);
		ApiClient.post(url, list, new ResponseCallback() {
			@Override
			public void onSuccess(int status, String result) {
				loadingDialog.dismiss();
				
				PersonalityRecommendEntity resultObjEntity = JSON.parseObject(
						result, PersonalityRecommendEntity.class);
				// On code 1 the consumption icon is requested at once and posted as message 2001
				// for the head image.
				if(resultObjEntity.getResult().getCode()==1){
					
					recommend = resultObjEntity.getInfo();
					
					consumption = recommend.getConsumption();
					
					Bitmap bitmap = imageLoader.loadBitmap(consumption.getIcon(), true);
					Message msg = new Message();
					msg.what = 2001;
					msg.obj  = bitmap;
					imageHandler.sendMessage(msg);
					// The lists are stored before any show method runs, because those methods and
					// the image listener read these fields.
					mothList = recommend.getMothList();
					snacksList = recommend.getSnacksList();
					integralList  = recommend.getIntegralList();
					//调用函数显示
					if (mothList!=null&&mothList.size()>0) {
						showMonthPackage();
					}
					if (integralList!=null&&integralList.size()>0) {
						showPointsPackage();
					}
				}
				
			}
			@Override
			public void onFailure(int status, String result) {
				// Failure shows a toast with the server text appended.
				Toast.makeText(context, "获取详情失败，请稍后重试。"+result.toString(), Toast.LENGTH_SHORT).show();
			}
		});
    }
    
    //显示包月包
	public void showMonthPackage(){
		//初始化左侧以包月包为主
		leftButton.setText("包月包");
		leftButton.setVisibility(View.VISIBLE);
		leftButton.setBackgroundResource(R.drawable.select);
		leftButton.setTextColor(getResources().getColor(R.color.white));
		//用来显示图片的操作
		shownList = mothList;
		// shownList is set before the slots are filled, so the image listener repaints icons from
		// this list.
		clearRightSlot();
		// Item i posts image 3001+i and price 4001+i, and the handlers act only on 3001/3002 and
		// 4001/4002. A three-item list therefore fills both slots and drops its third item.
		for (int i = 0; i < mothList.size(); i++) {
			Bitmap bitmap  = imageLoader.loadBitmap(mothList.get(i).getIcon(), true);
			Message msg = new Message();
			Message msgPrice = new Message();
			msg.what =  (3001+i);
			msg.obj = bitmap;
			String originalPrirce = mothList.get(i).getOriginalPrirce();
			String sellPriceType = mothList.get(i).getSellPriceType();
			String id = mothList.get(i).getId();
			// The bundle carries the price, price type and id, which textHandler turns into the
			// slot label and goods id.
			Bundle bundle = new Bundle();
			bundle.putString("originalPrirce", originalPrirce);
			bundle.putString("sellPriceType", sellPriceType);
			bundle.putString("id", id);
			msgPrice.what = ( 4001 + i);
			msgPrice.obj = bundle;
			// Both handlers run on the main looper, so these messages are handled after the 3000
			// clear that clearRightSlot queued, and the clear never erases the new left icon.
			textHandler.sendMessage(msgPrice);
			packageImageHandler.sendMessage(msg);
		}
		// The right button is styled as the unselected add-on tab only when add-ons exist;
		// otherwise its text and visibility stay as they were.
		if (snacksList!=null&&snacksList.size()>0) {
			rightButton.setText("加餐包");
			rightButton.setVisibility(View.VISIBLE);
			rightButton.setTextColor(getResources().getColor(R.color.black));
			rightButton.setBackgroundResource(R.drawable.noselect);
		}
	}
	
	//显示加餐包
	public void showAddPackage(){
		// Unlike the other two show methods, this one leaves the left button's text unchanged, so
		// that button keeps whichever list name was set last.
		leftButton.setBackgroundResource(R.drawable.noselect);
		leftButton.setTextColor(getResources().getColor(R.color.black));
		rightButton.setTextColor(getResources().getColor(R.color.white));
		rightButton.setBackgroundResource(R.drawable.select);
		//用来显示图片的操作
		shownList = snacksList;
		clearRightSlot();
		// Same posting scheme as showMonthPackage; an add-on list with one item leaves the right
		// slot empty after clearRightSlot.
		for (int i = 0; i < snacksList.size(); i++) {
			Bitmap bitmap  = imageLoader.loadBitmap(snacksList.get(i).getIcon(), true);
			Message msg = new Message();
			Message msgPrice = new Message();
			msg.what = (3001+i);
			msg.obj = bitmap;
			String originalPrirce = snacksList.get(i).getOriginalPrirce();
			String sellPriceType = snacksList.get(i).getSellPriceType();
			String id = snacksList.get(i).getId();
			Bundle bundle = new Bundle();
			bundle.putString("originalPrirce", originalPrirce);
			bundle.putString("sellPriceType", sellPriceType);
			bundle.putString("id", id);
			msgPrice.what = ( 4001 + i);
			msgPrice.obj = bundle;
			textHandler.sendMessage(msgPrice);
			packageImageHandler.sendMessage(msg);
		}
	}
	
	//显示积分包
	public void showPointsPackage(){
		// Points take the left tab label and become selected, and the right tab is restyled as
		// unselected.
		leftButton.setText("积分包");
		leftButton.setVisibility(View.VISIBLE);
		leftButton.setBackgroundResource(R.drawable.select);
		leftButton.setTextColor(getResources().getColor(R.color.white));
		rightButton.setTextColor(getResources().getColor(R.color.black));
		rightButton.setBackgroundResource(R.drawable.noselect);
		//用来显示图片的操作
		shownList = integralList;
		clearRightSlot();
		for (int i = 0; i < integralList.size(); i++) {
			Bitmap bitmap = imageLoader.loadBitmap(integralList.get(i).getIcon(), true); 
			Message msg = new Message();
			Message msgPrice = new Message();
			msg.what = (3001+i);
			msg.obj = bitmap;
			String originalPrirce = integralList.get(i).getOriginalPrirce();
			String sellPriceType = integralList.get(i).getSellPriceType();
			String id = integralList.get(i).getId();
			Bundle bundle = new Bundle();
			bundle.putString("originalPrirce", originalPrirce);
			bundle.putString("sellPriceType", sellPriceType);
			bundle.putString("id", id);
			msgPrice.what = ( 4001 + i);
			msgPrice.obj = bundle;
			textHandler.sendMessage(msgPrice);
			packageImageHandler.sendMessage(msg);
		}
	}
	
	//清空右侧套餐的图片、价格和id
	private void clearRightSlot() {
		// Message 3000 clears both icons, but only the right price and id are reset here. The left
		// price and id are overwritten by the 4001 message posted for the first item, so an empty
		// list keeps the previous left price and id.
		packageImageHandler.sendEmptyMessage(3000);
		rightPriceView.setText("");
		rightGoodsId = null;
	}
	
	//接收并设置文本信息的handle
	@SuppressLint("HandlerLeak")
	private Handler textHandler = new Handler(){
		public void handleMessage(android.os.Message msg) {
			switch (msg.what) {
			case 1001: //消息文本内容
				String messageStr = (String)msg.obj;
				usernameView.setText(messageStr);
				break; 
			case 4001: //左侧套餐的价格
				Bundle bundleLeft = (Bundle)msg.obj;
				String sellPriceTypeleft = bundleLeft.getString("sellPriceType");
				String originalPrirceLeft = bundleLeft.getString("originalPrirce");
				leftGoodsId = bundleLeft.getString("id");
				// Type "I" appends the points unit and "C" the yuan unit; for example, 30 with "C"
				// shows 30元. Any other type leaves the old label but still updates the id.
				if ((sellPriceTypeleft.equals("I"))) {
					leftPriceView.setText(originalPrirceLeft+"积分");
				}else if((sellPriceTypeleft.equals("C"))){
					leftPriceView.setText(originalPrirceLeft+"元");
				}
				break;
			case 4002:  //右侧套餐的价格
				Bundle bundleRight = (Bundle)msg.obj;
				String sellPriceTypeRight = bundleRight.getString("sellPriceType");
				String originalPrirceRight = bundleRight.getString("originalPrirce");
				// Setting rightGoodsId here re-enables the right tap after clearRightSlot nulled
				// it.
				rightGoodsId = bundleRight.getString("id");
				if ((sellPriceTypeRight.equals("I"))) {
					rightPriceView.setText(originalPrirceRight+"积分");
				}else if((sellPriceTypeRight.equals("C"))){
					rightPriceView.setText(originalPrirceRight+"元");
				}
				break;
			}
		}
	};
	
	@SuppressLint("HandlerLeak")
	//显示左右两侧套餐图片的handler
	private Handler packageImageHandler = new Handler(){
		@Override
		public void handleMessage(android.os.Message msg) {
			// Every what value other than 3000, 3001 and 3002 falls through, which caps the
			// display at two packages.
			switch (msg.what) {
			case 3001: //左侧套餐的图片
				Bitmap leftBitmap = (Bitmap)msg.obj;
				leftImageView.setImageBitmap(leftBitmap);
				break;
			case 3002: //右侧套餐的图片
				Bitmap rightBitmap = (Bitmap)msg.obj;
				rightImageView.setImageBitmap(rightBitmap);
				break;
			case 3000: //清空两侧套餐图片
				leftImageView.setImageBitmap(null);
				rightImageView.setImageBitmap(null);
				break;
			}
		}
	};
	
	@SuppressLint("HandlerLeak")
	//设置头像图片的handler
	private Handler imageHandler = new Handler(){
		@Override
		public void handleMessage(android.os.Message msg) {
			// Only 2001 is acted on; it sets the head image from the bitmap posted by
			// loadRecommend.
			switch (msg.what) {
			
				case 2001: //显示头像的图片
					Bitmap userImageBitmap = (Bitmap)msg.obj;
					headImageView.setImageBitmap(userImageBitmap);
					break;
				default:
					break;
			}
		};
	};
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back follows the sendmodel extra, the same rule as the back arrow in onClick.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			sendModel = getIntent().getStringExtra("sendmodel");
			if (sendModel != null) {
				if (sendModel.equals("receiver")) {
					finish();
					Intent intent = new Intent(ActMyConsumeNew.this, ActMain.class);
					startActivity(intent);
				} else if (sendModel.equals("act")) {
					finish();
				}
			}
		}
		// True is returned for every key, so back never reaches the default handling and other
		// keys are reported as handled too.
		return true;
	}
}
