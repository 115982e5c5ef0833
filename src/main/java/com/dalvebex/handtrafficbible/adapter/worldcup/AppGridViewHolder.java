package com.dalvebex.handtrafficbible.adapter.worldcup;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * Caches a grid cell's views and keeps a reference to the adapter that built it.
 */
public final class AppGridViewHolder {
	public ImageView imageView1;
	public TextView textView1;
	final W1adpter2 adapter;

	public AppGridViewHolder(W1adpter2 appGridAdapter) {
		adapter = appGridAdapter;
	}
}
