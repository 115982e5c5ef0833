/*
 * Drives a profile screen with a nearby-people list. It inflates one layout, binds its views, and
 * sizes the header image, the audit banner and a three-label tab strip from the screen width. It
 * also hosts a pager whose only page is a Frag_PeopleNearby. Each onResume sends two requests
 * whose success handlers fill the avatar, nickname, gender, city, signature, friend and praise
 * counts, friend-request row and reward dot, and keep the parsed response in rltEntity, which the
 * friends and thumbs-up clicks require. findViewById must run before initListener, and
 * initListener before initView, because each uses fields the earlier one sets. getInstance hands
 * out one static instance until resetFragment clears it.
 */
package fennotec.lls.ui.fgm;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;
import com.dalvebex.handtrafficbible.R;

import java.util.ArrayList;
import java.util.List;

import fennotec.lls.LLS;
import fennotec.lls.base.NewBaseFragment;
import fennotec.lls.base.V;
import fennotec.lls.bean.sociality.QueryUserInfoAndFprRltBody;
import fennotec.lls.bean.sociality.QueryUserInfoAndFprRltEntity;
import fennotec.lls.bean.sociality.SocialityUserInfoRltBody;
import fennotec.lls.network.TaskHandler;
import fennotec.lls.tasks.CommonTasks;
import fennotec.lls.tasks.SocialityTasks;
import fennotec.lls.ui.aty.sociality.UNFriendApplyAty;
import fennotec.lls.ui.aty.sociality.UNMyFriendsAty;
import fennotec.lls.ui.aty.sociality.UNPraisedMeAty;
import fennotec.lls.ui.activity.usernew.UserInfoNewAty;
import fennotec.lls.ui.wgt.WgtCustomViewPager;
import fennotec.lls.ui.wgt.WgtHeadZoomScrollView;
import fennotec.lls.util.DisplayUtils;
import fennotec.lls.util.PermissionUtils;
import fennotec.lls.util.SDKTools;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 类描述：附近人
 */
@NBSInstrumented
public class UserPageNewFragment extends NewBaseFragment {

	/**
	 * Shared instance returned by getInstance; set back to null by resetFragment so the next
	 * getInstance builds a new fragment.
	 */
	private static UserPageNewFragment userPageNewFragment = null;

	private View mView;

	private WgtHeadZoomScrollView headView;
	private TextView tv_personNickname;
	private ImageView iv_usernew_gender;
	private TextView tv_usernew_location;
	private TextView tv_usernew_sign;
	private TextView tv_userNewEdit;
	private int userId;
	private int selectedColor;
	private int unSelectedColor;
	private ArrayList<TextView> tv_userMainNewList;
	private TextView tv_userMainNew_1;
	private TextView tv_userMainNew_2;
	private TextView tv_userMainNew_3;

	private WgtCustomViewPager pager_personl;
	private RelativeLayout ll_friends;
	private LinearLayout ll_un_apply;
	private TextView tv_un_apply;
	private LinearLayout ll_thumbs_up;
	private TextView tv_un_gf;
	private TextView tv_un_praise;
	private ImageView iv_personl_cursor;// tab下方的游标图片
	/**
	 * Left margin that centers the cursor under the first of three equal screen-width slots;
	 * computed in initView and also used to derive the per-page cursor step.
	 */
	private int offset = 0;// 描述图片移动的偏移量
	/**
	 * Page the cursor currently sits on, used as the start point of the next cursor animation.
	 */
	private int currIndex = 0;// 开始位置
	/**
	 * Natural measured width of the first tab label, reused as the cursor width.
	 */
	private int imageWidth;
	private Frag_PeopleNearby frag_peopleNearby;
	private List<Fragment> fragments;
	private ImageView iv_headPicture;
	private TextView tv_un_main_1;
	private TextView tv_un_main_2;
	private int resId = 0;
	/**
	 * Assigned in order to the three tab labels; a label's index is what MyOnClickListener passes
	 * to setSexLook.
	 */
	private String[] tvValuesList = { "查看全部", "只看男生", "只看女生" };
	private Handler mTokenHandler;
	private int tokenFlag;
	/**
	 * Last parsed user-info response; null until one parses, and the friends and thumbs-up clicks
	 * do nothing while it is null.
	 */
	private QueryUserInfoAndFprRltEntity rltEntity = null;
	private TextView tv_un_headpic_ischeck;

