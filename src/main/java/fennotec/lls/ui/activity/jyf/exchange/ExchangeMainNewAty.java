/*
 * Points exchange page: it shows the user's two credit figures, then fetches the exchangeable
 * goods and builds one horizontally scrolling section per goods type inside ll_exchangenew_main.
 * The credit figures come from AppCache if cached and otherwise from the maincredit request, which
 * caches them on success. Each request that gets result code 90000 sets its own retry flag and
 * asks LoginOutTimeUtil to log in again, passing mTokenHandler. When that handler later gets
 * message 10001 it re-sends only the requests whose flags are set. Tapping a goods item opens
 * FlowProductDetailsAty with that entity, and the right-hand title button opens
 * IntegralRecordsAty.
 */
package fennotec.lls.ui.activity.jyf.exchange;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSGsonInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.fennotec.androidsdk.network.HttpTaskManager;
import com.fennotec.androidsdk.network.TaskHandler;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.qiushui.blurredview.BlurredView;
import com.dalvebex.handtrafficbible.R;

import java.util.ArrayList;

import fennotec.lls.bean.base.exchangenew.IntegralListEntity;
import fennotec.lls.bean.base.exchangenew.IntegralTypeListModel;
import fennotec.lls.bean.base.exchangenew.QueryIntegralGoodsNewModel;
import fennotec.lls.bean.base.flow.MaincreditEntity;
import fennotec.lls.util.DisplayUtils;
import fennotec.lls.util.LogUtils;
import fennotec.lls.okhttpnetwork.OkHttpTaskManager;
import fennotec.lls.ui.aty.base.BaseChildAty;
import fennotec.lls.ui.adapter.exchangenew.ExchangeMainNewFlowAdp;
import fennotec.lls.ui.widget.DIYHScrollView;
import fennotec.lls.util.AppCache;
import fennotec.lls.util.GsonUtil;
import fennotec.lls.util.LoginOutTimeUtil;
import fennotec.lls.base.V;

/**
 * 类描述：积分兑换主页面
 *
 */
@NBSInstrumented
public class ExchangeMainNewAty extends BaseChildAty {
    /**
     * Receives the re-login result; message 10001 triggers a retry of whichever requests are
     * pending.
     */
    private Handler mTokenHandler;
    //1 表示积分列表
    private int tokenFlag = -1;
    //true 表示积分数据待重新请求
    private boolean creditRetry = false;
    /**
     * Width of the first section's title text, measured on the first scroll event and then kept.
     * It is shared by every section's scroll listener, because the field belongs to the activity
     * and not to the listener.
     */
    private int tvMeasureWidth = 0;
    private Bitmap mFlowBitmap;
    private ImageView iv_exchangenew_flow;

    private RecyclerView rv_flow;
    private RecyclerView rv_expense;
    private RecyclerView rv_wingPaymentList;
    private DIYHScrollView hsv_exchangenew_flow;
    private DIYHScrollView hsv_exchangenew_expense;
    private DIYHScrollView hsv_exchangenew_wingPaymentList;

    private RelativeLayout rl_exchangenew_flow_root;
    private RelativeLayout rl_exchangenew_expense_root;
    private RelativeLayout rl_exchangenew_wingPaymentList_root;

