/*
 * Builds a user home page from several independent network queries and keeps it reacting to taps.
 * initView sends four requests: user info, star level, function menu and whether the activity
 * section shows. Each response callback parses JSON into beans and updates only its own views.
 * Some responses start further queries: a nonzero star level loads star‑VIP privileges, and a "Y"
 * visibility flag loads favourable activities and then platform activities into the same list.
 * detailsListTotal and eventDetailAdp are shared by the list callbacks, addToEventList and the
 * per‑row click listeners that myOnClickListener gives the adapter. findViewById must run before
 * initListener and initView, because both use the fields it fills.
 */
package fennotec.lls.ui.fgm;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;
import com.dalvebex.handtrafficbible.R;

import java.util.ArrayList;
import java.util.List;

import fennotec.lls.base.NewBaseFragment;
import fennotec.lls.base.V;
import fennotec.lls.bean.activity.QueryActivityList;
import fennotec.lls.bean.activity.QueryActivityListRltEntity;
import fennotec.lls.bean.sociality.GoodFriendAppCountRltEntity;
import fennotec.lls.bean.sociality.SocialityUserInfoRltBody;
import fennotec.lls.bean.sociality.SocialityUserInfoRltEntity;
import fennotec.lls.bean.sociality.StarVip;
import fennotec.lls.bean.sociality.StarVipEntity;
import fennotec.lls.bean.sociality.StarVipMenuBean;
import fennotec.lls.bean.sociality.UserFuncBean;
import fennotec.lls.bean.sociality.UserStarLevel;
import fennotec.lls.bean.sociality.UserStarLevelEntity;
import fennotec.lls.network.TaskHandler;
import fennotec.lls.presenter.EventListFragPstr;
import fennotec.lls.tasks.ActivityTasks;
import fennotec.lls.tasks.CommonTasks;
import fennotec.lls.tasks.SocialityTasks;
import fennotec.lls.ui.adp.StarVipMenuAdp;
import fennotec.lls.ui.adp.UserPageEventListDetailsAdp;
import fennotec.lls.ui.adp.UserPageFuncAdp;
import fennotec.lls.ui.activity.base.CommonWapAty;
import fennotec.lls.ui.aty.FragmentContainerAty;
import fennotec.lls.ui.activity.usernew.UserInfoNewAty;
import fennotec.lls.ui.aty.userexp.UserStatusExceptionAty;
import fennotec.lls.ui.fgm.dfrag.VipGuideDFgm;
import fennotec.lls.ui.wgt.CircleImageView1;
import fennotec.lls.ui.wgt.DIYScrollView;
import fennotec.lls.ui.wgt.GridViewForScrollView;
import fennotec.lls.util.DisplayUtils;
import fennotec.lls.util.JumpUtils;
import fennotec.lls.util.SDKTools;

import org.json.JSONException;
import org.json.JSONObject;

@NBSInstrumented
public class DevelopUserPageFragment extends NewBaseFragment {
    /**
     * Holds the single shared instance handed out by getInstance. It stays set until resetFragment
     * clears it.
     */
    private static DevelopUserPageFragment developUserPageFragment = null;
    private CircleImageView1 iv_user_page_profile;
    private TextView tv_user_page_name;
    private TextView tv_user_page_star_level;
    private TextView tv_user_page_gold_center;

    private ListView lv_user_page_event_list;
    private RecyclerView rv_user_page_func;
    private RelativeLayout rl_user_page_event_nomsg;
    private TextView tv_user_page_event_nomsg;
    private DIYScrollView dsv_user_page_root;

    //星享会特权
    private TextView tv_user_page_vip_star_level;
    private TextView tv_user_page_vip_count;
    private GridViewForScrollView gv_user_page_vip_func;
    private RelativeLayout rl_star_info_text_container;
    //是否是星享会用户
    private RelativeLayout rl_star_vip_container;
    //活动区的整体布局
    private LinearLayout ll_activity_title_container;
    private RelativeLayout rl_activity_content_container;
    private View view_activity_divider;
    private TextView view_user_page_dot;
    /**
     * The merged activity list: favourable items first, then any platform items appended later. It
     * is replaced on each successful favourable query, and row positions index into it when praise
     * counts change.
     */
    private List<QueryActivityList> detailsListTotal = null;
    /**
     * Adapter built over detailsListTotal at the same moment the list is created. addToEventList
     * and makeAnimForPraiseBtn rely on it being non-null whenever they run.
     */
    private UserPageEventListDetailsAdp eventDetailAdp;
    private LinearLayout ll_user_page_friend_center_container;
    /**
     * Set to true once the favourable list has been attached to the ListView.
     */
    private boolean activityLoadEnd;
    /**
     * While true, the favourable callback builds the adapter but does not attach it or scroll.
     */
    private boolean animPlaying;

