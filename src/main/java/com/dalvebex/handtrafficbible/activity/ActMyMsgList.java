/*
 * Shows the user's messages in a SwipeListView: onCreate stores the screen width in the static
 * deviceWidth and binds the list and back arrow, and every onResume runs initDate, which builds a
 * new MessageListAdapter over messageModelList and reapplies the swipe settings. Rows swipe left
 * only and reveal an action, the reveal offset is two thirds of the stored width, and open rows
 * close on scroll.
 */
package com.dalvebex.handtrafficbible.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalvebex.handtrafficbible.R;
import com.dalvebex.handtrafficbible.application.ParentActivity;
import com.dalvebex.handtrafficbible.model.MessageModel;
import com.dalvebex.handtrafficbible.view.swipelistview.OnSwipeStatusListener;
import com.dalvebex.handtrafficbible.view.swipelistview.SwipeListView;

import java.util.List;

public class ActMyMsgList extends ParentActivity implements View.OnClickListener,
		AdapterView.OnItemClickListener {
	private ImageView mBtnBack;
	private SwipeListView mLvMsg;
	Context mContext;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mContext = this;
		setContentView(R.layout.activity_my_msg_list);
		// Must be set before onResume, because initDate reads deviceWidth to size the swipe
		// offset.
		deviceWidth=getDeviceWidth();
		initView();
	}
	/**
	 * Width in pixels from the display metrics; being static, it is shared by every instance and
	 * overwritten by each onCreate.
	 */
	public static int deviceWidth;
	@SuppressWarnings("deprecation")
	private int getDeviceWidth(){
		return getResources().getDisplayMetrics().widthPixels;
	}
	private void initView() {
		TextView title=(TextView)findViewById(R.id.top_title);
		mLvMsg = (SwipeListView) findViewById(R.id.lv_my_msg_list);
		mBtnBack = (ImageView) findViewById(R.id.top_back);
		title.setText(mContext.getString(R.string.my_msg_tiele_text));
		mLvMsg.setOnItemClickListener(this);
		mBtnBack.setOnClickListener(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Running initDate here rather than in onCreate rebuilds the adapter and swipe setup each
		// time the screen comes back to the front.
		initDate();
	}
	List<MessageModel> messageModelList;

	com.dalvebex.handtrafficbible.adapter.MessageListAdapter msgListAdapter;
	private void initDate() {
		msgListAdapter = new com.dalvebex.handtrafficbible.adapter.MessageListAdapter(mContext,messageModelList,mLvMsg);
		mLvMsg.setOnSwipeStatusListener(new OnSwipeStatusListener() {
			
			@Override
			public void onOpened(int position, boolean toRight) {
			}
			
			@Override
			public void onMove(int position, float x) {
			}
			
			@Override
			public void onListChanged() {
			}
			
			@Override
			public void onDismiss(int[] reverseSortedPositions) {
			}
			
			@Override
			public void onClosed(int position, boolean fromRight) {
			}
			
			@Override
			public void onChoiceStarted() {
			}
			
			@Override
			public void onChoiceEnded() {
			}
			
			@Override
			public void onChoiceChanged(int position, boolean selected) {
			}
			
			@Override
			public void onStartOpen(int position, int action, boolean right) {
			}
			
			@Override
			public void onStartClose(int position, boolean right) {
			}
		});
		mLvMsg.setAdapter(msgListAdapter);
		mLvMsg.enableSwipeLeftOnly();
		mLvMsg.enableRevealAction();
		// Multiplies before dividing in int arithmetic, so a width of 1001 px gives 2002 / 3 =
		// 667, where dividing first would give 1001 / 3 * 2 = 666; the result is then widened to
		// float.
		mLvMsg.setOffset((float)(deviceWidth*2/3));
		mLvMsg.enableCloseOnScroll();
		// Closing opened items last leaves no row revealed after the list is rebuilt.
		mLvMsg.closeOpenedItems();
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		parent.getItemAtPosition(position);
	}

	@Override
	public void refresh(Object... param) {

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.top_back:
			this.finish();
			break;

		default:
			break;
		}
	}
	public View.OnClickListener itmeClickListener(MessageModel messageModel){
		return null;
	}
}
