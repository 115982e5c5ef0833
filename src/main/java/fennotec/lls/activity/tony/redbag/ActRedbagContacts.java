/*
 * Shows the phone's contacts split into those the server reports as registered and those it does
 * not, with search, per-row actions and an SMS invite. Loading runs as a chain: initListeners
 * shows a loading dialog and calls loadRule, whose rule text drives LoadContactsThread; the thread
 * posts the read contacts to loadHandler, which removes duplicate numbers, joins them with commas
 * and calls queryUserList. The reply fills the static yesRegistered and noRegistered lists, copies
 * local names onto them and shows each through showContacts, and the search watcher and
 * filterContacts read those same static lists. A server code of 90000 hands a handler to
 * LoginHelper.reLogin, and a 10001 message on that handler starts the query or the whole load
 * again.
 */
package fennotec.lls.activity.tony.redbag;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.dalvebex.handtrafficbible.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

import fennotec.lls.adapter.contacts.RegisteredContactsAdapter;
import fennotec.lls.adapter.contacts.UnregisteredContactsAdapter;
import fennotec.lls.ui.activity.tony.redbag.AskOrInviteAty;
import fennotec.lls.network.ApiClient;
import fennotec.lls.network.ResponseCallback;
import fennotec.lls.base.BaseActivity;
import fennotec.lls.bean.base.RetObjMsgEntity;
import fennotec.lls.model.jay.contacts.RetContacts;
import fennotec.lls.bean.base.redbag.RetRule;
import fennotec.lls.model.tony.RedbagContactsEntity;
import fennotec.lls.util.AppManager;
import fennotec.lls.util.ContactComparator;
import fennotec.lls.util.ContactQuery;
import fennotec.lls.util.EventTracker;
import fennotec.lls.util.LoadingDialog;
import fennotec.lls.util.LoginHelper;
import fennotec.lls.ui.widget.contacts.CharacterParser;
import fennotec.lls.util.ProgressHelper;
import fennotec.lls.util.UserManager;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class ActRedbagContacts extends BaseActivity {

	/** 已注册的联系人 */
	public static ArrayList<RedbagContactsEntity> yesRegistered;
	/** 未注册的联系人 */
	public static ArrayList<RedbagContactsEntity> noRegistered;

	private ListView yesListView, noListView;
	private ImageView topLeftImage;
	private TextView topCenterText;
	private Context context;
	private EditText searchEdit;
	private CharacterParser pinyinHelper;
	private ContactComparator contactComparator = new ContactComparator();
	private RedbagContactsEntity currentContact = null;
	private List<RedbagContactsEntity> sortedContacts;
	/** 已注册联系人数 */
	private TextView contactCountText;
	/** 未注册,布局 */
	private LinearLayout noRegisteredLayout, bottomHintLayout;
	private LoadingDialog loadingDialog = null;
	/** 所有的联系人 */
	private ArrayList<RedbagContactsEntity> allContacts = new ArrayList<RedbagContactsEntity>();
	/** 逗号分隔的联系人号码 */
	private String accNbrList = "";
	/** 规则内容，读取联系人时使用 */
	private String ruleText = "";
	/** 为1时另外读取sim卡联系人 */
	private int contactType = 0;
	private ProgressHelper progressHelper = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.act_redbag_contacts);
		AppManager.getInstance().addActivity(this);
		progressHelper = new ProgressHelper(this);
		initTopBar();
		initViews();
		initListeners();
		sortedContacts = new ArrayList<RedbagContactsEntity>();
	}

	@Override
	protected void initViews() {
		yesListView = (ListView) findViewById(R.id.lv_yes_reg);
		noListView = (ListView) findViewById(R.id.lv_no_reg);
		context = this;
		pinyinHelper = CharacterParser.getInstance();
		topLeftImage = (ImageView) findViewById(R.id.im_top_left);
		topLeftImage.setVisibility(View.VISIBLE);
		topCenterText = (TextView) findViewById(R.id.tv_top_center);
		searchEdit = (EditText) findViewById(R.id.et_search);
		contactCountText = (TextView) findViewById(R.id.tv_redbagcontacts_num);
		noRegisteredLayout = (LinearLayout) findViewById(R.id.ll_redbag_contacts_no);
		bottomHintLayout = (LinearLayout) findViewById(R.id.ll_redbagcontacts_br);

		topCenterText.setText("红包消息");
		titleText.setText("通讯录好友");
		topLeftImage.setOnClickListener(this);
	}

	@Override
	protected void initListeners() {

		searchEdit.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {

				// A query of only spaces counts as empty, so clearing the box or typing spaces
				// brings back the full lists instead of filtering.
				if (s != null && !s.toString().trim().equals("")) {
					filterContacts(s.toString().trim());
				} else {
					if (yesRegistered != null && yesRegistered.size() > 0) {
						// The static list may be an earlier visit's, kept while this visit's load
						// failed; contactComparator is set from the start, so it sorts by letter.
						Collections.sort(yesRegistered, contactComparator);
						yesListView.setAdapter(new RegisteredContactsAdapter(
								context, yesRegistered, ActRedbagContacts.this));
						yesListView.setVisibility(View.VISIBLE);
						setListViewHeight(yesListView);
					} else {
						yesListView.setAdapter(null);
						yesListView.setVisibility(View.GONE);
					}
					if (noRegistered != null && noRegistered.size() > 0) {
						Collections.sort(noRegistered, contactComparator);
						noListView.setAdapter(new UnregisteredContactsAdapter(
								context, noRegistered, ActRedbagContacts.this));
						noListView.setVisibility(View.VISIBLE);
						// The bottom hint is shown only when there is no unregistered contact to
						// list, so it takes that list's place.
						bottomHintLayout.setVisibility(View.GONE);
						setListViewHeight(noListView);
					} else {
						noListView.setAdapter(null);
						noListView.setVisibility(View.GONE);
						bottomHintLayout.setVisibility(View.VISIBLE);
					}
				}
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {

			}

			@Override
			public void afterTextChanged(Editable s) {
			}
		});
		// The dialog is cancelled by whichever step ends the load chain: a failed or unparsable
		// rule request, an empty contact read, or the user-list reply.
		loadingDialog = LoadingDialog.create(context);
		loadingDialog.setLoadingText("通讯录好友匹配中...");
		loadingDialog.show();
		loadRule();
	}
	
	/**
	 * Sets the height to the sum of all row heights plus dividers, so the ListView shows every row
	 * at once instead of scrolling on its own.
	 */
	public static void setListViewHeight(ListView listview){
		int totalHeight = 0;
		ListAdapter adapter = listview.getAdapter();
		// With no adapter the height is left as it was; callers hide emptied lists with GONE
		// instead.
		if (adapter == null) {
			return;
		}
		// measure(0, 0) passes UNSPECIFIED specs, so each row reports its natural height; e.g.
		// three rows of 60px with a 2px divider give 60*3 + 2*2 = 184.
		for (int i = 0; i < adapter.getCount(); i++) {
			// 获取ListView的每一个Item
			View listItem = adapter.getView(i, null, listview);

			if (listItem != null) {
				// 测量Item
				listItem.measure(0, 0);
				// 计算Item高度
				totalHeight += listItem.getMeasuredHeight();

			}
		}
		// 获取ListView布局属性并赋值
		ViewGroup.LayoutParams params = listview.getLayoutParams();
		// 根据Item高度和Item间隔，计算ListView高度
		params.height = totalHeight + 0
				+ (listview.getDividerHeight() * (listview.getCount() - 1));
		// 设置ListView属性
		listview.setLayoutParams(params);		
		
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.im_top_left:
			// The back arrow gets this listener in initViews and closes the screen the same way as
			// the system back key.
			onBackPressed();
			break;
		}
	}

	/** 获取规则，成功后读取通讯录 */
	private void loadRule() {
		final String urlStr = "/lls/getRule";
		ApiClient.get(urlStr, new ResponseCallback() {
			@SuppressLint("NewApi")
			@Override
			public void onSuccess(int code, String result) {
				try {
					RetRule resultObjEntity = JSON.parseObject(result,
							RetRule.class);
					// Only code 1 starts the contact read; any other code or a parse error leaves
					// the dialog cancelled and the lists as they were.
					if (resultObjEntity.getResult().getCode() == 1) {
						ruleText = resultObjEntity.getRule();
						// The contact query runs on a worker thread, and its result comes back
						// through loadHandler so views are touched only on the main thread.
						new LoadContactsThread().start(); // 开启子线程加载通讯录电话
					} else {
						loadingDialog.cancel();
						showMessage(resultObjEntity.getResult().getMessage());
					}
				} catch (Exception e) {
					loadingDialog.cancel();
					e.printStackTrace();
				}
			}

			@Override
			public void onFailure(int status, String result) {
				loadingDialog.cancel();
				showToast(result);
			}
		});
	}

	/** 处理重复数据 */
	public ArrayList<RedbagContactsEntity> removeDuplicate(
			ArrayList<RedbagContactsEntity> arlList) {
		// Keeps the first entry for each number in input order; e.g. entries A 111, B 222, C 111
		// give A, B.
		HashSet<String> set = new HashSet<String>();
		ArrayList<RedbagContactsEntity> newList = new ArrayList<RedbagContactsEntity>();
		for (Iterator<RedbagContactsEntity> iter = arlList.iterator(); iter
				.hasNext();) {
			RedbagContactsEntity element = iter.next();
			if (set.add(element.getAccNbr()))
				newList.add(element);
		}
		// The input list is emptied, so callers must use the returned list.
		arlList.clear();
		return newList;
	}

	/**
	 * 查询用户列表，替换掉{accNbrList}
	 * 
	 * @param phoneStr
	 *            逗号分隔的号码
	 */
	private void queryUserList(String phoneStr) {
		// The whole comma-joined number list goes into the path, so the URL grows with the number
		// of contacts.
		String urlStr = "/lls/queryUserList/{token}/{accNbrList}";
		urlStr = urlStr
				.replace("{token}", UserManager.getInstance(context).getUserInfo().getToken())
				.replace("{accNbrList}", phoneStr);
		ApiClient.get(urlStr, new ResponseCallback() {
			@Override
			public void onSuccess(int code, String result) {
				// The dialog is closed before parsing, so a reply that fails to parse ends the
				// load with nothing shown and no message.
				loadingDialog.cancel();
				RetContacts retContacts = null;
				try {
					retContacts = JSON.parseObject(result, RetContacts.class);
				} catch (Exception e) {
					e.printStackTrace();
				}
				if (retContacts != null) {
					if (retContacts.getResult().getCode() == 1) {
						// The static lists are replaced only on code 1; on other codes they keep
						// whatever an earlier visit left in them.
						yesRegistered = retContacts.getYesRegistered();
						noRegistered = retContacts.getNoRegistered();
						// Names must be filled before showContacts, since the sort letters are
						// taken from the names.
						fillContactNames();
						// An empty list skips showContacts, so that list's adapter and the count
						// text keep their earlier state.
						if (yesRegistered.size() > 0) {
							showContacts(yesRegistered, "yes");
						}
						if (noRegistered.size() > 0) {
							showContacts(noRegistered, "no");
						}
					} else if (retContacts.getResult().getCode() == 90000) {
						// loadHandler's 10001 case repeats this query with the stored accNbrList,
						// so the phone contacts are not read again.
						LoginHelper.getInstance(context).reLogin(loadHandler);
					} else {
						showToast(retContacts.getResult().getMessage());
					}
				}
			}

			@Override
			public void onFailure(int status, String result) {
				loadingDialog.cancel();
				showToast(result);
			}
		});
	}

	/** 填充联系人姓名 */
	private void fillContactNames() {
		// For every local contact, each server entry with the same number takes the local name;
		// with n local and m server entries this is n*m comparisons, and server entries with no
		// local match keep the name the server sent.
		if (allContacts.size() > 0) {
			for (RedbagContactsEntity iterable_element : allContacts) {
				for (int i = 0; i < noRegistered.size(); i++) {
					if (iterable_element.getAccNbr().equals(
							noRegistered.get(i).getAccNbr())) {
						noRegistered.get(i).setName(iterable_element.getName());
					}
				}
				for (int i = 0; i < yesRegistered.size(); i++) {
					if (iterable_element.getAccNbr().equals(
							yesRegistered.get(i).getAccNbr())) {
						yesRegistered.get(i).setName(iterable_element.getName());
					}
				}
			}
		}
	}

	/** 展示联系人 */
	@SuppressLint("DefaultLocale")
	private void showContacts(ArrayList<RedbagContactsEntity> list, String flag) {
		contactComparator = new ContactComparator();
		ArrayList<RedbagContactsEntity> listFill = new ArrayList<>();
		for (int i = 0; i < list.size(); i++) {
			// sortLetters is set on the shared entity objects, so the static lists also carry the
			// letters that the empty-search sort in the watcher relies on.
			currentContact = list.get(i);
			// Takes the first pinyin letter of the name as the section key; anything that is not
			// A–Z, and an empty pinyin string, falls under "#".
			String sortString = pinyinHelper.getSelling(list.get(i).getName());
			sortString = sortString.length() > 0 ? sortString.substring(0, 1).toUpperCase() : "#";
			if (sortString.matches("[A-Z]")) {
				currentContact.setSortLetters(sortString.toUpperCase());
			} else {
				currentContact.setSortLetters("#");
			}
			// listFill is a new list holding the same objects, so sorting it leaves the order of
			// the static list unchanged.
			listFill.add(currentContact);
		}
		// 按照联系人名称首字母排序
		Collections.sort(listFill, contactComparator);
		if (flag.equals("yes")) {
			yesListView.setAdapter(new RegisteredContactsAdapter(context,
					listFill, this));
			// The count is the size of the registered list, e.g. "5个" for five entries; it is only
			// set when that list is non-empty.
			contactCountText.setText(list.size() + "个");
		} else if (flag.equals("no")) {
			noListView.setAdapter(new UnregisteredContactsAdapter(context,
					listFill, this));
		}
		// Both lists are re-measured on each call, so the one not changed here keeps a height that
		// matches its current adapter.
		setListViewHeight(yesListView);
		setListViewHeight(noListView);
	}

	/** 过滤联系人 */
	private void filterContacts(String searchName) {
		ArrayList<RedbagContactsEntity> listYes = new ArrayList<RedbagContactsEntity>();
		ArrayList<RedbagContactsEntity> listNo = new ArrayList<RedbagContactsEntity>();
		if (yesRegistered != null) {
			for (RedbagContactsEntity entityYes : yesRegistered) {
				// Matching is a plain case-sensitive substring test on name or number; e.g. "138"
				// keeps every contact whose number contains 138. Results keep the current order of
				// the static lists and are not re-sorted.
				if (entityYes.getName().contains(searchName)
						|| entityYes.getAccNbr().contains(searchName)) {
					listYes.add(entityYes);
				}
			}
		}
		if (noRegistered != null) {
			for (RedbagContactsEntity entityNo : noRegistered) {
				if (entityNo.getName().contains(searchName)
						|| entityNo.getAccNbr().contains(searchName)) {
					listNo.add(entityNo);
				}
			}
		}
		if (listYes != null && listYes.size() > 0) {
			yesListView.setAdapter(new RegisteredContactsAdapter(context,
					listYes, this));
			yesListView.setVisibility(View.VISIBLE);
			setListViewHeight(yesListView); // 重新测量高度，填满内容
		} else {
			yesListView.setAdapter(null);
			yesListView.setVisibility(View.GONE);
		}
		if (listNo != null && listNo.size() > 0) {
			noListView.setAdapter(new UnregisteredContactsAdapter(context,
					listNo, this));
			noListView.setVisibility(View.VISIBLE);
			bottomHintLayout.setVisibility(View.GONE);
			setListViewHeight(noListView); // 重新测量高度，填满内容
		} else {
			noListView.setAdapter(null);
			noListView.setVisibility(View.GONE);
			bottomHintLayout.setVisibility(View.VISIBLE);
		}
	}

	/** 重新登录结果的处理 */
	private Handler reLoginHandler = new Handler(new Handler.Callback() {
		@Override
		public boolean handleMessage(Message msg) {
			// On 10001 the whole load starts again through initListeners, which shows a new dialog
			// and calls loadRule; 10000 is only logged and the invite that triggered the relogin
			// is not retried.
			if (msg.what == 10001) {
				initListeners();
			} else if (msg.what == 10000) {
				Log.e("login", "登录失败");
			}
			return false;
		}
	});

	/**
	 * 点击item时监听
	 * 
	 * @param contactsEntity
	 *            电话实体
	 * @param flag
	 *            标识
	 */
	public View.OnClickListener getItemClickListener(
			final RedbagContactsEntity contactsEntity, final int flag) {
		return new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// One listener serves the three buttons of a row, told apart by view id; the get
				// and send buttons both open AskOrInviteAty with the contact under "isRegistered"
				// and the flag as a string, and differ only in the event key they track.
				switch (v.getId()) {
				case R.id.tv_contacts_get:
					Bundle bundle = new Bundle();
					bundle.putSerializable("isRegistered", contactsEntity);
					bundle.putString("flag", String.valueOf(flag));
					openActivity(AskOrInviteAty.class, bundle, false);
					EventTracker.create(context, "JBSZ_SQ", "2").send();
					break;
				case R.id.tv_contacts_send:
					Bundle bundle_send = new Bundle();
					bundle_send.putSerializable("isRegistered", contactsEntity);
					bundle_send.putString("flag", String.valueOf(flag));
					openActivity(AskOrInviteAty.class, bundle_send, false);
					EventTracker.create(context, "JBSZ_ZS", "2").send();
					break;
				case R.id.tv_contacts_invite:
					// Inviting goes through the server first; the SMS screen opens only after the
					// binding succeeds.
					bindRelation(contactsEntity);
					break;
				}
			}
		};
	}

	/**
	 * 绑定关系，成功后发短信邀请
	 * 
	 * @param contactsEntity
	 *            被邀请的联系人
	 */
	private void bindRelation(final RedbagContactsEntity contactsEntity) {
		progressHelper.showProgress();
		List<NameValuePair> list = new ArrayList<NameValuePair>();
		NameValuePair pair = new BasicNameValuePair("token", UserManager.getInstance(
				context).getUserInfo().getToken());
		list.add(new BasicNameValuePair("accNbr", contactsEntity.getAccNbr()));
		list.add(pair);
		progressHelper.showProgress();
		ApiClient.post("/lls/bindingRelation", list, new ResponseCallback() {
			@Override
			public void onSuccess(int code, String result) {
				progressHelper.dismissProgress();
				RetObjMsgEntity resultObjEntity = JSON.parseObject(result,
						RetObjMsgEntity.class);
				// On code 1 the server's message becomes the SMS body; any code other than 1 and
				// 90000 ends with the progress dismissed and no message to the user.
				if (resultObjEntity.getResult().getCode() == 1) {
					sendSms(context, contactsEntity.getAccNbr(),
							resultObjEntity.getMessage());
				} else if (resultObjEntity.getResult().getCode() == 90000) {
					// reLoginHandler reloads the whole screen on success rather than repeating
					// this bind.
					LoginHelper.getInstance(context).reLogin(reLoginHandler);
				}
			}

			@Override
			public void onFailure(int status, String result) {
				progressHelper.dismissProgress();
				showToast(result);
			}
		});
	}

	/** 加载手机联系人的同时，判断是否有sim卡联系人 */
	class LoadContactsThread extends Thread {
		@Override
		public void run() {
			ArrayList<RedbagContactsEntity> contactList = new ArrayList<>();
			try {
				// Phone contacts are read first and SIM contacts are appended only when
				// getSimContactState returns 1, so a number on both appears twice until
				// removeDuplicate runs.
				contactList.addAll(ContactQuery.create(context, ruleText).getPhoneContacts());
				contactType = ContactQuery.getSimContactState(context); // 为1时另外读取sim卡联系人
				if (contactType == 1) {
					contactList.addAll(ContactQuery.create(context, ruleText).getSimContacts()); // sim卡联系人
				}
				// loadHandler was created during construction on the main thread, so the rest of
				// the work runs there.
				Message msg = new Message();
				msg.what = 10002;
				msg.obj = contactList;
				loadHandler.sendMessage(msg);
			} catch (Exception e) {
				e.printStackTrace();
				loadHandler.obtainMessage(10002, contactList).sendToTarget(); // 读取出错时按已读到的联系人处理
			}
		}
	}

	/** 联系人加载完毕及重新登录后的处理 */
	@SuppressLint("HandlerLeak")
	private Handler loadHandler = new Handler(new Handler.Callback() {
		@Override
		public boolean handleMessage(Message msg) {
			switch (msg.what) {
			case 10001:
				// 10001 follows a relogin started from queryUserList; the earlier dialog was
				// already cancelled, so a new one is shown before the query repeats with the
				// stored accNbrList.
				loadingDialog = LoadingDialog.create(context);
				loadingDialog.setLoadingText("通讯录好友匹配中...");
				loadingDialog.show();
				queryUserList(accNbrList);
				break;
			case 10002: // 加载联系人成功
				// msg.obj is the list LoadContactsThread built, possibly partial if the read
				// failed midway.
				allContacts = (ArrayList<RedbagContactsEntity>) msg.obj;
				allContacts = removeDuplicate(allContacts); // 处理联系人中的重复项
				if (allContacts.size() > 0) {
					for (int i = 0; i < allContacts.size(); i++) {
						if (i == 0) { // 第一个号码前不加逗号
							accNbrList = allContacts.get(i).getAccNbr();
						} else {
							// Each later number is appended after a comma; e.g. numbers 111, 222
							// and 333 give "111,222,333".
							accNbrList = new StringBuilder(accNbrList).append(",")
									.append(allContacts.get(i).getAccNbr()).toString();
						}
					}
					queryUserList(accNbrList);
				} else {
					// With no contacts the server is never called, and the search box is hidden
					// since there is nothing to filter.
					loadingDialog.cancel();
					showToast("您还没有使用电信号码的好友哦~");
					searchEdit.setVisibility(View.GONE);
				}
				break;
			}
			return false;
		}
	});

	/** 跳转系统短信界面 */
	public void sendSms(Context context, String number, String body) {
		// SENDTO with an smsto: URI opens the messaging app with the number and the sms_body text
		// filled in; the user still sends the message.
		Intent sendIntent = new Intent("android.intent.action.SENDTO");
		sendIntent.setData(Uri.parse("smsto:" + number));
		sendIntent.putExtra("sms_body", body);
		context.startActivity(sendIntent);
	}
}
