/*
 * Shows one notification message together with a set of recommended packages, and opens a
 * package's detail screen when the user taps it. initView reads the "scene" and "messageId" extras
 * and starts two separate network requests. The first fills the message text. The second fills the
 * monthly, snack and points lists, and these lists drive the two tab buttons and up to three
 * tiles. Each show method draws one list into the tiles and sets showFlag. The tile click handlers
 * read showFlag to pick the item id and pass it to ActDealWithTraffic as "orderGoodsId" with
 * dataSource "TJDG".
 */
package fennotec.lls.ui.activity.tony.msg;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.fennotec.androidsdk.network.TaskHandler;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageSize;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;
import com.dalvebex.handtrafficbible.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import fennotec.lls.model.jay.GoodsLisEntity;
import fennotec.lls.model.jay.UserEntity;
import fennotec.lls.bean.base.msg.ConsumptionEntity;
import fennotec.lls.model.LntegralListEntity;
import fennotec.lls.model.MothListEntity;
import fennotec.lls.bean.base.msg.PersonalityRecommend;
import fennotec.lls.bean.base.msg.PersonalityRecommendEntity;
import fennotec.lls.bean.base.msg.RetMsgNewEntity;
import fennotec.lls.model.jay.SnacksListEntity;
import fennotec.lls.imagecache.ImageCacheManager;
import fennotec.lls.okhttpnetwork.OkHttpTaskManager;
import fennotec.lls.ui.aty.base.BaseChildAty;
import fennotec.lls.ui.activity.jyf.order.ActDealWithTraffic;
import fennotec.lls.ui.activity.jyf.order.FlowOrderMainAty;
import fennotec.lls.util.AppCache;
import fennotec.lls.util.DataCollectionUtil;
import fennotec.lls.util.GsonUtil;

/**
 * @Description:通知消息-我要享界面
 */

public class MyMsgIntroAty extends BaseChildAty {
    /**
     * Holds the activity itself, set in onCreate. Intents, toasts and data-collection calls use
     * it, including calls made from network callbacks.
     */
    private Context mContext;
    private UserEntity userEntity;
    private String messageId;
    private TextView tv_myintro_content;
    private TextView tv_myintro_desc;// 描述：
    private ImageView iv_myintro_icon;
    private TextView tv_myintro_more;
    private Button btn_myintro_l; // 包月包、积分包
    private Button btn_myintro_r; // 加餐包
    private LinearLayout ll_myintro_l;
    private LinearLayout ll_myintro_m;
    private LinearLayout ll_myintro_r;
    private ImageView rl_imyintro_goods_l;
    private ImageView rl_imyintro_goods_m;
    private ImageView rl_imyintro_goods_r;
    private TextView tv_imyintro_goods_l;
    private TextView tv_imyintro_goods_m;
    private TextView tv_imyintro_goods_r;
    /**
     * Pair tile images and captions by position (0 left, 1 middle, 2 right), so a show method
     * fills tile i from list item i. Both stay null until a show method runs.
     */
    private ArrayList<ImageView> ivList;
    private ArrayList<TextView> tvList;
    private GoodsLisEntity goodsLisEntity;
    private PersonalityRecommend personalityRecommend;
    private String sceneCode;
    /**
     * Records which list the tiles show: 0 none yet, 1 monthly, 2 snacks, 3 points. Each show
     * method sets it only after filling the tiles, so an empty list keeps the previous value.
     */
    private int showFlag = 0;
    public ConsumptionEntity consumption;
    /**
     * These stay null until initPushDesc succeeds with result code 1, and may stay null if the
     * response leaves them out. Every use checks for null before reading the size.
     */
    public ArrayList<MothListEntity> mothList = null;
    public ArrayList<SnacksListEntity> snacksList = null;
    public ArrayList<LntegralListEntity> integralList = null;
    public ArrayList<GoodsLisEntity> goodsLisEntities = null;

    private TextView tv_username;
    private ImageView head_picture;
    private ArrayList<ArrayList<GoodsLisEntity>> orderGoodsList;

    private ImageView imllb_left;
    private ImageView imllb_right;
    protected ImageCacheManager mCacheManager;

