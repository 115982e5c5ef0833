/*
 * Lists the user's contacts on screen and starts a call screen for the one tapped. onCreate shows
 * a loading dialog and starts ContactsLoadThread, which runs the contact query, closes the dialog
 * and sends the results to uiHandler as a message with code 10002. uiHandler stores the list in
 * contacts and shows either the empty-state layout or a ListView backed by a ContactAdapter. A row
 * tap passes that contact's number to HW_MainActivity as "callee_number". The top-right text opens
 * HW_DialActivity for typing a number by hand.
 */
package fennotec.lls.activity.tony.hw;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dalvebex.handtrafficbible.R;

import java.util.ArrayList;

import fennotec.lls.activity.tony.hw.adapter.ContactAdapter;
import fennotec.lls.activity.tony.hw.model.HW_ContactsEntity;
import fennotec.lls.base.BaseActivity;
import fennotec.lls.util.AppManager;
import fennotec.lls.util.ContactQuery;
import fennotec.lls.util.ProgressHelper;
import fennotec.lls.util.LoadingDialog;

public class HW_Contacts extends BaseActivity implements AdapterView.OnItemClickListener{

	private LoadingDialog loadingDialog = null;
	private TextView noContactsView;
	/** 没有联系人显示背景,ListView 背景 */
	private LinearLayout bindingLayout;
	private ListView contactList;
	private RelativeLayout topRightLayout;
	private TextView topRightText;
	private ImageView topRightImage;

	/**
	 * uiHandler replaces this list as a whole, and onItemClick reads it by row position, so it
	 * must stay the list the adapter was built from.
	 */
	private ArrayList<HW_ContactsEntity> contacts= new ArrayList<HW_ContactsEntity>();
	private String searchKey = "";
	/**
	 * Passed to ContactQuery.getInstance along with the context when the load thread runs; starts
	 * empty.
	 */
	public String accountName="";

	private ProgressHelper activityHelper;

	private ContactAdapter contactAdapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.hw_binding_contacts);
		activityHelper = new ProgressHelper(this);
		AppManager.getInstance().addActivity(this);
		initTitleViews();    //标题栏设置
		initTitleBar();
		initViews();
		// Comes after initViews because uiHandler later shows or hides bindingLayout and
		// contactList, which must already be found.
		startContactMatch();
	}
	
	@SuppressLint("NewApi")
	private void initTitleBar(){
		titleView.setText("通讯录");
		backView.setVisibility(View.VISIBLE);
			backView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					HW_Contacts.this.onBackPressed();
				}
			});
	}


	@Override
	protected void initViews()  {
		this.bindingLayout = (LinearLayout) findViewById(R.id.ll_hw_binding);
		this.noContactsView = (TextView) findViewById(R.id.tv_hw_noContacts);

		this.contactList=(ListView) findViewById(R.id.lv_hw_reg);
		this.contactList.setOnItemClickListener(this);

		this.topRightLayout=(RelativeLayout) findViewById(R.id.rl_top_right);
		this.topRightLayout.setVisibility(View.VISIBLE);
		this.topRightText=(TextView) findViewById(R.id.tv_top_right);
		this.topRightText.setText("拨打号码");
		this.topRightText.setVisibility(View.VISIBLE);
		topRightText.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent=new Intent(HW_Contacts.this,HW_DialActivity.class);
				startActivity(intent);
			}
		});
		
		this.topRightImage=(ImageView) findViewById(R.id.im_top_right);
		this.topRightImage.setVisibility(View.GONE);
	}

	/**
	 * The dialog is shown before the thread starts, and the thread closes it once the query
	 * returns.
	 */
	protected void startContactMatch() {
		loadingDialog = LoadingDialog.createDialog(context);
		loadingDialog.setLoadingText("正在匹配通讯录...");
		loadingDialog.show();
		ContactsLoadThread svt = new ContactsLoadThread();
		svt.start();
	}

	private Handler uiHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			ArrayList<HW_ContactsEntity> datas = new ArrayList<HW_ContactsEntity>();
			switch (msg.what) {
			// 10002 is the only code the load thread sends; any other code falls through to
			// default and is ignored.
			case 10002:
				// 获取后台返回的联系人数据
				datas = (ArrayList<HW_ContactsEntity>) msg.obj;
				contacts=datas;
				// With no contacts, bindingLayout replaces the list and no adapter is set.
				if (datas.size() == 0) {
					bindingLayout.setVisibility(View.VISIBLE);
					contactList.setVisibility(View.GONE);
				} else {
					bindingLayout.setVisibility(View.GONE);
					contactList.setVisibility(View.VISIBLE);
					// The adapter gets the same list object stored in contacts, so adapter rows
					// and contacts indexes line up.
					contactAdapter = new ContactAdapter(context,contacts, 0,HW_Contacts.this);
					contactList.setAdapter(contactAdapter);
				}
				break;

			default:
				break;
			}
		}
	};

	class ContactsLoadThread extends Thread {
		@Override
		public void run() {
			ArrayList<HW_ContactsEntity> datas = new ArrayList<HW_ContactsEntity>();
			// The query runs on this worker thread, not the UI thread, and its results are copied
			// into a new list before being handed over.
			datas.addAll(ContactQuery.getInstance(context,accountName).queryContacts());
			loadingDialog.dismiss();

			Message msg = new Message();
			msg.what = 10002;
			msg.obj = datas;
			uiHandler.sendMessage(msg);
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Row position indexes contacts directly, e.g. tapping the third row reads
		// contacts.get(2).
		HW_ContactsEntity contactsEntity = contacts.get(position);
		Intent intent=new Intent(HW_Contacts.this,HW_MainActivity.class);
		intent.putExtra("callee_number",contactsEntity.getHw_accnbr());
		startActivity(intent);
		Log.e("msg", "contactsEntity: "+contactsEntity.getHw_accnbr());
	}

}
