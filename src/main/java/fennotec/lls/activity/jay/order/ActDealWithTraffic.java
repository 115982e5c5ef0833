/*
 * Shows the details of one traffic package and lets the user order or claim it. onCreate reads the
 * intent extras, builds the views and two handlers, and then calls loadGoodsInfo. loadGoodsInfo
 * fetches the package by token and id, stores the result in goodsEntity and renders it through
 * showGoods. If the server says a login is needed, it logs in and reloads through loginHandler. A
 * click on the deal button starts verification, whose results come back to orderHandler; that
 * handler either shows a verification dialog, starts an OrderProcessor chosen by dataSource, or
 * marks the package as ordered.
 */
package fennotec.lls.activity.jay.order;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.dalvebex.handtrafficbible.MyApplication;
import com.dalvebex.handtrafficbible.R;

import fennotec.lls.activity.ActMain;
import fennotec.lls.base.BaseActivity;
import fennotec.lls.network.ApiClient;
import fennotec.lls.network.ResponseCallback;
import fennotec.lls.model.jay.GoodsEntity;
import fennotec.lls.model.jay.GoodsLisEntity;
import fennotec.lls.model.jay.RetGoodsEntity;
import fennotec.lls.model.jay.UserEntity;
import fennotec.lls.util.AppManager;
import fennotec.lls.util.EventTracker;
import fennotec.lls.util.LoadingDialog;
import fennotec.lls.util.LoginHelper;
import fennotec.lls.util.OrderProcessor;
import fennotec.lls.util.UserManager;
import fennotec.lls.util.VerificationOrderUtil;
import fennotec.lls.util.dialog.VerificationOrderDialog;

/**
 * 订购
 */
public class ActDealWithTraffic extends BaseActivity implements OnClickListener {

    private Context context;
    private TextView titleText;
    private ImageView backButton;
    /**
     * 处理button
     */
    private Button dealButton;
    /**
     * Replaced by a new instance each time orderHandler receives 20001 or 20002.
     */
    private OrderProcessor orderProcessor;
    /**
     * 流量包信息
     */
    private GoodsEntity goodsEntity;
    private UserEntity userEntity;

    /**
     * List entry passed in the "orderGoodsList" extra. Its id keys the detail request and every
     * tracking event, so onCreate requires it to be non-null.
     */
    private GoodsLisEntity goodsListEntity;

    /**
     * Created afresh on each loadGoodsInfo call; the callbacks close it through
     * loadingDialogHelper.dismissLoading.
     */
    Dialog loadingDialog;
    private LoadingDialog loadingDialogHelper;
    /**
     * Passed to LoginHelper when the server answers 90000; its 10001 message triggers a reload.
     */
    private Handler loginHandler;
    /**
     * 资费描述
     */
    private TextView tariffDescText;
    /**
     * 生效说明
     */
    private TextView effectDescText;
    /**
     * 适用说明
     */
    private TextView applyDescText;
    /**
     * 温馨提示
     */
    private TextView warmPromptText;

    /**
     * 赠品
     */
    private TextView giftDescText;
    /**
     * 包信息
     */
    private TextView nameText;
    /**
     * 整体内容
     */
    private LinearLayout contentLayout,
    /**
     * 资费说明
     */
    tariffDescLayout,
            /**
             * 生效说明
             */
            effectDescLayout,
            /**
             * 适用说明
             */
            applyDescLayout,
            /**
             * 温馨提示
             */
            warmPromptLayout,
            /**
             * 赠品
             */
            giftDescLayout;
    /**
     * Receives the results of VerificationOrderUtil, VerificationOrderDialog and OrderProcessor,
     * so every ordering step reports back to this one switch.
     */
    private Handler orderHandler = null;
    /**
     * 跳转来源标识
     */
    private int intentFlag = 0;
    /**
     * Selects the OrderProcessor mode in orderHandler: "TJDG" gives 5, "HDDG" gives 2, anything
     * else gives 1. It is kept non-null ("") so the equals calls there cannot throw.
     */
    private String dataSource = "";

    /**
     * The order matters: loadingDialogHelper and both handlers (created in initViews) must exist
     * before loadGoodsInfo runs, because it uses the helper and may pass loginHandler to a login.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        AppManager.getInstance().addActivity(this);
        loadingDialogHelper = new LoadingDialog(this);
        setContentView(R.layout.act_deal_with_traffic_new);

        intentFlag = getIntent().getIntExtra("intentFlag", 0);
        // A null or empty "dataSource" extra is normalised to "".
        if (TextUtils.isEmpty(getIntent().getExtras().getString("dataSource"))) {
            dataSource = "";
        } else {
            dataSource = getIntent().getExtras().getString("dataSource");
        }
        goodsListEntity = (GoodsLisEntity) getIntent().getSerializableExtra("orderGoodsList");
        userEntity = UserManager.getInstance(context).getUser();

        EventTracker.create(context, "DGXX_SPXX", "2").trackWithItem(String.valueOf(goodsListEntity.getId()), 0);

        initTopBar();
        initViews();

        loadGoodsInfo();
    }

    /**
     * 标题栏内容
     */
    @Override
    protected void initTopBar() {
        this.backButton = (ImageView) findViewById(R.id.im_top_left);
        this.backButton.setVisibility(View.VISIBLE);
        this.titleText = (TextView) findViewById(R.id.tv_top_center);
        this.titleText.setText("流量包详情");
        backButton.setOnClickListener(this);
    }

