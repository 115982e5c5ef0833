/*
 * Shows the user's own bets for a list of MyWorldCupQuiz items in item_my_guess rows. Each row
 * shows team names and banners, the start time, a centre text chosen by the match state, and a
 * button whose colour, enabled flag and label follow the bet and claim state. For state 2 items,
 * the button's listener comes from ActMyGuess.pullClick, so the Context must be that activity
 * whenever such an item is bound. The button is made non-focusable on each bind so it does not
 * take focus away from the list row.
 */
package com.dalvebex.handtrafficbible.adapter.worldcup;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalvebex.handtrafficbible.R;
import com.dalvebex.handtrafficbible.activity.worldcup.ActMyGuess;
import com.dalvebex.handtrafficbible.d.ImageLoaderUtil;
import com.dalvebex.handtrafficbible.model.worldcup.MyWorldCupQuiz;

import java.util.List;

public class MyGuessResultAdapter extends BaseAdapter{
	
	private Context mContext;
	private LayoutInflater minInflater;
	private List<MyWorldCupQuiz> worldCupQuizList;
	private ImageLoaderUtil homeImageLoader,awayImageLoader;

	public MyGuessResultAdapter(Context mContext,List<MyWorldCupQuiz> worldCupQuizList) {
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
		
		d holder=null;
		if(convertView==null){
			convertView=minInflater.inflate(R.layout.item_my_guess, parent, false);
			holder=new d();
			holder.a=(TextView)convertView.findViewById(R.id.tv_homeTea_name);
			holder.b=(TextView)convertView.findViewById(R.id.tv_awayTeamName);
			holder.c = (TextView)convertView.findViewById(R.id.tv_point);
			holder.d=(TextView)convertView.findViewById(R.id.tv_odds);
			holder.e=(ImageView)convertView.findViewById(R.id.iv_homeTeamBanner);
			holder.f=(ImageView)convertView.findViewById(R.id.iv_awayTeamBanner);
			holder.g=(Button)convertView.findViewById(R.id.tv_user_gold);
			convertView.setTag(holder);
		}else{
			holder=(d)convertView.getTag();
		}
		
		// The red colour marks the one claimable case, and the gray line colour marks every
		// disabled button state.
		int textcolor = mContext.getResources().getColor(R.color.my_guess_red_color);
		int gcolor = mContext.getResources().getColor(R.color.blue_bg_text_color);
		int rbgcolor = mContext.getResources().getColor(R.color.my_guess_gray_line_color);
		MyWorldCupQuiz worldcupquiz=worldCupQuizList.get(position);
		holder.a.setText(worldcupquiz.getHomeTeamName());
		holder.b.setText(worldcupquiz.getAwayTeamName());
		awayImageLoader.displayImage(worldcupquiz.getAwayTeamBanner(), holder.f);
		homeImageLoader.displayImage(worldcupquiz.getHomeTeamBanner(), holder.e);
		holder.g.setFocusable(false);
		holder.d.setText("比赛时间:"+worldcupquiz.getStartTime());
		// State 1 (match not yet decided) shows a waiting label at 20 sp and a disabled gray
		// button. State 2 shows the score at 25 sp and sets the button from the claim state.
		switch (worldcupquiz.getState()) {
		case 1:
			holder.c.setTextSize(20);
			holder.c.setText("等待结果");
			holder.g.setBackgroundColor(rbgcolor);
			holder.g.setEnabled(false);
			// myGuess values 0, 1 and 3 each give a label with the stake and a different picked
			// outcome. For example, getBetIn 50 puts 50 in that label. Any other value leaves the
			// button text unchanged.
			switch (worldcupquiz.getMyGuess()) {
			case 0:
				holder.g.setText("已投注"+worldcupquiz.getBetIn()+"金币"+"押主队负");
				break;
			case 1:
				holder.g.setText("已投注"+worldcupquiz.getBetIn()+"金币"+"押主队平");
				break;
			case 3:
				holder.g.setText("已投注"+worldcupquiz.getBetIn()+"金币"+"押主队胜");
				break;
			default:
				break;
			}
			break;
		case 2:
			holder.c.setTextSize(25);
			holder.c.setText(worldcupquiz.getHomePoint()+" : "+worldcupquiz.getAwayPoint());
			// Claim state 1 gives a disabled waiting button. Claim state 2 enables a red button
			// carrying the win total only when guessResult is 1, and otherwise shows a disabled
			// wrong-guess label. Claim state 3 shows the claimed total, disabled. Claim state 4
			// with guessResult 0 shows the lost stake.
			switch (worldcupquiz.getLqState()) {
			case 1:// 未领取
				holder.g.setBackgroundColor(rbgcolor);
				holder.g.setText("等待结果");
				holder.g.setEnabled(false);
				break;
			case 2:// 领取
				if (worldcupquiz.getGuessResult()==1) {
					holder.g.setBackgroundColor(textcolor);
					holder.g.setEnabled(true);
					holder.g.setText("领取"+worldcupquiz.getWinTotal()+"金币");
				}else {
					holder.g.setEnabled(false);
					holder.g.setBackgroundColor(rbgcolor);
					holder.g.setText("你猜错了");
				}
				break;
			case 3:// 已领取
				holder.g.setEnabled(false);
				holder.g.setBackgroundColor(rbgcolor);
				holder.g.setText("已领取"+worldcupquiz.getWinTotal()+"金币");
				break;
			case 4:// 你猜错了
				if (worldcupquiz.getGuessResult()==1) {
					
				}else if (worldcupquiz.getGuessResult()==0) {
					holder.g.setEnabled(false);
					holder.g.setBackgroundColor(rbgcolor);
					holder.g.setText("输"+worldcupquiz.getBetIn()+"金币");
				}
				break;
			default:
				break;
			}
			// The listener is attached for every claim state. A disabled button does not deliver
			// clicks, so only claim state 2 with guessResult 1 reaches pullClick.
			ActMyGuess actMyGuess=(ActMyGuess)mContext;
			holder.g.setOnClickListener(actMyGuess.pullClick(worldcupquiz,position));
			break;
		// Any other state sets no score, button state or listener.
		default:
			break;
		}
		
		return convertView;
	}
	
}
