/*
 * Shows the signed-in user's flow packages fetched from the server and lets the user withdraw one.
 * initView sets the title, builds mTokenHandler and then starts initMyOrder. The load's callback
 * either fills the list adapter, runs a re-login through LoginOutTimeUtil on code 90000 (after
 * which message 10001 on mTokenHandler reloads), or shows the server message in place of the list.
 * Clicks on a row's rl_myorder_del view reach withdraw through myOnClickListener, which opens a
 * dialog and, on confirmation, hands the package to DealFlowUnsubscribe.
 */
package fennotec.lls.ui.activity.user;

import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.fennotec.androidsdk.network.TaskHandler;
import com.dalvebex.handtrafficbible.R;

import java.util.ArrayList;

import fennotec.lls.AtyMgr;
import fennotec.lls.bean.base.GoodsEntity;
import fennotec.lls.bean.base.MyTrafficEntity;
import fennotec.lls.bean.base.RetMyTrafficEntity;
import fennotec.lls.model.jay.UserEntity;
import fennotec.lls.okhttpnetwork.OkHttpTaskManager;
import fennotec.lls.ui.aty.base.BaseChildAty;
import fennotec.lls.ui.adapter.MyOrderAdapter;
import fennotec.lls.util.AppCache;
import fennotec.lls.util.DataCollectionUtil;
import fennotec.lls.util.GsonUtil;
import fennotec.lls.util.LoginOutTimeUtil;
import fennotec.lls.util.ToolsUtil;
import fennotec.lls.ui.wgt.BaseDialogNew;

public class MyOrderAty extends BaseChildAty {

    private ListView mListView;
    private TextView tv_myorder_nodata;
    /**
     * Rebuilt on each code-1 response and null until the first one, which is why
     * setDealFlowStatusOK checks it before use.
     */
    MyOrderAdapter myOrderAdapter;
    private Handler mTokenHandler;
    /**
     * Replaced wholesale by each code-1 response; it may be null if the response has no package
     * list, which the size check in initMyOrder allows for.
     */
    private ArrayList<MyTrafficEntity> myTrafficEntityList;
    /**
     * Read from the cache in initView; withdraw later uses its name as the account number.
     */
    private UserEntity userEntity;
    private Handler mHandler;

