package com.dalvebex.handtrafficbible.adapter;

import android.view.View;

import java.util.List;

import fennotec.lls.adapter.GuidePagerAdapter;

/**
 * 引导页的翻页: 每页一个已建好的视图.
 */
public class GuideAdapter extends GuidePagerAdapter {

	public GuideAdapter(List<View> views) {
		super(views);
	}
}
