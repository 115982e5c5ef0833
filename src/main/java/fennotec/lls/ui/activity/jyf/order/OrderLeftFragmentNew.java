/*
 * Shows a list of sub-shelves and, beside it, a detail fragment for the selected one. A cached
 * FlowOrderEntity fills the list at once, and a server request then refreshes it and writes it
 * back to the cache. Only the children of the first top-level shelf are listed. Each selection
 * swaps a new OrderRightFragmentNew into the right-hand container. The calls must run in this
 * order: onCreate gets the cache, onCreateView builds the list and the handler, and
 * onActivityCreated loads the data. mPosition and LastPosition carry the selection between clicks
 * and refreshes.
 */
package fennotec.lls.ui.activity.jyf.order;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.Toast;

import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.fennotec.androidsdk.network.TaskHandler;
import com.dalvebex.handtrafficbible.R;

import java.util.ArrayList;

import fennotec.lls.Constant;
import fennotec.lls.module.jyf.Order.FlowOrderEntity;
import fennotec.lls.bean.goodscenter.OneDirectoryEntity;
import fennotec.lls.bean.goodscenter.TwoDirectoryEntity;
import fennotec.lls.util.LogUtils;
import fennotec.lls.okhttpnetwork.OkHttpTaskManager;
import fennotec.lls.ui.fgm.BaseFragment;
import fennotec.lls.ui.adapter.jyf.order.OrderLeftAdp;
import fennotec.lls.util.ACache;
import fennotec.lls.util.AppCache;
import fennotec.lls.util.GsonUtil;
import fennotec.lls.util.LoginOutTimeUtil;