    private boolean bDealFlowStatus = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        AtyMgr.getAppManager().addActivity(this);
        setContentLayout(R.layout.aty_myorder);
    }

    @Override
    protected void findViewById() {
        mListView = (ListView) findViewById(R.id.lv_myorder);
        tv_myorder_nodata = (TextView) findViewById(R.id.tv_myorder_nodata);
    }

    @Override
    protected void initListener() {

    }

    /**
     * Returns a listener bound to one package so each row acts on its own entry; only a click on
     * the view with id rl_myorder_del does anything, logging an event and then calling withdraw.
     */
    public View.OnClickListener myOnClickListener(final MyTrafficEntity myTrafficEntity) {

        return new View.OnClickListener()

        {
            @Override
            public void onClick(View view) {
                switch (view.getId()) {
                    case R.id.rl_myorder_del:
                        DataCollectionUtil.getInstance(mContext, "WDLL_TD", "2").dataCollection();
                        withdraw(myTrafficEntity);
                        break;
                }
            }
        };
    }

    @Override
    protected void initView() {
        setActivityTitle(R.string.myorder_list);
        // mTokenHandler has to exist before initMyOrder runs, because a 90000 reply passes it to
        // the re-login call.
        initTokenHandler();
        initMyOrder();
        userEntity = AppCache.getInstance(mContext).getLoginInfo();
    }

    public void initMyOrder() {
        String url = "/lls/newUserFlowPackage/{token}";
        // The {token} placeholder is replaced with the cached login token, so a token abc gives
        // /lls/newUserFlowPackage/abc.
        url = url.replace("{token}", AppCache.getInstance(mContext).getLoginInfo().getToken());
        // The loading indicator is dismissed in both the fail and success callbacks.
        showLoading();
        OkHttpTaskManager.addTask(url, new TaskHandler() {

            @Override
            public void taskResultFail(int fail, String result) {
                dismissLoading();
                toast(result);
            }

            @Override
            public void taskResultSuccess(int result, String resultStr) {
                dismissLoading();

                try {
                    Gson gson = GsonUtil.getInstance().buildGson();
                    RetMyTrafficEntity retMyTrafficEntity = gson.fromJson(resultStr, RetMyTrafficEntity.class);
                    // On code 1 the list is installed; the right-hand button appears only when at
                    // least one package came back, so an empty list shows an empty ListView and no
                    // button.
                    if (retMyTrafficEntity.getResult().getCode() == 1) {
                        myTrafficEntityList = retMyTrafficEntity.getPackageList();
                        myOrderAdapter = new MyOrderAdapter(mContext, MyOrderAty.this, myTrafficEntityList);
                        mListView.setAdapter(myOrderAdapter);
                        if (myTrafficEntityList != null && myTrafficEntityList.size() > 0) {
                            showTopRightBtns();
                        }
                    } else if (retMyTrafficEntity.getResult().getCode() == 90000) {
                        // LoginOutTimeUtil gets mTokenHandler; a message 10001 on it calls
                        // initMyOrder again, so the load repeats after the login.
                        LoginOutTimeUtil.getInstance(mContext).login(mTokenHandler);

                    } else {
                        // Any code other than 1 or 90000 hides the list and shows the server's
                        // message in the no-data text view.
                        tv_myorder_nodata.setVisibility(View.VISIBLE);
                        tv_myorder_nodata.setText(retMyTrafficEntity.getResult().getMessage());
                        mListView.setVisibility(View.GONE);
                    }

                } catch (Exception e) {
                    // Malformed JSON or a null result object throws and ends here with a toast;
                    // the list keeps whatever it showed before.
                    toast("数据解析出错了");
                }
            }
        });


    }

    private void initTokenHandler() {
        mTokenHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                // Message 10001 reloads the orders and 10000 only logs; any other value is
                // ignored.
                if (msg.what == 10001) {
                    initMyOrder();
                } else if (msg.what == 10000) {
                    Log.e("login", "登录失败");
                }
            }
        };

    }


    public void withdraw(final MyTrafficEntity myTrafficEntity) {

        // An isFlag of 0 only shows the package's message with a single button that closes the
        // dialog; any other value opens a two-button dialog where cancel logs an event and confirm
        // starts the unsubscribe.
        if (myTrafficEntity.getIsFlag() == 0) {
            BaseDialogNew.getDialog(mContext, null, myTrafficEntity.getMsg(), "确定", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            }).show();
        } else {
            BaseDialogNew mBaseDialog = BaseDialogNew.getDialog(mContext, null, myTrafficEntity.getMsg(), "取消", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface baseDialog, int id) {
                    DataCollectionUtil.getInstance(mContext, "WDLL_WL_QX", "2").dataCollection();
                    baseDialog.cancel();
                }
            }, "确认", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface baseDialog, int id) {
                    DataCollectionUtil.getInstance(mContext, "WDLL_WL_TD", "2").dataCollection();
                    baseDialog.dismiss();
                    // The GoodsEntity carries the package id and name, plus the login name passed
                    // through ToolsUtil.phoneSafe as the account number.
                    GoodsEntity goodsEntity = new GoodsEntity();
                    goodsEntity.setId(myTrafficEntity.getId());
                    goodsEntity.setShowName(myTrafficEntity.getName());
                    goodsEntity.setAccNbr(ToolsUtil.phoneSafe(userEntity.getName()));
                    // Type 3 is passed together with this activity and mHandler to
                    // DealFlowUnsubscribe.
                    DealFlowUnsubscribe unsubscribe = new DealFlowUnsubscribe(3, mContext, goodsEntity, MyOrderAty.this, mHandler);
                    try {
                        // Exceptions thrown while showing the dialog are printed and not rethrown,
                        // so the click handler returns normally.
                        unsubscribe.showDealWithDialog("");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });

            WindowManager windowManager = getWindowManager();
            Display display = windowManager.getDefaultDisplay();
            // The width is set before show: 90% of the display width, truncated, so a 1080 px
            // display gives 972 px.
            WindowManager.LayoutParams lp = mBaseDialog.getWindow().getAttributes();
            lp.width = (int) (display.getWidth() * 0.9);   //设置宽度
            mBaseDialog.getWindow().setAttributes(lp);
            mBaseDialog.show();

        }
    }

    /**
     * show right btns
     */
    private void showTopRightBtns() {
        setRightRelativeLayoutShow(true);
        tv_baseRght.setText("管理");
        tv_baseRght.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Toggles the adapter's edit mode and swaps the label between its two strings;
                // myOrderAdapter is non-null here because this method is only called right after
                // initMyOrder sets it, and each such load replaces this listener.
                if (myOrderAdapter.getIdImgEdit()) {
                    myOrderAdapter.setmIdImgEdit(false);
                    tv_baseRght.setText("管理");
                } else {
                    DataCollectionUtil.getInstance(mContext, "WDLL_GL", "2").dataCollection();
                    myOrderAdapter.setmIdImgEdit(true);
                    tv_baseRght.setText("完成");
                }
            }
        });
    }

    /**
     * Redraws the rows from the current list; it does nothing until a successful load has created
     * the adapter.
     */
    public void setDealFlowStatusOK() {
        if (myOrderAdapter != null) {
            myOrderAdapter.notifyDataSetChanged();
        }
    }
}
