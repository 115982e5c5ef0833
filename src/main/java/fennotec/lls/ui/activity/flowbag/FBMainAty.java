/*
 * Android screen that fetches up to nine flow-bag goods with the login token and lays them out in
 * fixed panels. The first entry starts out selected. Tapping a panel swaps checked and unchecked
 * icons and text colours, then copies that item's id, name and price into flowBagGoodsEntity. The
 * pay button hands that entity and the chosen orderType to FlowBagInfoPop. A reply code of 90000
 * starts a re-login that is given mTokenHandler, whose message 10001 runs the query again. Result
 * codes 100 or 101 from a started activity set a flag, so leaving by the back button or back key
 * returns 100 to the caller.
 */
package fennotec.lls.ui.activity.flowbag;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.ContextCompat;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.fennotec.androidsdk.network.TaskHandler;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.dalvebex.handtrafficbible.R;

import java.util.ArrayList;
import java.util.List;

import fennotec.lls.AtyMgr;
import fennotec.lls.bean.base.flowbag.FlowBagGoodsEntity;
import fennotec.lls.bean.base.flowbag.QueryFlowGoodsListEntity;
import fennotec.lls.bean.base.flowbag.QueryFlowGoodsListModel;
import fennotec.lls.okhttpnetwork.OkHttpTaskManager;
import fennotec.lls.ui.aty.base.BaseChildAty;
import fennotec.lls.ui.activity.jyf.recharge.FlowBagInfoPop;
import fennotec.lls.util.AppCache;
import fennotec.lls.util.GsonUtil;
import fennotec.lls.util.LoginOutTimeUtil;
import fennotec.lls.util.ToolsUtil;
import fennotec.lls.base.V;

/**
 * 流量包主界面
 */
@NBSInstrumented
public class FBMainAty extends BaseChildAty implements RadioGroup.OnCheckedChangeListener {

    public FBMainAty() {
    }