    /**
     * Creates the instance lazily on first call. Every later call returns that same object until
     * resetFragment sets the static field back to null.
     */
    public static DevelopUserPageFragment getInstance() {
        if (developUserPageFragment == null) {
            developUserPageFragment = new DevelopUserPageFragment();
        }
        return developUserPageFragment;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        mContext = getActivity();
        // attachToRoot is false so the container is used only for layout params; the fragment
        // machinery adds the returned view itself. mView is kept because findViewById looks up
        // every child from it.
        mView = inflater.inflate(R.layout.frag_user_page, container, false);
        return mView;
    }

    @Override
    public void findViewById() {
        iv_user_page_profile = (CircleImageView1) V.f(mView, R.id.iv_user_page_profile);
        tv_user_page_name = (TextView) V.f(mView, R.id.tv_user_page_name);
        tv_user_page_star_level = (TextView) V.f(mView, R.id.tv_user_page_star_level);
        tv_user_page_gold_center = (TextView) V.f(mView, R.id.tv_user_page_gold_center);

        lv_user_page_event_list = (ListView) V.f(mView, R.id.lv_user_page_event_list);
        rv_user_page_func = (RecyclerView) V.f(mView, R.id.rv_user_page_func);
        rl_user_page_event_nomsg = (RelativeLayout) V.f(mView, R.id.rl_user_page_event_nomsg);
        dsv_user_page_root = (DIYScrollView) V.f(mView, R.id.dsv__user_page_root);
        tv_user_page_event_nomsg = (TextView) V.f(mView, R.id.tv_user_page_event_nomsg);

        tv_user_page_vip_star_level = (TextView) V.f(mView, R.id.tv_user_page_vip_star_level);
        tv_user_page_vip_count = (TextView) V.f(mView, R.id.tv_user_page_vip_count);
        gv_user_page_vip_func = (GridViewForScrollView) V.f(mView, R.id.gv_user_page_vip_func);
        rl_star_info_text_container = (RelativeLayout) V.f(mView, R.id.rl_star_info_text_container);
        rl_star_vip_container = (RelativeLayout) V.f(mView, R.id.rl_star_vip_container);

        ll_activity_title_container = (LinearLayout) V.f(mView, R.id.ll_activity_title_container);
        rl_activity_content_container = (RelativeLayout) V.f(mView, R.id.rl_activity_content_container);
        view_activity_divider = V.f(mView, R.id.view_activity_divider);
        view_user_page_dot = (TextView) V.f(mView, R.id.view_user_page_dot);

        ll_user_page_friend_center_container = (LinearLayout) V.f(mView, R.id.ll_user_page_friend_center_container);
    }

    @Override
    public void initListener() {
        // Both views use the fragment as their listener, so their taps arrive in onClick below,
        // which tells them apart by view id.
        iv_user_page_profile.setOnClickListener(this);
        ll_user_page_friend_center_container.setOnClickListener(this);
    }

