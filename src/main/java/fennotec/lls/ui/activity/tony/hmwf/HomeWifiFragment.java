package fennotec.lls.ui.activity.tony.hmwf;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dalvebex.handtrafficbible.R;

import java.util.ArrayList;

import fennotec.lls.base.NewBaseFragment;
import fennotec.lls.base.V;
import fennotec.lls.bean.base.homewifi.HomeWifiUserEntity;
import fennotec.lls.bean.selfservice.QueryKdWIfiShelfGoodsListBean;
import fennotec.lls.bean.selfservice.QueryKdWIfiShelfGoodsListEntity;
import fennotec.lls.bean.selfservice.QueryShelfAndSalesGoodsListRltGoodsDetail;
import fennotec.lls.network.TaskHandler;
import fennotec.lls.tasks.CommonTasks;
import fennotec.lls.ui.activity.jyf.order.ActDealWithTraffic;
import fennotec.lls.ui.adp.HmwfMainGoodsAdp;
import fennotec.lls.util.AppCache;
import fennotec.lls.util.SDKTools;

/**
 * 家宽WIFI主页：展示宽带WIFI货架上的时长包，点击进入时长包办理
 */
public class HomeWifiFragment extends NewBaseFragment {

    private RecyclerView rv_hmwf_goods;
    private TextView tv_hmwf_nodata;
    private ArrayList<QueryShelfAndSalesGoodsListRltGoodsDetail> goodsList = new ArrayList<>();
    private HmwfMainGoodsAdp goodsAdp;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (mView == null) {
            mView = inflater.inflate(R.layout.frag_homewifi_main, container, false);
        }
        return mView;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        mContext = getActivity();
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void findViewById() {
        rv_hmwf_goods = (RecyclerView) V.f(mView, R.id.rv_hmwf_goods);
        tv_hmwf_nodata = (TextView) V.f(mView, R.id.tv_hmwf_nodata);
    }

    @Override
    public void initListener() {
    }

    @Override
    public void initView() {
        int goodsWidth = getResources().getDisplayMetrics().widthPixels;
        goodsAdp = new HmwfMainGoodsAdp(mContext, goodsList, goodsWidth, goodsWidth * 2 / 5);
        goodsAdp.setOnItemClickListener(new HmwfMainGoodsAdp.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, Object data) {
                openWifiGoods((QueryShelfAndSalesGoodsListRltGoodsDetail) data);
            }
        });
        rv_hmwf_goods.setLayoutManager(new LinearLayoutManager(mContext));
        rv_hmwf_goods.setAdapter(goodsAdp);
        queryWifiGoods();
    }

    @Override
    public void resetFragment() {
    }

    /**
     * 查询宽带WIFI货架，把各货架的商品依次放入列表
     */
    private void queryWifiGoods() {
        showLoading(mContext);
        CommonTasks.getInstance().queryKdWIfiShelfGoodsList().addTask(new TaskHandler() {
            @Override
            public void taskResultSuccess(int status, String result) {
                dismissLoading();
                QueryKdWIfiShelfGoodsListEntity entity = SDKTools.parseJson(result, QueryKdWIfiShelfGoodsListEntity.class);
                goodsList.clear();
                if (entity != null && entity.getHead() != null && entity.getHead().getRespCode() == 0
                        && entity.getBody() != null && entity.getBody().getList() != null) {
                    for (QueryKdWIfiShelfGoodsListBean shelf : entity.getBody().getList()) {
                        if (shelf.getSalesGoodsList() != null) {
                            goodsList.addAll(shelf.getSalesGoodsList());
                        }
                    }
                }
                showGoods();
            }

            @Override
            public void taskResultFail(int status, String result) {
                dismissLoading();
                goodsList.clear();
                showGoods();
            }
        });
    }

    private void showGoods() {
        goodsAdp.notifyDataSetChanged();
        tv_hmwf_nodata.setVisibility(goodsList.isEmpty() ? View.VISIBLE : View.GONE);
    }

    /**
     * 时长包办理：带上宽带账号密码进入订购页
     */
    private void openWifiGoods(QueryShelfAndSalesGoodsListRltGoodsDetail goods) {
        if (goods == null || TextUtils.isEmpty(goods.getGoodsId())) {
            return;
        }
        Intent intent = new Intent(mContext, ActDealWithTraffic.class);
        Bundle bundle = new Bundle();
        bundle.putString("dataSource", "");
        intent.putExtras(bundle);
        intent.putExtra("wifiGoodsId", Integer.parseInt(goods.getGoodsId()));
        HomeWifiUserEntity user = AppCache.getInstance(mContext).getHMWFUsers();
        if (user != null) {
            intent.putExtra("broadbandNbr", user.getBroadbandAccount());
            intent.putExtra("broadbandPwd", user.getBroadbandPassword());
        }
        intent.putExtra("isSkipHMWFLogin", getActivity().getIntent().getBooleanExtra("isSkipHMWFLogin", false));
        startActivity(intent);
    }
}
