package com.dalvebex.handtrafficbible.adapter;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * MissionListAboveAdapter的行: 标题, 按钮, 内容, 图标, 整行.
 */
class MissionListAboveViewHolder {
	TextView title;
	Button button;
	TextView content;
	ImageView icon;
	LinearLayout mainLayout;
}
