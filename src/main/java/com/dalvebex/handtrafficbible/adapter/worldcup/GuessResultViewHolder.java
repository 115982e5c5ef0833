package com.dalvebex.handtrafficbible.adapter.worldcup;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * GuessResultAdapter一行的控件: 主队名, 客队名, 比分, 赔率, 主客队旗帜, 赔率栏.
 */
final class GuessResultViewHolder {
	TextView homeTeamName;
	TextView awayTeamName;
	TextView point;
	TextView startTime;
	ImageView homeTeamBanner;
	ImageView awayTeamBanner;
	RelativeLayout oddsLayout;
}
