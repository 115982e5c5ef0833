/*
 * Shows a sorted, searchable list of contacts and lets the user invite one by opening the SMS
 * composer with server-supplied text. Contacts arrive as RedbagContactsEntity objects, first from
 * the "noRegistered" argument and later through mFragHandler, which the host activity receives in
 * onAttach. initContactsView turns them into GroupMemberBean rows keyed by the first pinyin
 * letter, sorts them and wires up the side bar, filter box and list. A row's tagged button reaches
 * onClick, which calls invite; invite posts to the server and either opens the SMS app or re-logs
 * in and retries through mTokenHandler. onStart relies on the views found in onCreateView, so it
 * must run after them.
 */
package fennotec.lls.ui.activity.tony.redbag;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.SectionIndexer;
import android.widget.TextView;

import com.fennotec.androidsdk.network.TaskHandler;
import com.dalvebex.handtrafficbible.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import fennotec.lls.bean.base.RetObjMsgEntity;
import fennotec.lls.bean.base.redbag.RedbagContactsEntity;
import fennotec.lls.util.LogUtils;
import fennotec.lls.okhttpnetwork.OkHttpTaskManager;
import fennotec.lls.ui.fgm.BaseFragment;
import fennotec.lls.ui.widget.PopInvite;
import fennotec.lls.ui.widget.contacts.CharacterParser;
import fennotec.lls.ui.widget.contacts.GroupMemberBean;
import fennotec.lls.ui.widget.contacts.PinyinComparator;
import fennotec.lls.ui.widget.contacts.SideBar;
import fennotec.lls.ui.widget.contacts.SortGroupMemberNoAdapter;
import fennotec.lls.util.AppCache;
import fennotec.lls.util.GsonUtil;
import fennotec.lls.util.LoginOutTimeUtil;
import fennotec.lls.util.ThreeDESUtil;
import fennotec.lls.base.V;
import fennotec.lls.util.dialog.BaseDialog;

