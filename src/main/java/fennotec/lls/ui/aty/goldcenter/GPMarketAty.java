package fennotec.lls.ui.aty.goldcenter;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.dalvebex.handtrafficbible.R;
import com.fennotec.androidsdk.network.TaskHandler;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;

import java.util.ArrayList;

import fennotec.lls.AtyMgr;
import fennotec.lls.bean.base.BaseResult;
import fennotec.lls.bean.goldgarden.BuyGardenShopPetRltEntity;
import fennotec.lls.bean.goldgarden.PetsFromShopList;
import fennotec.lls.bean.goldgarden.PetsFromShopRltEntity;
import fennotec.lls.tasks.GoldParkTasks;
import fennotec.lls.ui.adp.goldgarden.GPMarketLeftAdp;
import fennotec.lls.ui.aty.base.BaseChildAty;
import fennotec.lls.util.SDKTools;

/**
 * 宠物商店: the garden's guard pets (petsFromShop). A pet the user does not have ("isHaving" D)
 * can be bought; one the user has but that does not guard the garden can be sent to guard it.
 * Either change returns result code 100, which makes the garden page reload.
 */
public class GPMarketAty extends BaseChildAty implements AdapterView.OnItemClickListener {

    private ListView lv_gp_market;
    private TextView tv_gp_market_name;
    private TextView tv_gp_market_desc;
    private TextView tv_gp_market_price;
    private TextView tv_gp_market_do;

    private final ArrayList<PetsFromShopList> shopLists = new ArrayList<PetsFromShopList>();
    private GPMarketLeftAdp adapter;
    private int selected = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AtyMgr.getAppManager().addActivity(this);
        setContentLayout(R.layout.aty_gp_market);
    }

    @Override
    protected void findViewById() {
        lv_gp_market = (ListView) findViewById(R.id.lv_gp_market);
        tv_gp_market_name = (TextView) findViewById(R.id.tv_gp_market_name);
        tv_gp_market_desc = (TextView) findViewById(R.id.tv_gp_market_desc);
        tv_gp_market_price = (TextView) findViewById(R.id.tv_gp_market_price);
        tv_gp_market_do = (TextView) findViewById(R.id.tv_gp_market_do);
    }

    @Override
    protected void initListener() {
        lv_gp_market.setOnItemClickListener(this);
        tv_gp_market_do.setOnClickListener(this);
    }

    @Override
    protected void initView() {
        setActivityTitle(R.string.gp_market_title);
        adapter = new GPMarketLeftAdp(mContext, shopLists);
        lv_gp_market.setAdapter(adapter);
        tv_gp_market_do.setVisibility(View.INVISIBLE);
        petsFromShop();
    }

    private void petsFromShop() {
        showLoading();
        GoldParkTasks.getInstance().petsFromShop().addTask(new TaskHandler() {
            @Override
            public void taskResultSuccess(int code, String result) {
                dismissLoading();
                PetsFromShopRltEntity entity = SDKTools.parseJson(result, PetsFromShopRltEntity.class);
                if (entity == null || entity.getHead() == null || isFinishing()) {
                    return;
                }
                if (entity.getHead().getRespCode() == 0 && entity.getBody() != null
                        && entity.getBody().getGardenShops() != null) {
                    shopLists.clear();
                    shopLists.addAll(entity.getBody().getGardenShops());
                    adapter.notifyDataSetChanged();
                    if (!shopLists.isEmpty()) {
                        select(selected >= 0 && selected < shopLists.size() ? selected : 0);
                    }
                } else {
                    toast(entity.getHead().getRespMsg());
                }
            }

            @Override
            public void taskResultFail(int code, String result) {
                dismissLoading();
                toast(result);
            }
        });
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        NBSActionInstrumentation.onItemClickEnter(view, position, this);
        select(position);
        NBSActionInstrumentation.onItemClickExit();
    }

    private void select(int position) {
        selected = position;
        adapter.setSelectItem(position);
        PetsFromShopList pet = shopLists.get(position);
        tv_gp_market_name.setText(pet.getResName());
        tv_gp_market_desc.setText(pet.getDescription());
        tv_gp_market_price.setText(pet.getPriceDescription() != null ? pet.getPriceDescription() : String.valueOf(pet.getPrice()));
        tv_gp_market_do.setVisibility(View.VISIBLE);
        if (!"E".equals(pet.getIsHaving())) {
            tv_gp_market_do.setText(R.string.gp_market_buy);
            tv_gp_market_do.setEnabled(true);
        } else if (!"E".equals(pet.getIsIntoGarden())) {
            tv_gp_market_do.setText(R.string.gp_market_guard);
            tv_gp_market_do.setEnabled(true);
        } else {
            tv_gp_market_do.setText(R.string.gp_market_guarding);
            tv_gp_market_do.setEnabled(false);
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_gp_market_do) {
            NBSActionInstrumentation.onClickEventEnter(v, this);
            if (selected >= 0 && selected < shopLists.size()) {
                PetsFromShopList pet = shopLists.get(selected);
                if (!"E".equals(pet.getIsHaving())) {
                    buyPet(pet);
                } else if (!"E".equals(pet.getIsIntoGarden())) {
                    guardGarden(pet);
                }
            }
            NBSActionInstrumentation.onClickEventExit();
            return;
        }
        super.onClick(v);
    }

    private void buyPet(PetsFromShopList pet) {
        showLoading();
        GoldParkTasks.getInstance().buyGardenShopPet(String.valueOf(pet.getId())).addTask(new TaskHandler() {
            @Override
            public void taskResultSuccess(int code, String result) {
                dismissLoading();
                BuyGardenShopPetRltEntity entity = SDKTools.parseJson(result, BuyGardenShopPetRltEntity.class);
                if (entity == null || entity.getHead() == null || isFinishing()) {
                    return;
                }
                toast(entity.getHead().getRespMsg());
                if (entity.getHead().getRespCode() == 0) {
                    setResult(100);
                    petsFromShop();
                }
            }

            @Override
            public void taskResultFail(int code, String result) {
                dismissLoading();
                toast(result);
            }
        });
    }

    private void guardGarden(PetsFromShopList pet) {
        showLoading();
        String petId = pet.getUserPetId() != null ? pet.getUserPetId() : String.valueOf(pet.getId());
        GoldParkTasks.getInstance().changeUserPetGuardGarden(petId).addTask(new TaskHandler() {
            @Override
            public void taskResultSuccess(int code, String result) {
                dismissLoading();
                BaseResult entity = SDKTools.parseJson(result, BaseResult.class);
                if (entity == null || entity.getHead() == null || isFinishing()) {
                    return;
                }
                toast(entity.getHead().getRespMsg());
                if (entity.getHead().getRespCode() == 0) {
                    setResult(100);
                    petsFromShop();
                }
            }

            @Override
            public void taskResultFail(int code, String result) {
                dismissLoading();
                toast(result);
            }
        });
    }
}
