/*
 * Shows the user's profile page: a header with picture, nickname, gender icon, location and
 * signature, and a two-page pager under tab labels. onCreateView binds views, wires listeners and
 * builds the pager in that order, because each later step uses fields set by the earlier one. On
 * every resume the personal info is fetched with the cached login token, then cached and shown in
 * the header. A result code of 90000 starts a re-login through mTokenHandler, which fetches again
 * once it receives message 10001. Tab clicks and page swipes both restyle the tabs through the
 * same color and cursor rules.
 */
package fennotec.lls.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.fennotec.androidsdk.network.TaskHandler;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.dalvebex.handtrafficbible.R;

import java.util.ArrayList;
import java.util.List;

import fennotec.lls.LLS;
import fennotec.lls.bean.base.user.RetUserInfo;
import fennotec.lls.util.DisplayUtils;
import fennotec.lls.okhttpnetwork.OkHttpTaskManager;
import fennotec.lls.ui.fgm.BaseFragment;
import fennotec.lls.ui.activity.usernew.Frag_FlowWallet;
import fennotec.lls.ui.activity.usernew.Frag_MyOrder;
import fennotec.lls.ui.fgm.Frag_PeopleNearby;
import fennotec.lls.ui.activity.usernew.UserInfoNewAty;
import fennotec.lls.ui.widget.CustomViewPager;
import fennotec.lls.ui.widget.HeadZoomScrollView;
import fennotec.lls.util.AppCache;
import fennotec.lls.util.DataCollectionUtil;
import fennotec.lls.util.GsonUtil;
import fennotec.lls.util.LoginOutTimeUtil;
import fennotec.lls.util.UserBacUtils;
import fennotec.lls.base.V;

/**
 * 个人页面新页面
 */
