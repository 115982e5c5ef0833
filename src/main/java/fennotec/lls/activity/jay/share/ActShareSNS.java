/*
 * Lists the share channels the server offers the current user and shares to the tapped one.
 * onCreate wires the views and the login handler, then calls loadShareList. loadShareList fetches
 * the list with the user's token, shows the gold balance and fills the adapter; a reply code of
 * 90000 starts a re-login, and the handler reloads the list on message 10001. A tap stores the row
 * in selectedShare, sends a tracking event coded per platform and starts a silent share to that
 * platform. addShareLog reads selectedShare to post the log and updates the gold balance from the
 * reply.
 */
package fennotec.lls.activity.jay.share;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.FragmentActivity;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.system.text.ShortMessage;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.tencent.weibo.TencentWeibo;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;
import cn.sharesdk.yixin.friends.Yixin;
import cn.sharesdk.yixin.moments.YixinMoments;

import com.alibaba.fastjson.JSON;
import com.dalvebex.handtrafficbible.R;

import java.util.ArrayList;
import java.util.List;

import fennotec.lls.ui.adapter.SnsShareAdapter;
import fennotec.lls.network.ApiClient;
import fennotec.lls.network.ResponseCallback;
import fennotec.lls.share.ShareActionListener;
import fennotec.lls.share.ShareHelper;
import fennotec.lls.module.jyf.gold.RetShareGold;
import fennotec.lls.module.jyf.gold.RetShareSNSEntity;
import fennotec.lls.module.jyf.gold.ShareSNSEntity;
import fennotec.lls.model.jay.UserEntity;
import fennotec.lls.util.AppCache;
import fennotec.lls.util.AppManager;
import fennotec.lls.util.EventTracker;
import fennotec.lls.util.LoadingDialog;
import fennotec.lls.util.LoginHelper;
import fennotec.lls.util.UserManager;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class ActShareSNS extends FragmentActivity implements
		View.OnClickListener,AdapterView.OnItemClickListener,ShareHelper.ShareCallback{
	
	private Context context;//记录上下文
	
	private ListView shareListView;//记录list
	
	private SnsShareAdapter adapter;//记录adapter
	
	private ArrayList<ShareSNSEntity> shareList = null;//记录分享列表
	
	private LoadingDialog loadingDialog;//记录加载窗口
	
	private LinearLayout topLayout;//记录头部layout
	
	/**
	 * Last parsed list response; it is replaced on every successful load, including the reload
	 * after a re-login.
	 */
	private RetShareSNSEntity shareResult = null;//记录分享返回json结果
	
	private UserEntity user;//记录user信息
	
    /**
     * Must be created before the first loadShareList, because a 90000 reply passes it to
     * LoginHelper; initViews runs before loadShareList for this reason.
     */
    private Handler loginHandler;//记录登陆结果处理
    
    private TextView goldText;//记录金币余额
    
    /**
     * Set only in onItemClick. shareToPlatform and addShareLog both read it, so they depend on a
     * row having been tapped first.
     */
    private ShareSNSEntity selectedShare;//记录点击的分享选项
    
    //顶部控件
    private ImageView topLeftImage;
 	private TextView titleText;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.act_share_sns);
		
		context = this;
		
		loadingDialog = new LoadingDialog(this);
		
		user = UserManager.getInstance(context).getUser();
		
		// The top bar and views are bound before loading, because the response callback writes to
		// topLayout, goldText and shareListView.
		initTopBar();
		
		initViews();
		
		//加载列表
		loadShareList();
	}
	
	private void initViews(){
		// Registers this activity with AppManager.
		AppManager.getInstance().addActivity(this);
		
		topLayout = (LinearLayout) findViewById(R.id.ll_share_top);
		
		shareListView = (ListView) findViewById(R.id.lv_share_sns);
		
		goldText = (TextView) findViewById(R.id.tv_gold);
		
		shareListView.setOnItemClickListener(this);
		
		//初始化登陆重试监听
		initLoginHandler();
	}
	
	private void initTopBar() {
		topLeftImage = (ImageView) findViewById(R.id.im_top_left);
		topLeftImage.setVisibility(View.VISIBLE);
		titleText = (TextView) findViewById(R.id.tv_top_center);
		titleText.setText("邀请好友");
		topLeftImage.setOnClickListener(this);
	}
	
	private void loadShareList(){
		String loadUrl = "/lls/queryShareList/{shareType}/{token}";
		
		// Logs the share SDK's platform NAME constants; onItemClick compares each row's name code
		// against these same constants.
		Log.i("SinaWeibo", SinaWeibo.NAME);
		Log.i("TencentWeibo", TencentWeibo.NAME);
		Log.i("Wechat", Wechat.NAME);
		Log.i("WechatMoments", WechatMoments.NAME);
		Log.i("Yixin", Yixin.NAME);
		Log.i("YixinMoments", YixinMoments.NAME);
		Log.i("QQ", QQ.NAME);
		Log.i("QZone", QZone.NAME);
		Log.i("ShortMessage", ShortMessage.NAME);
		
		// The placeholders are replaced by literal text. For example, a token "abc" turns the path
		// into "/lls/queryShareList/-2/abc".
		loadUrl = loadUrl.replace("{token}", UserManager.getInstance(context).getUser().getToken()).replace("{shareType}", "-2");
		
		// The dialog is shown before the request and dismissed first thing in both callbacks.
		loadingDialog.show();
		ApiClient.get(loadUrl, new ResponseCallback() {
			@Override
			public void onSuccess(int statusCode, String responseBody) {
				loadingDialog.dismiss();
				// Any exception in parsing or in handling the reply, such as a missing result
				// object, ends in the same parse-error toast.
				try {
					shareResult = JSON.parseObject(responseBody, RetShareSNSEntity.class);
					
					// Code 1 shows the top layout and the gold balance and replaces the list
					// adapter with the new shares.
					if (shareResult.getResult().getCode() == 1) {//获取数据成功
						
						shareList = shareResult.getShares();
			
						topLayout.setVisibility(View.VISIBLE);
						
						goldText.setText(String.valueOf(shareResult.getGold()));
						
						adapter = new SnsShareAdapter(context, shareList);
								
						shareListView.setAdapter(adapter);
						
					}else if (shareResult.getResult().getCode() == 90000) {// 重新登陆更新token
	                    // Code 90000 logs in again; loginHandler calls loadShareList when it
	                    // receives message 10001.
	                    LoginHelper.getInstance(context).login(loginHandler);
                    }else {
						// Any other code shows the server's message as it stands.
						Toast.makeText(context, shareResult.getResult().getMessage(), Toast.LENGTH_LONG).show();
					}
				} catch (Exception e1) {
					Toast.makeText(context, "数据解析出错了", Toast.LENGTH_LONG)
							.show();
				}
			}

			@Override
			public void onFailure(int statusCode, String responseBody) {
				loadingDialog.dismiss();
				// On failure the raw response body is shown as the toast text.
				Toast.makeText(context, responseBody, Toast.LENGTH_LONG)
						.show();
			}
		});
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.im_top_left:
			// The top-left image is the back control and closes this screen.
			this.finish();
			break;
		}
	}
	
	/** 监听重试登陆 */
    private void initLoginHandler(){
        loginHandler = new Handler(new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {
                // 10001 reloads the list; 10000 is only logged. Returning false lets Handler's own
                // handleMessage run as well.
                if (msg.what == 10001) {// 登录成功
                    Log.e("login","登录成功");
                    
                    loadShareList();
                   
                } else if (msg.what == 10000) {// 登录失败
                    Log.e("login","登录失败");
                }
                return false;
            }
        });
    }

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// The row's entity comes from the adapter; it is kept in a field for the later share and
		// log calls.
		selectedShare = (ShareSNSEntity) parent.getItemAtPosition(position);

		// If the name code matches none of the platforms below, the event is still sent, with an
		// empty code.
		String eventCode = "";
		// 通过短信模块来发送
		if (selectedShare.getNameCode().equals(ShortMessage.NAME)) {//短信发送
			eventCode = "SHARE_DX";
			//提交服务器分享记录
			addShareLog(1);
		}else if(selectedShare.getNameCode().equals(QQ.NAME)){//QQ
			eventCode = "SHARE_QQ";
		}else if(selectedShare.getNameCode().equals(QZone.NAME)){//QQ空间
			eventCode = "SHARE_QQZONE";
		}else if(selectedShare.getNameCode().equals(SinaWeibo.NAME)){//新浪微博
			eventCode = "SHARE_SINAWB";
		}else if(selectedShare.getNameCode().equals(TencentWeibo.NAME)){//腾讯微博
			eventCode = "SHARE_TXWB";
		}else if(selectedShare.getNameCode().equals(Wechat.NAME)){//微信好友
			eventCode = "SHARE_WXHY";
		}else if(selectedShare.getNameCode().equals(WechatMoments.NAME)){//微信朋友圈
			eventCode = "SHARE_WXPYQ";
		}else if(selectedShare.getNameCode().equals(Yixin.NAME)){//易信好友
			eventCode = "SHARE_YXHY";
		}else if(selectedShare.getNameCode().equals(YixinMoments.NAME)){//易信朋友圈
			eventCode = "SHARE_YXPYQ";
		}

		// Each tap sends one tracking event with the value "2", whatever platform was chosen.
		EventTracker.track(context, eventCode, "2").send();
		
		// Always silent, with the tapped row's name code as the platform.
		shareToPlatform(true, selectedShare.getNameCode());
	}
	
	private void shareToPlatform(boolean silent, String platform) {
		ShareHelper oks = new ShareHelper();
		String shareUrl = AppCache.shareUrl;//分享的链接
		oks.setIconAndName(R.drawable.ic_launcher, context.getString(R.string.app_name));
		
		// Title, text and image come from the server's share entry; the same image URL is also set
		// as the thumbnail.
		oks.setTitle(selectedShare.getTitle());
		
		oks.setText(selectedShare.getContent());
		
		oks.setImageUrl(selectedShare.getImgSrc());
		// The cached share link serves as both the title link and the main link.
		oks.setTitleUrl(shareUrl);
		oks.setUrl(shareUrl);
		
		oks.setSiteName(context.getString(R.string.app_name));
		
		oks.setThumbUrl(selectedShare.getImgSrc());
		oks.setSilent(silent);
		if (platform != null) {
			oks.setPlatform(platform);
		}

		oks.setActionListener(new ShareActionListener()); // 设置分享事件回调
		// 启动分享GUI
		oks.show(context);

		// Registering this activity routes the share outcome to onShareResult.
		oks.setShareCallback(this);
	}
	
	/**
	 * Posts the token, the given state, selectedShare's id and share type "-2". A code of 1 in the
	 * reply replaces the shown gold balance with the returned one. The token is read again from
	 * UserManager rather than from the cached user field.
	 */
	public void addShareLog(int state) {
		// 提交分享信息
		String Url = "/lls/addShareLog";
		List<NameValuePair> params = new ArrayList<NameValuePair>();

		NameValuePair p_mobile = new BasicNameValuePair("token",UserManager.getInstance(context).getUser().getToken());
		NameValuePair p_shareState = new BasicNameValuePair("shareState",String.valueOf(state));
		NameValuePair p_shareId = new BasicNameValuePair("shareId",String.valueOf(selectedShare.getShareId()));
		NameValuePair shareType = new BasicNameValuePair("shareType","-2");// 分享类型
		
		params.add(p_mobile);
		params.add(p_shareState);
		params.add(p_shareId);
		params.add(shareType);

		ApiClient.post(Url, params, new ResponseCallback() {

			@Override
			public void onSuccess(int statusCode, String responseBody) {
				// A reply that fails to parse is printed to the log and the balance shown is left
				// unchanged.
				try {
					Log.e("分享成功", responseBody);
					
					RetShareGold retShareGold = JSON.parseObject(responseBody, RetShareGold.class);
                    if(retShareGold.getResult().getCode() == 1){
                    	goldText.setText(String.valueOf(retShareGold.getGold()));
                    }
					
				} catch (Exception e) {
					e.printStackTrace();
				}
			}

			@Override
			public void onFailure(int statusCode, String responseBody) {

			}
		});
	}

	@Override
	public void onShareResult(int sucess) {
		// Result 1 posts state 1, result 2 posts state 0, and any other value posts nothing.
		if(sucess == 1){//分享成功
			addShareLog(1);
		}else if(sucess == 2){//取消分享 分享失败
			addShareLog(0);
		}
	}
}
