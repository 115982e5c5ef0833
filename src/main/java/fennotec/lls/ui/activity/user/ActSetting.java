/*
 * Settings screen: each tapped entry records an analytics event by code, then opens a sub-screen,
 * runs an update check or asks to sign out. Signing out wipes cached login and user data plus
 * shared static models, finishes every activity registered with AtyMgr and opens the login screen.
 * The update check asks the server for the newest build for this install's channel and compares
 * its versionCode with the installed one. It then shows an up-to-date screen, offers to install an
 * APK already downloaded, or opens the update screen with the download details.
 */
package fennotec.lls.ui.activity.user;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.fennotec.androidsdk.network.HttpTaskManager;
import com.fennotec.androidsdk.network.TaskHandler;
import com.dalvebex.handtrafficbible.R;

import java.io.File;

import fennotec.lls.AtyMgr;
import fennotec.lls.module.utils.ConstantsUtil;
import fennotec.lls.trafficstats.PreferenceUtils;
import fennotec.lls.ui.activity.LoginAty;
import fennotec.lls.activity.w.setting.ActSetting_VersionUpdateUI;
import fennotec.lls.activity.w.setting.ActSetting_isNew;
import fennotec.lls.ui.aty.base.BaseChildAty;
import fennotec.lls.ui.activity.tony.redbag.RedbagContactsAty;
import fennotec.lls.util.ACache;
import fennotec.lls.util.AppCache;
import fennotec.lls.util.DataCollectionUtil;
import fennotec.lls.util.PathManager;
import fennotec.lls.util.PhoneMsgUtil;
import fennotec.lls.util.ToolsUtil;
import fennotec.lls.base.V;
import fennotec.lls.ui.wgt.BaseDialogNew;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 设置
 */
@NBSInstrumented

public class ActSetting extends BaseChildAty
{

