package com.dalvebex.handtrafficbible.adapter.worldcup;

import android.view.View;
import android.widget.Toast;

/**
 * AppGridAdapter的格子点击: 提示这一格的应用名.
 */
final class AppGridClickListener implements View.OnClickListener {

	private final AppGridAdapter adapter;
	private final int position;

	AppGridClickListener(AppGridAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		Toast.makeText(adapter.context, adapter.appList.get(position).getAppName(), Toast.LENGTH_SHORT).show();
	}
}
