/*
 * Lists the device's phone numbers whose digits match a pattern passed in the "regular" extra,
 * sorted by the pinyin initial of each name, and returns the tapped number to the caller. onCreate
 * starts an asynchronous query on the contacts phone data. MyAsyncQueryHandler.onQueryComplete
 * turns the rows into contactsEntities and then calls initDialView. initDialView converts those
 * entries with filledData, sorts them, and wires the letter side bar, the search box and the item
 * click. filterDateList is shared by filterData and the click handler, so a tapped position always
 * refers to the list currently shown.
 */
package fennotec.lls.ui.widget;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.AsyncQueryHandler;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.SectionIndexer;
import android.widget.TextView;

import com.dalvebex.handtrafficbible.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.regex.Pattern;

import fennotec.lls.bean.base.ContactsEntity;
import fennotec.lls.util.LogUtils;
import fennotec.lls.ui.aty.base.BaseChildAty;
import fennotec.lls.ui.widget.contacts.CharacterParser;
import fennotec.lls.ui.widget.contacts.GroupMemberBean;
import fennotec.lls.ui.widget.contacts.PinyinComparator;
import fennotec.lls.ui.widget.contacts.SideBar;
import fennotec.lls.ui.widget.contacts.SortGroupMemberAdapter;
import fennotec.lls.util.PermissionsChecker;

 @SuppressLint({ "DefaultLocale", "HandlerLeak" })
 public class DIYContactsAty extends BaseChildAty implements SectionIndexer{
 	private Context mContext;
 	private SideBar sideBar;
 	private TextView dialog;
 	private SortGroupMemberAdapter adapter;
 	private ListView sortListView;
 	private EditText mClearEditText;

 	//汉字转换成拼音的类
 	private CharacterParser characterParser;
 	private List<GroupMemberBean> SourceDateList;

 	//根据拼音来排列ListView里面的数据类
 	private PinyinComparator pinyinComparator;
 	
 	private TextView tvNofriends;
 	private ArrayList<ContactsEntity> contactsEntities;
 	// Starts at -1 so the first onScroll call differs from it; each onScroll stores the current
 	// top position here.
 	private int lastFirstVisibleItem = -1;
 	
 	// Column positions follow the projection order: display_name is read from 0 and data1 from 1.
 	private int PHONES_DISPLAY_NAME_INDEX = 0;

 	private int PHONES_NUMBER_INDEX = 1;

 	// Regular expression taken from the "regular" extra; a number is listed only if the whole
 	// cleaned number matches it.
 	private String DIAN_XIN_NUM;

 	@Override
 	public void onCreate(Bundle savedInstanceState) {
 		super.onCreate(savedInstanceState);
 		mContext=this;
 		setContentLayout(R.layout.act_base_contacts);
 		// Read before the query starts because onQueryComplete filters with it.
 		DIAN_XIN_NUM = getIntent().getStringExtra("regular");
 		
 		MyAsyncQueryHandler asyncQuery = new MyAsyncQueryHandler(mContext.getContentResolver());
 		Uri uri = Uri.parse("content://com.android.contacts/data/phones");
 		//联系人的姓名、号码
 		String[] projection = new String[] {("display_name"), ("data1") };
 		// No selection and no sort order, so every phone row comes back in provider order; sorting
 		// happens later in initDialView.
 		asyncQuery.startQuery(0, null, uri, projection, null, null,
 		null);
 		LogUtils.e("msg","contacts query start: "+System.currentTimeMillis());
 	}
 	
 	private class MyAsyncQueryHandler extends AsyncQueryHandler {

 		public MyAsyncQueryHandler(ContentResolver cr) {
 		super(cr);
 		}

 		@Override
 		protected void onQueryComplete(int token, Object cookie, Cursor cursor) {
 			// moveToFirst is false on an empty cursor, so contactsEntities stays unset and
 			// initDialView is not called.
 			if (cursor != null && cursor.moveToFirst()) {
 	            contactsEntities = new ArrayList<ContactsEntity>();
 	            do {
 	              String phoneNumber = cursor.getString(PHONES_NUMBER_INDEX);
 	              if (!TextUtils.isEmpty(phoneNumber)) {
 	            	 // Spaces, dashes and a "+86" prefix are removed before matching, e.g. "+86
 	            	 // 123-4567" becomes "1234567".
 	            	 phoneNumber = phoneNumber.replace(" ", "").replace("-", "").replace("-", "").replace("+86", "");
 	            	 String contactName = cursor.getString(PHONES_DISPLAY_NAME_INDEX);
 	            	
 	            	 // Pattern.matches needs the entire number to fit the expression, not just a
 	            	 // part of it.
 	            	 if (Pattern.matches(DIAN_XIN_NUM, phoneNumber)) {
 	            		ContactsEntity contacts = new ContactsEntity();
 	            		contacts.setName(contactName);
 	            		contacts.setNumber(phoneNumber);
 	            		contactsEntities.add(contacts);
 	            	}
 	              }
 	            } while (cursor.moveToNext());
 			LogUtils.e("msg","contacts query end: "+System.currentTimeMillis());
 			//调用填充数据的方法 展示数据
 			initDialView();
 			}
 			// Closed whether or not it held rows.
 			if (cursor != null) {
 				cursor.close();
 			}
 		}
 	}
 	
 	// The list the adapter currently shows; onItemClick reads the tapped entry from it.
 	List<GroupMemberBean> filterDateList;  
 	// Makes one GroupMemberBean per entity. The sort letter is the first pinyin character
 	// uppercased if it is A–Z, otherwise "#": a pinyin "zhang" gives "Z", and a name starting with
 	// a digit gives "#". Needs characterParser to be set first, which initDialView does. Any
 	// exception makes it return null.
 	@SuppressLint("DefaultLocale")
 	private List<GroupMemberBean> filledData(){
 		List<GroupMemberBean> mSortList = null;
 		try {
 			mSortList = new ArrayList<GroupMemberBean>();

 			for(int i=0; i<contactsEntities.size(); i++){
 				GroupMemberBean sortModel = new GroupMemberBean();
 				sortModel.setAccnbr(contactsEntities.get(i).getNumber());
 				sortModel.setName(contactsEntities.get(i).getName());
 				String sortString=null;
 				//汉字转换成拼音 
 				sortString = characterParser.getSelling(contactsEntities.get(i).getName());
 				// An empty pinyin string falls back to "#".
 				sortString = sortString.length() > 0 ? sortString.substring(0, 1) : "#";
 				sortString = sortString.toUpperCase(Locale.getDefault());
 				if (sortString.matches("[A-Z]")) {
 					sortModel.setSortLetters(sortString.toUpperCase(Locale.getDefault()));
 				}else {
 					sortModel.setSortLetters("#");
 				}
 				mSortList.add(sortModel);
 			}
 		} catch (Exception e) {
 			e.printStackTrace();
 			mSortList = null;
 		}
 		return mSortList;

 	}
 	
 	// An empty query shows the whole source list. Otherwise it keeps the entries whose name or
 	// number contains the text, or whose name's pinyin starts with it; typing "123" keeps every
 	// number containing "123". The result is sorted and handed to the adapter.
 	private void filterData(String filterStr){
 		filterDateList = new ArrayList<GroupMemberBean>();
 		
 		if(TextUtils.isEmpty(filterStr)){
 			// Aliases the source list, so the sort below reorders SourceDateList in place.
 			filterDateList = SourceDateList;
 			tvNofriends.setVisibility(View.GONE);
 		}else{
 			filterDateList.clear();
 			for(GroupMemberBean sortModel : SourceDateList){
 				String name = sortModel.getName();
 				String number = sortModel.getAccnbr();
 				if(name.indexOf(filterStr.toString()) != -1 || number.indexOf(filterStr.toString()) != -1 ||
 						characterParser.getSelling(name).startsWith(filterStr.toString())){
 					filterDateList.add(sortModel);
 				}
 			}
 		}
 		
 		// 根据a-z进行排序
 		Collections.sort(filterDateList, pinyinComparator);
 		// adapter is null when the query produced no entries.
 		if(adapter != null) adapter.updateListView(filterDateList);
 		
 		// The empty-hint view shows on an empty result and is hidden on a non-empty one.
 		if (filterDateList.size() == 0) {
 			tvNofriends.setVisibility(View.VISIBLE);
 		} else {
 			tvNofriends.setVisibility(View.GONE);
 		}
 		}
 	
 	@Override
 	public Object[] getSections() {
 		return null;
 	}

 	
 	@Override
 	public int getSectionForPosition(int sectionIndex) {
 		if (SourceDateList != null && SourceDateList.size()>1) {
 			return SourceDateList.get(sectionIndex).getSortLetters().charAt(0);
 		}
 		return 0;
 	}

 	@SuppressLint("DefaultLocale")
 	@Override
 	public int getPositionForSection(int sectionIndex) {
 		if (SourceDateList != null && SourceDateList.size()>0) {
 			for (int i = 0; i < SourceDateList.size(); i++) {
 				String sortStr = SourceDateList.get(i).getSortLetters();
 				char firstChar = sortStr.toUpperCase(Locale.getDefault()).charAt(0);
 				if (firstChar == sectionIndex) {
 					return i;
 				}
 			}
 		}
 		return -1;
 	}

 	/**
 	 * 初始化控件
 	 */
 	private void initDialView() {
 		// Builds the whole screen once contactsEntities is filled; it is called only from
 		// onQueryComplete. characterParser is set here before filledData needs it.
 		tvNofriends = (TextView) findViewById(R.id.title_layout_no_friends);
 		//实例化汉字转拼音类
 		characterParser = CharacterParser.getInstance();

 		pinyinComparator = new PinyinComparator();

 		sideBar = (SideBar) findViewById(R.id.sidrbar);
 		dialog = (TextView) findViewById(R.id.dialog);
 		// The side bar shows the touched letter in this text view.
 		sideBar.setTextView(dialog);

 		//设置右侧触摸监听
 		sideBar.setOnTouchingLetterChangedListener(new SideBar.OnTouchingLetterChangedListener() {

 			@Override
 			public void onTouchingLetterChanged(String s) {
 				//该字母首次出现的位置
 				if(adapter != null){
 					// Asks the adapter for the first row of the touched letter; -1 means no such
 					// letter, so the list does not move.
 					int position = adapter.getPositionForSection(s.charAt(0));
 					if(position != -1){
 						sortListView.setSelection(position);
 					}
 				}
 			}
 		});

 		sortListView = (ListView) findViewById(R.id.country_lvcountry);
 		pinyinComparator = new PinyinComparator();
 		
 		// 根据a-z进行排序源数据
 		SourceDateList = filledData();
 		// A null result from filledData becomes an empty list, so filterData and the section
 		// methods can iterate without a null check.
 		if (SourceDateList == null) SourceDateList = new ArrayList<GroupMemberBean>();
 		filterDateList = SourceDateList;
 		if (SourceDateList != null && SourceDateList.size() > 0) {
 			Collections.sort(SourceDateList, pinyinComparator);
 			// The adapter is created only when there are entries; otherwise the list is hidden,
 			// the empty hint is shown and adapter stays null.
 			adapter = new SortGroupMemberAdapter(this, SourceDateList);
 			sortListView.setAdapter(adapter);
 		} else {
 			LogUtils.e("msg","SourceDateList: "+SourceDateList);
 			tvNofriends.setVisibility(View.VISIBLE);
 			sortListView.setVisibility(View.GONE);
 		}
 		
 		sortListView.setOnScrollListener(new AbsListView.OnScrollListener() {
			 public void onScrollStateChanged(AbsListView view, int scrollState) {
			 }

			 public void onScroll(AbsListView view, int firstVisibleItem,
					 int visibleItemCount, int totalItemCount) {
				 // Finds the letter of the entry just below the top visible row and where that
				 // letter's group starts.
				 int section = getSectionForPosition(firstVisibleItem + 1);
				 int nextSecPosition = getPositionForSection(section);
				 if (firstVisibleItem != lastFirstVisibleItem) {
				 }	
				 if (nextSecPosition == firstVisibleItem + 1) {
					 View childView = view.getChildAt(0);
				}
				 lastFirstVisibleItem = firstVisibleItem;
			 	}
		 });

 		//根据输入框输入值的改变来过滤搜索
 		mClearEditText = (EditText) findViewById(R.id.filter_edit);
 		mClearEditText.addTextChangedListener(new TextWatcher() {

 			@Override
 			public void onTextChanged(CharSequence s, int start, int before, int count) {
 				// Re-filters on every change to the search text.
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

 		//ListView的item点击事件
 		sortListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

 			@Override
 			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
 				Intent in = new Intent();
 				// The position indexes filterDateList, which matches the filtered rows on screen.
 				in.putExtra("phonenum", filterDateList.get(position).getAccnbr());
 				// The caller gets result code 100 with the cleaned number in the "phonenum" extra.
 				setResult(100, in);
 				finish();
 			}
 		});
 	}

 	@Override
 	protected void findViewById() {
 		// initView, which sets the title, runs only when checkPermissions returns false; when it
 		// returns true nothing happens here.
 		if (PermissionsChecker.getInstance(this).checkPermissions(Manifest.permission.READ_CONTACTS)) {
 		}else {
 			initView();
		}
 	}

 	@Override
 	protected void initListener() {
 		

 	}

 	@Override
 	protected void initView() {
 		setActivityTitle("请选择联系人");
     }
 }