    /**
     * 初始化View
     */
    protected void initViews() {
        AppManager.getInstance().addActivity(this);
        dealButton = (Button) findViewById(R.id.btn_deal_with);
        contentLayout = (LinearLayout) findViewById(R.id.ll_conten);
        giftDescLayout = (LinearLayout) findViewById(R.id.ll_gift_desc);
        tariffDescLayout = (LinearLayout) findViewById(R.id.ll_tariff_desc);
        effectDescLayout = (LinearLayout) findViewById(R.id.ll_effect_desc);
        applyDescLayout = (LinearLayout) findViewById(R.id.ll_apply_desc);
        warmPromptLayout = (LinearLayout) findViewById(R.id.ll_warm_prompt);

        tariffDescText = (TextView) findViewById(R.id.tv_tariff_desc);
        effectDescText = (TextView) findViewById(R.id.tv_effect_desc);
        applyDescText = (TextView) findViewById(R.id.tv_apply_desc);
        warmPromptText = (TextView) findViewById(R.id.tv_warm_prompt);
        giftDescText = (TextView) findViewById(R.id.tv_gift_desc);

        nameText = (TextView) findViewById(R.id.tv_name);
        dealButton.setOnClickListener(this);
        dealButton.setText("立即领取");
        // Both handlers are built here so they exist before the first load and the first click.
        createOrderHandler();
        createLoginHandler();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Records the same event as onCreate, so on first launch the event is recorded in both
        // places.
        EventTracker.create(context, "DGXX_SPXX", "2").trackWithItem(String.valueOf(goodsListEntity.getId()), 0);
    }

