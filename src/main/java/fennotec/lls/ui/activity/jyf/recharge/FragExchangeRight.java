/*
 * Shows the user's cached credit figures and a server-fetched grid of items that credit can be
 * exchanged for, then starts an order for the chosen item. onActivityCreated starts the
 * asynchronous getData fetch, which fills gv_billexchange with an ExpenseGridAdp that highlights
 * oneClickPosition. Picking a cell rebuilds the adapter around the new position and swaps the
 * prompt text. The exchange button calls getCode; on success it stores vcode and calls showPop,
 * which opens OrderInformation for the selected entry. A 90000 result code from either request
 * starts a re-login whose outcome comes back through mTokenHandler.
 */
package fennotec.lls.ui.activity.jyf.recharge;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.fennotec.androidsdk.network.TaskHandler;
import com.dalvebex.handtrafficbible.R;

import java.util.ArrayList;

import fennotec.lls.bean.base.flow.MaincreditEntity;
import fennotec.lls.bean.base.msg.ResultObjEntity;
import fennotec.lls.module.jyf.recharge.ExchangeNewDetailsEntity;
import fennotec.lls.module.jyf.recharge.RechargeEntity;
import fennotec.lls.okhttpnetwork.OkHttpTaskManager;
import fennotec.lls.ui.fgm.BaseFragment;
import fennotec.lls.ui.activity.jyf.exchange.OrderInformation;
import fennotec.lls.ui.adapter.jyf.recharge.ExpenseGridAdp;
import fennotec.lls.ui.widget.LMToast;
import fennotec.lls.util.AppCache;
import fennotec.lls.util.GsonUtil;
import fennotec.lls.util.LoginOutTimeUtil;

public class FragExchangeRight extends BaseFragment {

