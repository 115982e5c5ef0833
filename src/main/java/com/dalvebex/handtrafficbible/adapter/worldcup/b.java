package com.dalvebex.handtrafficbible.adapter.worldcup;

import android.widget.TextView;

/**
 * HelpObjListAdapter的子项: 帮助内容.
 */
final class b {
	TextView a;
	final HelpObjListAdapter adapter;

	b(HelpObjListAdapter adapter) {
		this.adapter = adapter;
	}
}