    /**
     * Holds the goods to be paid for; it stays null until a list with at least one entry loads,
     * and verifyPay does nothing while it is null.
     */
    private FlowBagGoodsEntity flowBagGoodsEntity = null;
    private RelativeLayout rl_fb_panel_main;
    private TextView tv_fb_main_tips;
    /**
     * The panel code reads each panel's children by position: child 0 as the ImageView icon, child
     * 1 as the name TextView and child 2 as the price TextView.
     */
    private RelativeLayout ll_fb_panel1, ll_fb_panel2, ll_fb_panel3, ll_fb_panel4, ll_fb_panel5, ll_fb_panel6, ll_fb_panel7, ll_fb_panel8, ll_fb_panel9;
    private RadioButton rb_fb_main_ljsy, rb_fb_main_crqb;
    private Button btn_fb_main_pay;
    private List<QueryFlowGoodsListEntity> listEntities;
    /**
     * Both lists are rebuilt on each successful load, and their indices match panelList and
     * listEntities, so index i always refers to the same goods item.
     */
    private List<TextView> tvDescList, tvPriceSrcList;
    private List<RelativeLayout> panelList;
    /**
     * Holds -1 until a list loads, then 0; changeBoxAttr relies on it to find the panel to
     * un-highlight.
     */
    private int lastCheckedIndex = -1;
    /**
     * Set to "2" by rb_fb_main_ljsy and to "1" by rb_fb_main_crqb; the default "2" matches the
     * first button being the initial choice.
     */
    private String orderType = "2";
    private String payWarmPrompt = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        AtyMgr.getAppManager().addActivity(this);
        setContentLayout(R.layout.aty_fb_main);
    }

    @Override
    protected void findViewById() {
        rl_fb_panel_main = V.f(this, R.id.rl_fb_panel_main);
        tv_fb_main_tips = V.f(this, R.id.tv_fb_main_tips);
        ll_fb_panel1 = V.f(this, R.id.ll_fb_panel1);
        ll_fb_panel2 = V.f(this, R.id.ll_fb_panel2);
        ll_fb_panel3 = V.f(this, R.id.ll_fb_panel3);
        ll_fb_panel4 = V.f(this, R.id.ll_fb_panel4);
        ll_fb_panel5 = V.f(this, R.id.ll_fb_panel5);
        ll_fb_panel6 = V.f(this, R.id.ll_fb_panel6);
        ll_fb_panel7 = V.f(this, R.id.ll_fb_panel7);
        ll_fb_panel8 = V.f(this, R.id.ll_fb_panel8);
        ll_fb_panel9 = V.f(this, R.id.ll_fb_panel9);
        rb_fb_main_ljsy = V.f(this, R.id.rb_fb_main_ljsy);
        rb_fb_main_crqb = V.f(this, R.id.rb_fb_main_crqb);
        btn_fb_main_pay = V.f(this, R.id.btn_fb_main_pay);
        ll_fb_panel1.setOnClickListener(this);
        ll_fb_panel2.setOnClickListener(this);
        ll_fb_panel3.setOnClickListener(this);
        ll_fb_panel4.setOnClickListener(this);
        ll_fb_panel5.setOnClickListener(this);
        ll_fb_panel6.setOnClickListener(this);
        ll_fb_panel7.setOnClickListener(this);
        ll_fb_panel8.setOnClickListener(this);
        ll_fb_panel9.setOnClickListener(this);
        btn_fb_main_pay.setOnClickListener(this);
        // List order must match the indices used in onClick and in the server list, so panel n
        // maps to entry n-1.
        panelList = new ArrayList<>();
        panelList.add(ll_fb_panel1);
        panelList.add(ll_fb_panel2);
        panelList.add(ll_fb_panel3);
        panelList.add(ll_fb_panel4);
        panelList.add(ll_fb_panel5);
        panelList.add(ll_fb_panel6);
        panelList.add(ll_fb_panel7);
        panelList.add(ll_fb_panel8);
        panelList.add(ll_fb_panel9);
    }

    @Override
    protected void initListener() {
        tv_fb_main_tips.setOnClickListener(this);
    }

    @Override
    protected void initView() {
        setActivityTitle(getString(R.string.str_title_flowbag));
        // The handler is created before the query because a 90000 reply passes it to the re-login
        // call.
        initTokenHandler();
        queryFlowGoodsList();

        rb_fb_main_ljsy.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // A check change also fires for the button being unchecked; only the newly checked
                // one acts, so orderType and both colours change once per switch.
                if (isChecked) {
                    orderType = "2";
                    rb_fb_main_ljsy.setTextColor(mContext.getResources().getColor(R.color.red));
                    rb_fb_main_crqb.setTextColor(mContext.getResources().getColor(R.color.hw_black1110));
                }
            }
        });
        rb_fb_main_crqb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    orderType = "1";
                    rb_fb_main_crqb.setTextColor(mContext.getResources().getColor(R.color.red));
                    rb_fb_main_ljsy.setTextColor(mContext.getResources().getColor(R.color.hw_black1110));
                }
            }
        });
    }

    @Override
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        // Fast repeat clicks are dropped, but the trace exit is still called so it stays paired
        // with the enter call above.
        if (ToolsUtil.isFastDoubleClick()) {
            NBSEventTraceEngine.onClickEventExit();
            return;
        }
        switch (view.getId()) {
            case R.id.btn_baseLeft:
                // Same exit rule as onKeyDown: once a started activity returned 100 or 101, the
                // caller gets result 100.
                if (isNeedQueryTask) {
                    setResult(100);
                }
                finish();
                break;
            case R.id.tv_baseRght:
                startActivity(new Intent(mContext, FBWalletAty.class));
                break;
            //流量包
            case R.id.ll_fb_panel1:
                changeBoxAttr(0);
                break;
            case R.id.ll_fb_panel2:
                changeBoxAttr(1);
                break;
            case R.id.ll_fb_panel3:
                changeBoxAttr(2);
                break;
            case R.id.ll_fb_panel4:
                changeBoxAttr(3);
                break;
            case R.id.ll_fb_panel5:
                changeBoxAttr(4);
                break;
            case R.id.ll_fb_panel6:
                changeBoxAttr(5);
                break;
            case R.id.ll_fb_panel7:
                changeBoxAttr(6);
                break;
            case R.id.ll_fb_panel8:
                changeBoxAttr(7);
                break;
            case R.id.ll_fb_panel9:
                changeBoxAttr(8);
                break;
            //支付
            case R.id.btn_fb_main_pay:
                verifyPay();
                break;
            default:
                break;
        }
        NBSEventTraceEngine.onClickEventExit();
    }

    private Handler mTokenHandler;

    private void initTokenHandler() {
        // Created inside initView, so messages are handled on the thread that ran initView; only
        // what 10001 is acted on, and it reloads the goods list.
        mTokenHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                switch (msg.what) {
                    case 10001:
                        queryFlowGoodsList();
                        break;
                    default:
                        break;
                }
            }
        };
    }

    /**
     * 切换盒子状态变化
     */
    private void changeBoxAttr(int now) {
        // Skips work when no goods are loaded or the tapped panel is already selected, so
        // lastCheckedIndex is never -1 when the lookups below run.
        if (listEntities == null || listEntities.size() == 0 || lastCheckedIndex == now) {
            return;
        }
        //切换图片，文字颜色
        ImageView lastCheckedImg = (ImageView) panelList.get(lastCheckedIndex).getChildAt(0);
        ImageView nowImg = (ImageView) panelList.get(now).getChildAt(0);
        // Example: with panel 1 selected, tapping panel 3 gives index 0 its unchecked icon and
        // gray/black text, and index 2 its checked icon and highlight colours.
        ImageLoader.getInstance().displayImage(listEntities.get(lastCheckedIndex).getGoodsIconUnchecked(), lastCheckedImg);
        ImageLoader.getInstance().displayImage(listEntities.get(now).getGoodsIconChecked(), nowImg);
        tvDescList.get(lastCheckedIndex).setTextColor(getResources().getColor(R.color.hw_gray));
        tvPriceSrcList.get(lastCheckedIndex).setTextColor(getResources().getColor(R.color.hw_black1110));
        tvDescList.get(now).setTextColor(getResources().getColor(R.color.tv_cycle_background));
        tvPriceSrcList.get(now).setTextColor(getResources().getColor(R.color.white));
        // Updated before the entity is filled, so the three setters below read the newly chosen
        // item.
        lastCheckedIndex = now;
        // The entity is reused, so only id, name and price change; the pay prompt set during
        // loading is kept.
        if (flowBagGoodsEntity == null) {
            flowBagGoodsEntity = new FlowBagGoodsEntity();
        }
        flowBagGoodsEntity.setFbGoodsId(listEntities.get(lastCheckedIndex).getId());
        flowBagGoodsEntity.setFbGoodsName(listEntities.get(lastCheckedIndex).getGoodsName());
        flowBagGoodsEntity.setFbGoodsPrice(listEntities.get(lastCheckedIndex).getSellPrice());
    }

    private void queryFlowGoodsList() {
        String url = "/lls/queryFlowGoodsList/{token}";
        // The token is put into the path, so login info must already be cached.
        url = url.replace("{token}", AppCache.getInstance(mContext).getLoginInfo().getToken());
        // Each of the two callbacks below calls dismissLoading, so the spinner closes on success
        // or failure.
        showLoading();
        OkHttpTaskManager.addTask(url, new TaskHandler() {
            @Override
            public void taskResultSuccess(int code, String result) {
                dismissLoading();
                QueryFlowGoodsListModel model = null;
                // A parse failure leaves model null, and the reply is then ignored after the
                // loading view is hidden.
                try {
                    model = GsonUtil.getInstance().buildGson().fromJson(result, QueryFlowGoodsListModel.class);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (model != null) {
                    // Code 1 fills the panels, 90000 starts a re-login, and any other code shows
                    // the server message.
                    if (model.getResult().getCode() == 1) {
                        tv_fb_main_tips.setText("" + model.getWarmPrompt());
                        listEntities = model.getList();
                        if (listEntities != null) {
                            int listSize = listEntities.size();
                            tvDescList = new ArrayList<>();
                            tvPriceSrcList = new ArrayList<>();
                            //隐藏最后一行多余的盒子
                            if (listSize == 1) {
                                panelList.get(listSize).setVisibility(View.INVISIBLE);
                                panelList.get(listSize + 1).setVisibility(View.INVISIBLE);
                            } else if (listSize == 2) {
                                panelList.get(listSize).setVisibility(View.INVISIBLE);
                            } else if (listSize == 4) {
                                panelList.get(listSize).setVisibility(View.INVISIBLE);
                                panelList.get(listSize + 1).setVisibility(View.INVISIBLE);
                            } else if (listSize == 5) {
                                panelList.get(listSize).setVisibility(View.INVISIBLE);
                            } else if (listSize == 7) {
                                panelList.get(listSize).setVisibility(View.INVISIBLE);
                                panelList.get(listSize + 1).setVisibility(View.INVISIBLE);
                            } else if (listSize == 8) {
                                panelList.get(listSize).setVisibility(View.INVISIBLE);
                            }
                            for (int i = 0; i < listSize; i++) {
                                // Only the first nine entries have a panel to fill.
                                if (i > 8) {
                                    return;
                                }
                                //显示盒子
                                panelList.get(i).setVisibility(View.VISIBLE);
                                //盒子名字
                                TextView tvDesc = (TextView) panelList.get(i).getChildAt(1);
                                tvDesc.setText(listEntities.get(i).getGoodsNameSrc());
                                tvDescList.add(tvDesc);
                                TextView tvPriceSrc = (TextView) panelList.get(i).getChildAt(2);
                                tvPriceSrc.setText(listEntities.get(i).getPriceSrc());
                                tvPriceSrcList.add(tvPriceSrc);
                                //修改图片
                                ImageView img = (ImageView) panelList.get(i).getChildAt(0);
                                // The first panel gets the highlighted placeholder and the rest
                                // the gray one, shown until the remote icon arrives.
                                img.setImageDrawable(ContextCompat.getDrawable(mContext, i == 0 ? R.mipmap.fb_panel : R.mipmap.fb_panel_gray));
                                ImageLoader.getInstance().displayImage(i == 0 ? listEntities.get(i).getGoodsIconChecked() : listEntities.get(i).getGoodsIconUnchecked(), img);
                                //设置默认颜色
                                lastCheckedIndex = 0;
                                tvDescList.get(lastCheckedIndex).setTextColor(getResources().getColor(R.color.tv_cycle_background));
                                tvPriceSrcList.get(lastCheckedIndex).setTextColor(getResources().getColor(R.color.white));
                            }
                            payWarmPrompt = model.getPayWarmPrompt();
                            // A fresh entity built from entry 0 replaces any earlier choice,
                            // matching the panel highlighted above.
                            if (listSize > 0) {
                                //初始化流量包实体数据
                                flowBagGoodsEntity = new FlowBagGoodsEntity();
                                flowBagGoodsEntity.setFbGoodsId(model.getList().get(lastCheckedIndex).getId());
                                flowBagGoodsEntity.setFbGoodsName(model.getList().get(lastCheckedIndex).getGoodsName());
                                flowBagGoodsEntity.setFbGoodsPrice(model.getList().get(lastCheckedIndex).getSellPrice());
                                flowBagGoodsEntity.setFbPayWarmPrompt(model.getPayWarmPrompt());
                            }
                        }
                    } else if (model.getResult().getCode() == 90000) {
                        // The handler lets the re-login trigger a new query through message 10001.
                        LoginOutTimeUtil.getInstance(mContext).login(mTokenHandler);
                    } else {
                        toast(model.getResult().getMessage());
                    }
                }
            }

            @Override
            public void taskResultFail(int status, String result) {
                // On failure the loading view closes and any panels from an earlier load stay as
                // they were.
                dismissLoading();
            }
        });
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
    }

    /**
     * 校验可以支付
     */
    private void verifyPay() {
        // Nothing happens until goods have loaded or a panel has been chosen.
        if (flowBagGoodsEntity != null) {
            FlowBagInfoPop flowBagInfoPop = new FlowBagInfoPop(mContext, this, flowBagGoodsEntity, orderType);
            // The popup is shown at the bottom centre of the main panel layout.
            flowBagInfoPop.showAtLocation((View) findViewById(R.id.rl_fb_panel_main), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        }
    }

    private boolean isNeedQueryTask = false;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Result 100 or 101 from any started activity sets the flag; no code here clears it.
        if (resultCode == 100 || resultCode == 101) {
            isNeedQueryTask = true;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // With the flag set, the back key returns 100 to the caller and finishes here instead of
        // using the default back handling.
        if (keyCode == KeyEvent.KEYCODE_BACK && isNeedQueryTask) {
            setResult(100);
            finish();
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }
}
