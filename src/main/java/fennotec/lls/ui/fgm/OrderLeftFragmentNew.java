/*
 * Shows the shop's shelves in a single-choice left list and puts the chosen shelf's goods in an
 * OrderRightFragmentNew in the right container. After the activity is created, getAcacheData shows
 * any cached shelf list at once, then queryShelfGoodsList fetches a fresh list, caches it and
 * rebuilds the adapter. showDetails swaps the right pane. onItemClick records mPosition and
 * LastPosition, so a refresh keeps the chosen shelf and a repeat tap on the same row keeps the
 * current pane.
 */
package fennotec.lls.ui.fgm;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.dalvebex.handtrafficbible.R;

import java.util.ArrayList;

import fennotec.lls.base.NewBaseFragment;
import fennotec.lls.base.V;
import fennotec.lls.bean.goodscenter.FlowOrderEntity;
import fennotec.lls.bean.goodscenter.OneDirectoryEntity;
import fennotec.lls.bean.goodscenter.QueryShelfGoodsListRltEntity;
import fennotec.lls.bean.goodscenter.QueryShelfGoodsListRltGoodsDetail;
import fennotec.lls.bean.goodscenter.QueryShelfGoodsListRltShelfList;
import fennotec.lls.bean.goodscenter.TwoDirectoryEntity;
import fennotec.lls.network.TaskHandler;
import fennotec.lls.tasks.CommonTasks;
import fennotec.lls.ui.adp.OrderLeftAdp;
import fennotec.lls.ui.aty.userexp.UserStatusExceptionAty;
import fennotec.lls.util.ACache;
import fennotec.lls.util.SDKTools;

/**
 * Description: 左边fragment
 */
@NBSInstrumented
public class OrderLeftFragmentNew extends NewBaseFragment implements AdapterView.OnItemClickListener {

    private View mView;
    private ListView mListView;
    private FlowOrderEntity mFlowOrderEntity;
    private ArrayList<OneDirectoryEntity> oneDirectoryEntities;
    private ArrayList<TwoDirectoryEntity> twoDirectoryEntities;
    private ArrayList<QueryShelfGoodsListRltGoodsDetail> goodsDetails;
    private int LastPosition = -1;
    private OrderLeftAdp leftAdp;
    private Handler mHandler;
    private int mPosition = 0;
    private Context mContext;
    private ArrayList<QueryShelfGoodsListRltShelfList> shelfList;
    private ACache aCache;


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Kept for loading dialogs and for starting activities from async callbacks.
        mContext = getActivity();
        aCache = ACache.get(getActivity());
    }

    @Override
    public void findViewById() {
        mListView = (ListView) V.f(mView, R.id.lv_left_list);
    }

    @Override
    public void initListener() {
        // onItemClick also passes the chosen row to the adapter through setCurrentItem.
        mListView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        mListView.setOnItemClickListener(this);
    }

    @Override
    public void initView() {

    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (mView == null) {
            // Inflated once and reused, so a re-created view keeps its list.
            mView = inflater.inflate(R.layout.frag_order_left, null);
        }
        return mView;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Loading starts once the host activity exists, since both the cache path and the network
        // path use getActivity().
        getAcacheData();
    }

    @Override
    public void resetFragment() {

    }


    /**
     * 得到缓存数据
     */
    private void getAcacheData() {

        ArrayList<QueryShelfGoodsListRltShelfList> shelfGoodsList = (ArrayList<QueryShelfGoodsListRltShelfList>) SDKTools.getCacheSerializable("shelfGoodsList");
        // An empty or missing cache skips straight to the request, so the first shelf appears only
        // when the server answers.
        if (shelfGoodsList != null && shelfGoodsList.size() > 0) {
            if (null != getActivity()) {
                shelfList = shelfGoodsList;
                leftAdp = new OrderLeftAdp(getActivity(), shelfGoodsList);
                mListView.setAdapter(leftAdp);
                // The cached list always opens on shelf 0, whatever mPosition holds.
                showDetails(0, shelfGoodsList.get(0));
            }
        }
        // The request follows even after the cache filled the list, so the list is redrawn from
        // fresh data.
        queryShelfGoodsList();
    }

    /**
     * 请求商城列表
     */
    private void queryShelfGoodsList() {
        showLoading(mContext);
        CommonTasks.getInstance().queryShelfGoodsList().addTask(new TaskHandler() {
            @Override
            public void taskResultSuccess(int status, String result) {
                dismissLoading();
                QueryShelfGoodsListRltEntity mQueryShelfGoods = null;
                try {
                    mQueryShelfGoods = SDKTools.parseJson(result, QueryShelfGoodsListRltEntity.class);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                if (mQueryShelfGoods != null) {
                    if (mQueryShelfGoods.getHead().getRespCode() == 0 && mQueryShelfGoods.getBody() != null) {
                        shelfList = mQueryShelfGoods.getBody().getShelfList();
                        //数据缓存
                        SDKTools.putArrayList("shelfGoodsList", shelfList);
                        // The fresh list was cached before this size check, so the next
                        // getAcacheData reads whatever the server last sent.
                        if (shelfList != null && shelfList.size() > 0) {
                            if (null == getActivity()) {
                                return;
                            } else {
                                leftAdp = new OrderLeftAdp(getActivity(), shelfList);
                                mListView.setAdapter(leftAdp);
                                // mPosition may come from the cached list; past the end of a
                                // shorter new list the first shelf shows.
                                mPosition = mPosition < shelfList.size() ? mPosition : 0;
                                showDetails(mPosition, shelfList.get(mPosition));
                            }
                        }
                    } else if (String.valueOf(mQueryShelfGoods.getHead().getRespCode()).startsWith("5") && null != getActivity()) {
                        // Only while the fragment is still on its screen, as for the shelves above.
                        startActivity(new Intent(mContext, UserStatusExceptionAty.class).putExtra("errCode", mQueryShelfGoods.getHead().getRespCode()));
                    }
                }

            }

            @Override
            public void taskResultFail(int status, String msg) {
                dismissLoading();
            }
        });
    }

    /**
     * @param position 位置
     */
    private void showDetails(int position, QueryShelfGoodsListRltShelfList listRltShelfList) {
        // LastPosition starts at -1 and only onItemClick updates it, so the startup loads always
        // replace the pane and only a repeat tap on the same row is skipped.
        if (position != LastPosition) {
            OrderRightFragmentNew df = OrderRightFragmentNew.newInstance(position, listRltShelfList);
            FragmentTransaction ft = getFragmentManager().beginTransaction();
            ft.replace(R.id.fl_right_details, df);
            // commitAllowingStateLoss lets the swap run from a network callback even after the
            // activity state is saved, though the change can then be lost on restore.
            ft.commitAllowingStateLoss();
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        NBSActionInstrumentation.onItemClickEnter(view, position, this);
        if (shelfList != null && shelfList.size() > 0) {
            mPosition = position;
            leftAdp.setCurrentItem(position);
            leftAdp.notifyDataSetChanged();
            // The adapter is told the chosen row and redrawn before the pane switches.
            showDetails(position, shelfList.get(position));
        } else {
            // With no shelves loaded, a toast shows and the pane is replaced with a null shelf at
            // position 0.
            toast("暂无商品");
            showDetails(0, null);
        }
        // Recorded after showDetails, so the check there compares against the previous tap.
        LastPosition = position;
        NBSActionInstrumentation.onItemClickExit();
    }
}
