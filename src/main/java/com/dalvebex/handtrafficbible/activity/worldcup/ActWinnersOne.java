/*
 * Shows a paged list of winners with the user's own ranking line above it, and runs as page 0 of
 * ActWinnersList's pager. onCreate builds the views and, when online, initData queues a
 * GuessWinnersTask for page 1 and shows a loading dialog. refresh reads the reply map: on page 1
 * it builds the adapter and records pageCount, and on later pages it appends rows. onLoadMore, the
 * RefreshListener callback registered on the list, waits, bumps nowPager and queues the next page;
 * each parsed reply then overwrites nowPager with the page it reports.
 */
package com.dalvebex.handtrafficbible.activity.worldcup;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.dalvebex.handtrafficbible.R;
import com.dalvebex.handtrafficbible.adapter.worldcup.WinnerListAdapter;
import com.dalvebex.handtrafficbible.application.ParentActivity;
import com.dalvebex.handtrafficbible.c.a.GuessWinnersTask;
import com.dalvebex.handtrafficbible.c.RequestTask;
import com.dalvebex.handtrafficbible.d.DialogFactory;
import com.dalvebex.handtrafficbible.model.worldcup.W5model;
import com.dalvebex.handtrafficbible.model.worldcup.wOneRankingmodel;
import com.dalvebex.handtrafficbible.view.scrollview.XListView;
import com.dalvebex.handtrafficbible.view.scrollview.RefreshListener;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

public class ActWinnersOne extends ParentActivity implements RefreshListener{
	/**
	 * 上下文对象
	 */
	Context mContext;

	/**
	 * 竞猜结果ListView
	 */
	private XListView mlvGuessResult;
	/**
	 * 竞猜结果适配器
	 */
	private WinnerListAdapter winnerListAdapter;
	/**
	 * 竞猜结果数据源
	 */
	private List<wOneRankingmodel> worldCupQuizList;
	/**
	 * 竞猜结果：提示信息
	 */
	private TextView mTVnull;
	/**
	 * 刷新控件用于将Handler发送信息
	 */
	private Handler mHandler;
	/**
	 * Handler类
	 */
	private Handler handler;
	/**
	 * 对话框工厂类
	 */
	private DialogFactory dialogFactory;

	/**
	 * Total page count, taken only from a page-1 reply that has rows; it stays 1 until then, so
	 * onLoad turns loading off if it runs first.
	 */
	private int pageCount = 1;

	/**
	 * Page to request next: onLoadMore increments it before sending, and each parsed reply
	 * replaces it with the page number the server reports.
	 */
	int nowPager = 1;

	TextView tv_1;

	private void initView() {
		// A plain Handler made on the UI thread during onCreate, used only to delay load-more
		// requests.
		mHandler = new Handler();

		// Passed to timeOutNull on result code 90000; message 0 finishes the activity and closes
		// dialogs, message 1 does nothing. Returning false lets Handler's own handleMessage run as
		// well.
		handler = new Handler(new Handler.Callback() {
			@Override
			public boolean handleMessage(Message msg) {
				switch (msg.what) {
				case 0:
					finish();
					dialogFactory.dismissDialogs(null, null);
					break;
				case 1:

					break;
				}
				return false;
			}
		});

		mlvGuessResult = (XListView) findViewById(R.id.lv_guess_result);
		mTVnull = (TextView) findViewById(R.id.tv_result_null);
		// Pull-up loading starts enabled and pull-down refresh disabled; onLoad or a page-1 reply
		// later sets loading from nowPager against pageCount.
		mlvGuessResult.setPullLoadEnabled(true);
		mlvGuessResult.disablePullRefresh();
		mlvGuessResult.setRefreshListener(this);
		dialogFactory = new DialogFactory(this);

	}

	final void initData() {
		GuessWinnersTask pc6Model = new GuessWinnersTask(mContext, nowPager);
		RequestTask.add(pc6Model);
		// Only the first page shows the loading dialog; later pages show none.
		if (nowPager == 1) {
			dialogFactory.showLoadingDialog();
		}
	}

