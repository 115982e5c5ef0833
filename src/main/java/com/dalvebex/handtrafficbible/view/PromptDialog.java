package com.dalvebex.handtrafficbible.view;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 带标题, 内容和两个按钮的提示框; 设置第一个按钮时显示.
 */
public class PromptDialog extends Dialog {

	private final TextView title;
	private final TextView message;
	private final Button ok;
	private final Button cancel;

	public PromptDialog(Context context) {
		super(context);
		LinearLayout root = new LinearLayout(context);
		root.setOrientation(LinearLayout.VERTICAL);
		title = new TextView(context);
		message = new TextView(context);
		LinearLayout buttons = new LinearLayout(context);
		ok = new Button(context);
		cancel = new Button(context);
		buttons.addView(ok);
		buttons.addView(cancel);
		root.addView(title);
		root.addView(message);
		root.addView(buttons);
		setContentView(root);
	}

	/** 标题. */
	public void setTitleText(String text) {
		title.setText(text);
	}

	/** 内容. */
	public void setMessage(String text) {
		message.setText(text);
	}

	/** 确定按钮, 并显示提示框. */
	public void setPositiveButton(String text, View.OnClickListener listener) {
		ok.setText(text);
		ok.setOnClickListener(listener);
		show();
	}

	/** 取消按钮. */
	public void setNegativeButton(String text, View.OnClickListener listener) {
		cancel.setText(text);
		cancel.setOnClickListener(listener);
	}
}
