package com.dalvebex.handtrafficbible.adapter.worldcup;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * Caches a grid cell's views and keeps a reference to the adapter that built it.
 */
public final class W1adpter2ViewHolder {
	public ImageView imageView1;
	public TextView textView1;
	final W1adpter2 adapter;

	public W1adpter2ViewHolder(W1adpter2 w1adpter2) {
		adapter = w1adpter2;
	}
}
