/*
 * Caches a grid cell's icon and name views and keeps the AppGridAdapter that created it.
 */
package com.dalvebex.handtrafficbible.adapter.worldcup;

import android.widget.ImageView;
import android.widget.TextView;

public final class AppGridViewHolder {
	public ImageView imageView1;
	public TextView textView1;
	final AppGridAdapter adapter;

	public AppGridViewHolder(AppGridAdapter appGridAdapter) {
		adapter = appGridAdapter;
	}
}