public class UserPageNewFragment extends BaseFragment {
    /**
     * Set to the host activity in onCreateView and used for resources, the cache, loading dialogs
     * and network-side helpers.
     */
    private Context mContext;
    private View mView;
    private ImageView iv_headPicture;
    private ImageView iv_personl_cursor1;
    private ImageView iv_personl_cursor2;
    private ImageView iv_personl_cursor3;
    private ImageView iv_personl_cursor4;
    private ImageView iv_usernew_gender;
    private CustomViewPager pager_personl;
    private List<Fragment> fragments;
    private TextView tv_personNickname;
    private TextView tv_usernew_location;
    private TextView tv_usernew_sign;
    private TextView tv_userNewEdit;
    private TextView tv_FlowWallet;
    private TextView tv_CreditLimit;
    private TextView tv_MyOrder;
    private TextView tv_PeopleNearby;
    /**
     * Both colors are loaded in initView and read by the tab click listener and the page change
     * listener.
     */
    private int selectedColor;// 选中的颜色
    private int unSelectedColor;// 未选中的颜色
    private HeadZoomScrollView headView;
    private Frag_FlowWallet frag_flowWallet;
    private Frag_MyOrder frag_myOrder;
    private Frag_PeopleNearby frag_peopleNearby;
    /**
     * Key of the cached header background; 0 means none is cached, and the header image is then
     * left as it is.
     */
    private int resId = 0;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        mContext = getActivity();
        mView = inflater.inflate(R.layout.aty_usermain_new, container, false);
        // findViewById must run first: initListener and initView dereference the views and pages
        // it assigns.
        findViewById();
        initListener();
        initView();
        return mView;
    }

    private void findViewById() {
        headView = (HeadZoomScrollView) V.f(mView, R.id.headView);
        tv_personNickname = (TextView) V.f(mView, R.id.tv_personNickname);
        iv_usernew_gender = (ImageView) V.f(mView, R.id.iv_usernew_gender);
        iv_headPicture = (ImageView) V.f(mView, R.id.iv_headPicture);
        tv_usernew_location = (TextView) V.f(mView, R.id.tv_usernew_location);
        tv_usernew_sign = (TextView) V.f(mView, R.id.tv_usernew_sign);
        tv_userNewEdit = (TextView) V.f(mView, R.id.tv_userNewEdit);
        tv_FlowWallet = (TextView) V.f(mView, R.id.tv_FlowWallet);
        tv_CreditLimit = (TextView) V.f(mView, R.id.tv_CreditLimit);
        tv_MyOrder = (TextView) V.f(mView, R.id.tv_MyOrder);
        tv_PeopleNearby= (TextView) V.f(mView, R.id.tv_PeopleNearby);
        iv_personl_cursor1 = (ImageView) V.f(mView, R.id.iv_personl_cursor1);
        iv_personl_cursor2 = (ImageView) V.f(mView, R.id.iv_personl_cursor2);
        iv_personl_cursor3 = (ImageView) V.f(mView, R.id.iv_personl_cursor3);
        iv_personl_cursor4 = (ImageView) V.f(mView, R.id.iv_personl_cursor4);
        pager_personl = (CustomViewPager) V.f(mView, R.id.pager_personl);

        // The pages are created here and handed the pager, so initView can put them into the
        // adapter list.
        frag_flowWallet = new Frag_FlowWallet(pager_personl);
        frag_myOrder = new Frag_MyOrder(pager_personl);
    }

    private void initListener() {
        // The fragment itself is the listener; its onClick below handles only the edit button.
        tv_userNewEdit.setOnClickListener(this);
    }

    private void initView() {
        // The header height follows the display width, e.g. 1080 px / 1.339 ≈ 806.57, which the
        // int cast truncates to 806.
        iv_headPicture.setLayoutParams(new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT
                , (int) (DisplayUtils.getInstance(mContext).getDisplayWidth(getActivity()) / 1.339)));

        selectedColor = getResources().getColor(R.color.hw_blue);
        unSelectedColor = getResources().getColor(R.color.base_text_gray);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // getLayoutParams has the static type ViewGroup.LayoutParams, so this constructor
            // copies only width and height; the top margin and the CENTER_HORIZONTAL rule are
            // therefore set again here.
            RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(tv_personNickname.getLayoutParams());
            lp.setMargins(0, DisplayUtils.dip2px(mContext, LLS.statusBarHeight), 0, 0);
            lp.addRule(RelativeLayout.CENTER_HORIZONTAL);
            tv_personNickname.setLayoutParams(lp);
        }

        // 游标宽度与标题文字宽度一致
        int w = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        // Measuring with UNSPECIFIED specs gives the label's natural text width. One LayoutParams
        // object is applied to cursors 1 and 3, so both take that width, while cursors 2 and 4
        // keep their layout widths.
        int h = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        tv_FlowWallet.measure(w, h);
        int imageWidth = tv_FlowWallet.getMeasuredWidth();
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) iv_personl_cursor1.getLayoutParams();
        params.width = imageWidth;
        iv_personl_cursor1.setLayoutParams(params);
        iv_personl_cursor3.setLayoutParams(params);

        // The initial text colors match page 0, which the pager opens on.
        tv_FlowWallet.setTextColor(selectedColor);
        tv_CreditLimit.setTextColor(unSelectedColor);
        tv_MyOrder.setTextColor(unSelectedColor);
        tv_PeopleNearby.setTextColor(unSelectedColor);

        // List order fixes the page index: 0 is the wallet page and 1 the order page, matching the
        // indices used by MyOnClickListener and the cases in onPageSelected.
        fragments = new ArrayList<Fragment>();
        fragments.add(frag_flowWallet);
        fragments.add(frag_myOrder);
        // The adapter uses the child fragment manager, so the pages are owned by this fragment.
        pager_personl.setAdapter(new MyPagerAdapter(getChildFragmentManager(), fragments));
        pager_personl.setCurrentItem(0);
        pager_personl.setOnPageChangeListener(new MyOnPageChangeListener());
        // Called with the starting page; both listeners call it again with the new index on each
        // change.
        pager_personl.resetHeight(0);
        pager_personl.setFocusable(false);

        // Focus is requested on the header image, and the pager is made non-focusable just above,
        // before the scroll view scrolls to y = 20.
        iv_headPicture.setFocusableInTouchMode(true);
        iv_headPicture.setFocusable(true);
        iv_headPicture.requestFocus();
        headView.smoothScrollTo(0, 20);

        // Only these two labels get click listeners; tv_CreditLimit and tv_PeopleNearby are never
        // given the selected color in this class.
        tv_FlowWallet.setOnClickListener(new MyOnClickListener(0));
        tv_MyOrder.setOnClickListener(new MyOnClickListener(1));
        // The handler is built here, before onResume first runs the query that can pass it to the
        // re-login helper.
        initTokenHandler();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so returning from UserInfoNewAty reloads and redisplays the
        // profile.
        initQueryPersonalInfo();
    }

    private void initTokenHandler() {
        // The no-argument Handler constructor binds to the calling thread's looper; here that is
        // the main thread that runs initView.
        mTokenHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                // A refetch happens only if the 90000 branch has set tokenFlag to 1. Nothing shown
                // resets it, so any later 10001 message also refetches.
                if (msg.what == 10001) {
                    if (tokenFlag == 1) {
                        initQueryPersonalInfo();
                    }
                }

            }
        };
    }

    private void initQueryPersonalInfo() {
        String url = "/lls/queryPersonalInfo/{token}";

        // The cached token is substituted into the path; getLoginInfo() is dereferenced directly.
        url = url.replace("{token}", AppCache.getInstance(mContext).getLoginInfo().getToken());
        // The loading indicator is dismissed in both the success and the failure callback.
        showLoading(mContext);
        OkHttpTaskManager.addTask(url, new TaskHandler() {
            @Override
            public void taskResultSuccess(int code, String result) {
                dismissLoading();
                RetUserInfo retUserInfo = null;
                // On a parse error the toast is shown and retUserInfo stays null, so the block
                // below is skipped.
                try {
                    Gson gson = GsonUtil.getInstance().buildGson();
                    retUserInfo = gson.fromJson(result, RetUserInfo.class);
                } catch (Exception e) {
                    toast("数据解析出错了");
                }
                if (retUserInfo != null) {
                    // Code 1 fills the header and 90000 starts a re-login; any other code leaves
                    // the page unchanged with no message.
                    if (retUserInfo.getResult().getCode() == 1) {
                        // 数据可用
                        AppCache.getInstance(mContext).saveUserInfoEntity(retUserInfo.getUser());
                        // A cached background is used when ChangeHP equals "N" (ignoring case) or
                        // the picture URL is empty; otherwise the URL is loaded. Both getters are
                        // dereferenced without a null check.
                        if (retUserInfo.getUser().getChangeHP().equalsIgnoreCase("N") || retUserInfo.getUser().getHeadPic().equals("")) {
                            // 未修改头像，使用缓存的背景图
                            resId = AppCache.getInstance(mContext).getUserBacRes();
                            if (resId != 0) {
                                try {
                                    // Lookup errors are only printed, and the header keeps its
                                    // current image.
                                    iv_headPicture.setImageResource(UserBacUtils.getInstance().getUserBacResId(resId == 0 ? 0 : resId));
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        } else {
                            // 已修改头像
                            ImageLoader.getInstance().displayImage(retUserInfo.getUser().getHeadPic(), iv_headPicture);
                        }
                        tv_personNickname.setText(retUserInfo.getUser().getNickName());
                        ImageLoader.getInstance().displayImage(
                                "drawable://" + (("M".equalsIgnoreCase(retUserInfo.getUser().getGender()))
                                        ? R.mipmap.iv_female_2 : R.mipmap.iv_female_1)
                                , iv_usernew_gender);
                        // A null or empty address or signature is replaced by placeholder text.
                        tv_usernew_location.setText(TextUtils.isEmpty(retUserInfo.getUser().getAddress()) ? "您还未选择地市哦~" :
                                retUserInfo.getUser().getAddress());
                        tv_usernew_sign.setText(TextUtils.isEmpty(retUserInfo.getUser().getMySign()) ? "这个人太懒了，什么也没留下~" :
                                retUserInfo.getUser().getMySign());
                    } else if (retUserInfo.getResult().getCode() == 90000) {  //需重新登录
                        // The flag is set before login starts, so the handler's 10001 message
                        // triggers the refetch.
                        tokenFlag = 1;
                        LoginOutTimeUtil.getInstance(mContext).login(mTokenHandler);
                    }

                }
            }

            @Override
            public void taskResultFail(int status, String result) {
                // The failure text is shown to the user as it arrives.
                dismissLoading();
                toast(result);
            }
        });
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        // Only the edit label is handled here; the tab labels have their own listeners.
        switch (view.getId()) {
            case R.id.tv_userNewEdit:
                startActivity(new Intent(mContext, UserInfoNewAty.class));
                break;
        }
    }
    /**
     * Set in initTokenHandler and read by the network callback and the handler; tokenFlag starts
     * at 0.
     */
    private Handler mTokenHandler;
    private int tokenFlag;
    /**
     * 标题点击事件
     */
    private class MyOnClickListener implements View.OnClickListener {
        /**
         * Page position this label selects: 0 or 1.
         */
        private int index = 0;

        public MyOnClickListener(int i) {
            index = i;
        }

        @Override
        public void onClick(View v) {
            // 重置滚动高度
            pager_personl.resetHeight(index);

            // Same styling as onPageSelected. setCurrentItem below fires onPageSelected when the
            // page actually changes, so the styling then runs twice; re-tapping the current tab
            // restyles only here.
            switch (index) {
                case 0:
                    tv_FlowWallet.setTextColor(selectedColor);
                    tv_CreditLimit.setTextColor(unSelectedColor);
                    tv_MyOrder.setTextColor(unSelectedColor);
                    tv_PeopleNearby.setTextColor(unSelectedColor);

                    iv_personl_cursor1.setVisibility(View.VISIBLE);
                    iv_personl_cursor2.setVisibility(View.INVISIBLE);
                    iv_personl_cursor3.setVisibility(View.INVISIBLE);
                    iv_personl_cursor4.setVisibility(View.INVISIBLE);

                    break;
                case 1:
                    // The collection event is sent only on a tap of the order label, not when the
                    // user swipes to that page.
                    DataCollectionUtil.getInstance(mContext,"GR_WDDG","2").dataCollection();
                    tv_FlowWallet.setTextColor(unSelectedColor);
                    tv_CreditLimit.setTextColor(unSelectedColor);
                    tv_MyOrder.setTextColor(selectedColor);
                    tv_PeopleNearby.setTextColor(unSelectedColor);

                    iv_personl_cursor1.setVisibility(View.INVISIBLE);
                    iv_personl_cursor2.setVisibility(View.INVISIBLE);
                    iv_personl_cursor3.setVisibility(View.VISIBLE);
                    iv_personl_cursor4.setVisibility(View.INVISIBLE);
                    break;
            }
            // Switching the page comes last, after the tab styling and height reset.
            pager_personl.setCurrentItem(index);
        }
    }

    private class MyOnPageChangeListener implements ViewPager.OnPageChangeListener {

        @Override
        public void onPageScrollStateChanged(int arg0) {
        }

        @Override
        public void onPageScrolled(int arg0, float arg1, int arg2) {
        }

        @Override
        public void onPageSelected(int position) {
            // 重置滚动高度
            pager_personl.resetHeight(position);

            // A position other than 0 or 1 changes nothing; the adapter holds two pages.
            switch (position) {
                case 0:
                    tv_FlowWallet.setTextColor(selectedColor);
                    tv_CreditLimit.setTextColor(unSelectedColor);
                    tv_MyOrder.setTextColor(unSelectedColor);
                    tv_PeopleNearby.setTextColor(unSelectedColor);

                    iv_personl_cursor1.setVisibility(View.VISIBLE);
                    iv_personl_cursor2.setVisibility(View.INVISIBLE);
                    iv_personl_cursor3.setVisibility(View.INVISIBLE);
                    iv_personl_cursor4.setVisibility(View.INVISIBLE);

                    break;
                case 1:
                    tv_FlowWallet.setTextColor(unSelectedColor);
                    tv_CreditLimit.setTextColor(unSelectedColor);
                    tv_MyOrder.setTextColor(selectedColor);
                    tv_PeopleNearby.setTextColor(unSelectedColor);

                    iv_personl_cursor1.setVisibility(View.INVISIBLE);
                    iv_personl_cursor2.setVisibility(View.INVISIBLE);
                    iv_personl_cursor3.setVisibility(View.VISIBLE);
                    iv_personl_cursor4.setVisibility(View.INVISIBLE);
                    break;
            }
        }
    }

    /**
     * 页面适配器
     */
    private class MyPagerAdapter extends FragmentPagerAdapter {
        /**
         * Holds the same list instance as the fragment's fragments field.
         */
        private List<Fragment> fragmentList;

        public MyPagerAdapter(FragmentManager fm, List<Fragment> fragmentList) {
            super(fm);
            this.fragmentList = fragmentList;
        }

        @Override
        public Fragment getItem(int position) {
            // A null or empty list yields null; otherwise List.get throws for any position outside
            // 0 to size − 1.
            if (fragmentList == null || fragmentList.size() == 0) {
                return null;
            } else {
                return fragmentList.get(position);
            }
        }

        @Override
        public int getCount() {
            // Page count follows the list size, 2 as built in initView.
            if (fragmentList == null) {
                return 0;
            } else {
                return fragmentList.size();
            }
        }
    }
}
