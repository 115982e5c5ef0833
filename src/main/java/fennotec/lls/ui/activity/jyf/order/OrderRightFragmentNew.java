/*
 * Shows the goods of one sub-shelf in a grid. It gets the sub-shelf through its arguments under
 * the key "twoDirectoryEntity". If that entry is null, it shows an empty-data text instead of the
 * grid. Tapping a goods cell starts ActDealWithTraffic with that goods item's id and a fixed
 * dataSource value.
 */
package fennotec.lls.ui.activity.jyf.order;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.dalvebex.handtrafficbible.R;

import java.util.ArrayList;

import fennotec.lls.bean.goodscenter.FlowOrderGoodsEntity;
import fennotec.lls.bean.goodscenter.TwoDirectoryEntity;
import fennotec.lls.ui.fgm.BaseFragment;
import fennotec.lls.ui.adapter.jyf.order.OrderRightNewAdp;

@NBSInstrumented
public class OrderRightFragmentNew extends BaseFragment implements AdapterView.OnItemClickListener {
    private GridView mGridView;
    /**
     * Static reference to the most recently created instance, overwritten by each newInstance
     * call.
     */
    private static OrderRightFragmentNew fragment;
    private View mView;
    private OrderRightNewAdp newRightAdp;
    private ArrayList<FlowOrderGoodsEntity> goodsLisEntity;
    private TextView mTvNull;
    private Context mContext;

    public static OrderRightFragmentNew newInstance(int Position, TwoDirectoryEntity twoDirectoryEntity) {

        fragment = new OrderRightFragmentNew();
        Bundle bundle = new Bundle();
        // putSerializable requires the entity to be Serializable. A null entity is stored as well
        // and leads to the empty-data view.
        bundle.putSerializable("twoDirectoryEntity", twoDirectoryEntity);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mContext = getActivity();
        if (newRightAdp != null) {
            newRightAdp = null;
        }
        if (container != null) {
            // The view is inflated only when a parent container exists. It is not attached here,
            // because the fragment manager adds it.
            mView = inflater.inflate(R.layout.fragment_order_right_new, null, false);
            mGridView = (GridView) mView.findViewById(R.id.gv_goods);
            mTvNull = (TextView) mView.findViewById(R.id.tv_data_null);
            mGridView.setOnItemClickListener(this);
            return mView;
        } else {
            return null;
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // getShowModel reads the arguments Bundle on every call rather than keeping a field.
        if (getShowModel() != null) {
            mGridView.setVisibility(View.VISIBLE);
            mTvNull.setVisibility(View.GONE);
            initData();
        } else {
            mTvNull.setVisibility(View.VISIBLE);
            mGridView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    protected void initData() {
        goodsLisEntity = getShowModel().getGoods();
        // A null or empty goods list leaves the grid visible but with no adapter, so it appears
        // blank.
        if (goodsLisEntity != null && goodsLisEntity.size() > 0) {
            showData();
        }
    }

    public void showData() {
        newRightAdp = new OrderRightNewAdp(getActivity(), goodsLisEntity);
        mGridView.setAdapter(newRightAdp);
    }

    public TwoDirectoryEntity getShowModel() {
        return (TwoDirectoryEntity) getArguments().getSerializable("twoDirectoryEntity");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (goodsLisEntity != null) {
            goodsLisEntity = null;
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent(mContext, ActDealWithTraffic.class);
        Bundle bundle = new Bundle();
        // The tapped position indexes the same list given to the adapter. No activity starts while
        // that list is null.
        if (goodsLisEntity != null) {
            bundle.putLong("orderGoodsId", goodsLisEntity.get(position).getId());
            // A fixed dataSource tag is passed along with the goods id for the receiving activity.
            bundle.putString("dataSource", "HJDG");
            intent.putExtras(bundle);
            mContext.startActivity(intent);
        }
    }
}
