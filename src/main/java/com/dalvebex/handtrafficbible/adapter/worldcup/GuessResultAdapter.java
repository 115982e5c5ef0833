/*
 * Shows match results for a list of WorldCupQuiz items in item_guess_reult rows. Each row shows
 * both team names, both team banners loaded by two separate ImageLoaderUtil instances, the start
 * time, and a centre text chosen by the quiz state. Views are looked up once per inflated row and
 * cached in a GuessResultViewHolder kept as the row's tag. The list is held by reference, and
 * getCount needs it to be non-null.
 */
package com.dalvebex.handtrafficbible.adapter.worldcup;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dalvebex.handtrafficbible.R;
import com.dalvebex.handtrafficbible.d.ImageLoaderUtil;
import com.dalvebex.handtrafficbible.model.worldcup.WorldCupQuiz;

import java.util.List;

public class GuessResultAdapter extends BaseAdapter{
	
	private Context mContext;
	private LayoutInflater minInflater;
	private List<WorldCupQuiz> worldCupQuizList;
	private ImageLoaderUtil homeImageLoader,awayImageLoader;

	public GuessResultAdapter(Context mContext,List<WorldCupQuiz> worldCupQuizList) {
		super();
		this.mContext=mContext;
		this.worldCupQuizList=worldCupQuizList;
		minInflater = (LayoutInflater)mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		awayImageLoader = new ImageLoaderUtil(mContext.getApplicationContext());
		homeImageLoader = new ImageLoaderUtil(mContext.getApplicationContext());
	}

	@Override
	public int getCount() {
		return worldCupQuizList.size();
	}

	@Override
	public Object getItem(int position) {
		return worldCupQuizList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		
		GuessResultViewHolder holder=null;
		if(convertView==null){
			convertView=minInflater.inflate(R.layout.item_guess_reult, parent, false);
			holder=new GuessResultViewHolder();
			holder.oddsLayout=(RelativeLayout)convertView.findViewById(R.id.rl_odds);
			holder.homeTeamName=(TextView)convertView.findViewById(R.id.tv_homeTea_name);
			holder.awayTeamName=(TextView)convertView.findViewById(R.id.tv_awayTeamName);
			holder.point = (TextView)convertView.findViewById(R.id.tv_point);
			holder.startTime=(TextView)convertView.findViewById(R.id.tv_odds);
			holder.homeTeamBanner=(ImageView)convertView.findViewById(R.id.iv_homeTeamBanner);
			holder.awayTeamBanner=(ImageView)convertView.findViewById(R.id.iv_awayTeamBanner);
			convertView.setTag(holder);
		}else{
			holder=(GuessResultViewHolder)convertView.getTag();
		}
		
		int textcolor = mContext.getResources().getColor(R.color.my_guess_red_color);
		int gcolor = mContext.getResources().getColor(R.color.blue_bg_text_color);
		int rbgcolor = mContext.getResources().getColor(R.color.my_guess_gray_line_color);
		// Fetched by position, so position must stay below getCount for the list as it stands.
		WorldCupQuiz worldcupquiz=worldCupQuizList.get(position);
		holder.homeTeamName.setText(worldcupquiz.getHomeTeamName());
		holder.awayTeamName.setText(worldcupquiz.getAwayTeamName());
		awayImageLoader.displayImage(worldcupquiz.getAwayTeamBanner(), holder.awayTeamBanner);
		homeImageLoader.displayImage(worldcupquiz.getHomeTeamBanner(), holder.homeTeamBanner);
		// The start time is shown exactly as getStartTime returns it, after a fixed label prefix.
		holder.startTime.setText("比赛时间:"+worldcupquiz.getStartTime());
		// State 1 shows a waiting label at text size 20 sp and hides the odds layout with GONE.
		// State 2 shows the score at 25 sp and makes the odds layout visible; for example, home 2
		// and away 1 give "2 : 1". Other states change neither size, text nor visibility.
		switch (worldcupquiz.getState()) {
		case 1:
			holder.point.setTextSize(20);
			holder.point.setText("等待结果");
			holder.oddsLayout.setVisibility(View.GONE);
			break;
		case 2:
			holder.point.setTextSize(25);
			holder.oddsLayout.setVisibility(View.VISIBLE);
			holder.point.setText(worldcupquiz.getHomePoint()+" : "+worldcupquiz.getAwayPoint());
			break;
		default:
			break;
		}
		return convertView;
	}
	
}