    @SuppressLint("HandlerLeak")
    private Handler llbPushHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Message what 3001 puts msg.obj, cast to Bitmap, on imllb_left, and 3002 puts it on
            // imllb_right. Any other value clears both images.
            switch (msg.what) {
                case 3001:
                    imllb_left.setImageBitmap((Bitmap) msg.obj);
                    break;
                case 3002:
                    imllb_right.setImageBitmap((Bitmap) msg.obj);
                    break;
                default:
                    imllb_left.setImageBitmap(null);
                    imllb_right.setImageBitmap(null);
                    break;
            }
        }
    };

    @SuppressLint("InlinedApi")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        setContentLayout(R.layout.aty_mymsg_intro);
    }

    @Override
    protected void findViewById() {
        // Binds only the header views and the two tab buttons. The tile views are bound later by
        // initMyIntroGoodsView, which the show methods call.
        tv_myintro_content = (TextView) findViewById(R.id.tv_myintro_content);
        tv_myintro_desc = (TextView) findViewById(R.id.tv_myintro_desc);
        iv_myintro_icon = (ImageView) findViewById(R.id.iv_myintro_icon);
        tv_myintro_more = (TextView) findViewById(R.id.tv_myintro_more);
        btn_myintro_l = (Button) findViewById(R.id.btn_myintro_l);
        btn_myintro_r = (Button) findViewById(R.id.btn_myintro_r);
    }

    /**
     * Binds the three tile containers, images and captions, and makes this activity the click
     * listener of each image. The show methods call it on every run, so it re-finds the same views
     * each time.
     */
    private void initMyIntroGoodsView() {
        ll_myintro_l = (LinearLayout) findViewById(R.id.ll_myintro_l);
        ll_myintro_m = (LinearLayout) findViewById(R.id.ll_myintro_m);
        ll_myintro_r = (LinearLayout) findViewById(R.id.ll_myintro_r);
        rl_imyintro_goods_l = (ImageView) findViewById(R.id.rl_imyintro_goods_l);
        rl_imyintro_goods_m = (ImageView) findViewById(R.id.rl_imyintro_goods_m);
        rl_imyintro_goods_r = (ImageView) findViewById(R.id.rl_imyintro_goods_r);
        tv_imyintro_goods_l = (TextView) findViewById(R.id.tv_imyintro_goods_l);
        tv_imyintro_goods_m = (TextView) findViewById(R.id.tv_imyintro_goods_m);
        tv_imyintro_goods_r = (TextView) findViewById(R.id.tv_imyintro_goods_r);
        rl_imyintro_goods_l.setOnClickListener(this);
        rl_imyintro_goods_m.setOnClickListener(this);
        rl_imyintro_goods_r.setOnClickListener(this);
    }

    @Override
    protected void initListener() {
        // Uses the buttons bound in findViewById, so it must run after that method or
        // setOnClickListener is called on a null field.
        btn_myintro_l.setOnClickListener(this);
        btn_myintro_r.setOnClickListener(this);
        tv_myintro_more.setOnClickListener(this);
    }

    @Override
    protected void initView() {
        setActivityTitle(R.string.mymsg_myintro);
        // Both extras are read before either request starts, because each request builds its
        // parameters from them.
        sceneCode = getIntent().getStringExtra("scene");
        messageId = getIntent().getStringExtra("messageId");
        // The two requests do not depend on each other. Their callbacks can arrive in either
        // order, and they write to different views.
        initPushMessage();
        initPushDesc();

    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.tv_myintro_more:// 查看更多
            {
                DataCollectionUtil.getInstance(mContext, "GXTJ_GD", "2").dataCollection();
                startActivity(new Intent(mContext, FlowOrderMainAty.class)); // 跳转至流量包页面
            }
            break;
            case R.id.btn_myintro_l:
                // The left button shows the monthly list whenever any monthly items exist. Otherwise
                // it falls back to the points list.
                if (mothList != null && mothList.size() > 0) {
                    showMothList();
                } else {
                    showIntegralList();
                }

                break;

            case R.id.btn_myintro_r:
                // With no snack items the click does nothing, so the tiles keep showing the
                // previous list.
                if (snacksList != null && snacksList.size() > 0) {
                    showSnacksList();
                }
                break;
            case R.id.rl_imyintro_goods_l: {
                Intent intent = new Intent(mContext, ActDealWithTraffic.class);
                long dlid;
                // Example: with showFlag 2 (snacks shown), tapping the left tile reads
                // snacksList.get(0).getId(). With showFlag 0 the click returns before any logging
                // or navigation. The id must be a decimal string, or Long.parseLong throws
                // NumberFormatException.
                if (showFlag == 1) {
                    dlid = Long.parseLong(mothList.get(0).getId());
                } else if (showFlag == 2) {
                    dlid = Long.parseLong(snacksList.get(0).getId());
                } else if (showFlag == 3) {
                    dlid = Long.parseLong(integralList.get(0).getId());
                } else {
                    return;
                }
                // Logs the detail view with the chosen id. The same id then goes into the intent
                // as the long extra "orderGoodsId".
                DataCollectionUtil.getInstance(mContext, "GXTJ_LLBXQ", "2").dataCollection(String.valueOf(dlid), 0);

                Bundle bundle = new Bundle();
                bundle.putLong("orderGoodsId", dlid);
                bundle.putString("dataSource", "TJDG"); // 推荐订购
                intent.putExtras(bundle);
                startActivity(intent);
            }
            break;
            case R.id.rl_imyintro_goods_m: {
                Intent intent = new Intent(mContext, ActDealWithTraffic.class);
                long dlid;
                if (showFlag == 1) {
                    // Same choice of list as the left tile, but at index 1. The middle tile is
                    // visible only when the list on screen has two or more items.
                    dlid = Long.parseLong(mothList.get(1).getId());
                } else if (showFlag == 2) {
                    dlid = Long.parseLong(snacksList.get(1).getId());
                } else if (showFlag == 3) {
                    dlid = Long.parseLong(integralList.get(1).getId());
                } else {
                    return;
                }
                DataCollectionUtil.getInstance(mContext, "GXTJ_LLBXQ", "2").dataCollection(String.valueOf(dlid), 0);

                Bundle bundle = new Bundle();
                bundle.putLong("orderGoodsId", dlid);
                bundle.putString("dataSource", "TJDG"); // 推荐订购
                intent.putExtras(bundle);
                startActivity(intent);
            }
            break;
            case R.id.rl_imyintro_goods_r: {
                Intent intent = new Intent(mContext, ActDealWithTraffic.class);
                // Picks item 2 of the list on screen. The right tile is only made visible when
                // that list has three or more items.
                long dlid;
                if (showFlag == 1) {
                    dlid = Long.parseLong(mothList.get(2).getId());
                } else if (showFlag == 2) {
                    dlid = Long.parseLong(snacksList.get(2).getId());
                } else if (showFlag == 3) {
                    dlid = Long.parseLong(integralList.get(2).getId());
                } else {
                    return;
                }
                DataCollectionUtil.getInstance(mContext, "GXTJ_LLBXQ", "2").dataCollection(String.valueOf(dlid), 0);

                Bundle bundle = new Bundle();
                bundle.putLong("orderGoodsId", dlid);
                bundle.putString("dataSource", "TJDG"); // 推荐订购
                intent.putExtras(bundle);
                startActivity(intent);
            }
            break;
            default:
                break;
        }
    }

    public void initPushMessage() {

        // The placeholders are replaced as literal text. For example, token "abc" and messageId
        // "42" give "/lls/queryMessageInfo/abc/42". A null messageId makes String.replace throw
        // NullPointerException.
        String path = "/lls/queryMessageInfo/{token}/{messageId}";
        path = path.replace("{token}", AppCache.getInstance(getApplicationContext()).getLoginInfo().getToken());
        path = path.replace("{messageId}", messageId);
        OkHttpTaskManager.addTask(path, new TaskHandler() {

            @Override
            public void taskResultSuccess(int statueCode, String result) {
                dismissLoading();
                RetMsgNewEntity resultObjEntity = GsonUtil.getInstance().buildGson().fromJson(result, RetMsgNewEntity.class);
                // The content text is set only for result code 1. Any other code, and a failed
                // request (whose callback is empty), leave the content view as laid out.
                if (resultObjEntity.getResult().getCode() == 1) {
                    String messageStr = resultObjEntity.getMessageInfo().getContentText();
                    tv_myintro_content.setText(messageStr);
                }
            }

            @Override
            public void taskResultFail(int code, String error) {
            }
        });

    }

    public void initPushDesc() {
        // Request parameters are the token and cityCode from the cached login info, plus the scene
        // extra. String.valueOf turns a missing scene into the text "null".
        Map<String, String> map = new HashMap<String, String>();
        map.put("token", AppCache.getInstance(getApplicationContext()).getLoginInfo().getToken());
        map.put("cityCode", AppCache.getInstance(getApplicationContext()).getLoginInfo().getCityCode());
        map.put("scene", String.valueOf(sceneCode));
        Log.e("msg", AppCache.getInstance(getApplicationContext()).getLoginInfo().getCityCode());
        String path = "/lls/querypersonpushlist";
        // Only this request shows the loading indicator, but both success callbacks and this
        // failure callback call dismissLoading.
        showLoading();
        OkHttpTaskManager.addTask(path, map, new TaskHandler() {
            @Override
            public void taskResultSuccess(int statueCode, String result) {
                dismissLoading();
                PersonalityRecommendEntity resultObjEntity = GsonUtil.getInstance().buildGson().fromJson(result, PersonalityRecommendEntity.class);
                // For any result code other than 1, nothing on screen changes apart from
                // dismissing the loading indicator.
                if (resultObjEntity.getResult().getCode() == 1) {
                    personalityRecommend = resultObjEntity.getInfo();
                    // 文字描述，图片
                    consumption = personalityRecommend.getConsumption();
                    // Asks the image loader for a bitmap sized for about 500 by 300 pixels and
                    // puts it on the icon view when loading completes. If the load fails, the icon
                    // stays unchanged.
                    ImageSize mImageSize = new ImageSize(500, 300);
                    ImageLoader.getInstance().loadImage(consumption.getIcon(), mImageSize, new SimpleImageLoadingListener() {
                        @Override
                        public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                            super.onLoadingComplete(imageUri, view, loadedImage);
                            // 获取图片

                            iv_myintro_icon.setImageBitmap(loadedImage);
                        }
                    });

                    // The lists are kept in fields because the tab buttons and tile clicks read
                    // them later.
                    mothList = personalityRecommend.getMothList();
                    snacksList = personalityRecommend.getSnacksList();
                    integralList = personalityRecommend.getIntegralList();

                    // Snack items only make the right button visible. If there are monthly items,
                    // the monthly tiles and the left button are shown. If there are none but there
                    // are points items, the points tiles and the left button are shown, and the
                    // right button becomes INVISIBLE even when snacks exist. With neither monthly
                    // nor points items, no tiles are filled.
                    if (snacksList != null && snacksList.size() > 0) {
                        btn_myintro_r.setVisibility(View.VISIBLE);
                    }
                    if (mothList != null && mothList.size() > 0) {
                        showMothList();
                        btn_myintro_l.setVisibility(View.VISIBLE);
                    } else if (integralList != null && integralList.size() > 0) {
                        showIntegralList();
                        btn_myintro_l.setVisibility(View.VISIBLE);
                        btn_myintro_r.setVisibility(View.INVISIBLE);
                    }


                }

            }

            @Override
            public void taskResultFail(int code, String error) {
                dismissLoading();
                // Appends the failure text to a fixed message. Because error.toString() is called,
                // a null error throws here.
                Toast.makeText(mContext, "获取详情失败，请稍后重试。" + error.toString(), Toast.LENGTH_SHORT).show();
            }
        });
    }

    public void showMothList() {
        // Re-binds the tile views and rebuilds ivList and tvList on every call. It then styles the
        // left button as selected (white on blue) and the right button as unselected (gray),
        // before it checks whether there is anything to show.
        initMyIntroGoodsView();
        ivList = new ArrayList<>();
        tvList = new ArrayList<>();

        ivList.add(rl_imyintro_goods_l);
        ivList.add(rl_imyintro_goods_m);
        ivList.add(rl_imyintro_goods_r);

        tvList.add(tv_imyintro_goods_l);
        tvList.add(tv_imyintro_goods_m);
        tvList.add(tv_imyintro_goods_r);
        btn_myintro_l.setText("包月包");
        btn_myintro_l.setTextColor(getResources().getColor(R.color.white));
        btn_myintro_l.setBackgroundColor(getResources().getColor(R.color.base_blue));

        btn_myintro_r.setTextColor(getResources().getColor(R.color.text_color_gray));
        btn_myintro_r.setBackgroundColor(getResources().getColor(R.color.gray_layout_line));
        // For an empty or null list, the method returns right after restyling the buttons. Tile
        // visibility, tile contents and showFlag stay as they were.
        if (mothList == null || mothList.size() == 0) {
            return;
        }
        // Tile visibility by list size: 1 shows the left tile only, 2 shows left and middle, 3 or
        // more shows all three.
        if (mothList.size() == 1) {
            ll_myintro_l.setVisibility(View.VISIBLE);
            ll_myintro_m.setVisibility(View.GONE);
            ll_myintro_r.setVisibility(View.GONE);
        }
        // The range check is written broadly, but it only matches a size of exactly 2. Three or
        // more show all three tiles.
        if (mothList.size() > 1 && mothList.size() <= 2) {
            ll_myintro_l.setVisibility(View.VISIBLE);
            ll_myintro_m.setVisibility(View.VISIBLE);
            ll_myintro_r.setVisibility(View.GONE);
        }
        if (mothList.size() >= 3) {
            ll_myintro_l.setVisibility(View.VISIBLE);
            ll_myintro_m.setVisibility(View.VISIBLE);
            ll_myintro_r.setVisibility(View.VISIBLE);
        }

        // There are only three tile slots, so only the first three items of a longer list are
        // shown.
        for (int i = 0; i < Math.min(mothList.size(), ivList.size()); i++) {
            ImageLoader.getInstance().displayImage(mothList.get(i).getIcon(), ivList.get(i));
            // The caption is the original price followed by the unit label. For example, price 30
            // with sell price type "C" reads "30元".
            tvList.get(i).setText(mothList.get(i).getOriginalPrirce() + formatGoodsUnit(mothList.get(i).getSellPriceType()));
        }
        // A showFlag of 1 makes tile clicks read their ids from mothList.
        showFlag = 1;
    }


    /**
     * Reuses the views and ivList/tvList that showMothList or showIntegralList set up, and sets
     * them up itself when neither has run yet.
     */
    public void showSnacksList() {
        if (ivList == null) {
            initMyIntroGoodsView();
            ivList = new ArrayList<>(Arrays.asList(rl_imyintro_goods_l, rl_imyintro_goods_m, rl_imyintro_goods_r));
            tvList = new ArrayList<>(Arrays.asList(tv_imyintro_goods_l, tv_imyintro_goods_m, tv_imyintro_goods_r));
        }

        // The mirror of showMothList: the right button is selected and the left is grayed. Only
        // the right button's text is changed here.
        btn_myintro_r.setText("加餐包");
        btn_myintro_r.setTextColor(getResources().getColor(R.color.white));
        btn_myintro_r.setBackgroundColor(getResources().getColor(R.color.base_blue));
        btn_myintro_l.setTextColor(getResources().getColor(R.color.text_color_gray));
        btn_myintro_l.setBackgroundColor(getResources().getColor(R.color.gray_layout_line));


        // Returns after restyling if there are no snack items, so the tiles and showFlag keep the
        // previous list's state.
        if (snacksList == null || snacksList.size() == 0) {
            return;
        }
        if (snacksList.size() == 1) {
            ll_myintro_l.setVisibility(View.VISIBLE);
            ll_myintro_m.setVisibility(View.GONE);
            ll_myintro_r.setVisibility(View.GONE);
        }
        if (snacksList.size() > 1 && snacksList.size() <= 2) {
            ll_myintro_l.setVisibility(View.VISIBLE);
            ll_myintro_m.setVisibility(View.VISIBLE);
            ll_myintro_r.setVisibility(View.GONE);
        }
        if (snacksList.size() >= 3) {
            ll_myintro_l.setVisibility(View.VISIBLE);
            ll_myintro_m.setVisibility(View.VISIBLE);
            ll_myintro_r.setVisibility(View.VISIBLE);
        }

        // Draws at most three snack items, with the same caption format as the monthly tiles.
        for (int i = 0; i < Math.min(snacksList.size(), ivList.size()); i++) {
            ImageLoader.getInstance().displayImage(snacksList.get(i).getIcon(), ivList.get(i));
            tvList.get(i).setText(snacksList.get(i).getOriginalPrirce() + formatGoodsUnit(snacksList.get(i).getSellPriceType()));
        }
        // A showFlag of 2 makes tile clicks read their ids from snacksList.
        showFlag = 2;
    }

    public void showIntegralList() {
        initMyIntroGoodsView();
        ivList = new ArrayList<>();
        tvList = new ArrayList<>();

        ivList.add(rl_imyintro_goods_l);
        ivList.add(rl_imyintro_goods_m);
        ivList.add(rl_imyintro_goods_r);

        tvList.add(tv_imyintro_goods_l);
        tvList.add(tv_imyintro_goods_m);
        tvList.add(tv_imyintro_goods_r);

        // The left button's text is set twice, and the later "积分包" is what stays, with the same
        // selected styling. The button is made visible even when the points list turns out to be
        // empty.
        btn_myintro_l.setText("包月包");
        btn_myintro_l.setTextColor(getResources().getColor(R.color.white));
        btn_myintro_l.setBackgroundColor(getResources().getColor(R.color.base_blue));

        btn_myintro_r.setTextColor(getResources().getColor(R.color.text_color_gray));
        btn_myintro_r.setBackgroundColor(getResources().getColor(R.color.gray_layout_line));

        btn_myintro_l.setVisibility(View.VISIBLE);
        btn_myintro_l.setText("积分包");
        btn_myintro_l.setTextColor(getResources().getColor(R.color.white));
        btn_myintro_l.setBackgroundColor(getResources().getColor(R.color.base_blue));

        if (integralList == null || integralList.size() == 0) {
            return;
        }
        if (integralList.size() == 1) {
            ll_myintro_l.setVisibility(View.VISIBLE);
            ll_myintro_m.setVisibility(View.GONE);
            ll_myintro_r.setVisibility(View.GONE);
        }
        if (integralList.size() > 1 && integralList.size() <= 2) {
            ll_myintro_l.setVisibility(View.VISIBLE);
            ll_myintro_m.setVisibility(View.VISIBLE);
            ll_myintro_r.setVisibility(View.GONE);
        }
        if (integralList.size() >= 3) {
            ll_myintro_l.setVisibility(View.VISIBLE);
            ll_myintro_m.setVisibility(View.VISIBLE);
            ll_myintro_r.setVisibility(View.VISIBLE);
        }

        // Fills up to three tiles from the points items. For example, price 200 with sell price
        // type "I" reads "200积分".
        for (int i = 0; i < Math.min(integralList.size(), ivList.size()); i++) {
            ImageLoader.getInstance().displayImage(integralList.get(i).getIcon(), ivList.get(i));
            tvList.get(i).setText(integralList.get(i).getOriginalPrirce() + formatGoodsUnit(integralList.get(i).getSellPriceType()));
        }
        // A showFlag of 3 makes tile clicks read their ids from integralList.
        showFlag = 3;
    }

    private String formatGoodsUnit(String goodsUnit) {
        // Maps the sell price type code to a unit label: "C" gives 元, "I" gives 积分, "G" gives 金币.
        // Any other code returns null, and a null argument throws NullPointerException at equals.
        if (goodsUnit.equals("C")) {
            return "元";
        } else if (goodsUnit.equals("I")) {
            return "积分";
        } else if (goodsUnit.equals("G")) {
            return "金币";
        }
        return null;
    }

}