    View view;
    private Context mContext;
    private ExpenseGridAdp mExpenseGridAdp;
    private ArrayList<ExchangeNewDetailsEntity> mExpenseList;
    ExchangeNewDetailsEntity mExpenseListEntity;
    private Handler mTokenHandler;
    private TextView tv_integrl_allnum, tv_inregral_num, tv_failure_integral, tv_warmPrompt;
    private GridView gv_flowexchange, gv_billexchange;
    private LinearLayout ll_expenselist, ll_warmPrompt;
    private Button btn_integral_exchange;
    /**
     * Records the last request started: getData sets 1 and getCode sets 2. After a re-login only a
     * value of 1 causes a retry, so an interrupted code request is not repeated.
     */
    int flag = 0;
    /**
     * Holds the message text from a successful code request; it is passed to the order popup with
     * the selected entry.
     */
    private String vcode;
    private OrderInformation PopupWindow;
    private ScrollView scrollView1;
    private RelativeLayout rl_Bottom;
    /**
     * Index into mExpenseList of the selected item. It starts at 0, so the first item is
     * preselected, and it survives reloads until getData clamps it.
     */
    int oneClickPosition = 0;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mContext = getActivity();
        // Inflating with a null parent means the root element's layout_ attributes are not applied
        // until the fragment attaches the returned view.
        view = inflater.inflate(R.layout.aty_integral_exchange, null);
        ll_warmPrompt = (LinearLayout) view.findViewById(R.id.ll_warmPrompt);
        tv_warmPrompt = (TextView) view.findViewById(R.id.tv_warmPrompt);
        tv_inregral_num = (TextView) view.findViewById(R.id.tv_inregral_num);
        tv_integrl_allnum = (TextView) view.findViewById(R.id.tv_integrl_allnum);
        tv_failure_integral = (TextView) view.findViewById(R.id.tv_failure_integral);
        gv_flowexchange = (GridView) view.findViewById(R.id.gv_flowexchange);
        gv_billexchange = (GridView) view.findViewById(R.id.gv_billexchange);
        ll_expenselist = (LinearLayout) view.findViewById(R.id.ll_expenselist);
        btn_integral_exchange = (Button) view.findViewById(R.id.btn_integral_exchange);
        scrollView1 = (ScrollView) view.findViewById(R.id.scrollView1);
        rl_Bottom = (RelativeLayout) view.findViewById(R.id.rl_Bottom);
        // Receives the outcome of LoginOutTimeUtil.login. On what 10001 with flag 1 the item list
        // is fetched again; flag 2 and 3 do nothing, and what 10000 is only logged as a failed
        // login.
        mTokenHandler = new Handler(new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {
                if (msg.what == 10001) {
                    if (flag == 1) {
                        getData();
                    } else if (flag == 2) {
                    } else if (flag == 3) {
                    }
                } else if (msg.what == 10000) {
                    Log.e("login", "登录失败");
                }
                // Returning false lets the Handler's own handleMessage run as well, per the
                // Handler.Callback contract.
                return false;
            }
        });

        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // getData only queues the request, so setInitView and initListener run before any item
        // data arrives and mExpenseList stays null until the first successful response.
        getData();
        setInitView();
        initListener();
    }

    //设置初始化显示
    private void setInitView() {
        // When no credit entity is cached, all three labels fall back to "0".
        MaincreditEntity maincreditEntity = AppCache.getInstance(mContext).getMaincredit();
        // Both the total and the available labels are filled from the same getCredit value.
        tv_integrl_allnum.setText(maincreditEntity != null ? maincreditEntity.getCredit() : "0");
        tv_inregral_num.setText(maincreditEntity != null ? maincreditEntity.getCredit() : "0");
        tv_failure_integral.setText(maincreditEntity != null ? maincreditEntity.getVoidCredit() : "0");
    }

    protected void initListener() {
        btn_integral_exchange.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getCode();
            }
        });
        gv_billexchange.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Log.e("billposition", "billposition:" + position);
                oneClickPosition = position;
                // A fresh adapter is built rather than notifying the old one, so the grid redraws
                // with the new highlighted cell and its height must be measured again.
                mExpenseGridAdp = new ExpenseGridAdp(mContext, mExpenseList, oneClickPosition);
                gv_billexchange.setAdapter(mExpenseGridAdp);
                setGridViewHeight(gv_billexchange);
                tv_warmPrompt.setText(mExpenseList.get(position).getWarmPrompt());
            }
        });
    }


    //获取计费兑换数据
    private void getData() {
        flag = 1;
        String url = "/lls/queryIntegralGoods/{type}/{token}";
        // Both placeholders are replaced in the path: the login token and the fixed type "ALL".
        url = url.replace("{token}", AppCache.getInstance(mContext).getLoginInfo().getToken()).replace("{type}", "ALL");
        // Each completion path calls dismissLoading, so the loading indicator is closed whether
        // the request succeeds or fails.
        showLoading(mContext);
        OkHttpTaskManager.addTask(url, new TaskHandler() {
            @Override
            public void taskResultSuccess(int code, String result) {
                dismissLoading();
                RechargeEntity mRechargeEntity = null;
                try {
                    Gson gson = GsonUtil.getInstance().buildGson();
                    mRechargeEntity = gson.fromJson(result, RechargeEntity.class);
                } catch (Exception e) {
                    Toast.makeText(mContext, "数据解析出错了", Toast.LENGTH_SHORT).show();
                }
                if (mRechargeEntity != null) {
                    //消息返回成功
                    if (mRechargeEntity.getResult().getCode() == 1) {
                        scrollView1.setVisibility(View.VISIBLE);
                        //有计费列表数据
                        if (mRechargeEntity.getExpenseList() != null && mRechargeEntity.getExpenseList().size() > 0) {
                            ll_expenselist.setVisibility(View.VISIBLE);
                            rl_Bottom.setVisibility(View.VISIBLE);
                            ll_warmPrompt.setVisibility(View.VISIBLE);
                            mExpenseList = mRechargeEntity.getExpenseList();
                            // For example, if item 5 was selected and a reload returns 3 items,
                            // the selection falls back to item 0.
                            if (oneClickPosition >= mExpenseList.size()) {
                                oneClickPosition = 0;
                            }
                            mExpenseGridAdp = new ExpenseGridAdp(mContext, mExpenseList, oneClickPosition);
                            gv_billexchange.setAdapter(mExpenseGridAdp);
                            setGridViewHeight(gv_billexchange);
                            // oneClickPosition is reused here; it is reset above when a shorter
                            // list on reload would leave it out of range.
                            tv_warmPrompt.setText(mExpenseList.get(oneClickPosition).getWarmPrompt());
                        }
                    } else if (mRechargeEntity.getResult().getCode() == 90000) {
                        LoginOutTimeUtil.getInstance(mContext).login(mTokenHandler);
                    } else {
                        Toast.makeText(mContext, mRechargeEntity.getResult().getMessage(), Toast.LENGTH_SHORT).show();
                    }
                }
            }

            @Override
            public void taskResultFail(int status, String result) {
                Toast.makeText(mContext, result, Toast.LENGTH_SHORT).show();
                dismissLoading();
            }
        });
    }

    /**
     * 按每行3列累加各行高度，设置为GridView的高度
     */
    public static void setGridViewHeight(GridView gridView) {
        ListAdapter listAdapter = gridView.getAdapter();
        if (listAdapter != null) {
            int totalHeight = 0;
            // Stepping by 3 measures only the first cell of each row and treats its height as the
            // row's height. For example, 7 items give i = 0, 3, 6, which is three rows. No spacing
            // or padding is added to the sum.
            for (int i = 0, len = listAdapter.getCount(); i < len; i += 3) {
                View listItem = listAdapter.getView(i, null, gridView);
                // A measure spec of 0 means UNSPECIFIED mode with no size, so each cell is
                // measured at its natural size.
                listItem.measure(0, 0);
                totalHeight += listItem.getMeasuredHeight();
            }
            ViewGroup.LayoutParams params = gridView.getLayoutParams();
            params.height = totalHeight;
            ((ViewGroup.MarginLayoutParams) params).setMargins(0, 0, 0, 0);
            gridView.setLayoutParams(params);
        }
    }


    //获取验证码
    private void getCode() {
        // Because the retry path checks only flag 1, a session expiry during this request needs
        // the user to press the button again.
        flag = 2;
        String url = "/lls/newRandomCode/{token}/{iosAndroid}";
        url = url.replace("{token}", AppCache.getInstance(mContext).getLoginInfo().getToken()).replace("{iosAndroid}", "ANDROID");
        showLoading(mContext);
        OkHttpTaskManager.addTask(url, new TaskHandler() {
            @Override
            public void taskResultSuccess(int code, String result) {
                dismissLoading();
                Gson gson = GsonUtil.getInstance().buildGson();
                // Parsing happens inside the try, so malformed JSON is caught by the toast
                // below, as is a missing result object.
                try {
                    // A response without a result object throws here and is reported by the catch
                    // below.
                    ResultObjEntity resultObjEntity = gson.fromJson(result, ResultObjEntity.class);
                    //验证码获取成功
                    if (resultObjEntity.getResult().getCode() == 1) {
                        // On success the message field carries the code, which is stored before
                        // the popup opens.
                        vcode = resultObjEntity.getResult().getMessage();
                        showPop();
                    } else if (resultObjEntity.getResult().getCode() == 90000) {
                        LoginOutTimeUtil.getInstance(mContext).login(mTokenHandler);
                    } else {
                        LMToast.showToast(resultObjEntity.getResult().getMessage());
                    }
                } catch (Exception e) {
                    LMToast.showToast("数据解析出错了");
                }
            }

            @Override
            public void taskResultFail(int status, String result) {
                dismissLoading();
                LMToast.showToast(result);
            }
        });
    }

    private void showPop() {
        // The flag is set on the shared list entry itself, so it stays set until a reload replaces
        // mExpenseList.
        mExpenseList.get(oneClickPosition).setIsFlow(false);
        mExpenseListEntity = mExpenseList.get(oneClickPosition);
        if (mExpenseListEntity != null) {
            PopupWindow = new OrderInformation(getActivity(), mContext, mExpenseListEntity, vcode);
            PopupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
            // The popup is anchored to ll_main in this fragment's view and shown at the bottom,
            // centred horizontally, with no offset.
            PopupWindow.showAtLocation((View) view.findViewById(R.id.ll_main), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        }
    }
}
