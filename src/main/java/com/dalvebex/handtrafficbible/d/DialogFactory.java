package com.dalvebex.handtrafficbible.d;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 对话框工厂: 一个等待对话框(getLoadingDialog/showLoadingDialog/dismissLoadingDialog)和提示对话框.
 */
public class DialogFactory {

	private final Context context;

	private ProgressDialog loadingDialog;

	/** 最近一次建立的提示对话框. */
	private Dialog textDialog;

	public DialogFactory(Context context) {
		this.context = context;
	}

	/** 等待对话框 (未显示). */
	public Dialog getLoadingDialog() {
		if (loadingDialog == null) {
			loadingDialog = new ProgressDialog(context);
			loadingDialog.setMessage("正在加载...");
			loadingDialog.setCancelable(false);
		}
		return loadingDialog;
	}

	/** 显示等待对话框, 提示为msg. */
	public void showLoadingDialog(String msg) {
		ProgressDialog dialog = (ProgressDialog) getLoadingDialog();
		dialog.setMessage(msg);
		if (!dialog.isShowing()) {
			dialog.show();
		}
	}

	/** 显示等待对话框. */
	public void showLoadingDialog() {
		showLoadingDialog("正在加载...");
	}

	/** 关闭等待对话框. */
	public void dismissLoadingDialog() {
		if (loadingDialog != null && loadingDialog.isShowing()) {
			loadingDialog.dismiss();
		}
	}

	/** 关闭给出的对话框以及本工厂打开的对话框 (页面关闭时). */
	public void dismissDialogs(Dialog first, Dialog second) {
		for (Dialog d : new Dialog[] { first, second, textDialog, loadingDialog }) {
			if (d != null && d.isShowing()) {
				d.dismiss();
			}
		}
	}

	/**
	 * 提示对话框: 标题, 内容和一到两个按钮; 第二个按钮的文字为空时不显示. 点击按钮只调用其listener.
	 */
	public Dialog createTextDialog(String title, String msg, String okText, View.OnClickListener ok,
			String cancelText, View.OnClickListener cancel) {
		Dialog dialog = new Dialog(context);
		dialog.setTitle(title);
		LinearLayout root = new LinearLayout(context);
		root.setOrientation(LinearLayout.VERTICAL);
		root.setPadding(30, 30, 30, 30);
		TextView text = new TextView(context);
		text.setText(msg);
		root.addView(text);
		LinearLayout buttons = new LinearLayout(context);
		buttons.setGravity(Gravity.CENTER);
		addButton(buttons, okText, ok);
		if (cancelText != null && cancelText.length() > 0) {
			addButton(buttons, cancelText, cancel);
		}
		root.addView(buttons);
		dialog.setContentView(root);
		dialog.show();
		textDialog = dialog;
		return dialog;
	}

	private void addButton(LinearLayout parent, String text, View.OnClickListener l) {
		Button button = new Button(context);
		button.setText(text);
		button.setOnClickListener(l);
		parent.addView(button);
	}

	/** 确认对话框: 确定和取消两个按钮. */
	public Dialog createConfirmDialog(String title, String msg, View.OnClickListener ok, View.OnClickListener cancel) {
		return createTextDialog(title, msg, "确定", ok, "取消", cancel);
	}

	/** 确认对话框: 确定和取消两个按钮. */
	public Dialog createConfirmDialog(String title, String msg, DialogInterface.OnClickListener ok,
			DialogInterface.OnClickListener cancel) {
		Dialog dialog = new AlertDialog.Builder(context).setTitle(title).setMessage(msg)
				.setPositiveButton("确定", ok).setNegativeButton("取消", cancel).create();
		dialog.show();
		textDialog = dialog;
		return dialog;
	}

	/** 未登录时: 让用户选择去登录或注册. */
	public static void showLoginOrRegisterDialog(final Activity activity) {
		new AlertDialog.Builder(activity).setTitle("温馨提示").setMessage("您还没有登录，请先登录或注册")
				.setPositiveButton("登录", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						activity.startActivity(new Intent().setClassName(activity,
								"com.dalvebex.handtrafficbible.activity.LoginActivity"));
					}
				}).setNegativeButton("注册", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						activity.startActivity(new Intent().setClassName(activity,
								"com.dalvebex.handtrafficbible.activity.RegisterActivity").putExtra("type", 1));
					}
				}).show();
	}
}