	private TextView uh_tv_xiexiaohao, tv_setting_signout, uh_tv_userbac;
	private TextView st_tv_about;
	private LinearLayout st_ll_checkupdate;
	private TextView st_tv_nowversion;
	/**
	 * Upgrade link from the last successful update check; every update-screen branch passes it on
	 * as the "url" extra.
	 */
	private String URL;
	private TextView tv_yaoqing;
	private TextView st_tv_localpush;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		mContext = this;
		// Registering here lets clean() close this screen together with every other one through
		// finishAllActivity().
		AtyMgr.getAppManager().addActivity(this);
		setContentLayout(R.layout.act_setting);
	}

	@Override
	protected void findViewById()
	{
		// Must run before initListener(), which dereferences all of these fields.
		uh_tv_xiexiaohao = (TextView) V.f(this, R.id.uh_tv_xiexiaohao);
		st_tv_about = (TextView) V.f(this, R.id.st_tv_about);
		uh_tv_userbac = (TextView) V.f(this, R.id.uh_tv_userbac);
		tv_setting_signout = (TextView) V.f(this, R.id.tv_setting_signout);
		tv_yaoqing = (TextView) V.f(this, R.id.tv_yaoqing);
		st_ll_checkupdate = (LinearLayout) V.f(this, R.id.st_ll_checkupdate);
		st_tv_nowversion = (TextView) V.f(this, R.id.st_tv_nowversion);
		st_tv_localpush = (TextView) V.f(this, R.id.st_tv_localpush);
	}

	@Override
	protected void initListener()
	{
		uh_tv_xiexiaohao.setOnClickListener(this);
		st_tv_about.setOnClickListener(this);
		tv_setting_signout.setOnClickListener(this);
		uh_tv_userbac.setOnClickListener(this);
		tv_yaoqing.setOnClickListener(this);
		st_ll_checkupdate.setOnClickListener(this);
		st_tv_localpush.setOnClickListener(this);
	}

	@Override
	protected void initView()
	{
		titleTv.setText("设置");
		// Label shows the installed app version next to the update entry.
		st_tv_nowversion.setText("当前版本" + ToolsUtil.getAPPVersion(mContext));
	}

	@Override
	public void onClick(View v)
	{
		// The enter and exit calls bracket the whole switch, so every click is traced, including
		// ids this screen does not handle.
		NBSEventTraceEngine.onClickEventEnter(v, this);
		super.onClick(v);
		switch (v.getId())
		{
		case R.id.tv_yaoqing:
			// Each tracked entry sends its own event code, always with the same second argument
			// "2", before navigating.
			DataCollectionUtil.getInstance(mContext,
					"SZ_YQHY", "2")
					.dataCollection();
			Intent intent = new Intent(this, RedbagContactsAty.class);
			startActivity(intent);

			break;

		case R.id.uh_tv_userbac:
			// Unlike the other entries, this one records no analytics event.
			intent = new Intent(mContext, UserBacSelectAty.class);
			startActivity(intent);
			break;
		case R.id.uh_tv_xiexiaohao:
			DataCollectionUtil.getInstance(mContext,
					"SZ_BDXXGH", "2")
					.dataCollection();
			intent = new Intent(this, ActSetting_XieXiaoNum.class);
			startActivity(intent);
			break;
		case R.id.st_tv_about:
			DataCollectionUtil.getInstance(mContext,
					"SZ_GYLLS", "2")
					.dataCollection();
			intent = new Intent(this, ActSetting_About.class);
			startActivity(intent);
			break;

		case R.id.st_tv_localpush:
			 intent = new Intent(this, LocalPushAty.class);
			startActivity(intent);
			break;

		case R.id.st_ll_checkupdate:
			DataCollectionUtil.getInstance(mContext,
					"SZ_SJ", "2")
					.dataCollection();
			checkUpdate();
			break;
		case R.id.tv_setting_signout:
			DataCollectionUtil.getInstance(mContext,
					"SZ_TCDL", "2")
					.dataCollection();

			showSignOutDialog();
			break;
		}
		NBSEventTraceEngine.onClickEventExit();
	}

	private void showSignOutDialog()
	{
		// Cancel only records its event and closes the dialog; confirm records a different event,
		// closes the dialog and then runs clean() to sign out.
		BaseDialogNew mBaseDialog = BaseDialogNew.getDialog(mContext, "",
				"确定要退出吗？", "取消", new DialogInterface.OnClickListener()
				{

					@Override
					public void onClick(DialogInterface dialog, int which)
					{   
						DataCollectionUtil.getInstance(mContext,
								"SZ_TCDL_QX", "2")
								.dataCollection();
						dialog.cancel();
					}
				}, "确认", new DialogInterface.OnClickListener()
				{

					@Override
					public void onClick(DialogInterface dialog, int which)
					{ 
						DataCollectionUtil.getInstance(mContext,
								"SZ_TCDL_TC", "2")
								.dataCollection();
						dialog.dismiss();
						clean();
					}
				});
		WindowManager windowManager = getWindowManager();
		Display display = windowManager.getDefaultDisplay();
		WindowManager.LayoutParams lp = mBaseDialog.getWindow().getAttributes();
		// Example: on a display 1080 pixels wide the dialog becomes 972 pixels wide; the
		// attributes are written back before show() so it opens at that width.
		lp.width = (int) (display.getWidth() * 0.90); // 设置宽度
		mBaseDialog.getWindow().setAttributes(lp);
		mBaseDialog.show();
	}

	private void clean()
	{

		// Order matters: all cached state is cleared first, then every tracked activity is
		// finished, and only then is the login screen started, so no earlier screen stays in the
		// back stack.
		PreferenceUtils pre = new PreferenceUtils(this);
		pre.clearGoldData();

		// These static models sit outside the caches, so they are nulled by hand.
		ConstantsUtil.flowCheckModel1 = null;
		ConstantsUtil.flowCheckModel2 = null;
		ConstantsUtil.flowCheckModel3 = null;

		AppCache.getInstance(mContext).cleanLoginUserInfo();

		AppCache.getInstance(mContext).cleanUserInfoEntity();
		AppCache.getInstance(mContext).cleanUserPopup();
		AppCache.getInstance(mContext).cleanMainflowlist();
		AppCache.getInstance(mContext).cleanMainCredit();
		AppCache.getInstance(mContext).cleanUserBacRes();
		AppCache.getInstance(mContext).cleanMainBalanceEntity();
		// The whole ACache store is cleared in addition to the AppCache entries above.
		ACache cache = ACache.get(mContext);
		cache.clear();

		AtyMgr.getAppManager().finishAllActivity();
		Intent intent = new Intent(mContext, LoginAty.class);
		startActivity(intent);
	}

	// 检查版本
	private void checkUpdate()
	{
		// The request path ends with this install's channel code, so each channel gets its own
		// newest-build record.
		String Suffix = "/resources/apk/newInfo/hh/channel/" + ToolsUtil.channelCode(mContext);
		// The loading indicator is dismissed in both callbacks, on success and on failure.
		showLoading();
		HttpTaskManager.addTask(Suffix, new TaskHandler()
		{
			@Override
			public void taskResultSuccess(int status, String result)
			{
				// Any status other than 1 carries an error text under result.message, which is
				// shown as a toast.
				if (status == 1)
				{ // 校验成功
					// Stays "0" if reading the installed version fails, so any positive server
					// versionCode then counts as newer.
					String verSionCode = "0";
					Context mContext = ActSetting.this.mContext;
					PhoneMsgUtil phoneMsgUtil = new PhoneMsgUtil(mContext);
					try
					{
						String[] versionMsg = phoneMsgUtil.getVersionMsg();
						verSionCode = versionMsg[0];
					} catch (Exception e)
					{
					}
					JSONObject json;
					try
					{
						json = new JSONObject(result);
						URL = json.getJSONObject("versionUpgrade").getString("upgradeURL");
						// Example: server 35 and installed 35 opens the up-to-date screen; server
						// 36 takes the newer branch.
						if (Integer.parseInt(json.getJSONObject("versionUpgrade").getString("versionCode")) <= Integer.parseInt(verSionCode))
						{
							Intent intent = new Intent(ActSetting.this.mContext, ActSetting_isNew.class);
							startActivity(intent);
						} else
						{
							if (Integer.parseInt(json.getJSONObject("versionUpgrade").getString("versionCode")) > Integer.parseInt(verSionCode))
							{
								// A stored download is named after its version code, e.g.
								// "36.apk"; the part before ".apk" must equal the server's code
								// and exceed the installed code before installing it is offered.
								String fileName = ToolsUtil.checkLLSFileIsExists();
								if (!TextUtils.isEmpty(fileName))
								{
									String sbVerSionCode = fileName.substring(0, fileName.indexOf(".apk"));
									if (!TextUtils.isEmpty(sbVerSionCode))
									{
										try
										{
											if (sbVerSionCode.equals(json.getJSONObject("versionUpgrade").getInt("versionCode") + "") && Integer.parseInt(sbVerSionCode) > Integer.parseInt(phoneMsgUtil.getVersionMsg()[0] + "" + ""))
											{
												// If the stored file passes the install check, the
												// user can install it straight away without
												// downloading again; otherwise the update screen is
												// opened.
												if (ToolsUtil.isApkCanInstall(ActSetting.this.mContext, PathManager.SAVE_DIR + fileName))
												{
													AlertDialog.Builder builder = new AlertDialog.Builder(ActSetting.this.mContext);
													builder.setTitle("消息通知");
													builder.setMessage("更实用更便捷的新版本已下载完成，点击确认即可安装享受哦~");
													builder.setPositiveButton("确认", new DialogInterface.OnClickListener()
													{
														public void onClick(DialogInterface dialog, int which)
														{
															// The file name is looked up again at click time
															// instead of reusing fileName.
															File file = new File(PathManager.SAVE_DIR + ToolsUtil.checkLLSFileIsExists());
															Intent intent = new Intent(Intent.ACTION_VIEW);
															// NEW_TASK is set only on M and below.
															if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.M)
															{
																intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
															}
															if (file.exists() && file.isFile())
															{
																if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)
																{
																	Uri apkUri = FileProvider.getUriForFile(ActSetting.this.mContext, "fennotec.lls.ui.activity.VersionUpdateUIAty", file);
																	intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
																	intent.setDataAndType(apkUri, "application/vnd.android.package-archive");
																} else
																{
																	intent.setDataAndType(Uri.parse("file://" + PathManager.SAVE_DIR + ToolsUtil.checkLLSFileIsExists()), "application/vnd.android.package-archive");
																}
																startActivity(intent);

																// Ends this app's process right after the installer
																// is launched.
																android.os.Process.killProcess(android.os.Process.myPid());
															}
														}
													});

													builder.setNegativeButton("取消", new DialogInterface.OnClickListener()
													{
														public void onClick(DialogInterface dialog, int which)
														{

														}
													});
													// Not cancelable, so the user must press a button;
													// cancel only closes the dialog.
													builder.setCancelable(false);
													builder.show();
												} else
												{
													// All three update-screen branches build the same
													// extras: isDownload 0, and the server's enforce
													// flag sent inverted, true as "0" and false as "1",
													// with request code 0.
													Intent intent = new Intent(ActSetting.this.mContext, ActSetting_VersionUpdateUI.class);
													intent.putExtra("url", URL);
													intent.putExtra("msg", json.getJSONObject("versionUpgrade").getString("content"));
													intent.putExtra("versionCode", json.getJSONObject("versionUpgrade").getInt("versionCode") + "" + "");
													intent.putExtra("isDownload", 0);
													boolean isenforce = json.getJSONObject("versionUpgrade").getBoolean("enforce");
													if (isenforce)
													{
														intent.putExtra("enforce", "0");
													} else if (!isenforce)
													{
														intent.putExtra("enforce", "1");
													}
													startActivityForResult(intent, 0);
												}
											} else
											{
												// Reached when the stored APK's code differs from
												// the server's or is not newer than the installed
												// build.
												Intent intent = new Intent(ActSetting.this.mContext, ActSetting_VersionUpdateUI.class);
												intent.putExtra("url", URL);
												intent.putExtra("msg", json.getJSONObject("versionUpgrade").getString("content"));
												intent.putExtra("versionCode", json.getJSONObject("versionUpgrade").getInt("versionCode") + "" + "");
												intent.putExtra("isDownload", 0);
												boolean isenforce = json.getJSONObject("versionUpgrade").getBoolean("enforce");
												if (isenforce)
												{
													intent.putExtra("enforce", "0");
												} else if (!isenforce)
												{
													intent.putExtra("enforce", "1");
												}
												startActivityForResult(intent, 0);
											}
										} catch (Exception e)
										{
											// Any failure in the stored-APK branch is only logged,
											// and no screen opens.
											e.printStackTrace();
										}
									}
								} else
								{
									// No downloaded APK was found, so the update screen is opened
									// for a fresh download.
									Intent intent = new Intent(ActSetting.this.mContext, ActSetting_VersionUpdateUI.class);
									intent.putExtra("url", URL);
									intent.putExtra("msg", json.getJSONObject("versionUpgrade").getString("content"));
									intent.putExtra("versionCode", json.getJSONObject("versionUpgrade").getInt("versionCode") + "" + "");
									intent.putExtra("isDownload", 0);
									boolean isenforce = json.getJSONObject("versionUpgrade").getBoolean("enforce");
									if (isenforce)
									{
										intent.putExtra("enforce", "0");
									} else if (!isenforce)
									{
										intent.putExtra("enforce", "1");
									}
									startActivityForResult(intent, 0);
								}
							}
						}
					} catch (JSONException e)
					{

						e.printStackTrace();
					}
				} else
				{
					JSONObject jsonObject;
					try
					{
						jsonObject = new JSONObject(result);
						toast(jsonObject.getJSONObject("result").getString("message"));
					} catch (JSONException e1)
					{

						e1.printStackTrace();
					}
				}
				// Runs for both status outcomes, even after a JSON parse error.
				dismissLoading();
			}

			@Override
			public void taskResultFail(int status, String msg)
			{

				// Transport failure: the message from the task manager is shown as a toast.
				toast(msg);
				dismissLoading();
			}
		});
	}
}