@SuppressWarnings("deprecation")
public class FragRBContactsRight extends BaseFragment implements
		SectionIndexer {
	/**
	 * Full sorted row list from filledData; it is null when there are no contacts, and the section
	 * lookups below read it.
	 */
	private List<GroupMemberBean> SourceDateList;
	private SortGroupMemberNoAdapter adapter;

	/**
	 * First visible row seen by the last scroll callback; it stays -1 until the list first
	 * scrolls.
	 */
	private int lastFirstVisibleItem = -1;
	private CharacterParser characterParser;
	private EditText mClearEditText;
	private PinyinComparator pinyinComparator;// 根据拼音来排列ListView里面的数据类
	private SideBar sideBar;
	private TextView dialog;
	private LinearLayout ll_frag_rgcontacts_root;
	private ListView sortListView;
	private TextView tvNofriends;
	private PopInvite popInvite;
	/**
	 * Raw contacts, first from the fragment arguments and later replaced by mFragHandler; onClick
	 * searches them by account number.
	 */
	private ArrayList<RedbagContactsEntity> contactsEntities;
	/**
	 * Last contact passed to invite, kept so that mTokenHandler can repeat the request after a
	 * re-login.
	 */
	private RedbagContactsEntity contactsEntity = null;
	private RedbagContactsAty redbagContactsAty = null;
	/**
	 * Rows the adapter currently shows; item clicks index into it, so it must match the adapter's
	 * contents. With an empty filter it is the same list object as SourceDateList.
	 */
	List<GroupMemberBean> filterDateList;
	private ListView lv_rgleft;
	private Handler mTokenHandler;
	
	/**
	 * The host activity gets this handler in onAttach. A message with what 2 swaps in msg.obj as
	 * the new contact list and rebuilds the whole view; other codes are ignored.
	 */
	private Handler mFragHandler = new Handler(){
		public void handleMessage(android.os.Message msg) {
			if(msg.what == 2) {
				contactsEntities = (ArrayList<RedbagContactsEntity>) msg.obj;

				initContactsView();

			}
		};
	};
	
	@Override
	public View onCreateView(LayoutInflater inflater,
			@Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		mContext = getActivity();
		mView = inflater.inflate(R.layout.frag_rgcontacts_right, null);
		ll_frag_rgcontacts_root = (LinearLayout) V.f(mView, R.id.ll_frag_rgcontacts_root);
		mClearEditText =  (EditText)mView.findViewById(R.id.et_rgright_filter_edit);
		tvNofriends = (TextView) mView.findViewById(R.id.tv_rgright_title_layout_no_friends);
		sideBar = (SideBar)mView.findViewById(R.id.tv_rgright_sidrbar);
        dialog = (TextView)mView.findViewById(R.id.tv_rgright_dialog);
        sortListView = (ListView)mView.findViewById(R.id.lv_rgright);
		
		// May be null or empty; filledData then returns null and the "no friends" state is shown.
		contactsEntities = getArguments().getParcelableArrayList("noRegistered");
		
		return mView;
	}



	/**
	 * 为此Fragment绑定所在的Activity
	 */
	@Override
    public void onAttach(Activity activity) {
		super.onAttach(activity);
		// The host must be a RedbagContactsAty, or this cast throws ClassCastException.
		redbagContactsAty = (RedbagContactsAty) activity;
		redbagContactsAty.setNoHandler(mFragHandler);
    }
	
	@Override
	public void onStart() {
		super.onStart();
		// The token handler is created before the list is built, and both are rebuilt on every
		// onStart.
		initTokenHandler();
		initContactsView();
	}

	/**  
     * 会员邀请实现View 列表
     */
	@SuppressLint("DefaultLocale")
	private List<GroupMemberBean> filledData() {
		try {
			List<GroupMemberBean> mSortList = new ArrayList<GroupMemberBean>();

			// With no contacts, the filter box is hidden and null is returned, which
			// initContactsView treats as an empty list.
			if (contactsEntities != null && contactsEntities.size() != 0) {
				LogUtils.e("msg", "contactsEntitiesNo: "+contactsEntities.size());
				for (int i = 0; i < contactsEntities.size(); i++) {
					GroupMemberBean sortModel = new GroupMemberBean();
					sortModel.setAccnbr(contactsEntities.get(i).getAccNbr());
					sortModel.setName(contactsEntities.get(i).getName());
					
					// 汉字转换成拼音
					String selling = characterParser.getSelling(contactsEntities.get(i).getName());
					// Takes the first pinyin letter in upper case. For example "zhangsan" gives
					// "Z", an empty result gives "#", and a leading digit fails the [A-Z] test
					// below and also becomes "#".
					String sortString = selling.length() > 0 ? selling.substring(0, 1)
							.toUpperCase(Locale.getDefault()) : "#";

					if (sortString.matches("[A-Z]")) {// 正则表达式，判断首字母是否是英文字母
						sortModel.setSortLetters(sortString.toUpperCase(Locale.getDefault()));
					} else {
						sortModel.setSortLetters("#");
					}
					mSortList.add(sortModel);
				}
			} else {
				mClearEditText.setVisibility(View.GONE);
				return null;
			}
			
			return mSortList;
		} catch (Exception e) {
			// Any exception while building rows is logged and the method returns null, the same
			// result as having no contacts.
			e.printStackTrace();
			try {
				return null;
			} catch (Exception e2) {
			}
		}
		return null;
	}


	/**
	 * 根据输入框中的值来过滤数据并更新ListView
	 */
	private void filterData(String filterStr){
		filterDateList = new ArrayList<GroupMemberBean>();

		// An empty filter shows the full source list again rather than a copy.
		if(TextUtils.isEmpty(filterStr)){
			filterDateList = SourceDateList;
			tvNofriends.setVisibility(View.GONE);
		}else{
			filterDateList.clear();
			for(GroupMemberBean sortModel : SourceDateList){
				String name = sortModel.getName();
				String accnbar =sortModel.getAccnbr();
				// A row matches if its name or account number contains the filter text, or if its
				// pinyin starts with it. For example, "138" matches any number containing 138.
				if(name.indexOf(filterStr.toString()) != -1 || accnbar.indexOf(filterStr.toString())!=-1 ||
						characterParser.getSelling(name).startsWith(filterStr.toString())){
					filterDateList.add(sortModel);
				}
			}
		}
		
		// 根据a-z进行排序
		Collections.sort(filterDateList, pinyinComparator);
		// The adapter exists only if the source list was non-empty when initContactsView ran.
		if(adapter != null){
			adapter.updateListView(filterDateList);
		}
		// The "no friends" label doubles as the "no matches" message for a filter.
		if (filterDateList.size() == 0){
			tvNofriends.setVisibility(View.VISIBLE);
		} else {
			tvNofriends.setVisibility(View.GONE);
		}
	}

	@Override
	public Object[] getSections() {
		// No section array is given; sections are the character codes of the sort letters.
		return null;
	}

	@Override
	public int getSectionForPosition(int position) {
		// Gives the row's sort letter as a char code, so "Z" yields 90. It returns 0 when the list
		// has one row or fewer.
		return SourceDateList != null && SourceDateList.size() > 1 ? SourceDateList.get(position).getSortLetters().charAt(0) : 0;
	}

	@SuppressLint("DefaultLocale")
	@Override
	public int getPositionForSection(int section) {
		// Linear scan for the first row whose upper-cased sort letter equals the section. For
		// example, section 66 finds the first "B" row; it returns -1 if there is none or the list
		// is empty.
		if(SourceDateList != null && SourceDateList.size() > 0){
			for (int i = 0; i < SourceDateList.size(); i++) {
				String sortStr = SourceDateList.get(i).getSortLetters();
				char firstChar = sortStr.toUpperCase(Locale.getDefault()).charAt(0);
				if (firstChar == section) {
					return i;
				}
			}
		}
		return -1;
		
	}
	
	private void initContactsView() {
		characterParser = CharacterParser.getInstance();

		pinyinComparator = new PinyinComparator();

		sideBar.setTextView(dialog);

		// 设置右侧触摸监听
		sideBar.setOnTouchingLetterChangedListener(new SideBar.OnTouchingLetterChangedListener() {
			@Override
			public void onTouchingLetterChanged(String s) {
				// 该字母首次出现的位置
				if(adapter!=null){
					// Uses the adapter's own section lookup for the touched letter; a result of -1
					// leaves the list where it is.
					int position = adapter.getPositionForSection(s.charAt(0));
					if (position != -1) {
						sortListView.setSelection(position);
					}
				}

			}
		});

		pinyinComparator = new PinyinComparator();

		// Rows are rebuilt from contactsEntities on every call, and filterDateList is reset to the
		// unfiltered list.
		SourceDateList = filledData();
		filterDateList = SourceDateList;
		// Only a non-empty list gets a new adapter and shows the list and filter box; otherwise
		// the list and filter box are hidden and the label is shown.
		if(SourceDateList!=null && SourceDateList.size()>0){
			// 根据a-z进行排序源数据
			Collections.sort(SourceDateList, pinyinComparator);
			adapter = new SortGroupMemberNoAdapter(mContext,this, SourceDateList);
			sortListView.setAdapter(adapter);
			adapter.notifyDataSetChanged();
			tvNofriends.setVisibility(View.GONE);
			sortListView.setVisibility(View.VISIBLE);
			mClearEditText.setVisibility(View.VISIBLE);
			
		}else{
			Log.e("msg", "SourceDateList: "+SourceDateList);
			
			tvNofriends.setVisibility(View.VISIBLE);
			sortListView.setVisibility(View.GONE);
			mClearEditText.setVisibility(View.GONE);
		}
		
		sortListView.setOnScrollListener(new AbsListView.OnScrollListener() {

			public void onScrollStateChanged(AbsListView view,
					int scrollState) {
			}

			public void onScroll(AbsListView view, int firstVisibleItem,
					int visibleItemCount, int totalItemCount) { // 滚动时一直回调，直到停止滚动时才停止回调。
				int nextSection = getSectionForPosition(firstVisibleItem + 1);
				int nextSecPosition = getPositionForSection(nextSection);
				if (firstVisibleItem != lastFirstVisibleItem) {
					
				}
				if (nextSecPosition == firstVisibleItem + 1) {
					View childView = view.getChildAt(0);
				}
					// Records the first visible row on every scroll callback.
					lastFirstVisibleItem = firstVisibleItem;
				}
			});

		// 根据输入框输入值的改变来过滤搜索
		mClearEditText.addTextChangedListener(new TextWatcher() {

			// Filtering runs on each keystroke, synchronously on the UI thread.
			@Override
			public void onTextChanged(CharSequence s, int start, int before,
									  int count) {
				// 当输入框里面的值为空，更新为原来的列表，否则为过滤数据列表
				filterData(s.toString());
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
										  int after) {

			}

			@Override
			public void afterTextChanged(Editable s) {

			}
		});
		
		sortListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				Intent in = new Intent();
				// Reads from filterDateList so that the position matches the filtered rows on
				// screen.
				in.putExtra("phonenum", filterDateList.get(position).getAccnbr());
			}
		});
	}
	
	

	/********************************************************************************************************************************** 会员邀请              */
	
	/**
	 * A row's 邀请 (SortGroupMemberNoAdapter tags it with the row's contact) invites that contact.
	 */
	@Override
	public void onClick(View v) {
		super.onClick(v);
		// Only views tagged with a GroupMemberBean invite anyone. Every contact with an equal
		// account number is invited, so duplicate numbers send more than one request.
		if (v.getTag() instanceof GroupMemberBean) {
			for (RedbagContactsEntity contact : contactsEntities) {
				if (contact.getAccNbr().equals(((GroupMemberBean) v.getTag()).getAccnbr())) {
					invite(contact);
				}
			}
		}
	}
	
	/**
	 * 会员邀请
	 */
	private void invite(final RedbagContactsEntity contactsEntity) {
		String url = "/lls/bindingRelation";
		if(contactsEntity!=null) {
			// Saved so that the mTokenHandler retry resends for the same contact.
			this.contactsEntity = contactsEntity;
	
			Map<String, String> map = null;
			
				map = new HashMap<String, String>();
				// Reads the token from the cached login info, which must already be present.
				map.put("token", AppCache.getInstance(mContext).getLoginInfo().getToken());
				map.put("accNbr", contactsEntity.getAccNbr());
			
			showLoading(mContext);
			
			OkHttpTaskManager.addTask(url, map, new TaskHandler() {
				
				@Override
				public void taskResultSuccess(int code, String result) {
					dismissLoading();
					
					final RetObjMsgEntity resultObjEntity = GsonUtil.getInstance().buildGson().fromJson(result, RetObjMsgEntity.class);
					// Code 1 continues to the SMS step. Code 90000 starts a login that reports to
					// mTokenHandler, whose message 10001 calls invite again. Any other code shows
					// the server's message in a dialog.
					if(resultObjEntity.getResult().getCode() == 1){
						
						// With binding state "Y", the server's bindingMsg is shown first and the
						// SMS composer opens only when the button is pressed. Otherwise it opens
						// at once; both paths use getMessage as the body.
						if(resultObjEntity.getBindingState().equals("Y")){
							
							BaseDialog.getDialog(mContext, "温馨提示", resultObjEntity.getBindingMsg(), "确定", new DialogInterface.OnClickListener() {
								
								@Override
								public void onClick(DialogInterface dialog, int which) {
									sendSmsWithBody(mContext,contactsEntity.getAccNbr(),resultObjEntity.getMessage());
									dialog.dismiss();
								}
							}).show();
						}else{
							sendSmsWithBody(mContext,contactsEntity.getAccNbr(),resultObjEntity.getMessage());
						}
						
					}else if(resultObjEntity.getResult().getCode() == 90000){
						LoginOutTimeUtil.getInstance(mContext).login(mTokenHandler);
					}else{
						BaseDialog.getDialog(mContext, "温馨提示", resultObjEntity.getResult().getMessage(), "确定", new DialogInterface.OnClickListener() {
							
							@Override
							public void onClick(DialogInterface dialog, int which) {
								dialog.dismiss();
							}
						}).show();
					}
					
				}
				
				@Override
				public void taskResultFail(int status, String result) {
					// On failure the loading indicator is closed and the raw result text is
					// toasted.
					dismissLoading();
					toast(result);
				}
			});
			
			
		}
	}
	
	
	/**
	 * 展示popwindow
	 *
	 * @param bitmap 验证码图片
	 */
	private void showPop(Bitmap bitmap) {
		// The popup is anchored at the bottom centre of the root layout and receives this fragment
		// along with the picture.
		popInvite = new PopInvite(mContext, this, bitmap);

		//设置layout在PopupWindow中显示的位置
		popInvite.showAtLocation(ll_frag_rgcontacts_root, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
	}
	
	
	/**
	 * 验证码回调方法
	 *
	 * @param VCode 输入的验证信息
	 */
	private String vcode = "";
	public void afterPop(String VCode) {
		// Stores the entered code in vcode and echoes it in a toast.
		vcode = VCode;
		toast(vcode);
	}
	
	/**
	 * 调用系统短信息软件，进行短信邀请
	 */
	public void sendSmsWithBody(Context ctx, String phoneNumber,String message) {
		// ACTION_SENDTO with an smsto: URI opens a messaging app with the number and sms_body
		// prefilled; the user still has to send it. startActivity throws ActivityNotFoundException
		// if no app can handle it.
		Intent sendIntent = new Intent(Intent.ACTION_SENDTO);
		sendIntent.setData(Uri.parse("smsto:" + phoneNumber));
		sendIntent.putExtra("sms_body", message);
		ctx.startActivity(sendIntent);
	}
	
	
	/********************************************************************************************************************************** 获取验证码              */
	
	/**
	 * 获取验证码
	 */
	private void getStream() {
		// Requests a picture code for INVITE_FRIENDS, with the login name encrypted by
		// ThreeDESUtil. Only the Bitmap callback opens the popup; the string callback just closes
		// the loading indicator.
		String url = "/lls/captchaPictureCode";
		Map<String, String> map = new HashMap<String, String>();
		map.put("accNbr", ThreeDESUtil.encryptAndroidRequest(AppCache.getInstance(mContext).getLoginInfo().getName()));
		map.put("randomSource", "INVITE_FRIENDS");
		
		showLoading(mContext);
		OkHttpTaskManager.addStreamTask(url, map, new TaskHandler() {
			
			@Override
			public void taskResultSuccess(int code, String result) {
				dismissLoading();
			}
			
			@Override
			public void taskResultFail(int status, String result) {
				dismissLoading();
				toast(result);
			}
			
			@Override
			public void taskResultSuccess(int code, Bitmap bitmap) {
				dismissLoading();
				showPop(bitmap);

			}
		});
		
	}
	
	
	private void initTokenHandler() {
		// Created in onStart, so it is bound to the main thread's looper. Message 10001 repeats
		// invite for the contact saved by the last invite call.
		mTokenHandler = new Handler() {

			@Override
			public void handleMessage(Message msg) {
				super.handleMessage(msg);

				if (msg.what == 10001) {
					invite(contactsEntity);// 重新发起邀请请求
				}
			}
		};
	}

	public View.OnClickListener myOnClickListener(final RedbagContactsEntity contactsEntity, final int flag) {
		return new View.OnClickListener() {

			@Override
			public void onClick(View view) {
				int id = view.getId();
				
			}
		};
	}
	
	
	
	
	
}
