/*
 * Shows the user-help settings screen, whose rows open the common-problem and feedback screens or
 * start an update check. onCreate inflates the layout and wires the rows before setting up the
 * inherited title bar. The update check asks the server for this channel's newest version and
 * compares it with the installed one. It then opens either the up-to-date screen or an update
 * dialog, which passes the stored download URL to the check-version screen.
 */
package fennotec.lls.activity.w.setting;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.dalvebex.handtrafficbible.R;

import fennotec.lls.activity.w.setting.userhelp.ActSetting_UH_CheckVersion;
import fennotec.lls.activity.w.setting.userhelp.ActSetting_UH_CommonProblem;
import fennotec.lls.activity.w.setting.userhelp.ActSetting_UH_FeedBack;
import fennotec.lls.network.ApiClient;
import fennotec.lls.network.ResponseCallback;
import fennotec.lls.base.BaseActivity2;
import fennotec.lls.util.AppManager;
import fennotec.lls.util.ChannelUtil;
import fennotec.lls.util.LoadingDialog;
import fennotec.lls.util.VersionHelper;
import fennotec.lls.util.dialog.BaseTwoDialog;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 设置   用户帮助
 *
 * @Path fennotec.lls.activity.w.setting.ActSetting_UserHelp.java
 *
 */
public class ActSetting_UserHelp extends BaseActivity2 implements View.OnClickListener {
	/**
	 * 常见问题
	 */
	private TextView commonProblemView;
	/**
	 * 用户反馈
	 */
	private TextView feedbackView;
	/**
	 * 给我赞扬
	 */
	private TextView praiseView;
	/**
	 * 版本更新
	 */
	private TextView versionView;
	/**
	 * Shown by checkVersion for the life of one request; each callback path dismisses it.
	 */
	private LoadingDialog loadingDialog;
	/**
	 * Set from each successful response before any dialog appears; the dialog listeners read this
	 * field at click time, so a later check replaces the URL they use.
	 */
	private String upgradeUrl;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Must run first because it calls setContentView; the view lookups and the title bar setup
		// need the inflated layout.
		initViews();
		initContentView();
		setupTitleBar();
	}

	private void setupTitleBar() {
		// titleView and backButton are inherited fields; the back button just delegates to
		// onBackPressed.
		titleView.setText(getResources().getString(R.string.yhbz));
		backButton.setVisibility(View.VISIBLE);
		backButton.setText(getResources().getString(R.string.fh));
		backButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				ActSetting_UserHelp.this.onBackPressed();
			}
		});


	}

	private void initViews() {
		AppManager.getInstance().addActivity(this);
		setContentView(R.layout.act_setting_userhelp);
		 loadingDialog = new LoadingDialog(ActSetting_UserHelp.this);

		commonProblemView = (TextView) findViewById(R.id.uh_tv_commonproblem);
		feedbackView = (TextView) findViewById(R.id.uh_tv_feedback);
		praiseView = (TextView) findViewById(R.id.uh_tv_givemepraise);
		versionView = (TextView) findViewById(R.id.uh_tv_versionupdate);

		commonProblemView.setOnClickListener(this);
		feedbackView.setOnClickListener(this);
		praiseView.setOnClickListener(this);
		versionView.setOnClickListener(this);
	}


	// 检测版本更新
	private void checkVersion() {
		// Shown before the request; both onSuccess and onFailure dismiss it.
		loadingDialog.show();
		// The request path ends with the channel name, so each distribution channel is queried
		// separately.
		String Suffix = "/resources/apk/newInfo/hh/channel/" + ChannelUtil.getChannel(this);
		 ApiClient.get(Suffix, new ResponseCallback() {
			@Override
			public void onSuccess(int code, String result) {
				// Only code 1 is parsed; any other code shows a failure toast instead.
				if (code == 1) {
					VersionHelper msgUtil = new VersionHelper(getApplicationContext());
					String al = "";
					try {
						// Takes the first entry of the installed version info; if this throws, al
						// keeps its initial value and the comparison still runs.
						al = msgUtil.getVersionInfo()[0];
					} catch (Exception e) {
					}
					JSONObject json = null;
					try {
						json = new JSONObject(result);
						ActSetting_UserHelp.this.upgradeUrl =json.getJSONObject("versionUpgrade").getString("upgradeURL");
						// Plain string equality, for example server "12" and installed "12" opens
						// the up-to-date screen, while "13" shows a dialog; no ordering is
						// checked, so any difference prompts.
						if ((json.getJSONObject("versionUpgrade").getString("versionCode")).equals(al)) {
							Intent intent = new Intent(getApplicationContext(), ActSetting_isNew.class);
							startActivity(intent);
						} else {
							// When enforce is true, the dialog offers only the update button.
							if (json.getJSONObject("versionUpgrade").getBoolean("enforce")) {
								BaseTwoDialog.getDialog(ActSetting_UserHelp.this, "更新提示", json.getJSONObject("versionUpgrade").getString("content"),
										"马上更新", new DialogInterface.OnClickListener() {

											@Override
											public void onClick(DialogInterface dialog, int which) {
												dialog.dismiss();
												Intent intent = new Intent(getApplicationContext(), ActSetting_UH_CheckVersion.class);
												intent.putExtra("url", upgradeUrl);
												startActivity(intent);
											}
										}).show();
							} else if(!json.getJSONObject("versionUpgrade").getBoolean("enforce")){
								// When enforce is false, a second button just closes the dialog.
								BaseTwoDialog.getDialog(ActSetting_UserHelp.this, "更新提示", json.getJSONObject("versionUpgrade").getString("content"),
										"稍后更新", new DialogInterface.OnClickListener() {

											@Override
											public void onClick(DialogInterface dialog, int which) {
												dialog.dismiss();
											}
										}, "马上更新", new DialogInterface.OnClickListener() {

											@Override
											public void onClick(DialogInterface dialog, int which) {
												dialog.dismiss();
												Intent intent = new Intent(getApplicationContext(), ActSetting_UH_CheckVersion.class);
												intent.putExtra("url", upgradeUrl);
												startActivity(intent);
											}
										}).show();
							}
						}

					} catch (JSONException e) {
						e.printStackTrace();
					}

				} else {
					Toast.makeText(getApplicationContext(), "检查更新失败", Toast.LENGTH_LONG).show();
				}
				// Also reached after a JSONException, so the loading dialog closes even on a
				// malformed body.
				loadingDialog.dismiss();
			}

			@Override
			public void onFailure(int status, String result) {
				// Shows the failure text from the callback directly to the user.
				Toast.makeText(getApplicationContext(), result, Toast.LENGTH_LONG).show();
				loadingDialog.dismiss();
			}
		});

	}

	@Override
	public void onClick(View v) {
		Intent intent = null;
		switch (v.getId()) {
		case R.id.uh_tv_commonproblem:
			intent = new Intent(getApplicationContext(), ActSetting_UH_CommonProblem.class);
			startActivity(intent);
			break;
		case R.id.uh_tv_feedback:
			intent = new Intent(getApplicationContext(), ActSetting_UH_FeedBack.class);
			startActivity(intent);
			break;
		case R.id.uh_tv_versionupdate:
			checkVersion();
			break;
		default:
			break;
		}

		// Runs after every click, including the version check, which opens no screen right away.
		overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
	}

}
