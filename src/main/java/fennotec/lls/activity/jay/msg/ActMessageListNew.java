/*
 * Shows the user's service messages in an expandable list with one group per message, filled from
 * the server by loadMessages. Expanding an unread group marks that message read in three places:
 * on screen, in the list stored through UserManager, and on the server. It also collapses the
 * other groups. A long press offers deletion from the same three places. A child tap opens a
 * screen chosen by the message's action type. When the server answers code 90000, pendingAction
 * records what to redo, and the handler redoes it once LoginHelper reports what 10001.
 */
package fennotec.lls.activity.jay.msg;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.FragmentActivity;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.dalvebex.handtrafficbible.R;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import fennotec.lls.ui.adapter.msg.MessageExpandableAdapter;
import fennotec.lls.ui.adapter.ListDialogAdapter;
import fennotec.lls.activity.ActMain;
import fennotec.lls.activity.jay.events.ActEventDetail;
import fennotec.lls.activity.jay.events.ActEventsList;
import fennotec.lls.activity.jay.order.ActDealWithTraffic;
import fennotec.lls.network.ApiClient;
import fennotec.lls.network.ResponseCallback;
import fennotec.lls.model.jay.EventListEntity;
import fennotec.lls.model.jay.GoodsLisEntity;
import fennotec.lls.model.jay.MessageModel;
import fennotec.lls.model.jay.RetMsgEntity;
import fennotec.lls.util.AppManager;
import fennotec.lls.util.LoadingDialog;
import fennotec.lls.util.LoginHelper;
import fennotec.lls.util.UserManager;
import fennotec.lls.util.dialog.SimpleListDialog;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class ActMessageListNew extends FragmentActivity implements View.OnClickListener, AdapterView.OnItemLongClickListener, ExpandableListView.OnChildClickListener, ExpandableListView.OnGroupExpandListener {

	private ExpandableListView messageList;

	private Context context;

	private ImageView backButton;
	private TextView titleView;
	private ArrayList<MessageModel> messages;
	private MessageExpandableAdapter adapter;

	private Handler handler;
	/**
	 * Chooses the handler's retry after login: 1 marks selectedMessage read, 2 deletes it, 3
	 * reloads the list; only loadMessages sets it, to 3.
	 */
	private int pendingAction;
	/**
	 * The message most recently expanded or long-pressed; the handler's read and delete retries
	 * act on it.
	 */
	private MessageModel selectedMessage;

	private LoadingDialog loadingDialog;
	
	private TextView emptyView;

	/**
	 * Taken from the intent extra intentFlag. The value 2 makes back navigation open ActMain when
	 * the user is logged in.
	 */
	private int entryFlag = 1;
	
	@Override
	protected void onCreate(Bundle arg0) {
		super.onCreate(arg0);
		setContentView(R.layout.act_message_list);
		AppManager.getInstance().addActivity(this);
		context = this;
		
		// Any failure reading the extra falls back to the default of 1.
		try
		{
			entryFlag = getIntent().getIntExtra("intentFlag", 1);
		}
		catch(Exception e)
		{
			e.printStackTrace();
			entryFlag = 1;
		}
		
		// initViews must come before initData, because loadMessages shows the loadingDialog that
		// initViews creates.
		initViews();
		initTopBar();
		initData();
		initListeners();
	}

	private void initTopBar(){
		backButton = (ImageView) findViewById(R.id.im_top_left);
		backButton.setVisibility(View.VISIBLE);
		titleView = (TextView) findViewById(R.id.tv_top_center);
		titleView.setText("服务消息");
		backButton.setOnClickListener(this);
	}

	private void initData() {
		loadMessages();
	}

	private void initViews() {
		loadingDialog = new LoadingDialog(this);
		messageList = (ExpandableListView) findViewById(R.id.lv_msg_type);
		emptyView = (TextView) findViewById(R.id.tv_data_null);
	}

	private void initListeners() {
		messageList.setOnGroupExpandListener(this);
		messageList.setOnItemLongClickListener(this);
		messageList.setOnChildClickListener(this);

		// Callback for the handler given to LoginHelper.login: what 10001 redoes the action in
		// pendingAction, and 10000 only logs.
		handler = new Handler(new Handler.Callback() {
			@Override
			public boolean handleMessage(Message msg) {
				if (msg.what == 10001) {
					if (pendingAction == 1) { // 更新已读
						updateMessageState("R", selectedMessage);
					} else if (pendingAction == 2) { // 更新删除
						updateMessageState("D", selectedMessage);
					} else if (pendingAction == 3) { // 加载消息
						initData();
					}
				} else if (msg.what == 10000) {
					Log.e("login", "登录失败");
				}
				return false;
			}
		});
	}


	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.im_top_left:
			onBackPressed();
			break;
		default:
			break;
		}
	}
	
	@Override
	public void onBackPressed() {
		// An entry flag of 2 plus a logged-in state of 1 reopens the main screen before this one
		// closes; any other case just finishes.
		if(entryFlag == 2 && AppManager.getInstance().getLoginState() == 1)
		{
			Intent intent = new Intent(this,ActMain.class);
			startActivity(intent);
		}
		finish();
	}

	@Override
	public void onGroupExpand(int groupPosition) {
		// Only messages whose state is not already "R" are written back; re-expanding a read
		// message changes nothing.
		if (!messages.get(groupPosition).getSendState().equals("R")) {
			selectedMessage = messages.get(groupPosition);
			// 修改消息状态
			ArrayList<MessageModel> messageObjList = UserManager.getInstance(context).getMessages();
			// Stored copies are matched by id and replaced with selectedMessage after its state is
			// set to "R". If no stored id matches, the displayed message keeps its old state, but
			// the server is still told it was read.
			for (int i=0; i<messageObjList.size(); i++) {
				MessageModel messageModel = messageObjList.get(i);
				if (messageModel.getId() == selectedMessage.getId()) {
					selectedMessage.setSendState("R");
					messageObjList.set(i, selectedMessage);
				}
			}
			UserManager.getInstance(context).saveMessages(messageObjList);
			updateMessageState("R", messages.get(groupPosition));
		}
		// Collapsing every other group leaves only the group just expanded open.
		for (int i = 0; i < messages.size(); i++) {
			if (groupPosition != i) {
				messageList.collapseGroup(i);
			}
		}
	}
	
	@Override
	public boolean onItemLongClick(AdapterView<?> adapterView, View view , int position,long id) {
		Log.i("position", position + "------------>" + id);
		// The view tag stored under key R.layout.item_msg_child is -1 for a group row, and then
		// position points straight at the message. Any other tag is treated as a child row placed
		// right after its group: a child at flat position 4 resolves to the message at position 3.
		int childId = (Integer) view.getTag(R.layout.item_msg_child);
		Log.i("childId", "------------>" + childId);
		if (childId == -1) {
			selectedMessage = (MessageModel) adapterView.getItemAtPosition(position);
		}else{
			selectedMessage = (MessageModel) adapterView.getItemAtPosition(position-1);
		}
		showOperationDialog(selectedMessage);
		// Returning false leaves the long click unconsumed.
		return false;
	}
	
	private void showOperationDialog(final MessageModel messageModel) {
		ArrayList<String> datas = new ArrayList<String>();
		datas.add("删除");
		datas.add("取消");
		
		final SimpleListDialog simpleListDialog = new SimpleListDialog(context);
		simpleListDialog.setTitle("选择");
		simpleListDialog.setAdapter(new ListDialogAdapter(context, datas));
		simpleListDialog.setItemSelectListener(new SimpleListDialog.ItemSelectListener()
		{
			@Override
			public void onItemSelect(int position) 
			{
				// Index 0 is the "删除" (delete) entry; any other choice just closes the dialog.
				if (position == 0) {

					// Deletion updates the displayed list first, then the stored list by id, then
					// the server. Removing through the iterator avoids a
					// ConcurrentModificationException while scanning.
					messages.remove(messageModel);
					adapter.notifyDataSetChanged();

					ArrayList<MessageModel> messageObjList = UserManager.getInstance(context).getMessages();
					Iterator<MessageModel> iterator = messageObjList.iterator();
					while (iterator.hasNext()) {
						MessageModel messageModel2 = iterator.next();
						if (messageModel2.getId() == messageModel.getId()) {
							iterator.remove();
						}
					}
					UserManager.getInstance(context).saveMessages(messageObjList);
					updateMessageState("D", messageModel);

				}else{
					simpleListDialog.cancel();
				}
			}
		});
		simpleListDialog.show();
	}

	@Override
	public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
		MessageModel messageModel =	(MessageModel) parent.getItemAtPosition(groupPosition);

		Intent mIntent;
		Bundle bundledetail = new Bundle();

		// Every branch passes intentFlag 3 and an entity carrying only the message's typeId. 10002
		// opens the traffic-order screen, 10001 the event detail, and 10007 the events list; other
		// types open nothing.
		switch (messageModel.getActionType()) {
		case 10002:

			mIntent = new Intent(context.getApplicationContext(), ActDealWithTraffic.class);
			GoodsLisEntity goodsLisEntity = new GoodsLisEntity();
			goodsLisEntity.setId(messageModel.getTypeId());
			mIntent.putExtra("intentFlag", 3);
			bundledetail.putSerializable("orderGoodsList", goodsLisEntity);
			mIntent.putExtras(bundledetail);
			startActivity(mIntent);

			break;
		case 10001:

			mIntent = new Intent(context.getApplicationContext(), ActEventDetail.class);
			EventListEntity eventListEntity = new EventListEntity();
			eventListEntity.setId(messageModel.getTypeId());
			mIntent.putExtra("intentFlag", 3);
			bundledetail.putSerializable("eventListEntity", eventListEntity);
			mIntent.putExtras(bundledetail);
			startActivity(mIntent);

			break;
		case 10007:
			
			mIntent = new Intent(context.getApplicationContext(), ActEventsList.class);
			EventListEntity eventListEntity1 = new EventListEntity();
			eventListEntity1.setId(messageModel.getTypeId());
			mIntent.putExtra("intentFlag", 3);
			bundledetail.putSerializable("eventListEntity", eventListEntity1);
			mIntent.putExtras(bundledetail);
			startActivity(mIntent);
			
			break;
		default:
			break;
		}
		return false;
	}

	/**
	 * Posts the message id and the user's token to the endpoint chosen by flag: "R" for read, "D"
	 * for delete. Any other flag leaves the path empty. Both callbacks ignore the reply, so local
	 * changes stand whatever the server answers.
	 */
	private void updateMessageState(String flag, MessageModel messageModel) {
		List<NameValuePair> list = new ArrayList<NameValuePair>();

		NameValuePair idParam = new BasicNameValuePair("id", String.valueOf(messageModel.getId()));
		NameValuePair tokenParam = new BasicNameValuePair("token", UserManager.getInstance(getApplicationContext()).getUserInfo().getToken());
		
		String url = "";

		if (flag.equals("R")) {
			url = "/lls/updateMsgR";
		}else if(flag.equals("D")){
			url = "/lls/updateMsgD";
		}
		list.add(idParam);
		list.add(tokenParam);

		ApiClient.post(url, list, new ResponseCallback() {
			@Override
			public void onSuccess(int code, String result) {
				
			}
			@Override
			public void onFailure(int status, String result) {
				
			}
		});
	}

	private void loadMessages() {
		// Fills the placeholders with the platform name and the user's token to form the GET path.
		String url = "/lls/querySysMessage/{iosAndroid}/{token}".replace("{iosAndroid}", "ANDROID");
		url = url.replace("{token}", UserManager.getInstance(getApplicationContext()).getUserInfo().getToken());
		loadingDialog.show();
		ApiClient.get(url, new ResponseCallback() {
			@Override
			public void onSuccess(int code, String result) {
				loadingDialog.dismiss();
				try
				{
					RetMsgEntity retMsgEntity = JSON.parseObject(result, RetMsgEntity.class);
					// Code 1 replaces messages and builds a new adapter. Code 90000 sets a reload
					// retry and starts login. Other codes show the server's text in the empty
					// view. Any exception while parsing or reading the reply shows a fixed
					// parse-error text instead.
					if(retMsgEntity.getResult().getCode() == 1)
					{
						emptyView.setVisibility(View.GONE);
						messageList.setVisibility(View.VISIBLE);
						messages = retMsgEntity.getMessage();
						adapter = new MessageExpandableAdapter(context, messages);
						messageList.setAdapter(adapter);
					}
					else if(retMsgEntity.getResult().getCode() == 90000)
					{
						pendingAction = 3;
						LoginHelper.getInstance(context).login(handler);
					}
					else
					{
						emptyView.setVisibility(View.VISIBLE);
						messageList.setVisibility(View.GONE);
						emptyView.setText(retMsgEntity.getResult().getMessage());
					}
				}
				catch(Exception e)
				{
					emptyView.setVisibility(View.VISIBLE);
					messageList.setVisibility(View.GONE);
					emptyView.setText("数据解析出错了");
				}
			}

			@Override
			public void onFailure(int status, String result) {
				// Network failure only hides the loading dialog and leaves the list and empty view
				// unchanged.
				loadingDialog.dismiss();
			}
		});
	}
}