    @Override
    public View onCreateView(String name, Context context, AttributeSet attrs) {
        return super.onCreateView(name, context, attrs);
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    /**
     * 查询流量包详情
     */
    private void loadGoodsInfo() {
        // Placeholders are filled by plain replacement; for example, token "abc" and id 4313 give
        // "/lls/queryNewFlowPackageByProductCode/abc/4313".
        String url = "/lls/queryNewFlowPackageByProductCode/{token}/{goodsId}";
        url = url.replace("{token}", UserManager.getInstance(context).getUser().getToken());
        url = url.replace("{goodsId}", String.valueOf(goodsListEntity.getId()));
        loadingDialog = loadingDialogHelper.createDialog();
        loadingDialog.show();
        ApiClient.request(url, new ResponseCallback() {
            @Override
            public void onSuccess(int status, String msg) {
                // Both callbacks close the loading dialog before doing anything else, so it never
                // stays open after a reply.
                loadingDialogHelper.dismissLoading();
                try {
                    RetGoodsEntity goodsEntity = JSON.parseObject(msg, RetGoodsEntity.class);
                    // Code 1 stores the package for later use by onClick and orderHandler. Code
                    // 90000 means a login is needed and reloads after it succeeds. Any other code
                    // shows the server's message.
                    if (goodsEntity.getResult().getCode() == 1) {
                        ActDealWithTraffic.this.goodsEntity = goodsEntity.getGoods();
                        showGoods(ActDealWithTraffic.this.goodsEntity);
                    } else if (goodsEntity.getResult().getCode() == 90000) {
                        LoginHelper.getInstance(context).login(loginHandler);
                    } else {
                        Toast.makeText(context, goodsEntity.getResult().getMessage(), Toast.LENGTH_LONG).show();
                    }
                } catch (Exception e) {
                    // Covers parse errors and any null result or goods object in the reply.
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

    /**
     * Fills the header, reveals the content and the button, and sets the button state from isOrder
     * (1 = not ordered, 0 = ordered).
     */
    private void showGoods(GoodsEntity entity) {
        nameText.setText(entity.getShowName());
        contentLayout.setVisibility(View.VISIBLE);
        dealButton.setVisibility(View.VISIBLE);

        // 0已订购 1未订购
        if (entity.getIsOrder() == 1) {
            dealButton.setText("立即订购");
        } else if (entity.getIsOrder() == 0) {
            // The listener stays attached, but the button no longer accepts clicks.
            dealButton.setClickable(false);
            dealButton.setText("已订购");
        }
        // For ids 4313 and 4212, this check runs after the isOrder check and overrides its label.
        // When MyApplication.getIsOneHundred() is 1, the button is greyed out and loses its
        // listener, so onClick is never reached.
        if (entity.getId() == 4313 || entity.getId() == 4212) {
            if (MyApplication.getIsOneHundred() == 1) {
                dealButton.setText("已领取");
                dealButton.setBackgroundColor(getResources().getColor(R.color.gray_back));
                dealButton.setOnClickListener(null);
            } else {
                dealButton.setText("立即领取");
            }
        }
        // Each description section becomes visible only when its text is non-null and non-empty;
        // otherwise it keeps the visibility set by the layout.
        if (entity.getTariffDesc() != null && entity.getTariffDesc().length() > 0) {
            tariffDescLayout.setVisibility(View.VISIBLE);
            tariffDescText.setText(entity.getTariffDesc());
        }
        if (entity.getEffectDesc() != null && entity.getEffectDesc().length() > 0) {
            effectDescLayout.setVisibility(View.VISIBLE);
            effectDescText.setText(entity.getEffectDesc());
        }
        if (entity.getApplyDesc() != null && entity.getApplyDesc().length() > 0) {
            applyDescLayout.setVisibility(View.VISIBLE);
            applyDescText.setText(entity.getApplyDesc());
        }
        if (entity.getWarmPrompt() != null && entity.getWarmPrompt().length() > 0) {
            warmPromptLayout.setVisibility(View.VISIBLE);
            warmPromptText.setText(entity.getWarmPrompt());
        }
        // 赠品描述
        if (entity.getGiftDesc() != null && entity.getGiftDesc().length() > 0) {
            giftDescLayout.setVisibility(View.VISIBLE);
            giftDescText.setText(entity.getGiftDesc());
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // When this screen was opened with intentFlag 2 and it is the only activity AppManager
        // holds, ActMain is started first so going back lands on the main screen.
        if (intentFlag == 2 && AppManager.getInstance().getActivityCount() == 1) {
            Intent intent = new Intent(this, ActMain.class);
            startActivity(intent);
        }
        this.finishPage(true);
    }

    /**
     * 处理点击事件
     */
    @SuppressLint("NewApi")
    @Override
    public void onClick(View view) {

        switch (view.getId()) {
            case R.id.btn_deal_with:
                // Verification reports its outcome to orderHandler. The id comes from goodsEntity,
                // which only a successful loadGoodsInfo sets.
                VerificationOrderUtil verificationOrderUtil = new VerificationOrderUtil(context, orderHandler, this);
                verificationOrderUtil.verify(String.valueOf(goodsEntity.getId()), 1);
                break;
            case R.id.im_top_left:
                this.finishPage(true);
                break;
            default:
                break;
        }
    }

    private void createOrderHandler() {
        orderHandler = new Handler(new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {

                switch (msg.what) {
                    // 10001 means the order succeeded. It sets isOrder to 0 and disables the
                    // button, matching what showGoods does for an ordered package.
                    case 10001: {// 订购成功
                        goodsEntity.setIsOrder(0);
                        dealButton.setClickable(false);
                        dealButton.setText("已订购");
                        break;
                    }
                    case 20000: {
                        // 20000 opens the verification dialog with msg.obj as its content and
                        // hands it orderHandler, so its outcome returns to this switch.
                        VerificationOrderDialog dialog = new VerificationOrderDialog(context, ActDealWithTraffic.this);
                        dialog.show(String.valueOf(msg.obj), orderHandler, goodsEntity);
                        break;
                    }
                    case 20001:
                    case 20002: {
                        // 20001 and 20002 both record a tracking event and then run OrderProcessor
                        // with the mode picked from dataSource; for example, "HDDG" gives mode 2.
                        EventTracker.create(context, "DGXX_LKYY", "2").trackWithItem(String.valueOf(goodsListEntity.getId()), 0);
                        if (dataSource.equals("TJDG")) {
                            orderProcessor = new OrderProcessor(5, context, goodsEntity, ActDealWithTraffic.this, orderHandler);
                            orderProcessor.process("");
                        } else if (dataSource.equals("HDDG")) {
                            orderProcessor = new OrderProcessor(2, context, goodsEntity, ActDealWithTraffic.this, orderHandler);
                            orderProcessor.process("");
                        } else {
                            orderProcessor = new OrderProcessor(1, context, goodsEntity, ActDealWithTraffic.this, orderHandler);
                            orderProcessor.process("");
                        }
                        break;
                    }
                    default:
                        break;
                }
                // Returning false lets the Handler's own handleMessage run as well.
                return false;
            }
        });
    }

    /**
     * 登录结果回调，成功后重新加载
     */
    private void createLoginHandler() {
        // 10001 reloads the package details after a successful login; 10000 only logs the failure,
        // and the screen stays as it is.
        loginHandler = new Handler(new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {
                if (msg.what == 10001) {
                    loadGoodsInfo();
                } else if (msg.what == 10000) {
                    Log.e("login", "登录失败");
                }
                return false;
            }
        });
    }
}
