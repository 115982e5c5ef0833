/*
 * Lets the user move hobby tags between two grids: the upper grid holds the chosen hobbies and the
 * lower grid the hobbies still available, both backed by lists read from the cached user info.
 * Tapping a tag moves its entity from one list to the other and refreshes both adapters. The right
 * title button turns the chosen ids into a comma-separated string and hands the save to
 * ActEditUserInfo.saveUserInfo with flag 10006. The Handler built in initHandler goes along with
 * that call, so when the server reports an expired login and a re-login succeeds with message
 * 10001, the save runs again.
 */
package fennotec.lls.activity.w.setting.user;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;

import com.dalvebex.handtrafficbible.R;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;

import fennotec.lls.adapter.setting.hobby.HobbyAdapter;
import fennotec.lls.base.BaseActivity;
import fennotec.lls.bean.base.HobbyEntity;
import fennotec.lls.bean.sociality.UserInfoEntity;
import fennotec.lls.util.AppManager;
import fennotec.lls.util.ChannelUtil;
import fennotec.lls.util.EventTracker;
import fennotec.lls.util.UserManager;
import fennotec.lls.weight.MyGridView;

public class ActEditUserHobby extends BaseActivity {

	private MyGridView userHobbyGrid;
	private MyGridView hobbyGrid;

	private ArrayList<HobbyEntity> userHobbies;
	private ArrayList<HobbyEntity> hobbies;

	private HobbyAdapter userHobbyAdapter;
	private HobbyAdapter hobbyAdapter;

