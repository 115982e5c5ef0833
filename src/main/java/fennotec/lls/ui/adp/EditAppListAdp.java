/*
 * Shows a vertical list of menu groups, each row a title above a grid of icons that has its own
 * EditMenuAdp. The canClick flag picks the mode. When it is true, a grid tap goes through jump,
 * which logs the tap, marks its red dot as read and then opens a web page, a native screen chosen
 * by menuGoto, an APK download dialog or another app. When it is false, the grids are built in
 * edit mode and each tap is passed to the OnIconChangeListener as a group index and an item index.
 * The Context is used to start activities and is also cast to BaseChildAty or FragmentActivity
 * where a host screen is needed.
 */
package fennotec.lls.ui.adp;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import com.solnezo.MobelWlan.CheckNetwork;
import com.dalvebex.handtrafficbible.R;

import java.util.List;

import fennotec.lls.LLS;
import fennotec.lls.bean.selfservicesec.MyMenuListMoreMenuBean;
import fennotec.lls.bean.selfservicesec.MyMenuListUserMenuBean;
import fennotec.lls.db.MenuRedDotDBHelper;
import fennotec.lls.tasks.CommonTasks;
import fennotec.lls.ui.activity.base.CommonWapAty;
import fennotec.lls.ui.activity.user.ActSetting;
import fennotec.lls.ui.aty.base.BaseChildAty;
import fennotec.lls.ui.activity.gold.GoldDetailAty;
import fennotec.lls.ui.aty.goldcenter.GoldParkAty;
import fennotec.lls.ui.activity.tony.redbag.RedbagContactsAty;
import fennotec.lls.ui.activity.jyf.exchange.ExchangeMainNewAty;
import fennotec.lls.ui.activity.jyf.order.FlowOrderMainAty;
import fennotec.lls.ui.activity.flowbag.FBMainAty;
import fennotec.lls.ui.activity.flowbag.FBWalletAty;
import fennotec.lls.ui.activity.tony.hmwf.HomeWifiLoginAty;
import fennotec.lls.ui.activity.combo.MyComboAty;
import fennotec.lls.ui.activity.user.MyFamilyAty;
import fennotec.lls.ui.aty.selfservice.MyMsgAty;
import fennotec.lls.ui.activity.user.MyOpinionAty;
import fennotec.lls.ui.aty.selfservice.NewBillAty;
import fennotec.lls.ui.aty.selfservice.UpdateAty;
import fennotec.lls.ui.activity.usernew.UserInfoNewAty;
import fennotec.lls.ui.fgm.dfrag.DownloadJHApkDFgm;
import fennotec.lls.ui.wgt.GridViewForScrollView;
import fennotec.lls.util.LogUtils;