	private LinearLayout test;
	private LinearLayout ll_avatar_audit;
	private TextView tv_avatar_audit;
	private TextView tv_CreditLimit;//人均授信
	/**
	 * Pager height for any page other than 0; stays 0 until the runnable posted in initView has
	 * run.
	 */
	private int listHeight;
	private Context mContext;
	private android.view.View view_friend_dot;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// The activity is kept here and later cast to FragmentActivity for display and permission
		// helpers.
		mContext = getActivity();
		mView = inflater
				.inflate(R.layout.aty_usermain_new, container, false);
		// Logs a visit each time the view is created, not only on first display.
		CommonTasks.getInstance().uploadUserDataLog("VISIT_FJR", "1");
		return mView;
	}

	@Override
	public void findViewById() {
		ll_avatar_audit = (LinearLayout) V.f(mView,R.id.ll_avatar_audit);
		headView = (WgtHeadZoomScrollView) V.f(mView,R.id.headView);
		tv_personNickname = (TextView) V.f(mView,R.id.tv_personNickname);
		iv_usernew_gender = (ImageView) V.f(mView,R.id.iv_usernew_gender);
		iv_headPicture = (ImageView) V.f(mView,R.id.iv_headPicture);//用户头像
		tv_usernew_location = (TextView) V.f(mView,R.id.tv_usernew_location);
		tv_usernew_sign = (TextView) V.f(mView,R.id.tv_usernew_sign);
		tv_userNewEdit = (TextView) V.f(mView,R.id.tv_userNewEdit);
		tv_userMainNew_1 = (TextView) V.f(mView,R.id.tv_userMainNew_1);
		tv_userMainNew_2 = (TextView) V.f(mView,R.id.tv_userMainNew_2);
		tv_userMainNew_3 = (TextView) V.f(mView,R.id.tv_userMainNew_3);

		iv_personl_cursor = (ImageView) V.f(mView,R.id.iv_personl_cursor);
		pager_personl = (WgtCustomViewPager) V.f(mView,R.id.pager_personl);

		ll_friends = (RelativeLayout) V.f(mView,R.id.ll_friends);
		ll_thumbs_up = (LinearLayout) V.f(mView,R.id.ll_thumbs_up);
		tv_un_gf = (TextView) V.f(mView,R.id.tv_un_gf);
		tv_un_praise = (TextView) V.f(mView,R.id.tv_un_praise);
		ll_un_apply = (LinearLayout) V.f(mView,R.id.ll_un_apply);
		tv_un_apply = (TextView) V.f(mView,R.id.tv_un_apply);
		tv_avatar_audit = (TextView) V.f(mView,R.id.tv_avatar_audit);
		tv_un_main_1 = (TextView) V.f(mView,R.id.tv_un_main_1);
		tv_un_main_2 = (TextView) V.f(mView,R.id.tv_un_main_2);
		tv_un_headpic_ischeck = (TextView) V.f(mView, R.id.tv_un_headpic_ischeck);

		test = (LinearLayout)V.f(mView,R.id.test);
		view_friend_dot = V.f(mView, R.id.view_friend_dot);
	}

	@Override
	public void initListener() {
		// List order defines tab index 0 to 2; initView and setTabTextViews index into it, so it
		// must exist before initView runs.
		tv_userMainNewList = new ArrayList<>();
		tv_userMainNewList.add(tv_userMainNew_1);
		tv_userMainNewList.add(tv_userMainNew_2);
		tv_userMainNewList.add(tv_userMainNew_3);

		tv_userNewEdit.setOnClickListener(this);
		ll_friends.setOnClickListener(this);
		ll_thumbs_up.setOnClickListener(this);
		ll_un_apply.setOnClickListener(this);

		tv_un_main_1.setOnClickListener(this);
		tv_un_main_2.setOnClickListener(this);
	}

	@Override
	public void initView() {
		// Keeps up to two pages on each side of the current one alive instead of destroying them.
		pager_personl.setOffscreenPageLimit(2);

			// Header height follows width at a 1.465 ratio, e.g. a 1080 px wide display gives
			// (int)(1080 / 1.465) = 737 px.
			iv_headPicture.setLayoutParams(new RelativeLayout.LayoutParams(
					android.view.ViewGroup.LayoutParams.MATCH_PARENT, (int) (DisplayUtils.getInstance(mContext).getDisplayWidth(getActivity()) / 1.465)));

		// 每个状态所对应的颜色
		selectedColor = getResources().getColor(R.color.base_blue);
		unSelectedColor = getResources().getColor(R.color.base_text_gray);

		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
			// On Lollipop and later the nickname gets a copy of its params with zero margins,
			// centered horizontally.
			RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
			tv_personNickname.getLayoutParams());
			lp.setMargins(0, 0, 0, 0);
			lp.addRule(RelativeLayout.CENTER_HORIZONTAL);
			tv_personNickname.setLayoutParams(lp);
		}

		int PWidth = getActivity().getWindow().getWindowManager().getDefaultDisplay().getWidth();
		// Banner takes 7/9 of the width with a 1/9 left margin, e.g. 1080 px gives 840 px wide and
		// 120 px margin, placed below the status bar plus 40 dp.
		RelativeLayout.LayoutParams layoutParams  = new RelativeLayout.LayoutParams(PWidth * 7/9, ViewGroup.LayoutParams.WRAP_CONTENT);
		layoutParams.setMargins(PWidth/9, LLS.statusBarHeight + DisplayUtils.dip2px(mContext,40), 0, 0);
		layoutParams.addRule(RelativeLayout.RIGHT_OF);
		ll_avatar_audit.setLayoutParams(layoutParams);
		// Starts with the first tab colored as selected to match page 0.
		setTabTextViews(0);
		for (int i=0; i<tv_userMainNewList.size(); i++) {
			tv_userMainNewList.get(i).setText(tvValuesList[i]);
			tv_userMainNewList.get(i).setOnClickListener(new MyOnClickListener(i));
		}

		// 初始化动画
		int w = View.MeasureSpec.makeMeasureSpec(0,
		View.MeasureSpec.UNSPECIFIED);
		int h = View.MeasureSpec.makeMeasureSpec(0,
		View.MeasureSpec.UNSPECIFIED);
		// Measuring with UNSPECIFIED specs yields the label's natural width regardless of its
		// parent's size.
		tv_userMainNew_1.measure(w, h);
		imageWidth = tv_userMainNew_1.getMeasuredWidth();// 控件宽度
		DisplayMetrics dm = new DisplayMetrics();
		getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
		int screenW = dm.widthPixels;
		// Centers the cursor in a third of the screen, e.g. width 1080 and label 120 gives (360 -
		// 120) / 2 = 120.
		offset = (screenW / 3 - imageWidth) / 2;
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
		imageWidth, DisplayUtils.dip2px(mContext, 2));
		params.setMargins(offset, 0, 0, 0);
		iv_personl_cursor.setLayoutParams(params);

		// 将要分页显示的Fragment装入列表中
		frag_peopleNearby = new Frag_PeopleNearby(pager_personl);

		fragments = new ArrayList<Fragment>();
		fragments.add(frag_peopleNearby);

		// 设置pager_personl的适配器和监听事件
		pager_personl.setAdapter(new MyPagerAdapter(getChildFragmentManager(), fragments));
		pager_personl.setCurrentItem(0);
		// The listener must be created after offset and imageWidth are set, because its step field
		// is computed once at construction.
		pager_personl.setOnPageChangeListener(new MyOnPageChangeListener());
		// Page 0 starts with resetHeight(0); other pages get listHeight when selected.
		pager_personl.resetHeight(0);
		pager_personl.setFocusable(false);

		// The header image takes focus and the pager is made non-focusable, then the scroll view
		// moves to y = 20.
		iv_headPicture.setFocusableInTouchMode(true);
		iv_headPicture.setFocusable(true);
		iv_headPicture.requestFocus();
		headView.smoothScrollTo(0, 20);

		// Posted so it runs after layout, when test has a real height. The status bar height is
		// passed to dip2px as a dp value plus 2, then the title row and 46 dp for the tabs are
		// subtracted.
		test.post(new Runnable() {
			@Override
			public void run() {
			//获取测量后的高度
				listHeight =
					// 获取屏幕高度屏幕高度
					DisplayUtils.getDisplayHeight((FragmentActivity)mContext)
					// 减去状态栏高度
					- DisplayUtils.dip2px(mContext, DisplayUtils.getStatusBarHeight(mContext) + 2)
					// 减去标题的一行
					- test.getHeight()
					// 减去tabLayout的高度
					- DisplayUtils.dip2px(mContext, 46);
			}
		});
	}

	@Override
	public void onActivityCreated(@Nullable Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
	}

	/**
	 * Lazily creates the shared instance; repeated calls return the same object until
	 * resetFragment runs.
	 */
	public static UserPageNewFragment getInstance(){
		if(userPageNewFragment==null){
			userPageNewFragment = new UserPageNewFragment();
		}
		return userPageNewFragment;
	}

	private class MyPagerAdapter extends FragmentPagerAdapter {
		private List<Fragment> fragmentList;

		public MyPagerAdapter(FragmentManager fm, List<Fragment> fragmentList) {
			super(fm);
			this.fragmentList = fragmentList;
		}

		@Override
		public Fragment getItem(int position) {
			// Returns null for a null or empty list; otherwise the fragment at that position.
			return fragmentList == null ? null : fragmentList.size() == 0 ? null : fragmentList.get(position);
		}

		@Override
		public int getCount() {
			return fragmentList == null ? 0 : fragmentList.size();
		}
	}

	@NBSInstrumented
	private class MyOnPageChangeListener implements ViewPager.OnPageChangeListener {
		/**
		 * Cursor step per page equals one screen third, e.g. 2 * 120 + 120 = 360 for a 1080 px
		 * screen.
		 */
		int one = offset * 2 + imageWidth;// 移动一页的偏移量,比如1->2,或者0->1

		@Override
		public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
		}

		@Override
		public void onPageSelected(int i) {
			NBSActionInstrumentation.onPageSelectedEnter(i, this);
			// Selecting page 2 while checkPermissions reports true for contacts moves the pager to
			// page 1 and skips the cursor and color updates.
			if (i == 2 && PermissionUtils.getInstance((FragmentActivity)mContext).checkPermissions(Manifest.permission.READ_CONTACTS)) {
				pager_personl.setCurrentItem(1);
				NBSActionInstrumentation.onPageSelectedExit();
				return;
			}

			// Page 0 uses resetHeight(0); any other page uses listHeight, which is still 0 if the
			// posted runnable has not run.
			if (i == 0) {
				pager_personl.resetHeight(0);
			} else {
				pager_personl.resizeHeight(listHeight);
			}

			// Slides from the current page's step to the new one, e.g. 0 to 1 with step 360 moves
			// 0 to 360 px. currIndex is updated only after the start value is taken.
			Animation animation = new TranslateAnimation(one * currIndex, one
					* i, 0, 0);
			currIndex = i;
			// The layout position never changes, so both animation ends are measured from the
			// cursor's original margin.
			animation.setFillAfter(true);// True表示图片停在动画结束位置
			animation.setDuration(150);
			iv_personl_cursor.startAnimation(animation);

			setTabTextViews(i);
			NBSActionInstrumentation.onPageSelectedExit();
		}

		@Override
		public void onPageScrollStateChanged(int state) {
		}
	}

	/**
	 * 设置tab栏颜色改变
	 * @param selectedIndex
	 */
	private void setTabTextViews(int selectedIndex){
		for (int i=0; i<tv_userMainNewList.size(); i++) {
			tv_userMainNewList.get(i).setTextColor(selectedIndex == i ? ContextCompat.getColor(mContext,R.color.base_blue) : ContextCompat.getColor(mContext,R.color.base_text_gray));
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		// Both requests are sent on every resume, so counts and the reward dot refresh whenever
		// the screen returns.
		queryUserInfoAndFpr();
		queryHavReward();
	}

	/**
	 * 查有无奖励的请求
	 */
	private void queryHavReward() {
		SocialityTasks.getInstance().havReward().addTask(new TaskHandler() {

			@Override
			public void taskResultSuccess(int status, String data) {
				JSONObject jsonObject = null;
				try {
					jsonObject = NBSJSONObjectInstrumentation.init(data);
				} catch (JSONException e) {
					e.printStackTrace();
				}
				// Stops when parsing failed or canNotHandleAsync() reports true, before any view
				// is touched.
				if (jsonObject == null || canNotHandleAsync()) return;
				String hav= null;
				// Without a body the dot keeps its state. Only "E" shows it, and a failed read
				// leaves hav null, which hides it.
				if (jsonObject.has("body")) {
					try {
						hav = jsonObject.getJSONObject("body").getString("havMoneyReward");
					} catch (JSONException e) {
						e.printStackTrace();
					}
					if("E".equals(hav)){
						view_friend_dot.setVisibility(View.VISIBLE);
					}else{
						view_friend_dot.setVisibility(View.GONE);
					}
				}
			}

			@Override
			public void taskResultFail(int status, String data) {
			}
		});
	}

	/**
	 * 当前View注册的事件监听类型直接在onClick(View)就可以判断不需要写id
	 */
	@Override
	public void onClick(View v) {
		NBSActionInstrumentation.onClickEventEnter(v, this);
		super.onClick(v);
		switch (v.getId()) {
			case R.id.ll_friends: {
				// 好友
				if (rltEntity == null) {
					NBSActionInstrumentation.onClickEventExit();
					return;
				}
				startActivity(new Intent(mContext, UNMyFriendsAty.class));
				CommonTasks.getInstance().uploadUserDataLog("VISIT_HY", "1");
				break;
			}
			case R.id.ll_thumbs_up: {
				// 点赞

				if (rltEntity == null) {
					NBSActionInstrumentation.onClickEventExit();
					return;
				}
				// Passes the userId stored by setUserInfo, still 0 if no response has carried a
				// socialityUser.
				startActivity(new Intent(mContext, UNPraisedMeAty.class).putExtra("userId", userId));
				CommonTasks.getInstance().uploadUserDataLog("VISIT_DZ", "1");
				break;
			}
			case R.id.ll_un_apply: {
				// 好友申请
				startActivity(new Intent(mContext, UNFriendApplyAty.class));
				CommonTasks.getInstance().uploadUserDataLog("VISIT_HYSQ", "1");
				break;
			}
			case R.id.tv_userNewEdit: {
				// 编辑用户资料
				startActivity(new Intent(mContext, UserInfoNewAty.class));
				CommonTasks.getInstance().uploadUserDataLog("VISIT_BJ", "1");
				break;
			}
			// Both buttons send the audit-verify request and hide the banner; the second also
			// opens the profile editor.
			case R.id.tv_un_main_1:
				userAuditVerify();
				setAuditLayoutInVisible();
				break;
			case R.id.tv_un_main_2:// 编辑按钮
				userAuditVerify();
				setAuditLayoutInVisible();
				startActivity(new Intent(mContext, UserInfoNewAty.class));
				break;
		}
		NBSActionInstrumentation.onClickEventExit();
	}

	private void setAuditLayoutInVisible() {
		ll_avatar_audit.setVisibility(View.INVISIBLE);
	}

	@Override
	public void resetFragment() {
		// 重置状态
		if (userPageNewFragment != null) {
			userPageNewFragment = null;
		}
	}

	/**
	 * 用缓存的用户信息给性别、地址和签名填充值
	 */
	private void showUserInfo() {
		SocialityUserInfoRltBody body = (SocialityUserInfoRltBody) SDKTools.getCacheSerializable("app_user_socia_info");
		if (body != null) {
			// 性别
			String sex = body.getSex();
			// 地址
			String address = body.getAddressName();
			// 签名
			String sign = body.getPersonalSign();
			if (!TextUtils.isEmpty(sex)) {
				SDKTools.showImagesToView(mContext, sex.equals("1") ? R.mipmap.iv_female_2
						: R.mipmap.iv_female_1, iv_usernew_gender);
			}
			tv_usernew_location.setText(TextUtils.isEmpty(address) ? address
					: address.replace(",", " "));
			tv_usernew_sign.setText(sign);
		}
	}

	/**
	 * 查询用户信息和粉丝动态
	 */
	private void queryUserInfoAndFpr() {
		SocialityTasks.getInstance().queryUserInfoAndFpr("").addTask(new TaskHandler() {

			@Override
			public void taskResultSuccess(int status, String data) {
				try {
					// If parsing throws, rltEntity keeps the value from any earlier response, and
					// the checks below run on that.
					rltEntity = SDKTools.parseJson(data, QueryUserInfoAndFprRltEntity.class);
				}catch (Exception e){

				}

				if (rltEntity == null || canNotHandleAsync()) return;
				// Requires respCode 0 and a body; with no socialityUser only the counts are shown.
				if (rltEntity.getHead().getRespCode() == 0 && rltEntity.getBody() != null) {
					if (rltEntity.getBody().getSocialityUser() != null)
						showHeadPicCheck(rltEntity.getBody().getSocialityUser());
					// 显示圈子值
					showUserCircleValue(rltEntity.getBody());
					// 填充个人数据
					if (rltEntity.getBody().getSocialityUser() != null)
						setUserInfo(rltEntity.getBody().getSocialityUser());
				}
			}

			@Override
			public void taskResultFail(int status, String data) {
			}
		});
	}

	/**
	 * 头像的审核信息
	 * @param body
	 */
	private void showHeadPicCheck(SocialityUserInfoRltBody body){
		// Only status "D" shows the banner with its message; other statuses leave it as it is
		// here.
		if (body != null && "D".equals(body.getCheckStatus())){
			ll_avatar_audit.setVisibility(View.VISIBLE);
			tv_avatar_audit.setText(body.getCheckMsg());
		}
	}

	/**
	 * 显示圈子值
	 */
	private void showUserCircleValue(QueryUserInfoAndFprRltBody body) {
		tv_un_gf.setText(String.valueOf(body.getGoodFriendNum()));
		tv_un_praise.setText(String.valueOf(body.getPraiseNum()));
		// INVISIBLE keeps the row's space; e.g. 3 applications show the row with the text
		// "3条好友申请", 0 hides it.
		ll_un_apply.setVisibility(body.getGoodFriendApplicationNum() > 0 ? View.VISIBLE : View.INVISIBLE);
		tv_un_apply.setText(String.valueOf(body.getGoodFriendApplicationNum()) + "条好友申请");
	}

	/**
	 * 给头像框和文本框填充值
	 */
	private void setUserInfo(SocialityUserInfoRltBody body) {
		// 缓存向下传递的socialityUser
		SDKTools.putCacheSerializable("app_user_socia_info", body);
		userId = body.getUserId();

		// Status "D" shows the audit banner and disables header zoom; any other status hides the
		// banner and enables zoom.
		if ("D".equals(body.getCheckStatus())){
			showHeadPicCheck(body);
			headView.setCanZoom(false);
		}else{
			ll_avatar_audit.setVisibility(View.INVISIBLE);
			headView.setCanZoom(true);
		}
		// 头像
		SDKTools.showImagesToView(mContext, body.getHeadImgUrl(), iv_headPicture);
		// 昵称
		tv_personNickname.setText(TextUtils.isEmpty(body.getNickName()) ? "Ta还没有出生"
				: body.getNickName());
		// 性别
		if (!TextUtils.isEmpty(body.getSex())) {
			// Sex "1" selects iv_female_2, any other non-empty value iv_female_1; an empty value
			// leaves the image unchanged.
			SDKTools.showImagesToView(mContext, body.getSex().equals("1") ? R.mipmap.iv_female_2
					: R.mipmap.iv_female_1, iv_usernew_gender);
		}
		// 城市
		tv_usernew_location.setText(TextUtils.isEmpty(body.getAddressName()) ? getString(R.string.str_un_nolication)
				: body.getAddressName().replace(",", " "));
		// 签名
		tv_usernew_sign.setText(body.getPersonalSign());
	}

	// 用户审核校验
	private void userAuditVerify() {
		// The request is sent, but its success and failure results are not used.
		SocialityTasks
		.getInstance()
		.userAuditVerify()
		.addTask(new TaskHandler() {

			@Override
			public void taskResultSuccess(int status, String data) {
			}

			@Override
			public void taskResultFail(int status, String data) {
			}
		});
	}

	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);
	}

	/**
	 * 调用android请求方法后返回的结果
	 */
	@Override
	public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull
	int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		// Only the first permission and result are checked; a denial does nothing.
		if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
			// Contacts granted: resize the pager, color tab 2, then select page 2.
			if (permissions.length > 0 && Manifest.permission.READ_CONTACTS.equals(permissions[0])) {
				pager_personl.resizeHeight(listHeight);
				setTabTextViews(2);
				pager_personl.setCurrentItem(2);
			} else if (permissions.length > 0 && Manifest.permission.ACCESS_FINE_LOCATION.equals(permissions[0])) {// 交给附近人页面处理
				frag_peopleNearby.onRequestPermissionsResult(requestCode, permissions, grantResults);
			}
		}// 权限未获取到暂时不需要做什么
	}

	/**
	 * 查看全部/只看男生/只看女生 的点击监听
	 */
	@NBSInstrumented
	private class MyOnClickListener implements View.OnClickListener {
		/**
		 * Fixed at construction to the tab index, 0 to 2, matching tvValuesList order.
		 */
		private int index = 0;

		public MyOnClickListener(int i) {
			index = i;
		}

		@Override
		public void onClick(View v) {
			NBSActionInstrumentation.onClickEventEnter(v, this);
			// With only a default branch, every click takes the same path.
			switch (v.getId()) {
				default:// 查看全部/只看男生/只看女生 点击
					// 设置textview样式
					setTabTextViews(index);
					// The nearby page exists only after initView, hence the null check.
					if (frag_peopleNearby != null)
						frag_peopleNearby.setSexLook(index);
					break;
			}
			NBSActionInstrumentation.onClickEventExit();
		}
	}
}
