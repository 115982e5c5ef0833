/*
 * Fragment that lists the user's ordered traffic packages and lets the user unsubscribe from them.
 * onCreateView binds the views, builds loginHandler and removeHandler, and then calls
 * loadOrderList. loadOrderList fetches the list by token and places it in packageList behind a
 * TrafficPackageAdapter; a 90000 reply logs in and reloads through loginHandler.
 * createItemClickListener builds the click action for one list entry: an info dialog, or an
 * unsubscribe confirmation that runs OrderProcessor in mode 3. On success, removeHandler deletes
 * the entry from the shared packageList and refreshes the adapter.
 */
package fennotec.lls.activity.jay.order;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.dalvebex.handtrafficbible.R;

import java.util.ArrayList;
import java.util.Iterator;

import fennotec.lls.activity.ActMain;
import fennotec.lls.adapter.order.TrafficPackageAdapter;
import fennotec.lls.network.ApiClient;
import fennotec.lls.network.ResponseCallback;
import fennotec.lls.model.jay.GoodsEntity;
import fennotec.lls.bean.base.MyTrafficEntity;
import fennotec.lls.model.jay.RetMyTrafficEntity;
import fennotec.lls.model.jay.UserEntity;
import fennotec.lls.util.ChannelUtil;
import fennotec.lls.util.EventTracker;
import fennotec.lls.util.LoadingDialog;
import fennotec.lls.util.LoginHelper;
import fennotec.lls.util.OrderProcessor;
import fennotec.lls.util.UserManager;
import fennotec.lls.util.dialog.BaseTwoDialog;

/**
 * 我的订购
 */
public class ActMyOrderTraffic extends Fragment implements OnClickListener {
    /**
     * Set to the host activity in onCreate. It is used for dialogs, toasts, tracking and the user
     * manager.
     */
    private Context context;
    private ImageView backButton;
    private TextView titleText;
    private View rootView;
    /**
     * 我的流量包
     */
    private RelativeLayout myTrafficLayout;
    /**
     * 流量列表
     */
    private ListView trafficListView;
    private UserEntity userEntity;
    /**
     * MyTrafficEntity
     */
    private ArrayList<MyTrafficEntity> packageList;
    /**
     * TrafficPackageAdapter
     */
    private TrafficPackageAdapter adapter;
    /**
     * Holds this fragment so the anonymous network callback can hand it to the adapter.
     */
    private ActMyOrderTraffic fragment;
    /**
     * 数据是否为空
     */
    private TextView emptyText;

