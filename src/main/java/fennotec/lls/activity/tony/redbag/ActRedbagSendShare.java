/*
 * Lets the user share a just-sent gold-coin red bag to WeChat Moments, WeChat, QQ or Yixin.
 * onCreate reads the coin count and the share text, link and icon from the intent extras. A tap on
 * one of the four target layouts records a tracking event, starts a silent share to that platform
 * with those values, and closes the screen.
 */
package fennotec.lls.activity.tony.redbag;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;
import cn.sharesdk.yixin.friends.Yixin;

import com.dalvebex.handtrafficbible.R;

import fennotec.lls.share.ShareActionListener;
import fennotec.lls.share.ShareHelper;
import fennotec.lls.util.EventTracker;

public class ActRedbagSendShare extends Activity implements View.OnClickListener, ShareHelper.ShareCallback {
	private Context context;
	private TextView coinText;
	private LinearLayout momentsLayout;
	private LinearLayout wechatLayout;
	private LinearLayout qqLayout;
	private LinearLayout yixinLayout;
	private String shareContent;
	private String shareUrl;
	private String shareIcon;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.act_redbagsend_share);
		// initViews must come first, because it sets context and coinText, which are used below.
		// The intent must carry extras, since getExtras() is dereferenced without a check.
		initViews();
		String coinNum = getIntent().getExtras().getString("coinNum");
		shareUrl = getIntent().getExtras().getString("shareUrl");
		shareIcon = getIntent().getExtras().getString("shareIcon");
		shareContent = getIntent().getExtras().getString("shareContent");
		// The amount is appended to the text the label already has; for example, a coinNum of 50
		// adds "50金币".
		coinText.setText(coinText.getText() + coinNum + "金币");
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.ll_redbagsend_share_moments:
			// Each target sends its own event name with the value "2" before sharing. finish()
			// then closes this screen right after the share starts.
			EventTracker.create(context, "JBHB_FX_PYQ", "2").send();
			shareTo(true, WechatMoments.NAME);
			finish();
			break;
		case R.id.ll_redbagsend_share_wechat:
			EventTracker.create(context, "JBHB_FX_WX", "2").send();
			shareTo(true, Wechat.NAME);
			finish();
			break;
		case R.id.ll_redbagsend_share_qq:
			EventTracker.create(context, "JBHB_FX_QQ", "2").send();
			shareTo(true, QQ.NAME);
			finish();
			break;
		case R.id.ll_redbagsend_share_yixin:
			EventTracker.create(context, "JBHB_FX_YX", "2").send();
			shareTo(true, Yixin.NAME);
			finish();
			break;
		default:
			break;
		}
	}

	private void initViews() {
		context = this;
		coinText = (TextView) findViewById(R.id.tv_redbagsend_share);
		momentsLayout = (LinearLayout) findViewById(R.id.ll_redbagsend_share_moments);
		wechatLayout = (LinearLayout) findViewById(R.id.ll_redbagsend_share_wechat);
		qqLayout = (LinearLayout) findViewById(R.id.ll_redbagsend_share_qq);
		yixinLayout = (LinearLayout) findViewById(R.id.ll_redbagsend_share_yixin);
		momentsLayout.setOnClickListener(this);
		wechatLayout.setOnClickListener(this);
		qqLayout.setOnClickListener(this);
		yixinLayout.setOnClickListener(this);
	}

	/**
	 * The share setup matches the receive-detail screen, but its values come from the intent
	 * extras; a null platform leaves the platform unset.
	 */
	private void shareTo(boolean silent, String platform) {
		ShareHelper oks = new ShareHelper();
		oks.setNotification(R.drawable.ic_launcher, context.getString(R.string.app_name));
		oks.setTitle("流流顺");
		oks.setText(shareContent);
		oks.setUrl(shareUrl);
		oks.setImageUrl(shareIcon);
		oks.setTitleUrl(shareUrl);
		oks.setSite(context.getString(R.string.app_name));
		oks.setSilent(silent);
		if (platform != null) {
			oks.setPlatform(platform);
		}
		oks.setCallback(new ShareActionListener());
		oks.show(context);
		oks.setShareCallback(this);
	}

	@Override
	public void onShareComplete(int status) {
	}
}