	final void onLoad() {
		// Example: with pageCount 3, nowPager 3 turns loading more off, while nowPager 2 leaves it
		// on.
		if (nowPager >= pageCount) {
			mlvGuessResult.setPullLoadEnabled(false);
		} else {
			mlvGuessResult.setPullLoadEnabled(true);
		}
		mlvGuessResult.stopRefresh();
		mlvGuessResult.stopLoadMore();
		// The header shows the local time of this load, formatted as HH:mm:ss.
		SimpleDateFormat format = new SimpleDateFormat("HH:mm:ss");
		String time = format.format(new Date());
		mlvGuessResult.setHeaderTime(time);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_winner_one);
		tv_1 = (TextView) findViewById(R.id.textView1);
		mContext = this;
		initView();
		// When offline, a toast is shown and no request is sent.
		if (!isOnline()) {
			Toast.makeText(mContext, "网络连接断开，请检查网络。", Toast.LENGTH_SHORT).show();
		} else {
			initData();
		}
	}

	@Override
	public void refresh(Object... objects) {

		// The dialog is closed for every reply, including later pages for which none was shown.
		dialogFactory.dismissLoadingDialog();
		Map<String, Object> ibibleObject;
		String errorCode;
		String returnMsg;
		// objects[0] is read as the reply map. Its errorCode picks the branch: "-1" shows
		// returnMsg as the error, "51" means returnMsg holds JSON, and any other code is ignored.
		ibibleObject = (Map<String, Object>) objects[0];
		if (ibibleObject == null) {
			mlvGuessResult.stopLoadMore();
			Toast.makeText(this, getResources().getString(R.string.error_msg_false), Toast.LENGTH_SHORT)
					.show();
		} else {
			errorCode = (String) ibibleObject.get("errorCode");
			if (errorCode.equals("-1")) { // 错误
				mlvGuessResult.stopLoadMore();
				Toast.makeText(this, (CharSequence) ibibleObject.get("returnMsg"), Toast.LENGTH_SHORT).show();
			} else if (errorCode.equals("51")) { // 正确
				returnMsg = (String) ibibleObject.get("returnMsg");
				try {

					// A parse failure, a missing page object or a non-numeric user ranking all
					// land in the catch below, which shows the parse-error toast.
					W5model w5model = JSON.parseObject(returnMsg, W5model.class);
					if (w5model.getResult() != null) {
						// The page number in the reply, not the one requested, decides between the
						// first-page path and the append path.
						nowPager = w5model.getPage().getNowPager();
						if (nowPager == 1) {
							// Code 90001 carries rows, 90000 goes to timeOutNull, and any other
							// code shows the server message in mTVnull.
							if (w5model.getResult().getCode() == 90001) {
								worldCupQuizList = w5model.getRankingResult();
								// An empty first page leaves the adapter unset and pageCount
								// unchanged, and nothing is shown.
								if (worldCupQuizList != null && worldCupQuizList.size() > 0) {

									pageCount = w5model.getPage().getTotalPage();
									winnerListAdapter = new WinnerListAdapter(
											mContext, worldCupQuizList);
									mlvGuessResult
											.setAdapter(winnerListAdapter);
									// Cleared first because textcolor appends to tv_1 rather than
									// replacing its text.
									tv_1.setText(null);

									// For ranking "12" the text becomes "您在当期获奖名单中第 12 位。", which
									// textcolor colours segment by segment; a ranking of 0 or less
									// shows the not-listed message instead.
									if (Integer.parseInt(w5model
											.getUserRanking()) > 0) {
										textcolor("您在当期获奖名单中第"
												+ " "
												+ w5model.getUserRanking()
												+ "" + " 位。");

									} else {
										tv_1.setText("您未在当期获奖名单中哦");
									}

									if (nowPager >= pageCount) {
										mlvGuessResult.setPullLoadEnabled(false);

									} else {
										mlvGuessResult.setPullLoadEnabled(true);
									}
								}
							} else if (w5model.getResult().getCode() == 90000) {
								timeOutNull(null, dialogFactory,
										handler);
							} else {
								mTVnull.setVisibility(View.VISIBLE);
								mTVnull.setText(w5model.getResult()
										.getMessage());
							}
						} else {
							// Runs before the rows are appended, stopping the loader and setting
							// pull-load from the new nowPager against the pageCount from page 1.
							onLoad();
							if (w5model.getResult().getCode() == 90001) {

								if (w5model.getRankingResult() != null
										&& w5model.getRankingResult().size() > 0) {
									// Appends to the list the adapter was built on for page 1, so
									// this path relies on the first page having had rows.
									worldCupQuizList.addAll(w5model
											.getRankingResult());
									winnerListAdapter.notifyDataSetChanged();
								}
							} else if (w5model.getResult().getCode() == 90000) {

								timeOutNull(null, dialogFactory,
										handler);
							} else {
								mTVnull.setVisibility(View.VISIBLE);
								mTVnull.setText(w5model.getResult()
										.getMessage());
							}
						}
					}
				} catch (Exception e) {

					Toast.makeText(this, getResources().getString(R.string.error_msgparse_false), Toast.LENGTH_SHORT)
							.show();
					e.printStackTrace();
				}

			}
		}

	}

	@Override
	public void onRefresh() {

	}

	@Override
	public void onLoadMore() {
		mHandler.postDelayed(new Runnable() {
			@Override
			public void run() {
				// Incremented inside the runnable, 2000 ms after the pull, so the request is made
				// with the bumped value.
				nowPager++;
				GuessWinnersTask model = new GuessWinnersTask(
						mContext, nowPager);
				RequestTask.add(model);
			}
		}, 2000);
	}

	/**
	 * Set while textcolor cuts its text into segments, then read to choose the pair of colours.
	 */
	boolean Flag_Num = false;

	/**
	 * Splits str into runs of non-digits and digits and appends each run to tv_1 in its own
	 * colour. The first loop records boundaries: the index where a digit run starts and the index
	 * just past where it ends, both at once for a single digit. The second loop cuts str at those
	 * boundaries: the text before the first one, each span between neighbours, and the tail after
	 * the last.
	 */
	public void textcolor(String str) {
		System.out.println(str);

		List<String> ss = new ArrayList<String>();
		char[] buff = str.toCharArray();
		List<Integer> num = new ArrayList<Integer>();

		for (int x = 0; x < buff.length; x++) {
			if (x == 0) {
				if (Character.isDigit(buff[x])) {
					if (Character.isDigit(buff[x + 1])) {
						num.add(x);
					} else {
						num.add(x);
						num.add(x + 1);
					}
				}
			} else if (x == buff.length - 1) {
				if (Character.isDigit(buff[x])) {
					if (Character.isDigit(buff[x - 1])) {
						num.add(x);
					} else {
						num.add(x);
						num.add(x + 1);
					}
				}

			} else {
				// 满足这三个条件就是一个独立的数字 And 满足后两个条件就是多位数的首位，或是最后一位
				if (Character.isDigit(buff[x])
						&& !Character.isDigit(buff[x - 1])
						&& !Character.isDigit(buff[x + 1])) {
					num.add(x);
					num.add(x + 1);
				} else if (Character.isDigit(buff[x])) {
					if (!Character.isDigit(buff[x - 1])
							&& Character.isDigit(buff[x + 1])) {
						num.add(x);
					} else if (Character.isDigit(buff[x - 1])
							&& !Character.isDigit(buff[x + 1])) {
						num.add(x + 1);
					}
				}
			}

		}

		for (int i = 0; i < num.size(); i++) {
			if (!num.get(0).equals("0") && i == 0) {
				Flag_Num = false;
				ss.add(str.substring(0, num.get(0)));
			} else {
				Flag_Num = true;
			}

			if (i < num.size() - 1) {
				ss.add(str.substring(num.get(i), num.get(i + 1)));
			}
			if (!num.get(0).equals("0") && i == num.size() - 1) {
				ss.add(str.substring(num.get(i), str.length()));
			}

		}
		// Worked example for "您在当期获奖名单中第 12 位。": the boundaries are [11, 13], the segments are the
		// 11-character prefix, "12" and " 位。", and Flag_Num ends true. Even segments therefore get
		// color1 (black) and the digit segment gets color2, red (238, 0, 0).
		int color1 = Color.rgb(0, 0, 0);
		int color2 = Color.rgb(238, 0, 0);
		if (!Flag_Num) {
			color1 = Color.rgb(238, 0, 0);
			color2 = Color.rgb(152, 152, 152);
		}

		for (int x = 0; x < ss.size(); x++) {

			SpannableStringBuilder builder = new SpannableStringBuilder(ss
					.get(x).toString());
			// When str starts with a non-digit, even-indexed segments are plain text and odd ones
			// are digit runs, because the cuts alternate that way.
			if (x % 2 == 0) {
				ForegroundColorSpan redSpan = new ForegroundColorSpan(color1);
				builder.setSpan(redSpan, 0, ss.get(x).length(),
						Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
			} else {
				ForegroundColorSpan whiteSpan = new ForegroundColorSpan(color2);
				builder.setSpan(whiteSpan, 0, ss.get(x).length(),
						Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
			}

			tv_1.append(builder);

		}

	}

}