	private UserInfoEntity userInfo;
	private Handler handler;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.act_user_hobby);

		AppManager.getInstance().addActivity(ActEditUserHobby.this);
		initTopBar();

		initTitle();
		initViews();
		bindListeners();
		initHandler();

		// loadHobbies must run after initViews, because it sets adapters on the grids that
		// initViews looks up.
		loadHobbies();
	}

	private void loadHobbies() {
		userInfo = UserManager.getInstance(ctx).getUserInfoEntity();
		userHobbies = userInfo.getUserHobby();
		hobbies = userInfo.getHobby();
		
		// 从可选爱好中去掉用户已选的爱好
		if (userHobbies != null && userHobbies.size() > 0 && hobbies != null && hobbies.size() > 0) {
			// Entries are removed through the iterator because removing them inside a for-each
			// loop would throw ConcurrentModificationException. A candidate is dropped when any
			// chosen hobby has the same id, so chosen ids {3} against available ids {1,3,5} leave
			// {1,5}.
			Iterator<HobbyEntity> iterator = hobbies.iterator();
			while (iterator.hasNext()) {
				HobbyEntity type = iterator.next();
				for (int j = 0; j < userHobbies.size(); j++) {
					if (type.getId().equals(userHobbies.get(j).getId())) {
						iterator.remove();
						break;
					}
				}
			}
			
		}
		
		
		// The guard above only skips the filtering, so a null list still reaches its adapter
		// unchanged.
		userHobbyAdapter = new HobbyAdapter(userHobbies, ctx);
		userHobbyGrid.setAdapter(userHobbyAdapter);

		hobbyAdapter = new HobbyAdapter(hobbies, ctx);
		hobbyGrid.setAdapter(hobbyAdapter);
	}

	@Override
	protected void initViews() {
		userHobbyGrid = (MyGridView) findViewById(R.id.gv_user_hobby);
		hobbyGrid = (MyGridView) findViewById(R.id.gv_hobby);
	}

	@Override
	protected void bindListeners() {
		titleRight.setOnClickListener(this);
		userHobbyGrid.setOnItemClickListener(new UserHobbyClickListener());
		hobbyGrid.setOnItemClickListener(new AvailableHobbyClickListener());
	}

	private void initTitle() {
		titleText.setText("爱好标签");
		titleLeft.setVisibility(View.VISIBLE);
		titleRight.setVisibility(View.VISIBLE);
		titleRight.setText("保存");
		titleLeft.setOnClickListener(new View.OnClickListener() {

			@SuppressLint("NewApi")
			@Override
			public void onClick(View v) {
				ActEditUserHobby.this.onBackPressed();
			}
		});
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.tv_top_right:
			if (!ChannelUtil.isFastClick()) {
				saveHobbies();
				EventTracker.create(ctx, "GRXX_AH_BC", "2").send();
			}
			break;

		default:
			break;
		}
	}

	private void saveHobbies() {
		String hobbyStr = "";

		if (userHobbies != null) {
			// removeDuplicates empties userHobbies and returns the first entry for each id, so
			// addAll refills the same list object that was given to the adapter, now without
			// repeated ids. For example, ids [2,5,2] become [2,5].
			userHobbies.addAll(removeDuplicates(userHobbies));
			userHobbyAdapter.notifyDataSetChanged();
		}

		if (userHobbies != null && userHobbies.size() > 0) {

			// Joins the ids in list order, so [2,5,7] gives "2,5,7". A null or empty list leaves
			// hobbyStr as the empty string.
			for (int i = 0; i < userHobbies.size(); i++) {
				if (i == 0) {
					hobbyStr = userHobbies.get(i).getId();
				} else {
					hobbyStr = hobbyStr + "," + userHobbies.get(i).getId();
				}
			}

		}

		userInfo.setUserHobby(userHobbies);
		userInfo.setHobby(hobbies);
		userInfo.setMyHobby(hobbyStr);

		// The request and its result handling live in saveUserInfo. This activity and its handler
		// are passed so that, on success, the user info is stored and this screen is closed, and
		// so that the save can be retried after a re-login.
		ActEditUserInfo actEditUserInfo = new ActEditUserInfo();
		actEditUserInfo.saveUserInfo(userInfo, 10006, ActEditUserHobby.this, handler);
	}
	
	/**
	 * 初始化handler
	 */
	private void initHandler() {
		handler = new Handler(new Handler.Callback() {
			@Override
			public boolean handleMessage(Message msg) {
				// 10001 arrives after a successful re-login, started by a 90000 response in
				// saveUserInfo, and the whole save is rebuilt and sent again. 10000 is only
				// logged.
				if (msg.what == 10001) {
					Log.e("login", "登录成功");
					saveHobbies();
				} else if (msg.what == 10000) {
					Log.e("login", "登录失败");
				}
				return false;
			}
		});
	}
	
	/**
	 * Keeps the first entity for each id, in the original order, by tracking the ids already seen
	 * in a HashSet. It clears the input list as a side effect, so the caller must use the returned
	 * list.
	 */
	public static ArrayList<HobbyEntity> removeDuplicates(ArrayList<HobbyEntity> arlList) {
		HashSet<String> set = new HashSet<String>();
		ArrayList<HobbyEntity> newList = new ArrayList<HobbyEntity>();
		for (Iterator<HobbyEntity> iter = arlList.iterator(); iter.hasNext();) {
			HobbyEntity element = iter.next();
			if (set.add(element.getId())) {
				newList.add(element);
			}
		}
		arlList.clear();
		return newList;
	}
	
	private class UserHobbyClickListener implements AdapterView.OnItemClickListener{

		@Override
		public void onItemClick(AdapterView<?> adapterView, View view, int position, long rowId) {
			// Finds the tapped entity by id and moves it back to the available list. The return
			// after the move means only the first match is moved.
			for (Iterator<HobbyEntity> iterator = userHobbies.iterator(); iterator.hasNext();) {
				HobbyEntity hobbyEntity = iterator.next();
				if (hobbyEntity.getId().equals(userHobbies.get(position).getId())) {
					Log.e("爱好列表：", "position: " + position + "getId: " + hobbyEntity.getId());
					hobbies.add(hobbyEntity);
					iterator.remove();
					hobbyAdapter.notifyDataSetChanged();
					userHobbyAdapter.notifyDataSetChanged();
					return;
				}
			}
		}
	}
	
	private class AvailableHobbyClickListener implements AdapterView.OnItemClickListener{

		@Override
		public void onItemClick(AdapterView<?> adapterView, View view, int position, long rowId) {
			for (Iterator<HobbyEntity> iterator = hobbies.iterator(); iterator.hasNext();) {
				HobbyEntity hobbyEntity = iterator.next();
				if (hobbyEntity.getId().equals(hobbies.get(position).getId())) {
					// A user can hold at most 10 chosen tags. With 10 already chosen, a tap only
					// shows a toast and nothing moves.
					if (userHobbies.size() >= 10) {
						showToast("最多只能有10个标签");
					} else {
						userHobbies.add(hobbyEntity);
						iterator.remove();
						hobbyAdapter.notifyDataSetChanged();
						userHobbyAdapter.notifyDataSetChanged();
					}
					return;
				}
			}
			
		}
		
	}
}
