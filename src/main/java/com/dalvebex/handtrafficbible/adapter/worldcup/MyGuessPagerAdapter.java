package com.dalvebex.handtrafficbible.adapter.worldcup;

import android.view.View;

import java.util.List;

import fennotec.lls.adapter.GuidePagerAdapter;

/**
 * ViewPager的适配器: 每页是列表中的一个View.
 */
public class MyGuessPagerAdapter extends GuidePagerAdapter {

	public MyGuessPagerAdapter(List<View> views) {
		super(views);
	}
}
