/*
 * Shows the gold count from an order result passed in the launching intent, and lets the user
 * share a screenshot of this screen. A tap on the share button hides the bottom bar, captures the
 * screen and saves it as an image, then hands the file to a new ShareHelper. This activity is
 * registered as both the refresh listener and the share callback. The refresh callback shows or
 * hides the bottom bar again, and each share result is posted to the server as a share log keyed
 * by the order's goods id. orderGoods and user are read once in onCreate and reused by these later
 * callbacks.
 */
package fennotec.lls.activity.jay.share;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalvebex.handtrafficbible.R;

import java.util.ArrayList;
import java.util.List;

import fennotec.lls.network.ApiClient;
import fennotec.lls.network.ResponseCallback;
import fennotec.lls.share.ShareActionListener;
import fennotec.lls.share.ShareHelper;
import fennotec.lls.model.jay.OrderGoodsSucEntity;
import fennotec.lls.model.jay.UserEntity;
import fennotec.lls.util.AppCache;
import fennotec.lls.util.AppManager;
import fennotec.lls.util.BitmapUtil;
import fennotec.lls.util.StoragePaths;
import fennotec.lls.util.UserManager;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/**
 * 流量包成功之兑换成金币
 *
 */
public class ActGoldCollarShare extends FragmentActivity implements
		View.OnClickListener,ShareHelper.ShareCallback,ShareHelper.RefreshListener {

	private Context context;
	
	/**
	 * Read from the intent extra "orderGoodsSucEntity"; it supplies the displayed gold count and
	 * the goods id for share logs.
	 */
	private OrderGoodsSucEntity orderGoods;//记录流量包成功信息
	
	private UserEntity user;//记录用户信息

	private TextView goldText;
	private ImageButton shareButton;

	private LinearLayout bottomLayout;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		context = this;

		setContentView(R.layout.act_gold_collar_share);

		AppManager.getInstance().addActivity(this);

		// May be null when the intent carries no such extra; onShareResult then logs nothing.
		orderGoods = (OrderGoodsSucEntity) getIntent().getSerializableExtra("orderGoodsSucEntity");

		// Cached user whose token is sent with every share log from this screen.
		user = UserManager.getInstance(context).getUser();
		
		initViews();

	}

	private void initViews() {
		
		shareButton = (ImageButton) findViewById(R.id.btn_share);

		goldText = (TextView) findViewById(R.id.tv_gold);

		bottomLayout = (LinearLayout) this.findViewById(R.id.ll_share_bottom);

		// The gold text is set only when an order was passed and its gold count is zero or more;
		// otherwise the layout's own text stays.
		if (null != orderGoods && orderGoods.getGoldNum() >= 0) {
			goldText.setText(String.valueOf(orderGoods.getGoldNum()));
		}
		shareButton.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_share:
			// 截图前隐藏底部栏
			bottomLayout.setVisibility(View.INVISIBLE);
			// Captured after the bar is hidden so it is left out of the image. If the capture or
			// the save returns null, no share starts and nothing in this method shows the bar
			// again.
			Bitmap bm = BitmapUtil.screenshot(this, 0);
			if(bm != null){
				String savePath = BitmapUtil.saveBitmap(bm, StoragePaths.IMAGE_DIR,"share_img");
				if(savePath != null){
					// Silent share with no fixed platform, so ShareHelper's own choice of target
					// applies.
					share(true, null, savePath);
				}
			}
			
			break;
		default:
			break;
		}
	}

	/** 分享 */
	public void share(boolean silent, String platform,String imagePath) {
		// A new ShareHelper is built on every call, so no settings carry over from an earlier
		// share.
		ShareHelper oks = new ShareHelper();
		String shareUrl = AppCache.shareUrl;//分享的链接
		oks.setIconAndName(R.drawable.ic_launcher, context.getString(R.string.app_name));
		// 标题
		oks.setTitle("流流顺");
		// 分享文本
		oks.setText("咦？订包居然送金币，金币还能换流量？要不要这么爽！");
		oks.setImagePath(imagePath);
		oks.setAutoFinish(true);
		// AppCache.shareUrl is a static value read at call time, so the link is whatever was
		// cached when the button was tapped.
		oks.setUrl(shareUrl);
		oks.setSiteName(context.getString(R.string.app_name));
		oks.setSilent(silent);
		if (platform != null) {
			oks.setPlatform(platform);
		}

		oks.setActionListener(new ShareActionListener());
		// These two registrations route ShareHelper's events to onRefreshFinished and
		// onShareResult.
		oks.setRefreshListener(this);
		oks.setShareCallback(this);
		oks.show(context);
	}

	@Override
	public void onRefreshFinished(boolean isfinish) {
		// true makes the bottom bar visible again after the capture; false keeps it hidden.
		if (isfinish) {
			bottomLayout.setVisibility(View.VISIBLE);
			
			
		} else {
			bottomLayout.setVisibility(View.INVISIBLE);
		}
	}

	@Override
	public void onShareResult(int sucess) {
		// Without an order there is no goods id to send, so no share log is posted.
		if(orderGoods == null){
			return;
		}
		// Result 1 is logged with state 1, result 2 with state 0, and any other value is ignored.
		if(sucess == 1){//分享成功
			addShareLog(1, user, String.valueOf(orderGoods.getGoodsId()));
		}else if(sucess == 2){//取消分享 分享失败
			addShareLog(0, user, String.valueOf(orderGoods.getGoodsId()));
		}
	}
	
	/**
	 * Posts form fields token, shareState, goodsId and shareType to the share-log endpoint.
	 * shareId here holds the order's goods id and is sent under the key "goodsId".
	 */
	private void addShareLog(int shareState, UserEntity user, String shareId) {
		// 提交分享信息
		String Url = "/lls/addShareLog";
		List<NameValuePair> params = new ArrayList<NameValuePair>();

		NameValuePair p_mobile = new BasicNameValuePair("token",user.getToken());
		NameValuePair p_shareState = new BasicNameValuePair("shareState",String.valueOf(shareState));
		// "-2" is the same share type that ActShareSNS sends.
		NameValuePair shareType = new BasicNameValuePair("shareType","-2");// 分享类型

		NameValuePair p_shareId = new BasicNameValuePair("goodsId", shareId);
		
		params.add(p_mobile);
		params.add(p_shareState);
		params.add(p_shareId);
		params.add(shareType);

		// Both callbacks are empty, so the reply is ignored and no result reaches the user.
		ApiClient.post(Url, params, new ResponseCallback() {

			@Override
			public void onSuccess(int statusCode, String responseBody) {

			}

			@Override
			public void onFailure(int statusCode, String responseBody) {

			}
		});
	}
}
