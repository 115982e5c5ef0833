/*
 * Feeds a grid from a list of appmodel items. Each new cell inflates item_quiz_grid, caches its
 * two views in an AppGridViewHolder set as the cell's tag, loads the app icon through
 * ImageLoaderUtil and sets the app name. Unlike getItem and getView, getCount accepts a null list.
 */
package com.dalvebex.handtrafficbible.adapter.worldcup;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalvebex.handtrafficbible.R;
import com.dalvebex.handtrafficbible.d.ImageLoaderUtil;
import com.dalvebex.handtrafficbible.model.worldcup.appmodel;

import java.util.ArrayList;

/**
 * Grid of apps with an icon and a name; tapping a whole cell runs AppGridClickListener with that
 * cell's position.
 */
public class AppGridAdapter extends BaseAdapter{
	
	/**
	 * Reassigned on every getView call before it is read, so it carries no row data from one call
	 * to the next.
	 */
	private AppGridViewHolder holder = null;
	private LayoutInflater inflater;
	Context context;
	ArrayList<appmodel> appList;
	private ImageLoaderUtil imageLoader;

	public AppGridAdapter(Context _context, ArrayList<appmodel> appList) {
		this.context = _context;
		this.appList = appList;
		inflater = LayoutInflater.from(_context);
		imageLoader = new ImageLoaderUtil(_context);
	}

	public int getCount() {
		// A null list reports zero cells, so the grid never asks getView for a position.
		return appList == null ? 0 : appList.size();	
	}

	public Object getItem(int position) {
		return appList.get(position);
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(final int position, View convertView, ViewGroup parent) {
		System.out.println("position"+position);
		if (convertView == null) {
			holder = new AppGridViewHolder(this);
			convertView = inflater.inflate(R.layout.item_quiz_grid, null);
			holder.textView1 = (TextView) convertView.findViewById(R.id.textView1);
			holder.imageView1 = (ImageView) convertView.findViewById(R.id.imageView1);
			convertView.setTag(holder);
		} else {
			holder = (AppGridViewHolder) convertView.getTag();
		}
		imageLoader.displayImage(appList.get(position).getAppIcon(), holder.imageView1);

		holder.textView1.setText(appList.get(position).getAppName());
		// A fresh listener is built on each bind, so a recycled cell reports its current position
		// rather than the one it was first built for.
		convertView.setOnClickListener(new AppGridClickListener(this, position));
		return convertView;
	}
	

}
