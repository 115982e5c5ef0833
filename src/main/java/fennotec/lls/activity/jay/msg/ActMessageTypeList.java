/*
 * Groups the user's service messages by action type into a list with one row per type, and opens
 * ActMessageList for the tapped row. onCreate fetches the messages from the server, saves them
 * through UserManager and groups them. The initialized flag makes the onResume right after
 * onCreate do nothing. Each later resume regroups the list stored by UserManager instead of
 * calling the server. A server code 90000 starts a login, and the handler reloads once it receives
 * what 10001.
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
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.dalvebex.handtrafficbible.R;

import java.util.ArrayList;

import fennotec.lls.ui.adapter.msg.MsgTypeAdapter;
import fennotec.lls.activity.ActMain;
import fennotec.lls.network.ApiClient;
import fennotec.lls.network.ResponseCallback;
import fennotec.lls.model.jay.MessageModel;
import fennotec.lls.model.jay.MsgTypeListEntity;
import fennotec.lls.model.jay.RetMsgEntity;
import fennotec.lls.util.AppManager;
import fennotec.lls.util.LoadingDialog;
import fennotec.lls.util.LoginHelper;
import fennotec.lls.util.UserManager;

public class ActMessageTypeList extends FragmentActivity implements View.OnClickListener, AdapterView.OnItemClickListener {

	private ListView listView;
	private Context context;

	private ImageView backButton;
	private TextView titleView;
	private ArrayList<MessageModel> messages;
	public ArrayList<MsgTypeListEntity> typeList;
	private MsgTypeAdapter adapter;

	private Handler handler;

	/**
	 * Set at the end of onCreate so that the first onResume skips regrouping. That onResume clears
	 * it, so each later resume reads the stored list.
	 */
	private boolean initialized;

	private LoadingDialog loadingDialog;

	private TextView emptyView;
	
	private int entryFlag = 1;

	@Override
	protected void onCreate(Bundle arg0) {
		super.onCreate(arg0);
		setContentView(R.layout.act_message_type_list);
		AppManager.getInstance().addActivity(this);
		loadingDialog = new LoadingDialog(this);
		context = this;

		try {
			entryFlag = getIntent().getIntExtra("intentFlag", 1);
		} catch (Exception e) {
			e.printStackTrace();
			entryFlag = 1;
		}
		
		initViews();
		initTopBar();
		initListeners();
		loadMessages();
		initialized = true;
	}

	private void initTopBar() {
		backButton = (ImageView) findViewById(R.id.im_top_left);
		backButton.setVisibility(View.VISIBLE);
		titleView = (TextView) findViewById(R.id.tv_top_center);
		titleView.setText("服务消息");
		backButton.setOnClickListener(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		if (!initialized) {
			try
			{
				// If reading fails, messages keeps its earlier value. That value is either null or
				// a list groupMessages has already emptied, so the empty view shows.
				messages = UserManager.getInstance(context).getMessages();
			}
			catch(Exception e)
			{
				e.printStackTrace();
			}
			if (messages!= null && messages.size() > 0) {
				emptyView.setVisibility(View.GONE);
				listView.setVisibility(View.VISIBLE);
				// groupMessages removes every element from messages, so the field is empty
				// afterwards.
				typeList = groupMessages(messages);
				adapter = new MsgTypeAdapter(context, typeList);
				listView.setAdapter(adapter);
			}else{
				emptyView.setVisibility(View.VISIBLE);
				listView.setVisibility(View.GONE);
			}
		}else{
			initialized = false;
		}
	}

	@Override
	protected void onStart() {
		super.onStart();
	}

	private void loadMessages() {
		String url = "/lls/querySysMessage/{iosAndroid}/{token}".replace("{iosAndroid}", "ANDROID");
		url = url.replace("{token}", UserManager.getInstance(getApplicationContext()).getUserInfo().getToken());
		loadingDialog.show();
		ApiClient.get(url, new ResponseCallback() {
			@Override
			public void onSuccess(int code, String result) {
				loadingDialog.dismiss();
				try {
					RetMsgEntity retMsgEntity = JSON.parseObject(result,RetMsgEntity.class);
					if (retMsgEntity.getResult().getCode() == 1) {
						emptyView.setVisibility(View.GONE);
						listView.setVisibility(View.VISIBLE);
						messages = retMsgEntity.getMessage();
						// 将消息存入本地
						UserManager.getInstance(context).saveMessages(messages);
						typeList = groupMessages(messages);
						adapter = new MsgTypeAdapter(context, typeList);
						listView.setAdapter(adapter);
					} else if (retMsgEntity.getResult().getCode() == 90000) {
						// No retry state is needed here: the handler's what 10001 always calls
						// loadMessages.
						LoginHelper.getInstance(context).login(handler);
					} else {
						emptyView.setVisibility(View.VISIBLE);
						listView.setVisibility(View.GONE);
						emptyView.setText(retMsgEntity.getResult().getMessage());
					}
				} catch (Exception e) {
					emptyView.setVisibility(View.VISIBLE);
					listView.setVisibility(View.GONE);
					emptyView.setText("数据解析出错了");
				}
			}

			@Override
			public void onFailure(int status, String result) {
				loadingDialog.dismiss();
			}
		});
	}

	private void initViews() {
		listView = (ListView) findViewById(R.id.lv_msg_type);
		emptyView = (TextView) findViewById(R.id.tv_data_null);
	}

	private void initListeners() {
		listView.setOnItemClickListener(this);
		handler = new Handler(new Handler.Callback() {
			@Override
			public boolean handleMessage(Message msg) {
				if (msg.what == 10001) {
					loadMessages();
				} else if (msg.what == 10000) {
					Log.e("login", "登录失败");
				}
				return false;
			}
		});
	}

	@Override
	public void onItemClick(AdapterView<?> adapterView, View view,int position, long id) {
		// Passes the tapped row's group entity and its displayed type title to ActMessageList.
		MsgTypeListEntity msgTypeListEntity = (MsgTypeListEntity) adapterView.getItemAtPosition(position);
		TextView title = (TextView) view.findViewById(R.id.tv_msg_type);
		Intent intent = new Intent(this, ActMessageList.class);
		intent.putExtra("msgTypeListEntity", msgTypeListEntity);
		intent.putExtra("title", title.getText().toString());
		context.startActivity(intent);
	}

	/**
	 * Consumes its argument: every message is removed from messageList, which is empty on return.
	 * An empty list gives an empty result.
	 */
	private ArrayList<MsgTypeListEntity> groupMessages(ArrayList<MessageModel> messageList) {
		// Each pass takes the first remaining message as a group seed and sweeps the rest, moving
		// every message with the same action type into that group. Groups come out in order of
		// first appearance, and members keep their original order. For example, action types
		// [10001, 10002, 10001] give groups 10001 [m1, m3] and 10002 [m2]. A group is marked new
		// if any of its messages has state "S".
		ArrayList<MsgTypeListEntity> msgTypeList = new ArrayList<MsgTypeListEntity>();
		for (int i = 0; i <= messageList.size() && !messageList.isEmpty(); i++) {
			MessageModel messageModel = messageList.get(0);
			Log.i("msgId", messageModel.get_id() + "");
			messageList.remove(messageModel);

			MsgTypeListEntity msgTypeListEntity = new MsgTypeListEntity();
			msgTypeListEntity.getMessageList().add(messageModel);
			msgTypeListEntity.setType(messageModel.getActionType());

			if (messageModel.getSendState().equals("S")) {
				msgTypeListEntity.setNew(true);
			}

			int j = 0;
			// j only advances past messages of a different type; a match is removed in place
			// instead.
			while (j < messageList.size()) {
				MessageModel newMessageModel = messageList.get(j);
				Log.i("111msgId", newMessageModel.get_id() + "");

				if (messageModel.getActionType() == newMessageModel.getActionType()) {

					if (newMessageModel.getSendState().equals("S")) {
						msgTypeListEntity.setNew(true);
					}

					Log.i("222msgId", messageModel.get_id() + "");
					msgTypeListEntity.setType(newMessageModel.getActionType());
					msgTypeListEntity.getMessageList().add(newMessageModel);
					messageList.remove(newMessageModel);
					// the removed item's successor now sits at index j
					continue;
				}
				j++;
			}
			// Resetting i keeps the condition i <= size true while messages remain, so the loop in
			// practice ends only when the isEmpty test fails.
			i = 0;
			msgTypeList.add(msgTypeListEntity);
		}
		Log.i("msgTypeList", msgTypeList.size() + "");
		return msgTypeList;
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
		// Reopens the main screen only for entry flag 2 with a logged-in state of 1, then always
		// finishes.
		if (entryFlag == 2 && AppManager.getInstance().getLoginState() == 1) {
			Intent intent = new Intent(this, ActMain.class);
			startActivity(intent);
			Toast.makeText(context, entryFlag + "______2", Toast.LENGTH_SHORT)
					.show();
		}
		finish();
		Toast.makeText(context, entryFlag + "______3", Toast.LENGTH_SHORT)
				.show();
	}

}
