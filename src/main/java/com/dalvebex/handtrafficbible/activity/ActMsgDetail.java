/*
 * Shows one message in detail: onCreate takes a MessageModel from the intent extra "messageModel",
 * then initView looks up the header and body widgets and initData fills them with the message's
 * title, text and image. The back arrow and the delete button both route through onClick, which
 * picks its case by view id.
 */
package com.dalvebex.handtrafficbible.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalvebex.handtrafficbible.R;
import com.dalvebex.handtrafficbible.application.ParentActivity;
import com.dalvebex.handtrafficbible.model.MessageModel;

public class ActMsgDetail extends ParentActivity implements
		View.OnClickListener {

	private ImageView mBtnBack;
	private Button mBtnDelete;
	
	private TextView mTvMsgTitle;
	private TextView mTvRule;
	private TextView mTvContent ;
	private ImageView mImg;

	private Context mContext;
	private com.dalvebex.handtrafficbible.d.ImageLoaderUtil imageLoader;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mContext=this;
		setContentView(R.layout.activity_msg_detail);
		MessageModel m=(MessageModel) getIntent().getSerializableExtra("messageModel");
		// Assigned only when the extra is present; otherwise the field stays null and the calls on
		// messageModel that follow throw.
		if(m!=null) messageModel = m;
		imageLoader = new com.dalvebex.handtrafficbible.d.ImageLoaderUtil(ActMsgDetail.this);
		messageModel.isReadStatus();
		// initView must run first: initData writes into the widgets that initView looks up, and
		// those fields are null until then.
		initView();
		initData();
	}
	private void initData(){
		mTvMsgTitle.setText(messageModel.getTitle());
		mTvContent.setText(messageModel.getContentText());
		// Image loading goes through the imageLoader built in onCreate, with the message's URL as
		// source and mImg as target.
		imageLoader.displayImage(messageModel.getImgUrl(),mImg);
	}
	
	private void initView() {
		TextView tvTitle=(TextView)findViewById(R.id.top_title);
		mBtnBack =(ImageView) findViewById(R.id.top_back);
		tvTitle.setText(messageModel.getTitle());
		mBtnDelete=(Button)findViewById(R.id.btn_msg_delete);
		mTvMsgTitle=(TextView)findViewById(R.id.tv_msg_title);
		mTvRule=(TextView)findViewById(R.id.tv_msg_rule);
		mTvContent=(TextView)findViewById(R.id.tv_msg_detail);
		mImg=(ImageView)findViewById(R.id.image_msg_image);
		this.mBtnBack.setOnClickListener(this);
		this.mBtnDelete.setOnClickListener(this);
	}

	@Override
	public void refresh(Object... param) {

	}
	private MessageModel messageModel;
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.top_back:
			finish();
			break;
		case R.id.btn_msg_delete:
			new com.dalvebex.handtrafficbible.d.MessageDBHelper(mContext);
			break;

		default:
			break;
		}
	}

}
