/*
 * Shows the goods of one shelf in a grid. newInstance packs the shelf entity into the fragment
 * arguments, onCreateView inflates the grid, the empty-data text and a banner image, and
 * onActivityCreated reads the shelf back to either fill the grid through an adapter or show the
 * empty text. Tapping a grid item opens a web page activity for that goods id and uploads a visit
 * log. The goods list field is shared by initData, onItemClick and onDestroy, which clears it.
 */
package fennotec.lls.ui.fgm;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.dalvebex.handtrafficbible.R;

import java.util.ArrayList;

import fennotec.lls.base.V;
import fennotec.lls.bean.goodscenter.FlowOrderGoodsEntity;
import fennotec.lls.bean.goodscenter.QueryShelfGoodsListRltGoodsDetail;
import fennotec.lls.bean.goodscenter.QueryShelfGoodsListRltShelfList;
import fennotec.lls.tasks.CommonTasks;
import fennotec.lls.ui.adp.OrderRightNewAdp;
import fennotec.lls.ui.activity.base.CommonWapAty;
import fennotec.lls.util.SDKTools;

/**
 * 已订购商品显示
 */
@NBSInstrumented
public class OrderRightFragmentNew extends BaseFragment implements AdapterView.OnItemClickListener {

    private OrderRightNewAdp newRightAdp;
    /**
     * Holds the instance most recently built by newInstance; each call replaces it.
     */
    private static OrderRightFragmentNew currentFragment;
    private GridView mGridView;
    private View mView;
    private ArrayList<FlowOrderGoodsEntity> goodsLisEntity;//已订购套餐列表

    private TextView mTvNull;        //当无数据时，显示该TextView
    private ArrayList<QueryShelfGoodsListRltGoodsDetail> goodsDetails;//商品
    private ImageView iv_order_right_root;
    private Context mContext;

    /**
     * 创建工厂
     */

    public static OrderRightFragmentNew newInstance(int Position , QueryShelfGoodsListRltShelfList listRltShelfList) {
        currentFragment = new OrderRightFragmentNew();
        Bundle bundle = new Bundle();
        // The key must match the one getShowModel reads, or the shelf comes back as null.
        bundle.putSerializable("listRltShelfList", listRltShelfList);
        currentFragment.setArguments(bundle);
        return currentFragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mContext = getActivity();
        if (newRightAdp != null) {
            newRightAdp = null;
        }
        // Views are inflated only when a parent container is given; with no container the fragment
        // returns no view.
        if (container != null) {
            // Inflated without attaching, so the fragment host adds the returned view itself.
            mView = inflater.inflate(R.layout.frag_order_right_new, null, false);
            mGridView = V.f(mView, R.id.gv_goods);
            mTvNull = V.f(mView, R.id.tv_data_null);
            iv_order_right_root = V.f(mView, R.id.iv_order_right_root);
            mGridView.setOnItemClickListener(this);
            return mView;
        } else {
            return null;
        }

    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The choice depends only on whether a shelf was passed; a shelf with no goods still shows
        // the grid, just with no adapter set.
        if (getShowModel() != null) {
            mGridView.setVisibility(View.VISIBLE);
            mTvNull.setVisibility(View.INVISIBLE);
            initData();
        } else {
            mTvNull.setVisibility(View.VISIBLE);
            mGridView.setVisibility(View.INVISIBLE);
        }

    }

    @Override
    public void onStart() {
        super.onStart();
    }

    protected void initData() {
         // The shelf image is loaded before the goods check, so it appears even when the list is
         // empty.
         SDKTools.showImagesToView(mContext,getShowModel().getShelfImg(),iv_order_right_root);
        goodsDetails = getShowModel().getGoodsDetail();
        if (goodsDetails != null && goodsDetails.size() > 0) {
            showData();
        }
    }

    //显示数据
    public void showData() {
        // A new adapter is built on each call over the same goodsDetails list.
        newRightAdp = new OrderRightNewAdp(getActivity(), goodsDetails);
        mGridView.setAdapter(newRightAdp);

    }

    /**
     * 获取货架实体
     *
     * @return 参数中的货架实体
     */
    public QueryShelfGoodsListRltShelfList getShowModel() {
        // Casts back the Serializable shelf stored by newInstance under the same key.
        return (QueryShelfGoodsListRltShelfList) getArguments().getSerializable("listRltShelfList");
    }

    //释放
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (goodsDetails != null) {
            goodsDetails = null;
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Enter and exit calls bracket the handler for the instrumentation library and are kept as
        // a pair.
        NBSActionInstrumentation.onItemClickEnter(view, position, this);
        Intent intent = new Intent(mContext, CommonWapAty.class);
        // Extras carry the page code 1010 plus a bundle with the tapped goods id and the data
        // source HGDG.
        intent.putExtra("wapCode", 1010);
        Bundle bund = new Bundle();
        if (goodsDetails != null) {
            bund.putString("orderGoodsId", goodsDetails.get(position).getGoodsId());
            bund.putString("dataSource", "HGDG");
            intent.putExtras(bund);
            mContext.startActivity(intent);
        }
        // The visit is logged with the tapped goods id after the activity is started.
        CommonTasks.getInstance().uploadUserDataLog("VISIT_MENY_DLL_SP", "2", goodsDetails.get(position).getGoodsId());
        NBSActionInstrumentation.onItemClickExit();
    }
}