@NBSInstrumented
public class OrderLeftFragmentNew extends BaseFragment implements AdapterView.OnItemClickListener {
    private ListView mListView;
    private View mView;
    /**
     * Index of the last clicked row. It starts at -1, so load-time detail calls always differ from
     * it. After a click on row 2, a second click on row 2 does not rebuild the detail fragment.
     */
    private int LastPosition = -1;
    private ACache aCache;
    private ArrayList<OneDirectoryEntity> oneDirectoryEntities;
    private ArrayList<TwoDirectoryEntity> twoDirectoryEntities;
    private OrderLeftAdp leftAdp;
    private Handler mHandler;
    FlowOrderEntity mFlowOrderEntity;
    /**
     * Row last clicked. A server refresh reopens the details for this row instead of row 0.
     */
    private int mPosition = 0;
    private Context mContext;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = getActivity();
        aCache = ACache.get(getActivity());
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mView = inflater.inflate(R.layout.fragment_order_left, null);
        initView();
        initHandler();
        return mView;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        getAcacheData();
    }

    private void initView() {
        mListView = (ListView) mView.findViewById(R.id.lv_left_list);
        mListView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        mListView.setOnItemClickListener(this);
    }

    private void getAcacheData() {
        // The cached copy lets the list appear before the network answers. initData still runs
        // afterwards, whether or not the cache held anything.
        mFlowOrderEntity = (FlowOrderEntity) aCache.getAsObject(Constant.FLOWORDER);
        if (mFlowOrderEntity != null) {
            // A result code of 1 marks a successful response, as the network path also treats it.
            if (mFlowOrderEntity.getResult().getCode() == 1) {
                oneDirectoryEntities = mFlowOrderEntity.getShelves();
                if (oneDirectoryEntities != null && oneDirectoryEntities.size() > 0) {
                    // Only the first top-level shelf's children are listed. Any other top-level
                    // shelves are not shown.
                    twoDirectoryEntities = oneDirectoryEntities.get(0).getDownShelves();
                    if (twoDirectoryEntities != null && twoDirectoryEntities.size() > 0 && getActivity() != null) {
                        leftAdp = new OrderLeftAdp(getActivity(), twoDirectoryEntities);
                        mListView.setAdapter(leftAdp);
                        // The cache path always opens row 0, whatever mPosition holds.
                        showDetails(0, twoDirectoryEntities.get(0));
                    }
                }
            }
        }
        initData();
    }

    protected void initData() {
        String url = "/lls/queryNewShelvesList/{token}";
        // The login token is substituted into the path, so the request URL differs per user
        // session.
        String token = AppCache.getInstance(getActivity()).getLoginInfo().getToken();
        url = url.replace("{token}", token);
        // The loading indicator appears only when nothing was cached, so a list already shown from
        // the cache is not covered.
        if (mFlowOrderEntity == null) {
            showLoading(mContext);
        }
        OkHttpTaskManager.addTask(url, new TaskHandler() {
            @Override
            public void taskResultSuccess(int taskId, String obj) {
                dismissLoading();
                try {
                    // Parsing failures, and a response with no result object, end in the catch
                    // block. That block toasts the raw response text.
                    mFlowOrderEntity = GsonUtil.getInstance().buildGson().fromJson(obj, FlowOrderEntity.class);
                    if (mFlowOrderEntity.getResult().getCode() == 1) {
                        oneDirectoryEntities = mFlowOrderEntity.getShelves();
                        // The cache is overwritten only on code 1. Error responses leave the
                        // previous cached copy intact.
                        aCache.put(Constant.FLOWORDER, mFlowOrderEntity);
                        if (oneDirectoryEntities != null && oneDirectoryEntities.size() > 0) {
                            twoDirectoryEntities = oneDirectoryEntities.get(0).getDownShelves();
                            if (twoDirectoryEntities != null && twoDirectoryEntities.size() > 0 && getActivity() != null) {
                                leftAdp = new OrderLeftAdp(getActivity(), twoDirectoryEntities);
                                mListView.setAdapter(leftAdp);
                                // This reopens the row last clicked. For example, after a click on
                                // row 3, the refresh shows row 3's details from the new list.
                                showDetails(mPosition, twoDirectoryEntities.get(mPosition));
                            }
                        }
                    } else if (mFlowOrderEntity.getResult().getCode() == 90000) {
                        // Code 90000 starts a re-login. Its outcome comes back later as a message
                        // to mHandler, and 10001 reruns this request.
                        LoginOutTimeUtil.getInstance(mContext).login(mHandler);
                    } else {
                        Toast.makeText(mContext, mFlowOrderEntity.getResult().getMessage(), Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    Toast.makeText(mContext, obj, Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void taskResultFail(int taskId, String obj) {
                dismissLoading();
                toast(obj);
            }
        });
    }

    private void showDetails(int Position, TwoDirectoryEntity twoDirectoryEntity) {
        // LastPosition changes only in onItemClick. So a refresh after a click on row k passes
        // mPosition == LastPosition == k and keeps the existing fragment.
        if (Position != LastPosition) {
            LogUtils.e("msg", "aaccbb");
            OrderRightFragmentNew df = OrderRightFragmentNew.newInstance(Position, twoDirectoryEntity);
            FragmentTransaction ft = getFragmentManager().beginTransaction();
            // replace removes whatever fragment is in fl_right_details. Only one detail fragment
            // is shown at a time.
            ft.replace(R.id.fl_right_details, df);
            ft.commit();
        }
    }

    private void initHandler() {
        // Result of the re-login triggered by code 90000: 10001 reloads, 10000 means it failed
        mHandler = new Handler(new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {
                if (msg.what == 10001) {
                    initData();
                } else if (msg.what == 10000) {
                    Log.e("login", "登录失败");
                }
                // Returning false lets the Handler also run its own handleMessage. That method is
                // not overridden here.
                return false;
            }
        });
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int Position, long id) {
        // This check relies on twoDirectoryEntities being set by one of the load paths. Without
        // it, get(Position) would run on a missing list.
        if (twoDirectoryEntities != null && twoDirectoryEntities.size() > 0) {
            mPosition = Position;
            // The adapter is told the selected row and redrawn, so the highlight moves before the
            // details change.
            leftAdp.setCurrentItem(Position);
            leftAdp.notifyDataSetChanged();
            showDetails(Position, twoDirectoryEntities.get(Position));
        } else {
            toast("暂无商品");
            // Passing a null entity makes the detail fragment show its empty-data text instead of
            // the grid.
            showDetails(0, null);
        }
        // LastPosition is recorded after showDetails, so the comparison above uses the previous
        // click.
        LastPosition = Position;
    }
}