public class EditAppListAdp extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    private List<MyMenuListMoreMenuBean> list;
    /**
     * The flag is inverted when it is passed to EditMenuAdp: true here builds the grid with
     * canEdit false, which sets every item's status to -1 and so hides every add or remove badge.
     */
    private boolean canClick;                   // 首页不能编辑， 可点击且可跳转

    public EditAppListAdp(Context context, List<MyMenuListMoreMenuBean> data, boolean canClick) {
        this.context = context;
        this.list = data;
        this.canClick = canClick;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = View.inflate(context, R.layout.item_edit_app_list, null);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // A new EditMenuAdp is built on every bind, so each grid reloads the read red-dot codes
        // from the database at that moment. The group bean and its position are captured by the
        // click listener below.
        final MyMenuListMoreMenuBean entity = list.get(position);
        ViewHolder holder1 = (ViewHolder) holder;
        holder1.title.setText(entity.getTypeName());

        EditMenuAdp adp;
        if (canClick) {
            adp = new EditMenuAdp(context, entity.getMenuList(), false);
        } else {
            adp = new EditMenuAdp(context, entity.getMenuList(), true);
        }
        holder1.gv.setAdapter(adp);

        // This final copy lets the anonymous listener pass the grid's adapter to jump, so a newly
        // read red dot can be cleared from this grid at once.
        final EditMenuAdp adp1 = adp;
        holder1.gv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position2, long id) {
                if (canClick) {
                    MyMenuListUserMenuBean item = entity.getMenuList().get(position2);
                    jump(item, adp1);
                } else if (listener != null) {
                    listener.onChange(position, position2);
                }
            }

        });

    }

    /**
     * Logs the tap and records its red dot as read, then chooses where to go by operation type.
     * The red-dot bookkeeping runs before navigating, so the grid and the home-menu flag are
     * already updated when the user comes back.
     */
    private void jump(final MyMenuListUserMenuBean item, EditMenuAdp adp) {
        // Runs for every tap in click mode, before any check on the item's type or URL.
        CommonTasks.getInstance().uploadUserDataLog(item.getMenuCode(), "1");

        // The dot is stored only when the item has a red-dot code that is not yet in the database.
        // Storing it, then calling notifyDataSetChanged (which EditMenuAdp overrides to reload the
        // codes), hides the dot in this grid. The static LLS flag is raised for other screens to
        // read.
        List<String> readMenu = MenuRedDotDBHelper.getInstance().getAllRedDotCode();
        if (!TextUtils.isEmpty(item.getRedDot()) && !readMenu.contains(item.getRedDot())) {
            MenuRedDotDBHelper.getInstance().insertRedDotCode(item.getRedDot());
            if (adp != null)
                adp.notifyDataSetChanged();
            LLS.isRefreshHomeMenuRedDot = true;
        }
        // Types "1" and "4" both open CommonWapAty with the menu URL, code and title, differing
        // only in the wapCode extra. With an empty URL the tap does nothing.
        if (item.getOperationType().equals("1")) {//wap
            if (!TextUtils.isEmpty(item.getMenuUrl())) {
                Intent mIntent = new Intent(context, CommonWapAty.class);
                mIntent.putExtra("wapCode", 1001);
                mIntent.putExtra("menuUrl", item.getMenuUrl());
                mIntent.putExtra("menuCode", item.getMenuCode());
                mIntent.putExtra("menuTitle", item.getMenuName());
                context.startActivity(mIntent);
            }
        } else if (item.getOperationType().equals("2")) {//native
            String menuCode = item.getMenuCode();
            if (!TextUtils.isEmpty(menuCode)) {
                menuGoto(menuCode);
            }
        } else if (item.getOperationType().equals("4")) {//外链
            if (!TextUtils.isEmpty(item.getMenuUrl())) {
                Intent mIntent = new Intent(context, CommonWapAty.class);
                mIntent.putExtra("wapCode", 1026);
                mIntent.putExtra("menuUrl", item.getMenuUrl());
                mIntent.putExtra("menuCode", item.getMenuCode());
                mIntent.putExtra("menuTitle", item.getMenuName());
                context.startActivity(mIntent);
            }
        } else if ("7".equals(item.getOperationType())) {//下载APK
            downloadJHApk(item);
        } else {//调用其他APP
            final Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(item.getMenuUrl()));
            try {
                context.startActivity(intent);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Requires the context to be a FragmentActivity, because the dialog is shown through its
     * support fragment manager. The optional Other part of the bean supplies the dialog text
     * ("content") and the update message; when it is null, the dialog gets no content and the
     * message is an empty string.
     */
    private void downloadJHApk(final MyMenuListUserMenuBean item) {
        DownloadJHApkDFgm broadbandPromptDFgm = new DownloadJHApkDFgm();
        final MyMenuListUserMenuBean.Other other = item.getOther();
        Bundle bundle = new Bundle();
        if (other != null)
            bundle.putString("content", other.getClick());
        broadbandPromptDFgm.setArguments(bundle);
        final FragmentActivity activity = (FragmentActivity) context;
        broadbandPromptDFgm.show(activity.getSupportFragmentManager(), "BroadbandPromptDFgm");
        broadbandPromptDFgm.setOnDownload(new DownloadJHApkDFgm.OnDownload() {

            @Override
            public void onDownload() {
                String update = "";
                if (other != null)
                    update = other.getUpdate();
                activity.startActivity(new Intent(context, UpdateAty.class)
                        .putExtra("versionCode", 100)
                        .putExtra("upgradeUrl", item.getMenuUrl())
                        .putExtra("jhUpdateMsg", update));
            }
        });
    }

    /**
     * Works only when the context is a BaseChildAty; from any other host, and for any unknown
     * code, the tap does nothing. Most codes start a single activity. "LLS-LJB" and "LLS-YHLB"
     * instead finish the host with RESULT_OK and a "notification" extra of 2 or 3, so the screen
     * that started the host decides what to show. "LLS-JFDH" and "LLS-JFDH-NEW" both open
     * ExchangeMainNewAty.
     */
    private void menuGoto(String menuCode) {
        //再次验证
        BaseChildAty aty = null;
        if (context instanceof BaseChildAty) {
            aty = (BaseChildAty) context;
        }
        if (aty != null) {
            if (menuCode.equals("LLS-LLDG")) {
                Intent mIntent = new Intent(context, FlowOrderMainAty.class);
                context.startActivity(mIntent);
            } else if (menuCode.equals("LLS-JFDH")) {
                Intent mIntent = new Intent(context, ExchangeMainNewAty.class);
                context.startActivity(mIntent);
            } else if (menuCode.equals("LLS-LJB")) { // 发现
                // This branch starts no new screen. It returns its choice to the host's caller
                // through setResult and then closes the host.
                Intent mIntent = new Intent();
                mIntent.putExtra("notification", 2);
                aty.setResult(Activity.RESULT_OK, mIntent);
                aty.finish();
            } else if (menuCode.equals("LLS-TCCX")) {//套餐
                Intent mIntent = new Intent(context, MyComboAty.class);
                context.startActivity(mIntent);
            } else if (menuCode.equals("LLS-WDXX")) {//消息
                Intent mIntent = new Intent(context, MyMsgAty.class);
                context.startActivity(mIntent);
            } else if (menuCode.equals("LLS-JBXQ")) {//金币明细
                Intent mIntent = new Intent(context, GoldDetailAty.class);
                context.startActivity(mIntent);
            } else if (menuCode.equals("LLS-YQHY")) {//红包
                Intent mIntent = new Intent(context, RedbagContactsAty.class);
                context.startActivity(mIntent);
            } else if (menuCode.equals("LLS-WJDC")) {//问卷
                // This web screen and the one for "LLS-HFCZ-WAP" get only a wapCode, with no menu
                // URL or title.
                Intent mIntent = new Intent(context, CommonWapAty.class);
                mIntent.putExtra("wapCode", 1017);
                context.startActivity(mIntent);
            } else if (menuCode.equals("LLS-YHLB")) { //我的
                Intent mIntent = new Intent();
                mIntent.putExtra("notification", 3);
                aty.setResult(Activity.RESULT_OK, mIntent);
                aty.finish();
            } else if (menuCode.equals("LLS-GRZL")) { //个人资料
                Intent mIntent = new Intent(context, UserInfoNewAty.class);
                context.startActivity(mIntent);
            } else if (menuCode.equals("LLS-WDZD")) { //我的账单
                Intent mIntent = new Intent(context, NewBillAty.class);
                context.startActivity(mIntent);
            } else if (menuCode.equals("LLS-YJFK")) { //我的反馈
                Intent mIntent = new Intent(context, MyOpinionAty.class);
                context.startActivity(mIntent);
            } else if (menuCode.equals("LLS-SZ")) { //设置
                Intent mIntent = new Intent(context, ActSetting.class);
                context.startActivity(mIntent);
            } else if (menuCode.equals("LLS-YHLB")) { // 我的
                Intent mIntent = new Intent();
                mIntent.putExtra("notification", 3);
                aty.setResult(Activity.RESULT_OK, mIntent);
                aty.finish();
            } else if (menuCode.equals("LLS-WIFI")) { // WIFI
                initWifiDoor();
            } else if (menuCode.equals("LLS-LLQB")) { // 流量钱包
                Intent mIntent = new Intent(context, FBWalletAty.class);
                context.startActivity(mIntent);
            } else if (menuCode.equals("LLS-HFCZ-WAP")) { // 话费充值
                Intent mIntent = new Intent(context, CommonWapAty.class);
                mIntent.putExtra("wapCode", 1001);
                context.startActivity(mIntent);
            } else if (menuCode.equals("LLS-JFDH-NEW")) { // 积分兑换--新版本
                Intent mIntent = new Intent(context, ExchangeMainNewAty.class);
                context.startActivity(mIntent);
            } else if (menuCode.equals("LLS-GBGY")) {// 金币广场
                Intent mIntent = new Intent(context, GoldParkAty.class);
                context.startActivity(mIntent);
            } else if ("LLS-LLSHOP".equals(menuCode)) {// 流量商城
                Intent mIntent = new Intent(context, FBMainAty.class);
                context.startActivity(mIntent);
            } else if ("LLS-JTCY".equals(menuCode)) {// 家庭成员
                Intent mIntent = new Intent(context, MyFamilyAty.class);
                context.startActivity(mIntent);
            }
        }

    }

    /**
     * Created on the first WIFI tap and reused afterwards. Its no-argument Handler constructor
     * binds it to the looper of the creating thread, which is the UI thread here because the call
     * comes from a click.
     */
    private Handler mCheckNetHandler;
    /**
     * Shows the host's loading indicator, then asks CheckNetwork for the network state; the result
     * arrives as a message on mCheckNetHandler, which hides the indicator again.
     */
    private void initWifiDoor() {
        if (context instanceof BaseChildAty) {
            BaseChildAty aty = (BaseChildAty)context;
            aty.showLoading();
        }
        if (mCheckNetHandler == null) {
            initCheckNetHandler();
        }
        CheckNetwork ck = new CheckNetwork(context, mCheckNetHandler);
        ck.getNetState();
    }

    private void initCheckNetHandler() {
        mCheckNetHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                if (context instanceof BaseChildAty) {
                    BaseChildAty aty = (BaseChildAty)context;
                    aty.dismissLoading();
                }
                // The intent is built before the switch so case 6 can add its extra; the target
                // class is set after the switch, once for all cases.
                Intent mIntent = new Intent();
                mIntent.putExtra("isMainPage", true);
                switch (msg.what) {
                    case 0:
                        LogUtils.e("msg", "初始化检测状态");
                        break;
                    case 3:
                        LogUtils.e("msg", "不能获取服务器重定向地址, 网络连接不正常，无法获取服务器IP");
                        break;
                    case 4:
                        LogUtils.e("msg", "wifi未连接状态");
                        break;
                    case 5:
                        LogUtils.e("msg", "通过wifi连接网络，可以拨号");
                        break;
                    case 6:
                        mIntent.putExtra("isSkipHMWFLogin", true);//跳过后面页面,直接进入连接页面
                        LogUtils.e("msg", "已经拨号");
                        break;
                    case 7:
                        LogUtils.e("msg", "已经通过其他wifi连接上互联网");
                        break;
                    case 8:
                        LogUtils.e("msg", "内网不通，外网通，其他异常情况");
                        break;

                }
                mIntent.setClass(context, HomeWifiLoginAty.class);
                context.startActivity(mIntent);
            }
        };
    }

    @Override
    public int getItemCount() {
        // The data list must be non-null; each entry is one group row.
        return list.size();
    }

    /**
     * Finds the title and grid views once for each created row, so binds only set data on them.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView title;
        GridViewForScrollView gv;

        public ViewHolder(View itemView) {
            super(itemView);
            title = (TextView) itemView.findViewById(R.id.tv_item_app_list_title);
            gv = (GridViewForScrollView) itemView.findViewById(R.id.gv_item_app_list_container);
        }
    }

    /**
     * Consulted only in edit mode (canClick false); while it is null, grid taps in edit mode are
     * ignored.
     */
    private OnIconChangeListener listener;

    public interface OnIconChangeListener {
        /**
         * groupPosition indexes this adapter's list, and itemPosition indexes that group's menu
         * list.
         */
        void onChange(int groupPosition, int itemPosition);
    }

    public void setOnIconChangeListener(OnIconChangeListener listener) {
        this.listener = listener;
    }

}