    private BlurredView rl_exchangenew_flow;
    private TextView tv_exchangenew_1;
    private TextView tv_exchangenew_2;
    private TextView tv_exchangenew_flow;
    private LinearLayout ll_exchangenew_main;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentLayout(R.layout.aty_exchangemain_new);
    }

    @Override
    protected void findViewById() {
        ll_exchangenew_main = (LinearLayout) V.f(this, R.id.ll_exchangenew_main);

        rl_exchangenew_flow_root = (RelativeLayout) V.f(this, R.id.rl_exchangenew_flow_root);
        tv_exchangenew_1 = (TextView) V.f(this, R.id.tv_exchangenew_1);
        tv_exchangenew_2 = (TextView) V.f(this, R.id.tv_exchangenew_2);
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void initView() {
        setActivityTitle("积分兑换");
        setRightRelativeLayoutShow(true);
        tv_baseRght.setText("兑换记录");
        tv_baseRght.setOnClickListener(this);

        // Cached credit is used as is, so a cached entity shows its values without the "0.00"
        // fallback that the network path applies.
        MaincreditEntity maincreditEntity = AppCache.getInstance(mContext).getMaincredit();
        if (maincreditEntity != null) {
			tv_exchangenew_1.setText(maincreditEntity.getCredit());
			tv_exchangenew_2.setText(maincreditEntity.getVoidCredit());
		}else {
			initMaincredit();
		}

        // Both request paths pass mTokenHandler to the re-login call, and it is created here
        // before the goods request is sent.
        initTokenHandler();
        getExchangeGoodsData();
    }

    /**
     * Only logs the current horizontal offset of the section built last, because
     * hsv_exchangenew_flow is overwritten for each section; the touch is then handled normally.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (hsv_exchangenew_flow != null) {
            LogUtils.e("msg", "mHorizontalScrollView: " + hsv_exchangenew_flow.getScrollX());
        }
        return super.onTouchEvent(event);
    }

    private void initMaincredit()
    {
        // The {token} placeholder is filled from the cached login info, so a login must already
        // exist when this runs.
        String url = "/lls/maincredit/{token}";
        url=url.replace("{token}", AppCache.getInstance(mContext).getLoginInfo().getToken());

        HttpTaskManager.addTask(url, new TaskHandler()
        {
            @Override
            public void taskResultSuccess(int statusCode, String responseString)
            {
                MaincreditEntity maincredit = null;
                try
                {
                    Gson gson = GsonUtil.getInstance().buildGson();
                    maincredit = NBSGsonInstrumentation.fromJson(gson, responseString, MaincreditEntity.class);
                }
                catch (Exception e)
                {
                    toast("数据解析出错了");
                    e.printStackTrace();
                }
                // A parse failure shows a toast and leaves maincredit null, so nothing else
                // happens; a parsed response with any code other than 1 or 90000 is silently
                // ignored.
                if (maincredit == null)
                {
                    return;
                }
                if (maincredit.getResult().getCode() == 1)
                {
                    // An empty credit string is shown as "0.00". The entity is cached only after
                    // this succeeds, so the next visit skips the request.
                    tv_exchangenew_1.setText(TextUtils.isEmpty(maincredit.getCredit())?"0.00":String.valueOf(maincredit.getCredit()));
                    tv_exchangenew_2.setText(TextUtils.isEmpty(maincredit.getVoidCredit())?"0.00":String.valueOf(maincredit.getVoidCredit()));
                    AppCache.getInstance(mContext).saveMainCredit(maincredit);
                }
                else if (maincredit.getResult().getCode() == 90000)
                {
                    // The flag marks only the credit request for a resend once the handler reports
                    // a successful login.
                    creditRetry = true;
                    LoginOutTimeUtil.getInstance(mContext).login(mTokenHandler);
                }
            }

            @Override
            public void taskResultFail(int statusCode, String responseString)
            {
                Log.e("msg", responseString);
            }
        });
    }

    private void getExchangeGoodsData()
    {
        String url = "/lls/queryIntegralGoodsNew/{token}";
        url=url.replace("{token}", AppCache.getInstance(mContext).getLoginInfo().getToken());
        // The loading dialog is dismissed at the start of both callbacks, so it closes whether the
        // request succeeds, fails or cannot be parsed.
        showLoading();
        OkHttpTaskManager.addTask(url, new TaskHandler()
        {
            @Override
            public void taskResultSuccess(int statusCode, String responseString)
            {
                dismissLoading();
                QueryIntegralGoodsNewModel exchangeGoods = null;
                try
                {
                    Gson gson = GsonUtil.getInstance().buildGson();
                    exchangeGoods = NBSGsonInstrumentation.fromJson(gson, responseString, QueryIntegralGoodsNewModel.class);
                }
                catch (Exception e)
                {
                    toast("数据解析出错了");
                }
                if (exchangeGoods == null)
                {
                    return;
                }
                // Only code 1 builds the sections. Because views are added rather than replaced, a
                // second successful response would append a second set of sections.
                if (exchangeGoods.getResult().getCode() == 1)
                {
                    ArrayList<IntegralTypeListModel> integralType = exchangeGoods.getIntegralTypeList();
                    showGoodsData(integralType);
                }
                else if (exchangeGoods.getResult().getCode() == 90000)
                {
                    // Marks the goods request for a resend. The handler resets this to -1 before
                    // resending, so each 10001 message resends it at most once.
                    tokenFlag = 1;
                    LoginOutTimeUtil.getInstance(mContext).login(mTokenHandler);
                }
            }

            @Override
            public void taskResultFail(int statusCode, String responseString)
            {
                dismissLoading();
                toast(responseString);
            }
        });
    }

    private void initTokenHandler()
    {
        mTokenHandler = new Handler()
        {
            @Override
            public void handleMessage(Message msg)
            {
                super.handleMessage(msg);
                // Messages with any other what value are ignored. Both flags are checked on their
                // own, so one 10001 message can resend both requests.
                if (msg.what == 10001)
                {
                    if (tokenFlag == 1)
                    {
                        tokenFlag = -1;
                        getExchangeGoodsData();
                    }
                    if (creditRetry)
                    {
                        creditRetry = false;
                        initMaincredit();
                    }
                }
            }
        };
    }

    /**
     * Runs in list order, so sections appear top to bottom in the order the server sent the types.
     * A null or empty list adds nothing.
     */
    private void showGoodsData(ArrayList<IntegralTypeListModel> integralType) {
        if (integralType != null && integralType.size() > 0) {
            for (int i = 0; i < integralType.size(); i++) {
                // Entries of type "XN" are flagged with setFlow(true) before their section is
                // built. Entries of other types keep whatever flag they arrived with until they
                // are tapped.
                if (integralType.get(i).getIntegralType().equals("XN")) {
                    if (integralType.get(i).getIntegralList() != null && integralType.get(i).getIntegralList().size() > 0) {
                        for (int j = 0; j < integralType.get(i).getIntegralList().size(); j++) {
                            IntegralListEntity entity = integralType.get(i).getIntegralList().get(j);
                            entity.setFlow(true);
                        }
                    }
                }
                // Height is the display width divided by 2.083. For example, a 1080 px wide screen
                // gives 1080 / 2.083 = 518.5, cast to 518 px. Width -1 equals MATCH_PARENT.
                addContentLayout(R.layout.item_exchangenew, -1, (int) (DisplayUtils.getInstance(mContext).getDisplayWidth(this) / 2.083), integralType.get(i));
            }
        }
    }

    /**
     * Inflates one section, sizes it, binds its goods to a grid adapter, loads its blurred
     * background and scroll listener, and appends it to ll_exchangenew_main. A type with a null or
     * empty goods list adds no section. The activity's rv_flow, rl_exchangenew_flow,
     * hsv_exchangenew_flow and tv_exchangenew_flow fields end up pointing at the last section
     * built.
     */
    private void addContentLayout(int layoutResID, int width, int height, IntegralTypeListModel integralTypeListModel) {
        if (integralTypeListModel.getIntegralList() != null && integralTypeListModel.getIntegralList().size() != 0) {
            // The background and the scroll view get the same width-based height as the section
            // itself, so they fill it vertically.
            RelativeLayout.LayoutParams contentParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) (DisplayUtils.getInstance(mContext).getDisplayWidth(this) / 2.083));
            View childrenView = getLayoutInflater().inflate(layoutResID, null);
            RelativeLayout.LayoutParams childParams = new RelativeLayout.LayoutParams(width, height);
            // The 10 dp bottom margin separates consecutive sections.
            childParams.setMargins(0, 0, 0, DisplayUtils.dip2px(mContext, 10));
            childrenView.setLayoutParams(childParams);
            rv_flow = (RecyclerView) V.f(childrenView, R.id.rv_flow);
            rl_exchangenew_flow = (BlurredView) V.f(childrenView, R.id.rl_exchangenew_flow);
            hsv_exchangenew_flow = (DIYHScrollView) V.f(childrenView, R.id.hsv_exchangenew_flow);
            tv_exchangenew_flow = (TextView) V.f(childrenView, R.id.tv_exchangenew_flow);
            tv_exchangenew_flow.setText(integralTypeListModel.getIntegralName());
            ExchangeMainNewFlowAdp adapter = new ExchangeMainNewFlowAdp(mContext, integralTypeListModel.getIntegralList());
            // The span count equals the number of goods, so the default vertical grid places every
            // item in a single row. The surrounding DIYHScrollView then scrolls that row sideways.
            GridLayoutManager layoutManager = new GridLayoutManager(mContext, integralTypeListModel.getIntegralList().size());
            rl_exchangenew_flow.setLayoutParams(contentParams);
            loadBlurViewDrawable(integralTypeListModel.getSpbgImg(), rl_exchangenew_flow);
            hsv_exchangenew_flow.setLayoutParams(contentParams);
            // The section starts almost unblurred. The scroll listener then raises or clears the
            // blur as the row moves.
            rl_exchangenew_flow.setBlurredLevel(1);
            rv_flow.setLayoutManager(layoutManager);
            rv_flow.setAdapter(adapter);
            // Each section gets its own listener, bound to its own background and title, so
            // scrolling one section fades only that section.
            hsv_exchangenew_flow.setScrollViewListener(new ThisPageScrollViewListener(rl_exchangenew_flow, tv_exchangenew_flow));
            ll_exchangenew_main.addView(childrenView);
            adapter.setOnItemClickListener(new ExchangeMainNewFlowAdp.OnItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    // The flow flag is set again at tap time from the section's type: true for
                    // "XN" and false otherwise. The detail page therefore always receives an
                    // entity whose flag matches its type.
                    if (integralTypeListModel.getIntegralType().equals("XN")) {
                        IntegralListEntity entity = integralTypeListModel.getIntegralList().get(position);
                        entity.setFlow(true);
                    } else {
                        IntegralListEntity entity = integralTypeListModel.getIntegralList().get(position);
                        entity.setFlow(false);
                    }


                    Intent intent = new Intent(ExchangeMainNewAty.this, FlowProductDetailsAty.class);
                    Bundle bundle = new Bundle();
                    // The entity is passed as a Serializable under the key "bundle", which
                    // FlowProductDetailsAty reads back in its initView.
                    bundle.putSerializable("bundle", integralTypeListModel.getIntegralList().get(position));
                    intent.putExtras(bundle);
                    startActivity(intent);
                }
            });
        }
    }

    /**
     * Fetches the image at the given URL through the shared ImageLoader and hands the bitmap to
     * the BlurredView only when loading completes. A failed or cancelled load leaves the view
     * without a background image.
     */
    private void loadBlurViewDrawable(String drawableUrl, final BlurredView rl_needsToDrawable) {
        ImageLoader.getInstance().loadImage(drawableUrl, new ImageLoadingListener() {
            @Override
            public void onLoadingStarted(String imageUri, View view) {

            }

            @Override
            public void onLoadingFailed(String imageUri, View view, FailReason failReason) {

            }

            @Override
            public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                rl_needsToDrawable.setBlurredImg(loadedImage);
            }

            @Override
            public void onLoadingCancelled(String imageUri, View view) {

            }
        });
    }

    /**
     * The base class handles the click first; only the right-hand title button, tv_baseRght, gets
     * extra handling here.
     */
    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        super.onClick(v);
        switch (v.getId()) {
            case R.id.tv_baseRght: {
                startActivity(new Intent(mContext, IntegralRecordsAty.class));
                break;
            }
            default:
                break;
        }
        NBSEventTraceEngine.onClickEventExit();
    }

    /**
     * Ties one section's horizontal scroll offset to how strongly its background is blurred and
     * how visible its title is.
     */
    class ThisPageScrollViewListener implements DIYHScrollView.ScrollViewListener {
        private BlurredView rl_needsToBlur;
        private TextView tv_needsToBlur;

        public ThisPageScrollViewListener(BlurredView rl_needsToBlur, TextView tv_needsToBlur) {
            this.rl_needsToBlur = rl_needsToBlur;
            this.tv_needsToBlur = tv_needsToBlur;
        }

        @Override
        public void onScrollChanged(DIYHScrollView scrollView, int x, int y, int oldx, int oldy) {
            // The title is measured on the first scroll event, once layout has given it a width.
            // That single value is then reused for all sections.
            if (tvMeasureWidth == 0) {
                tvMeasureWidth = tv_needsToBlur.getMeasuredWidth();
            }
            // The scroll ratio drives both effects. For example, with a title 200 px wide and x =
            // 50, the ratio is 0.25, the blur level is 25 and the title alpha is 0.75.
            float tvAlphaValue = (float) ((double) x / (double) tvMeasureWidth);
            int ivAlphaValue = (int) (100 * tvAlphaValue);
            // A negative offset would give a negative level; it is mapped to full blur (100)
            // instead.
            if (ivAlphaValue < 0) {
                ivAlphaValue = 100;
            }
            // Scrolling past the title's full width holds the blur at 100. Offsets of 10 px or
            // less turn the blur off entirely, so a small drift near the start shows the sharp
            // background.
            if (x >= tvMeasureWidth) {
                rl_needsToBlur.setBlurredLevel(100);
            } else if (x <= 10) {
                rl_needsToBlur.disableBlurredView();
            } else {
                rl_needsToBlur.enableBlurredView();
                rl_needsToBlur.setBlurredLevel(ivAlphaValue);
            }
            // Alpha falls linearly as the row scrolls, from 1 at x = 0 to 0 when x equals the
            // title width.
            tv_needsToBlur.setAlpha(1 - tvAlphaValue);
        }
    }

}
