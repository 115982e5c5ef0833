package com.dalvebex.handtrafficbible.adapter.worldcup;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * HelpObjListAdapter的分组: 序号, 类别名, 展开标记.
 */
final class HelpGroupViewHolder {
	TextView rankNum;
	TextView typeName;
	ImageView arrow;
	final HelpObjListAdapter adapter;

	HelpGroupViewHolder(HelpObjListAdapter adapter) {
		this.adapter = adapter;
	}
}
