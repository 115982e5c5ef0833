package com.dalvebex.handtrafficbible.adapter.worldcup;

import android.widget.TextView;

/**
 * HelpObjListAdapter的子项: 帮助内容.
 */
final class HelpChildViewHolder {
	TextView content;
	final HelpObjListAdapter adapter;

	HelpChildViewHolder(HelpObjListAdapter adapter) {
		this.adapter = adapter;
	}
}