    @Override
    public void initView() {
        // The list sits inside the custom scroll view; making it non-focusable stops it from
        // taking focus when its content loads.
        lv_user_page_event_list.setFocusable(false);
        // A horizontal, non-reversed layout manager places the function items in one row that
        // scrolls sideways. It must be set before queryUserFunc's callback attaches the adapter.
        LinearLayoutManager manager = new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false);
        rv_user_page_func.setLayoutManager(manager);
        // The four requests are sent together and may complete in any order. Each callback touches
        // separate views, except that the star‑level and star‑VIP callbacks can both hide
        // rl_star_vip_container.
        queryUserInfo();
        queryUserStarLevel();
        queryUserFunc();
        queryActivityIsShow();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Decides the red dot in two steps. If the reward flag in the body is "E", the dot is shown
     * and nothing else is queried. If the flag is anything else, the body is missing, or the
     * request fails, the decision passes to queryHadNewFriend. If the outer JSON cannot be parsed,
     * nothing happens at all.
     */
    private void queryHavReward() {
        SocialityTasks.getInstance().havReward().addTask(new TaskHandler() {
            @Override
            public void taskResultSuccess(int code, String result) {
                JSONObject jsonObject = null;
                try {
                    jsonObject = NBSJSONObjectInstrumentation.init(result);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                if (jsonObject != null) {
                    if (!canNotHandleAsync()) {
                        if (jsonObject.has("body")) {
                            String hav = null;
                            try {
                                // If body or havMoneyReward is missing, the exception is printed
                                // and hav stays null. The null‑safe "E".equals check below then
                                // routes to the friend query.
                                hav = jsonObject.getJSONObject("body").getString("havMoneyReward");
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            if ("E".equals(hav)) {
                                view_user_page_dot.setVisibility(View.VISIBLE);
                            } else {
                                queryHadNewFriend();
                            }
                        } else {
                            queryHadNewFriend();
                        }
                    }
                }
            }

            @Override
            public void taskResultFail(int status, String result) {
                // This path calls the friend query without checking canNotHandleAsync.
                queryHadNewFriend();
            }
        });
    }

    /**
     * Controls the same dot from the friend‑application count. With respCode 0, "E" shows the dot
     * and any other value hides it. A nonzero respCode or an unparsable reply leaves the dot
     * unchanged, while a failed request hides it.
     */
    private void queryHadNewFriend() {
        SocialityTasks.getInstance().goodFriendAppCount().addTask(new TaskHandler() {
            @Override
            public void taskResultSuccess(int code, String result) {
                GoodFriendAppCountRltEntity entity = null;
                try {
                    // Parse errors are swallowed, so entity stays null and the callback makes no
                    // change.
                    entity = SDKTools.parseJson(result, GoodFriendAppCountRltEntity.class);
                } catch (Exception e) {

                }
                if (entity != null && entity.getHead() != null) {
                    if (!canNotHandleAsync()) {
                        if (entity.getHead().getRespCode() == 0 && entity.getBody() != null) {
                            if ("E".equals(entity.getBody().getHasCount())) {
                                view_user_page_dot.setVisibility(View.VISIBLE);
                            } else {
                                view_user_page_dot.setVisibility(View.GONE);
                            }
                        }
                    }
                }
            }

            @Override
            public void taskResultFail(int status, String result) {
                view_user_page_dot.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Fills in the nickname and head image. With respCode 0 and a body, both views are set. A
     * respCode whose decimal text starts with "5" opens UserStatusExceptionAty with the code in
     * "errCode"; for example 503 or 5 do, but 403 or -5 do not. Other codes and failed requests
     * change nothing.
     */
    private void queryUserInfo() {
        SocialityTasks.getInstance().querySocialityUserInfo("")
                .addTask(new TaskHandler() {
                    @Override
                    public void taskResultSuccess(int code, String result) {
                        SocialityUserInfoRltEntity entity = null;
                        try {
                            entity = SDKTools.parseJson(result, SocialityUserInfoRltEntity.class);
                        } catch (Exception e) {

                        }
                        // entity is null‑checked first so getHead is never called on a failed
                        // parse.
                        if (entity != null && canNotHandleAsync() == false && entity.getHead() != null) {
                            if (entity.getHead().getRespCode() == 0 && entity.getBody() != null) {
                                SocialityUserInfoRltBody body = entity.getBody();
                                tv_user_page_name.setText(body.getNickName());
                                SDKTools.showImagesToView(mContext, body.getHeadImgUrl(), iv_user_page_profile);
                            } else if (String.valueOf(entity.getHead().getRespCode()).startsWith("5")) {
                                startActivity(new Intent(mContext,
                                        UserStatusExceptionAty.class).putExtra("errCode", entity.getHead().getRespCode()));
                            }
                        }
                    }

                    @Override
                    public void taskResultFail(int status, String result) {

                    }
                });
    }

    /**
     * Shows the star‑level text on respCode 0. Star level 0 marks a non‑member and hides the VIP
     * block; any other level is passed to queryStarVip, which fills that block. A nonzero
     * respCode, or a failed request while canNotHandleAsync is false, hides the VIP block.
     */
    private void queryUserStarLevel() {
        SocialityTasks.getInstance().queryUserStarlvlInfo()
                .addTask(new TaskHandler() {
                    @Override
                    public void taskResultSuccess(int code, String result) {
                        UserStarLevel entity = null;
                        try {
                            entity = SDKTools.parseJson(result, UserStarLevel.class);
                        } catch (Exception e) {

                        }
                        if (entity != null && entity.getHead() != null && canNotHandleAsync() == false) {
                            if (entity.getHead().getRespCode() == 0 && entity.getBody() != null) {
                                rl_star_info_text_container.setVisibility(View.VISIBLE);
                                UserStarLevelEntity body = entity.getBody();
                                tv_user_page_star_level.setText(body.getStarLevelDesc());
                                //0表示不是星享会用户
                                if (body.getStarLevel() == 0) {
                                    rl_star_vip_container.setVisibility(View.GONE);
                                } else {
                                    queryStarVip(body.getStarLevel());
                                }
                            } else {
                                rl_star_vip_container.setVisibility(View.GONE);
                            }
                        }
                    }

                    @Override
                    public void taskResultFail(int status, String result) {
                        if (canNotHandleAsync() == false) {
                            rl_star_vip_container.setVisibility(View.GONE);
                        }
                    }
                });
    }

    /**
     * Fills the VIP block for the given level: privilege count text, level label and a grid of
     * menu items. The grid adapter and click listener are replaced only when the menu list is
     * non‑empty; otherwise any earlier grid stays as it was. A nonzero respCode or a failed
     * request hides the whole block.
     */
    private void queryStarVip(int starLevel) {
        SocialityTasks.getInstance().queryStarVip(starLevel)
                .addTask(new TaskHandler() {
                    @Override
                    public void taskResultSuccess(int code, String result) {
                        StarVip entity = null;
                        try {
                            entity = SDKTools.parseJson(result, StarVip.class);
                        } catch (Exception e) {

                        }
                        if (entity != null && canNotHandleAsync() == false && entity.getHead() != null) {
                            if (entity.getHead().getRespCode() == 0 && entity.getBody() != null) {
                                StarVipEntity body = entity.getBody();
                                setUpStarVipText(body.getLevelPrivilege());
                                tv_user_page_vip_star_level.setText(body.getUserStarLevel());
                                if (body.getMenuList() != null && body.getMenuList().size() > 0) {
                                    List<StarVipMenuBean> menuList = body.getMenuList();
                                    StarVipMenuAdp menuInfoAdp = new StarVipMenuAdp(mContext, menuList);
                                    gv_user_page_vip_func.setAdapter(menuInfoAdp);
                                    // Single choice mode lets the grid mark one item as checked at
                                    // a time.
                                    gv_user_page_vip_func.setChoiceMode(GridView.CHOICE_MODE_SINGLE);
                                    initStarVipItemClick(menuList);
                                }
                            } else {
                                rl_star_vip_container.setVisibility(View.GONE);
                            }
                        }
                    }

                    // The listener keeps the same menuList the adapter was built from, so a tapped
                    // position indexes the item shown there. Each tap opens the guide dialog with
                    // the bean under "data", then logs the bean's menu code with "1".
                    private void initStarVipItemClick(final List<StarVipMenuBean> menuList) {
                        gv_user_page_vip_func.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                            @Override
                            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                // The instrumentation enter and exit calls wrap the whole handler
                                // body.
                                NBSActionInstrumentation.onItemClickEnter(view, position, this);
                                StarVipMenuBean bean = menuList.get(position);
                                Bundle bundle = new Bundle();
                                bundle.putSerializable("data", bean);
                                showVipGuide(bundle);
                                CommonTasks.getInstance().uploadUserDataLog(bean.getMenuCode(), "1");
                                NBSActionInstrumentation.onItemClickExit();
                            }
                        });
                    }

                    @Override
                    public void taskResultFail(int status, String result) {
                        if (canNotHandleAsync() == false) {
                            rl_star_vip_container.setVisibility(View.GONE);
                        }
                    }
                });
    }

    /**
     * Shows the guide as a dialog fragment. The fragment itself is set as target with request code
     * 111, so the dialog can find this fragment through its target.
     */
    private void showVipGuide(Bundle argus) {
        VipGuideDFgm dFgm = new VipGuideDFgm();
        dFgm.setArguments(argus);
        dFgm.setTargetFragment(DevelopUserPageFragment.this, 111);
        dFgm.show(getFragmentManager(), "BroadbandPromptDFgm");
    }

    /**
     * Colours only the count inside the fixed text. The prefix has 4 characters and the suffix 3,
     * so for count "5" the text has 8 characters and the span covers index 4 to 5, just the "5". A
     * two‑digit "12" gives 9 characters and a span of 4 to 6.
     */
    private void setUpStarVipText(String count) {
        SpannableString spanString = new SpannableString("当前已享" + count + "项特权");
        ForegroundColorSpan span = new ForegroundColorSpan(Color.parseColor("#DDCC99"));
        spanString.setSpan(span, 4, spanString.length() - 3, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tv_user_page_vip_count.setText(spanString);
    }

    /**
     * Builds the horizontal function row. If the list is null or empty, the row keeps its
     * layout‑defined visibility and no adapter. A tap logs the item's menu code and passes its
     * operation value, type (turned into a String), URL, code and name to starVipJump.
     */
    private void queryUserFunc() {
        SocialityTasks.getInstance().queryUserFunc()
                .addTask(new TaskHandler() {
                    @Override
                    public void taskResultSuccess(int code, String result) {
                        UserFuncBean entity = null;
                        try {
                            entity = SDKTools.parseJson(result, UserFuncBean.class);
                        } catch (Exception e) {

                        }
                        if (entity != null && entity.getHead() != null && canNotHandleAsync() == false) {
                            if (entity.getHead().getRespCode() == 0 && entity.getBody() != null) {
                                final List<StarVipMenuBean> funcList = entity.getBody();
                                if (funcList != null && funcList.size() > 0) {
                                    UserPageFuncAdp adp = new UserPageFuncAdp(mContext, funcList);
                                    adp.setOnUserPageFuncClickListener(new UserPageFuncAdp.OnUserPageFuncClickListener() {
                                        @Override
                                        public void onClick(int position) {
                                            StarVipMenuBean bean = funcList.get(position);
                                            CommonTasks.getInstance().uploadUserDataLog(bean.getMenuCode(), "1");
                                            JumpUtils.getInstance().starVipJump(mContext,
                                                    bean.getOperationVal(),
                                                    String.valueOf(bean.getOperationType()),
                                                    bean.getMenuUrl(),
                                                    bean.getMenuCode(),
                                                    bean.getMenuName());
                                        }
                                    });
                                    // Above three items the row may scroll. For example, 4 items
                                    // give 12dp margins on both sides and an item‑view cache of 8.
                                    // These changes apply only when the parent is a LinearLayout,
                                    // since other parents use other LayoutParams types.
                                    if (funcList.size() > 3) {
                                        ViewGroup.LayoutParams layoutParams = rv_user_page_func.getLayoutParams();
                                        if (layoutParams instanceof LinearLayout.LayoutParams) {
                                            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) layoutParams;
                                            params.leftMargin = DisplayUtils.dip2px(mContext, 12);
                                            params.rightMargin = DisplayUtils.dip2px(mContext, 12);
                                            rv_user_page_func.setItemViewCacheSize(8);
                                            rv_user_page_func.setLayoutParams(params);
                                        }
                                    }
                                    // The adapter is set after the margin change, so the first
                                    // layout of the row already uses the new margins.
                                    rv_user_page_func.setAdapter(adp);
                                    rv_user_page_func.setVisibility(View.VISIBLE);
                                }
                            }
                        }
                    }

                    @Override
                    public void taskResultFail(int status, String result) {

                    }
                });
    }

    /**
     * 查询活动列表是显示还是隐藏
     */
    private void queryActivityIsShow() {
        // The outer reply carries body as a JSON string, so it is parsed a second time to read
        // isShow. "Y" shows the section and starts the favourable query; any other value hides it.
        // A missing key throws and is only printed. An empty body or a failed request leaves the
        // section as the layout defines it.
        ActivityTasks.getInstance().queryActivityIsShow().addTask(new TaskHandler() {
            @Override
            public void taskResultSuccess(int requestCode, String result) {
                if (canNotHandleAsync() == false) {
                    try {
                        String body = NBSJSONObjectInstrumentation.init(result).getString("body");
                        if (!TextUtils.isEmpty(body)) {
                            String isShow = NBSJSONObjectInstrumentation.init(body).getString("isShow");
                            if ("Y".equals(isShow)) {
                                activityListCanShow(true);
                                queryFavourableActivity();
                            } else {
                                activityListCanShow(false);
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void taskResultFail(int requestCode, String rltCode) {

            }
        });
    }

    /**
     * Switches the title, content and divider together so the three never disagree.
     */
    private void activityListCanShow(boolean show) {
        if (show) {
            ll_activity_title_container.setVisibility(View.VISIBLE);
            rl_activity_content_container.setVisibility(View.VISIBLE);
            view_activity_divider.setVisibility(View.VISIBLE);
        } else {
            ll_activity_title_container.setVisibility(View.GONE);
            rl_activity_content_container.setVisibility(View.GONE);
            view_activity_divider.setVisibility(View.GONE);
        }
    }


    /**
     * 查询优惠活动列表
     */
    private void queryFavourableActivity() {
        // With respCode 0, the act list is cached under "eventList" and its ids saved by the
        // presenter before the empty check, so even an empty or null list is cached. A non‑empty
        // list replaces detailsListTotal and the adapter, hides the notice and starts the platform
        // query. An empty list or a nonzero respCode shows the waiting notice. A failed request
        // changes nothing.
        ActivityTasks.getInstance().queryActivityList("").addTask(new TaskHandler() {
            @Override
            public void taskResultSuccess(int requestCode, String result) {
                QueryActivityListRltEntity rltEntity = null;
                try {
                    rltEntity = SDKTools.parseJson(result, QueryActivityListRltEntity.class);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (rltEntity != null) {
                    if (canNotHandleAsync() == false && rltEntity.getHead() != null) {
                        if (rltEntity.getHead().getRespCode() == 0 && rltEntity.getBody() != null) {
                            SDKTools.putArrayList("eventList", rltEntity.getBody().getActList()); // 活动缓存数据
                            //将viewpage中会用到的活动id缓存
                            EventListFragPstr.saveEventListActId(rltEntity.getBody().getActList());
                            if (rltEntity.getBody().getActList() != null && rltEntity.getBody().getActList().size() != 0) {
                                detailsListTotal = new ArrayList<QueryActivityList>();
                                detailsListTotal.addAll(rltEntity.getBody().getActList());
                                eventDetailAdp = new UserPageEventListDetailsAdp(getActivity(), getActivity(), detailsListTotal, DevelopUserPageFragment.this);
                                if (animPlaying) {
                                } else {
                                    lv_user_page_event_list.setAdapter(eventDetailAdp);
                                    activityLoadEnd = true;
                                    // Scrolls the outer scroll view back to the top after the list
                                    // changes.
                                    dsv_user_page_root.smoothScrollTo(0, 0);
                                }
                                setNoFavourableActivityUI("");
                                // The platform query starts only here, after detailsListTotal and
                                // eventDetailAdp exist, which addToEventList requires.
                                queryPlatformActivity();
                            } else {
                                setNoFavourableActivityUI("一大波优惠正在赶来的路上，还需要再等等~");
                            }
                        } else {
                            setNoFavourableActivityUI("一大波优惠正在赶来的路上，还需要再等等~");
                        }
                    }
                }
            }

            @Override
            public void taskResultFail(int requestCode, String rltCode) {

            }
        });
    }

    //设置无优惠活动的状态
    private void setNoFavourableActivityUI(String message) {
        // No message means activities exist: the notice is hidden and the list shown. Any text
        // shows the notice with that text and hides the list.
        if (TextUtils.isEmpty(message)) {
            rl_user_page_event_nomsg.setVisibility(View.GONE);
            lv_user_page_event_list.setVisibility(View.VISIBLE);
        } else {
            rl_user_page_event_nomsg.setVisibility(View.VISIBLE);
            tv_user_page_event_nomsg.setText(message);
            lv_user_page_event_list.setVisibility(View.GONE);
        }
    }

    /**
     * 查询平台活动合并到列表
     */
    private void queryPlatformActivity() {
        // Fetches platform activities and appends them after the favourable ones. A nonzero
        // respCode, an unparsable reply or a failed request leaves the list with favourable items
        // only.
        ActivityTasks.getInstance().queryPlatformActivity().addTask(new TaskHandler() {
            @Override
            public void taskResultSuccess(int requestCode, String result) {
                QueryActivityListRltEntity rltEntity = null;
                try {
                    rltEntity = SDKTools.parseJson(result, QueryActivityListRltEntity.class);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (rltEntity != null) {
                    if (canNotHandleAsync() == false && rltEntity.getHead() != null) {
                        if (rltEntity.getHead().getRespCode() == 0 && rltEntity.getBody() != null) {
                            addToEventList(rltEntity.getBody().getActList());
                        }
                    }
                }
            }

            @Override
            public void taskResultFail(int requestCode, String rltCode) {

            }
        });
    }

    /**
     * A null or empty list does nothing. Otherwise the items go after the existing ones in
     * detailsListTotal, and the adapter built over that list is told to refresh before the page
     * scrolls back to the top.
     */
    private void addToEventList(List<QueryActivityList> list) {
        if (list == null || list.size() == 0)
            return;
        detailsListTotal.addAll(list);
        eventDetailAdp.notifyDataSetChanged();
        dsv_user_page_root.smoothScrollTo(0, 0);
    }

    /**
     * super.onClick runs first for shared handling. The profile image opens UserInfoNewAty and
     * logs "VISIT_BJ". The friend container opens FragmentContainerAty with a fragment tag and the
     * nickname currently shown, then logs "VISIT_HYQ".
     */
    @Override
    public void onClick(View view) {
        NBSActionInstrumentation.onClickEventEnter(view, this);
        super.onClick(view);
        switch (view.getId()) {
            case R.id.iv_user_page_profile:
                startActivity(new Intent(mContext, UserInfoNewAty.class));
                CommonTasks.getInstance().uploadUserDataLog("VISIT_BJ", "1");
                break;
            case R.id.ll_user_page_friend_center_container:
                Intent intent = new Intent(mContext, FragmentContainerAty.class);
                intent.putExtra("fragment_tag", "gold_sociality_center_fragment");
                intent.putExtra("userNickName", tv_user_page_name.getText().toString());
                startActivity(intent);
                CommonTasks.getInstance().uploadUserDataLog("VISIT_HYQ", "1");
                break;
            default:
                break;
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    /**
     * Clears the shared instance so the next getInstance builds a new fragment. This object itself
     * keeps running.
     */
    @Override
    public void resetFragment() {
        if (developUserPageFragment != null) {
            developUserPageFragment = null;
        }
    }

    /**
     * Makes one listener per list row. It keeps that row's position, item and image views for both
     * the detail image and the praise button. The new‑icon view and the two praise images may be
     * null and are checked before use.
     */
    public View.OnClickListener myOnClickListener(final int position,
                                                  final QueryActivityList queryActivityList, final ImageView iv_event_newicon, final ImageView imageShare, final ImageView imageShareHover) {
        return new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                switch (v.getId()) {
                    case R.id.iv_eventsdetails:
                        // Records a "V" visit. The item's id is added to the cached "eventListID"
                        // list, and its new icon hidden, only when that cache already exists and
                        // lacks the id. With no cache, nothing is recorded.
                        doActivityVisit(queryActivityList.getId(), "V");
                        // 控制view_newicon的显示隐藏
                        ArrayList<String> actIdList = (ArrayList<String>) SDKTools.getCacheSerializable("eventListID");

                        if (actIdList != null) {
                            if (!actIdList.contains(queryActivityList.getId())) {
                                actIdList.add(queryActivityList.getId());
                                SDKTools.putArrayList("eventListID", actIdList);//缓存
                                if (iv_event_newicon != null) {
                                    iv_event_newicon.setVisibility(View.INVISIBLE);
                                }
                            }
                        }
                        // The five listed ids open waprUrl in an external viewer through
                        // ACTION_VIEW. If no activity can handle it, the exception from
                        // startActivity is caught and printed.
                        if (queryActivityList.getId().equals("77771")
                                || queryActivityList.getId().equals("77772")
                                || queryActivityList.getId().equals("77773")
                                || queryActivityList.getId().equals("77774")
                                || queryActivityList.getId().equals("77775")) {
                            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(queryActivityList.getWaprUrl()));
                            try {
                                startActivity(intent);
                            } catch (Exception ex) {
                                ex.printStackTrace();
                            }
                        } else {
                            // Activity type "2" is handed to starVipJump with operation type "2".
                            // Every other type opens CommonWapAty with wapCode 1002 and the item's
                            // URL, sharing and name fields.
                            if ("2".equals(queryActivityList.getActType())) {
                                JumpUtils.getInstance().starVipJump(mContext, "", "2", "", queryActivityList.getWaprUrl(), "");
                            } else {
                                Intent mWebDetailIntent = new Intent();
                                mWebDetailIntent.setClass(mContext, CommonWapAty.class);
                                mWebDetailIntent.putExtra("wapCode", 1002);
                                mWebDetailIntent.putExtra("wapUrl", queryActivityList.getWaprUrl());
                                mWebDetailIntent.putExtra("urlParameter", queryActivityList.getUrlParameter());
                                mWebDetailIntent.putExtra("id", queryActivityList.getId());
                                mWebDetailIntent.putExtra("actType", queryActivityList.getActType());
                                mWebDetailIntent.putExtra("actName", queryActivityList.getActName());
                                mWebDetailIntent.putExtra("actIntro", queryActivityList.getActIntroduce());
                                mWebDetailIntent.putExtra("shareUrl", queryActivityList.getShareUrl());
                                mWebDetailIntent.putExtra("shareImg", queryActivityList.getShareImg());
                                mWebDetailIntent.putExtra("ACTIVITY_ID", queryActivityList.getId());
                                mWebDetailIntent.putExtra("COMMENT_TYPE", "ACTIVITY_DETAIL");
                                startActivity(mWebDetailIntent);
                            }


                        }
                        // The detail visit is logged after every branch, even when the external
                        // viewer could not start.
                        CommonTasks.getInstance().uploadUserDataLog("VISIT_YHHD_XQ", "2", queryActivityList.getId());
                        break;
                    case R.id.tv_eventsdetails_share://点赞
                        // Records a "Z" visit, then plays the praise animation and updates the
                        // count locally.
                        doActivityVisit(queryActivityList.getId(), "Z");
                        makeAnimForPraiseBtn(imageShare, imageShareHover, queryActivityList.getId(), position);
                        break;
                    default:
                        break;
                }
                NBSActionInstrumentation.onClickEventExit();
            }
        };
    }

    /**
     * Sends the visit record and ignores the result; both callbacks are empty, so a failed record
     * is neither retried nor shown.
     */
    private void doActivityVisit(String actId, String opType) {
        ActivityTasks.getInstance().doActivityVisit(actId, opType).addTask(new TaskHandler() {
            @Override
            public void taskResultSuccess(int requestCode, String result) {

            }

            @Override
            public void taskResultFail(int requestCode, String rltCode) {

            }
        });
    }

    /**
     * Runs only when both praise images exist. It swaps the icon, shows the hover image, and
     * starts the animation before hiding the original view. The id is added to the cached
     * "act_like_list", which is created if absent; nothing checks for duplicates, so repeated taps
     * add the id again. The count change then appears through the shared adapter.
     */
    private void makeAnimForPraiseBtn(ImageView imageShare, ImageView imageShareHover, String actId, int position) {
        if (null != imageShare && null != imageShareHover) {
            //本地缓存点赞事件，做动画效果
            Animation animation = AnimationUtils.loadAnimation(mContext, R.anim.anim_showlike);
            imageShare.setImageResource(R.mipmap.event_zan_hover);
            imageShareHover.setVisibility(View.VISIBLE);
            imageShare.startAnimation(animation);
            imageShare.setVisibility(View.INVISIBLE);
            try {
                ArrayList<String> sharelist = (ArrayList<String>) SDKTools.getCacheSerializable("act_like_list");
                if (sharelist != null) {
                } else {
                    sharelist = new ArrayList<String>();
                }
                sharelist.add(actId);
                SDKTools.putCacheSerializable("act_like_list", sharelist);

                // Increments the row's count held as text, so "12" becomes "13". A null or
                // non‑numeric count throws and is caught. The like cache is already saved by then,
                // but the count and adapter stay unchanged.
                detailsListTotal.get(position).setHumbupCnt(String.valueOf(Integer.parseInt(detailsListTotal.get(position).getHumbupCnt()) + 1));
                eventDetailAdp.notifyDataSetChanged();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