    private LoadingDialog loadingDialogHelper;
    private Handler loginHandler;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = getActivity();
        loadingDialogHelper = new LoadingDialog(getActivity());
        // Its name is decoded by ChannelUtil into the account number used for an unsubscribe.
        userEntity = UserManager.getInstance(context).getUser();

    }

    /**
     * 初始化视图
     *
     * @return View
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Views and both handlers must be ready before loadOrderList, whose callback writes to
        // trafficListView and emptyText and may pass loginHandler to a login.
        rootView = inflater.inflate(R.layout.act_my_traffic, container, false);
        fragment = this;
        initTopBar();
        initViews();
        createLoginHandler();
        createRemoveHandler();
        loadOrderList();
        return rootView;
    }

    private void initTopBar() {
        this.backButton = (ImageView) rootView.findViewById(R.id.im_top_left);
        this.backButton.setImageDrawable(getResources().getDrawable(R.drawable.top_bar_return));
        this.backButton.setVisibility(View.VISIBLE);
        this.titleText = (TextView) rootView.findViewById(R.id.tv_top_center);
        this.titleText.setText("我的订购");
        backButton.setOnClickListener(this);
    }

    /**
     * 获取我的流量包列表
     */
    private void loadOrderList() {
        // For example, token "abc" gives "/lls/userFlowPackage/abc".
        String url = "/lls/userFlowPackage/{token}";
        url = url.replace("{token}", UserManager.getInstance(context).getUser().getToken());
        loadingDialogHelper.showLoading();
        ApiClient.request(url, new ResponseCallback() {
            @Override
            public void onSuccess(int status, String msg) {
                loadingDialogHelper.dismissLoading();
                try {
                    RetMyTrafficEntity goodsEntity = JSON.parseObject(msg, RetMyTrafficEntity.class);
                    // Code 1 shows the list, code 90000 logs in and then reloads, and any other
                    // code shows the server's message both in emptyText and as a toast.
                    if (goodsEntity.getResult().getCode() == 1) {
                        packageList = goodsEntity.getPackageList();
                        // A new adapter is built on every successful load. removeHandler later
                        // edits packageList and notifies this adapter.
                        adapter = new TrafficPackageAdapter(fragment, context, packageList);
                        trafficListView.setAdapter(adapter);
                    } else if (goodsEntity.getResult().getCode() == 90000) {
                        LoginHelper.getInstance(context).login(loginHandler);
                    } else {
                        emptyText.setVisibility(View.VISIBLE);
                        emptyText.setText(goodsEntity.getResult().getMessage());
                        Toast.makeText(context, goodsEntity.getResult().getMessage(), Toast.LENGTH_LONG).show();
                    }
                } catch (Exception e) {
                    // Covers parse errors and any null result in the reply; the list is left
                    // unchanged.
                    Toast.makeText(context, "数据解析出错了", Toast.LENGTH_LONG).show();
                }
            }

            @Override
            public void onFailure(int status, String msg) {
                loadingDialogHelper.dismissLoading();
                Toast.makeText(context, msg, Toast.LENGTH_LONG).show();
            }
        });
    }

    private void initViews() {
        this.myTrafficLayout = (RelativeLayout) rootView.findViewById(R.id.ll_my_tarffic);
        this.trafficListView = (ListView) rootView.findViewById(R.id.lv_my_traffic);
        this.emptyText = (TextView) rootView.findViewById(R.id.tv_data_null);
    }

    /**
     * Builds the click action for one package entry, capturing that entry for use inside the
     * dialogs.
     */
    public OnClickListener createItemClickListener(final MyTrafficEntity entity) {
        return new OnClickListener() {
            @Override
            public void onClick(View v) {
                // isFlag为0时只弹出提示
                if (entity.getIsFlag() == 0) {
                    // An entry with isFlag 0 cannot be unsubscribed here; the dialog only shows
                    // the entry's own message and records a tracking event.
                    BaseTwoDialog.getDialog(context, "温馨提示", entity.getMsg(), "确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            EventTracker.create(context, "WDLL_TDQR", "2").track();
                        }
                    }).show();
                } else {
                    // Any other isFlag value asks for confirmation before unsubscribing; each
                    // button records its own tracking event.
                    BaseTwoDialog.getDialog(context, "流量包退订确认", "流流顺每月将赠送您订购金额等数值金币，您可在首页“淘金币”-“金币详情”中查看，1金币兑换1M流量哦。\n您确实要退订？", "退订", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            EventTracker.create(context, "WDLL_WL_TD", "2").track();
                            // Only the id, display name and decoded account number are filled in,
                            // which is all this unsubscribe request is given. Results go to
                            // removeHandler so the row disappears on success.
                            GoodsEntity goodsEntity = new GoodsEntity();
                            goodsEntity.setId(entity.getId());
                            goodsEntity.setShowName(entity.getName());
                            goodsEntity.setAccNbr(ChannelUtil.decode(userEntity.getName()));
                            OrderProcessor processor = new OrderProcessor(3, context, goodsEntity, getActivity(), removeHandler);
                            processor.process("");
                        }
                    }, "取消", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.cancel();
                            EventTracker.create(context, "WDLL_WL_QX", "2").track();
                        }
                    }).show();

                }
            }
        };
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.im_top_left:// 侧滑
                // The back icon opens the drawer held in ActMain's static menuDrawer instead of
                // leaving the screen.
                ActMain.menuDrawer.openMenu();
                break;
            default:
                break;
        }
    }

    private void createLoginHandler() {
        // 10001 reloads the list after a successful login; 10000 only logs the failure.
        loginHandler = new Handler(new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {
                if (msg.what == 10001) {
                    loadOrderList();
                } else if (msg.what == 10000) {
                    Log.e("login", "登录失败");
                }
                return false;
            }
        });
    }

    /**
     * 退订成功后从列表中移除
     */
    private Handler removeHandler = null;

    /**
     * Handles the 10001 message that OrderProcessor sends back after an unsubscribe.
     */
    private void createRemoveHandler() {
        removeHandler = new Handler(new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {
                switch (msg.what) {
                    case 10001:
                        // Removes every entry whose id equals msg.obj parsed as a long; for
                        // example, obj "57" removes the entries with id 57. Using iter.remove
                        // avoids a ConcurrentModificationException. msg.obj must be a numeric
                        // string or parseLong throws, and notifyDataSetChanged runs once for each
                        // entry visited.
                        for (Iterator<MyTrafficEntity> iter = packageList.iterator(); iter.hasNext(); ) {
                            MyTrafficEntity type = iter.next();
                            if (type.getId() == Long.parseLong(msg.obj.toString())) {
                                iter.remove();
                            }
                            adapter.notifyDataSetChanged();
                        }
                        break;
                    default:
                        break;
                }
                return false;
            }
        });
    }
}
