/*
 * Shows a screen with a single share button. A tap hides the button, screenshots the activity and,
 * when the image is saved, shares it silently through ShareHelper. The activity registers only as
 * the refresh listener, so onRefreshFinished shows or hides the button again. Nothing here
 * receives the share result or posts a share log.
 */
package fennotec.lls.activity.jay.share;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.Button;

import com.dalvebex.handtrafficbible.R;

import fennotec.lls.share.ShareActionListener;
import fennotec.lls.share.ShareHelper;
import fennotec.lls.util.AppCache;
import fennotec.lls.util.AppManager;
import fennotec.lls.util.BitmapUtil;
import fennotec.lls.util.StoragePaths;

/**
 * 分享领取100M免费流量
 *
 */
public class ActOYunHundredMShare extends FragmentActivity implements
		View.OnClickListener,ShareHelper.RefreshListener {

	private Context context;
		
	private Button shareButton;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		context = this;

		setContentView(R.layout.act_o_yuan_share);

		AppManager.getInstance().addActivity(this);
		
		initViews();
	}

	private void initViews() {
		shareButton = (Button) findViewById(R.id.btn_share);
		shareButton.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_share:
			// 截图前隐藏分享按钮
			shareButton.setVisibility(View.INVISIBLE);
			// The capture runs after the button is hidden so it is left out of the image. If the
			// capture or the save returns null, no share starts and the button stays hidden.
			Bitmap bm = BitmapUtil.screenshot(this, 0);
			if(bm != null){
				String savePath = BitmapUtil.saveBitmap(bm, StoragePaths.IMAGE_DIR,"share_img");
				if(savePath != null){
					share(true, null, savePath);
				}
			}
			
			break;
		default:
			break;
		}
	}

	@Override
	public void onRefreshFinished(boolean isfinish) {
		// true restores the button once sharing is done; false keeps it hidden.
		if (isfinish) {
			shareButton.setVisibility(View.VISIBLE);
		} else {
			shareButton.setVisibility(View.INVISIBLE);
		}
	}

	/** 分享 */
	public void share(boolean silent, String platform,String imagePath) {
		ShareHelper oks = new ShareHelper();
		String shareUrl = AppCache.shareUrl;//分享的链接
		oks.setIconAndName(R.drawable.ic_launcher, context.getString(R.string.app_name));
		// 标题
		oks.setTitle("流流顺");
		// 分享文本
		oks.setText("100%领取100M免费流量，你不造就太out了！点击就领取");
		oks.setImagePath(imagePath);
		oks.setAutoFinish(true);
		oks.setUrl(shareUrl);
		oks.setSiteName(context.getString(R.string.app_name));
		oks.setSilent(silent);
		if (platform != null) {
			oks.setPlatform(platform);
		}

		oks.setActionListener(new ShareActionListener());
		oks.setRefreshListener(this);
		// No share callback is set here, unlike ActGoldCollarShare.
		oks.show(context);
	}
}
