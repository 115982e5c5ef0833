package com.dalvebex.handtrafficbible.adapter.worldcup;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * HelpObjListAdapter的分组: 序号, 类别名, 展开标记.
 */
final class c {
	TextView a;
	TextView b;
	ImageView c;
	final HelpObjListAdapter adapter;

	c(HelpObjListAdapter adapter) {
		this.adapter = adapter;
	}
}
