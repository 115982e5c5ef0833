/*
 * Shows purchasable traffic packages grouped into six category tabs, each keyed by a numeric shelf
 * id (1134, 1332, 1233, 1133, 2033, 2032). Tapping a tab calls updateTableUi, which highlights
 * that tab and calls loadData. loadData serves the shelf from packagesMap or queues a
 * TrafficPackagesTask. refresh parses an errorCode "7" reply, caches it under the reply's shelfId
 * and redraws through notifyList only if that shelf is still chosen. A static Handler lets the
 * static NoticeBroadReceiver update the title of the current shelf, and the screen expects to be
 * hosted inside a MainTabActivity.
 */
package com.dalvebex.handtrafficbible.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.dalvebex.handtrafficbible.R;
import com.dalvebex.handtrafficbible.application.ParentActivity;
import com.dalvebex.handtrafficbible.model.TrafficPackageModel;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TrafficHandActivity2 extends ParentActivity {
    private com.dalvebex.handtrafficbible.d.AccountUtil accountUtil;
    /**
     * Taken from getParent in onCreate; the cast needs this screen to run as a child of a
     * MainTabActivity, and onResume writes to it.
     */
    private MainTabActivity mainTabActivity;

    private TextView txtTitle;
    /**
     * Six parallel sets of row, icon and label, one per tab; updateTableUi restyles all six icon
     * and label pairs on every switch.
     */
    private RelativeLayout relRenqi, relBaoyue, relYejian, relDangyue, relBendi, relJifen;
    private ImageView imgRenqi, imgBaoyue, imgYejian, imgDangyue, imgBendi, imgJifen;
    private TextView txtRenqi, txtBaoyue, txtYejian, txtDangyue, txtBendi, txtJifen;

    private TextView null_text;
    private ListView listView;

    // 流量包信息列表
    private TrafficPackageModel trafficPackageModels[];

    /**
     * Cache of parsed packages keyed by shelf id as a decimal string. loadData reads it with
     * choiceId + "" while refresh writes it with the shelfId text from the reply, so both must
     * spell the id the same way, e.g. "1134". Only non-null parse results are stored, so a shelf
     * that failed is fetched again the next time it is chosen.
     */
    private Map<String, TrafficPackageModel[]> packagesMap = new HashMap<String, TrafficPackageModel[]>();

    /**
     * Static so that the static NoticeBroadReceiver can reach it; each onCreate replaces it, so
     * posted messages go to the most recently created instance.
     */
    static Handler handler;// 更新数据处理器

    // 标识当前的分类id
    private int choiceId;

    private NoticeBroadReceiver dataReceiver;// 广播接收者

    static int id = 1134;

    // 广播接收者
    public static class NoticeBroadReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Only the TrafficHandMsgAction action is handled, and an intent without a
            // TrafficPackageModel extra is dropped.
            if (intent.getAction().equals("com.dalvebex.handtrafficbible.TrafficHandMsgAction")) {
                TrafficPackageModel model = (TrafficPackageModel) intent.getSerializableExtra("TrafficPackageModel");
                if (model != null) {
                    // Hands the model to the Handler as what 10002; the Handler changes the title
                    // only when the model's shelf id equals the current choiceId.
                    Message message = new Message();
                    message.what = 10002;
                    message.obj = model;
                    handler.sendMessage(message);
                    id = model.getShelfId();
                }
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.traffic_hand_3);
        com.dalvebex.handtrafficbible.d.ActivityStack.getAppManager();
        com.dalvebex.handtrafficbible.d.ActivityStack.addActivity(this);
        mainTabActivity = (MainTabActivity) getParent();
        accountUtil = new com.dalvebex.handtrafficbible.d.AccountUtil(this);

        View view = findViewById(R.id.top_back);
        view.setVisibility(View.INVISIBLE);
        TextView textView = (TextView) findViewById(R.id.top_title);
        textView.setText("购买流量");

        imgRenqi = (ImageView) findViewById(R.id.trafficHand3_img_renqi);
        imgBaoyue = (ImageView) findViewById(R.id.trafficHand3_img_baoyue);
        imgYejian = (ImageView) findViewById(R.id.trafficHand3_img_yejian);
        imgDangyue = (ImageView) findViewById(R.id.trafficHand3_img_dangyue);
        imgBendi = (ImageView) findViewById(R.id.trafficHand3_img_bendi);
        imgJifen = (ImageView) findViewById(R.id.trafficHand3_img_jifen);

        txtRenqi = (TextView) findViewById(R.id.trafficHand3_txt_renqi);
        txtBaoyue = (TextView) findViewById(R.id.trafficHand3_txt_baoyue);
        txtYejian = (TextView) findViewById(R.id.trafficHand3_txt_yejian);
        txtDangyue = (TextView) findViewById(R.id.trafficHand3_txt_dangyue);
        txtBendi = (TextView) findViewById(R.id.trafficHand3_txt_bendi);
        txtJifen = (TextView) findViewById(R.id.trafficHand3_txt_jifen);
        txtTitle = (TextView) findViewById(R.id.trafficHand_txt_title);

        relRenqi = (RelativeLayout) findViewById(R.id.trafficHand3_rel_renqi);
        relBaoyue = (RelativeLayout) findViewById(R.id.trafficHand3_rel_baoyue);
        relYejian = (RelativeLayout) findViewById(R.id.trafficHand3_rel_yejian);
        relDangyue = (RelativeLayout) findViewById(R.id.trafficHand3_rel_dangyue);
        relBendi = (RelativeLayout) findViewById(R.id.trafficHand3_rel_bendi);
        relJifen = (RelativeLayout) findViewById(R.id.trafficHand3_rel_jifen);

        listView = (ListView) findViewById(R.id.trafficHand_listView);
        // The listener reads trafficPackageModels at tap time, so it indexes the same array that
        // notifyList last gave the adapter.
        listView.setOnItemClickListener(getItemClick());
        // Placeholder only: updateTableUi(1134) at the end of onCreate replaces it through
        // loadData.
        trafficPackageModels = new TrafficPackageModel[0];
        null_text = (TextView) findViewById(R.id.null_text);
        // 点击响应
        setClickListener();
        // what 10001 is ignored and what 10002 retitles the screen from the received package;
        // returning false lets the Handler's own handleMessage run too.
        handler = new Handler(new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {
                switch (msg.what) {
                    case 10001:
                        break;
                    case 10002:
                        // 查询成功后
                        TrafficPackageModel model = (TrafficPackageModel) msg.obj;
                        if (model.getShelfId() == choiceId) {
                            txtTitle.setText(model.getTitle());
                        }
                        break;
                }
                return false;
            }
        });

        // Must be bound before the updateTableUi call below, because loadData changes its
        // visibility straight away.
        loading_text = (TextView) findViewById(R.id.loading_text);

        // Opens on the 1134 tab; choiceId is still 0 at this point, so both the tab styling and
        // the first load come from this call.
        updateTableUi(1134);

    }

    private TextView loading_text;

    /**
     * 切换分类的图标、颜色和标题并加载数据
     *
     * @param position 分类id
     */
    final void updateTableUi(final int position) {

        switch (position) {
            case 1134:
                imgBaoyue.setImageResource(R.drawable.baoyue1);
                imgRenqi.setImageResource(R.drawable.renqi);
                imgYejian.setImageResource(R.drawable.yejian);
                imgDangyue.setImageResource(R.drawable.dangyue);
                imgJifen.setImageResource(R.drawable.jifen);

                txtBaoyue.setTextColor(Color.parseColor("#eb7d19"));
                txtRenqi.setTextColor(Color.parseColor("#009e82"));
                txtYejian.setTextColor(Color.parseColor("#009e82"));
                txtDangyue.setTextColor(Color.parseColor("#009e82"));
                txtJifen.setTextColor(Color.parseColor("#009e82"));

                txtTitle.setText(getResources().getString(R.string.hand_baoyue));
                txtBendi.setTextColor(Color.parseColor("#009e82"));
                imgBendi.setImageResource(R.drawable.bendi);
                break;
            // The literal title set here is overwritten at once by the hand_bendi resource, so
            // only the resource text shows.
            case 1332:
                imgBendi.setImageResource(R.drawable.bendi1);
                imgBaoyue.setImageResource(R.drawable.baoyue);
                imgYejian.setImageResource(R.drawable.yejian);
                imgDangyue.setImageResource(R.drawable.dangyue);
                imgRenqi.setImageResource(R.drawable.renqi);
                imgJifen.setImageResource(R.drawable.jifen);

                txtBendi.setTextColor(Color.parseColor("#eb7d19"));
                txtBaoyue.setTextColor(Color.parseColor("#009e82"));
                txtYejian.setTextColor(Color.parseColor("#009e82"));
                txtDangyue.setTextColor(Color.parseColor("#009e82"));
                txtRenqi.setTextColor(Color.parseColor("#009e82"));
                txtJifen.setTextColor(Color.parseColor("#009e82"));

                txtTitle.setText("地区专享，价低量大，划得来！");
                txtTitle.setText(getResources().getString(R.string.hand_bendi));

                break;
            case 1233:
                imgYejian.setImageResource(R.drawable.yejian1);
                imgBaoyue.setImageResource(R.drawable.baoyue);
                imgRenqi.setImageResource(R.drawable.renqi);
                imgDangyue.setImageResource(R.drawable.dangyue);
                imgJifen.setImageResource(R.drawable.jifen);

                txtYejian.setTextColor(Color.parseColor("#eb7d19"));
                txtBaoyue.setTextColor(Color.parseColor("#009e82"));
                txtRenqi.setTextColor(Color.parseColor("#009e82"));
                txtDangyue.setTextColor(Color.parseColor("#009e82"));
                txtJifen.setTextColor(Color.parseColor("#009e82"));

                txtTitle.setText(getResources().getString(R.string.hand_yejian));
                txtBendi.setTextColor(Color.parseColor("#009e82"));
                imgBendi.setImageResource(R.drawable.bendi);
                break;
            case 1133:
                imgDangyue.setImageResource(R.drawable.dangyue1);
                imgBaoyue.setImageResource(R.drawable.baoyue);
                imgYejian.setImageResource(R.drawable.yejian);
                imgRenqi.setImageResource(R.drawable.renqi);
                imgJifen.setImageResource(R.drawable.jifen);

                txtDangyue.setTextColor(Color.parseColor("#eb7d19"));
                txtBaoyue.setTextColor(Color.parseColor("#009e82"));
                txtYejian.setTextColor(Color.parseColor("#009e82"));
                txtRenqi.setTextColor(Color.parseColor("#009e82"));
                txtJifen.setTextColor(Color.parseColor("#009e82"));

                txtTitle.setText(getResources().getString(R.string.hand_jiacan));
                txtBendi.setTextColor(Color.parseColor("#009e82"));
                imgBendi.setImageResource(R.drawable.bendi);
                break;
            case 2033:
                imgJifen.setImageResource(R.drawable.jifen1);
                imgBaoyue.setImageResource(R.drawable.baoyue);
                imgYejian.setImageResource(R.drawable.yejian);
                imgDangyue.setImageResource(R.drawable.dangyue);
                imgRenqi.setImageResource(R.drawable.renqi);

                txtJifen.setTextColor(Color.parseColor("#eb7d19"));
                txtBaoyue.setTextColor(Color.parseColor("#009e82"));
                txtYejian.setTextColor(Color.parseColor("#009e82"));
                txtDangyue.setTextColor(Color.parseColor("#009e82"));
                txtRenqi.setTextColor(Color.parseColor("#009e82"));

                txtTitle.setText(getResources().getString(R.string.hand_mianfen));
                txtBendi.setTextColor(Color.parseColor("#009e82"));
                imgBendi.setImageResource(R.drawable.bendi);
                break;
            case 2032:
                imgRenqi.setImageResource(R.drawable.renqi1);
                imgBaoyue.setImageResource(R.drawable.baoyue);
                imgYejian.setImageResource(R.drawable.yejian);
                imgDangyue.setImageResource(R.drawable.dangyue);
                imgJifen.setImageResource(R.drawable.jifen);
                imgBendi.setImageResource(R.drawable.bendi);

                txtRenqi.setTextColor(Color.parseColor("#eb7d19"));
                txtBaoyue.setTextColor(Color.parseColor("#009e82"));
                txtYejian.setTextColor(Color.parseColor("#009e82"));
                txtDangyue.setTextColor(Color.parseColor("#009e82"));
                txtJifen.setTextColor(Color.parseColor("#009e82"));
                txtBendi.setTextColor(Color.parseColor("#009e82"));

                txtTitle.setText(getResources().getString(R.string.hand_dingxiang));
                break;
        }
        // Runs after the restyle in every case, so the highlighted tab and the list change
        // together.
        loadData(position);
    }

    /**
     * 加载数据
     *
     * @param position 当前主推分类id
     */
    public void loadData(int position) {
        // loading_text is hidden first, and choiceId is set before the lookup so that refresh can
        // match a later reply against it.
        loading_text.setVisibility(View.GONE);
        // 从本地的map中取值，分类id作为缓存的key
        choiceId = position;
        // On a cache miss this leaves trafficPackageModels null until refresh fills it for this
        // shelf.
        trafficPackageModels = packagesMap.get(choiceId + "");
        if (trafficPackageModels == null) {
            loading_text.setVisibility(View.VISIBLE);
            // Queues a TrafficPackagesTask for the shelf id as a string with the user's token and
            // hides the list. Switching away and back before the reply arrives queues a second
            // request, since nothing is cached for that shelf yet.
            com.dalvebex.handtrafficbible.c.RequestTask.add(
                    new com.dalvebex.handtrafficbible.c.TrafficPackagesTask(TrafficHandActivity2.this, choiceId + "",
                            accountUtil.getUserModel().getToken()));
            listView.setVisibility(View.GONE);
        } else {
            notifyList();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Passes only the event to the inherited getBackKeyDown for every key; its return value
        // decides whether the key is consumed.
        return getBackKeyDown(event);
    }

    /**
     * 实现列表
     */
    private void notifyList() {
        // Picks one of three states from trafficPackageModels: null means the fetch or the parse
        // failed, an empty array means the shelf has no packages yet, and anything else becomes a
        // new TrafficPackageAdapter. loading_text is hidden in all three.
        loading_text.setVisibility(View.GONE);
        if (trafficPackageModels == null) {
            // 列表加载失败处理
            null_text.setVisibility(View.VISIBLE);
            listView.setVisibility(View.GONE);
            // Each tab listener ignores taps on the tab already chosen, so a retry happens after
            // switching to another tab and back.
            null_text.setText("流量包获取失败，点击分类重试");

        } else if (trafficPackageModels.length == 0) {
            null_text.setVisibility(View.VISIBLE);
            listView.setVisibility(View.GONE);
            null_text.setText("即将上线，敬请期待");
        } else {
            listView.setVisibility(View.VISIBLE);
            com.dalvebex.handtrafficbible.adapter.TrafficPackageAdapter adapter = new com.dalvebex.handtrafficbible.adapter.TrafficPackageAdapter(
                    TrafficHandActivity2.this, trafficPackageModels);
            listView.setAdapter(adapter);

            null_text.setVisibility(View.GONE);

        }
    }

    @Override
    protected void onPause() {
        super.onPause();

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Clears the parent tab host's isScrooll flag on every resume of this tab.
        mainTabActivity.isScrooll = false;
    }

    @Override
    public void refresh(Object... params) {
        Map<String, String> map = (Map<String, String>) params[0];
        // A null map shows the generic error toast, and loading_text stays as loadData left it.
        if (map == null) {
            // 提示出错
            Toast.makeText(TrafficHandActivity2.this, getResources().getString(R.string.error_msg_false), Toast.LENGTH_SHORT)
                    .show();
        } else {
            String returnMsg = map.get("returnMsg");
            // A fresh DialogFactory is built for timeOutNull on each call, and when it returns
            // true nothing else runs. Codes other than "7" are ignored, which also leaves
            // loading_text as loadData left it.
            if (timeOutNull(returnMsg, new com.dalvebex.handtrafficbible.d.DialogFactory(TrafficHandActivity2.this), handler)) {
            } else if (map.get("errorCode").equals("7")) {
                // 获取流量包成功后
                JSONObject jsonObject;
                try {
                    jsonObject = new JSONObject(returnMsg);
                    // The reply's shelfId, not choiceId, decides where the result is cached, so a
                    // late reply for a tab the user has left still fills that tab's cache entry.
                    String shelfId = jsonObject.getString("shelfId");
                    String jsonPackage = jsonObject.getString("list");
                    // 转换成json数组
                    TrafficPackageModel[] trafficPackageModels = parseJson(jsonPackage);
                    // A null parse result is not cached, so that shelf will be requested again
                    // when it is next chosen.
                    if (trafficPackageModels != null) {
                        packagesMap.put(shelfId, trafficPackageModels);
                    }
                    // Shows the result only if the reply's shelf is still the chosen tab; with
                    // choiceId 1233 and shelfId "1134", the 1134 packages are cached without
                    // touching the screen.
                    if (shelfId.equals(choiceId + "")) {
                        listView.setVisibility(View.VISIBLE);
                        // A failed parse lands here as null, which notifyList turns into the
                        // failure text.
                        this.trafficPackageModels = trafficPackageModels;
                        notifyList();
                    }
                } catch (JSONException e) {
                    Toast.makeText(TrafficHandActivity2.this,
                            getResources().getString(R.string.error_msgparse_false), Toast.LENGTH_SHORT).show();
                }
            }
        }
    }

    /**
     * 解析json返回bean
     */
    private TrafficPackageModel[] parseJson(String jsonPackage) {
        // Returns null on any failure, including an exception thrown inside TrafficPackageParser.parse, after showing a
        // toast.
        TrafficPackageModel[] trafficPackageModels = null;
        try {
            JSONArray jsonArray = new JSONArray(jsonPackage);
            trafficPackageModels = com.dalvebex.handtrafficbible.a.TrafficPackageParser.parse(jsonArray);
        } catch (Exception e) {
            Toast.makeText(TrafficHandActivity2.this, "数据解析错误", Toast.LENGTH_SHORT).show();
        }
        return trafficPackageModels;
    }

    /**
     * 列表点击事件
     */
    private OnItemClickListener getItemClick() {
        return new OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(TrafficHandActivity2.this, TrafficHandActivity2DetailViewActivity_2.class);
                // Passes the tapped package as the "model" extra to
                // TrafficHandActivity2DetailViewActivity_2.
                intent.putExtra("model", trafficPackageModels[position]);
                startActivity(intent);
            }
        };
    }

    /**
     * Wires each of the six rows to its shelf id. Each listener skips updateTableUi when its id
     * already equals choiceId, so repeated taps on the current tab neither restyle nor reload it.
     */
    private void setClickListener() {
        // 人气
        relRenqi.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // 判断是否是当前选择
                if (choiceId != 2032) {
                    // 修改当前图标和专场名字
                    updateTableUi(2032);
                }
            }
        });
        // 包月流量
        relBaoyue.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (choiceId != 1134) {
                    // 修改当前图标和专场名字
                    updateTableUi(1134);
                }

            }
        });
        // 午夜专场
        relYejian.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (choiceId != 1233) {
                    // 修改当前图标和专场名字
                    updateTableUi(1233);
                }
            }
        });
        // 当月加餐
        relDangyue.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (choiceId != 1133) {
                    // 修改当前图标和专场名字
                    updateTableUi(1133);
                }
            }
        });
        // 本地专享
        relBendi.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (choiceId != 1332) {
                    // 修改当前图标和专场名字
                    updateTableUi(1332);
                }
            }
        });
        // 积分兑换
        relJifen.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (choiceId != 2033) {
                    // 修改当前图标和专场名字
                    updateTableUi(2033);
                }
            }
        });
    }

}
