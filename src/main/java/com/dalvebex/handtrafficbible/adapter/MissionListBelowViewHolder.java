package com.dalvebex.handtrafficbible.adapter;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * MissionListBelowAdapter的行: 标题, 按钮, 进度, 图标, 状态图.
 */
class MissionListBelowViewHolder {
	TextView title;
	Button button;
	TextView content;
	ImageView icon;
	ImageView statusImage;
}
