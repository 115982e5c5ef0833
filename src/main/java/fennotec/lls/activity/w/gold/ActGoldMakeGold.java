/*
 * Shows one of two server-configured text pages, chosen by the "uiid" int extra (0 or 1), each
 * with its own local image and title. onCreate binds the views and title bar, then loadContent
 * requests a path picked by uiid and puts the returned configContent into msgText. For uiid 1 it
 * also reveals tipTextFirst and divider. Code 90000 starts a login whose success message reruns
 * loadContent; any other non-1 code, or a network failure, shows a toast and finishes the
 * activity.
 */
package fennotec.lls.activity.w.gold;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.dalvebex.handtrafficbible.R;

import fennotec.lls.network.ApiClient;
import fennotec.lls.network.ResponseCallback;
import fennotec.lls.base.BaseActivity2;
import fennotec.lls.imagecache.ImageLoader;
import fennotec.lls.util.AppManager;
import fennotec.lls.util.LoadingDialog;
import fennotec.lls.util.LoginHelper;

import org.json.JSONException;
import org.json.JSONObject;

/*
 * 如何赚金币 / 溢出资费说明
 */
public class ActGoldMakeGold extends BaseActivity2 {
	private ImageView imageView;
	private TextView tipTextFirst, msgText, divider;
	private Handler handler;
	private String configContent;
	LoadingDialog loadingHelper;
	protected ImageLoader imageCache;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initViews();
		initTitleViews();
		initTitleBar();
		// 图片加载完成后显示到界面
		imageCache = new ImageLoader(this, new ImageLoader.ImageLoadListener() {
			@Override
			public void onImageLoaded() {
				imageView.setImageBitmap(imageCache.getBitmap(configContent, true));
			}
		});
		loadContent();
	}

	// 加载数据
	private void loadContent() {
		// The login handler is rebuilt on every load, so a retry after login always routes back
		// into this method.
		initHandler();
		loadingHelper.show();
		// For any uiid other than 0 or 1, Suffix stays null and no image resource is set.
		String Suffix = null;
		// The launching intent must carry an extras bundle, because getExtras() is dereferenced
		// directly here, in the callback and in initTitleBar.
		if (getIntent().getExtras().getInt("uiid") == 0) {
			imageView.setImageResource(R.drawable.iv_rhzjb);
			Suffix = "/lls/paradise/earncoin/TJBRHZJB";// 如何赚金币
		} else if (getIntent().getExtras().getInt("uiid") == 1) {
			Suffix = "/lls/paradise/earncoin/SYLLYCSM";// 溢出资费说明
			imageView.setImageResource(R.drawable.iv_yczf);

		}
		ApiClient.request(Suffix, new ResponseCallback() {
			@Override
			public void onSuccess(int code, String result) {
				if (code == 1) {
					// 加载数据
					try {
						// Expects a response of the form {"gold":{"configContent":...}}. A
						// JSONException leaves the layout's text in place, but the dialog is still
						// dismissed below.
						configContent = new JSONObject(result).getJSONObject("gold").getString("configContent");
						msgText.setText(configContent);
						if (getIntent().getExtras().getInt("uiid") == 1) {
							tipTextFirst.setVisibility(View.VISIBLE);
							divider.setVisibility(View.VISIBLE);
						}
					} catch (JSONException e) {
						e.printStackTrace();
					}
				} else if (code == (90000)) {
					LoginHelper.getInstance(getApplicationContext()).login(handler);
				} else {
					try {
						Toast.makeText(getApplicationContext(), new JSONObject(result).getJSONObject("result").getString("message"), 1000).show();
					} catch (JSONException e) {
						e.printStackTrace();
					}
					// Finishes even when the error message could not be parsed and no toast was
					// shown.
					finish();
				}
				// Runs after every onSuccess branch, including the login branch and the branch
				// that has just called finish.
				loadingHelper.dismiss();
			}

			@Override
			public void onFailure(int status, String result) {
				Toast.makeText(getApplicationContext(), result, 1000).show();
				loadingHelper.dismiss();
				finish();
			}
		});
	}

	/**
	 * 初始化处理登录结果的Handler，登录成功后重新加载数据。
	 */
	private void initHandler() {
		handler = new Handler(new Handler.Callback() {
			@Override
			public boolean handleMessage(Message msg) {
				// Message 10001 re-enters loadContent, which shows the loading dialog again and
				// builds a fresh handler.
				if (msg.what == 10001) {
					loadContent();
				} else if (msg.what == 10000) {
					Log.e("login", "登录失败");
				}
				return false;
			}
		});
	}

	// 初始化界面组件
	private void initViews() {
		AppManager.getInstance().addActivity(this);
		setContentView(R.layout.act_gold_makegold);
		imageView = (ImageView) findViewById(R.id.mg_iv);
		tipTextFirst = (TextView) findViewById(R.id.mg_tv);
		msgText = (TextView) findViewById(R.id.mg_tv_msg);
		divider = (TextView)findViewById(R.id.tv_line);
		loadingHelper = new LoadingDialog(ActGoldMakeGold.this);

	}

	// 初始化标题栏
	private void initTitleBar() {
		if (getIntent().getExtras().getInt("uiid") == 0) {
			titleView.setText("如何赚金币");
		} else if (getIntent().getExtras().getInt("uiid") == 1) {
			titleView.setText("溢出资费说明");
		}
		backView.setVisibility(View.VISIBLE);
		backView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}
}
