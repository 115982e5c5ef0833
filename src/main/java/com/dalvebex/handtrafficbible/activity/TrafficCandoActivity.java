/*
 * Shows how far the user's remaining domestic data allowance stretches for common phone
 * activities. onCreate binds the views and opens a loading dialog. onResume then either renders at
 * once from a MainTrafficModel passed in the intent extra "model" or, when there is none, queues a
 * request through RequestTask. refresh takes a result map, sums every entry whose termName
 * contains 国内上网流量 and hands the totals to setCandoMsg. setCandoMsg fills the header text and
 * rebuilds the list from createCanDoList, and every path that reaches it also dismisses the dialog
 * that onCreate opened.
 */
package com.dalvebex.handtrafficbible.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.dalvebex.handtrafficbible.R;
import com.dalvebex.handtrafficbible.application.HandApplication;
import com.dalvebex.handtrafficbible.application.ParentActivity;
import com.dalvebex.handtrafficbible.model.CanDoModel;
import com.dalvebex.handtrafficbible.model.MainTrafficModel;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * com.dalvebex.handtrafficbible.activity.TrafficCandoActivity
 * <p/>
 * 流量包可以干什么类
 */
public class TrafficCandoActivity extends ParentActivity {
    private HandApplication application;

    private com.dalvebex.handtrafficbible.d.AccountUtil accountUtil;// 账户信息工具类
    private TextView can_do_text_remain, can_do_text_total;
    private MainTrafficModel model;
    private ListView can_do_list;
    private TextView can_do_text;
    private String stringMatToatl = "<font color='#000000'>本月共</font><font color='#FC9905'  >%s</font><font color='#000000'>可用套餐流量</font>";
    private String stringMatRemain = "<font color='#000000'>当前还剩</font><font color='#00CB00'  >%s</font>";
    private String stringMatCando = "<font color='#000000'>日均可用</font><font color='#00CB00'  >%s</font>";

    private com.dalvebex.handtrafficbible.d.DialogFactory dialogFactory;
    private Handler handler;
    /**
     * Takes two %s arguments, total first and remain second, each already joined with its unit;
     * setCandoMsg renders it through Html.fromHtml so the font colors take effect.
     */
    private String stringMat = "<font color='#000000'>本月套餐流量共计 </font><font color='#000000'  >%s</font><font color='#000000'></font><font color='#000000'><br>当前还剩约 </font><font color='#ed4307'  >%s</font>";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.traffic_cando_activity);
        com.dalvebex.handtrafficbible.d.ActivityStack.getAppManager();
        com.dalvebex.handtrafficbible.d.ActivityStack.addActivity(this);
        application = (HandApplication) getApplication();
        accountUtil = new com.dalvebex.handtrafficbible.d.AccountUtil(this);
        dialogFactory = new com.dalvebex.handtrafficbible.d.DialogFactory(this);
        View view = findViewById(R.id.top_back);
        view.setVisibility(View.VISIBLE);
        view.setOnClickListener(clickListener);
        TextView textView = (TextView) findViewById(R.id.top_title);
        textView.setFocusable(true);
        textView.setFocusableInTouchMode(true);
        textView.setText("剩余流量干什么");
        can_do_list = (ListView) findViewById(com.dalvebex.handtrafficbible.R.id.can_do_list);
        can_do_text = (TextView) findViewById(com.dalvebex.handtrafficbible.R.id.can_do_text);
        can_do_text_total = (TextView) findViewById(com.dalvebex.handtrafficbible.R.id.can_do_text_total);
        can_do_text_remain = (TextView) findViewById(com.dalvebex.handtrafficbible.R.id.can_do_text_remain);
        // The dialog opens before the model is read, so onResume or refresh has to dismiss it on
        // each path; a missing extra sends the screen down the request path.
        dialogFactory.showLoadingDialog();
        // Null when the starting Intent carries no "model" extra, which makes onResume fetch the
        // data instead of rendering it.
        model = ((MainTrafficModel) getIntent().getSerializableExtra("model"));
        // Handles what 10001 with the generic error toast and what 10002 by showing the CanDoModel
        // list carried in obj; in this file the handler is only handed to timeOutNull in refresh.
        handler = new Handler(new Handler.Callback() {
            @Override
            public boolean handleMessage(Message arg0) {
                switch (arg0.what) {
                    case 10001:
                        // 查询出错
                        Toast.makeText(TrafficCandoActivity.this,
                                getResources().getString(com.dalvebex.handtrafficbible.R.string.error_msg_false),
                                Toast.LENGTH_SHORT).show();
                        break;
                    case 10002:
                        // 查询成功
                        List<CanDoModel> list = (List<CanDoModel>) arg0.obj;
                        // Replaces whatever list setCandoMsg showed with a new CanDoAdapter over
                        // the posted list.
                        can_do_list.setAdapter(new com.dalvebex.handtrafficbible.adapter.CanDoAdapter(TrafficCandoActivity.this, list));
                        break;
                }
                // Returning false lets the Handler's own handleMessage run after this callback,
                // per the Handler.Callback contract.
                return false;
            }
        });
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so without a model each return to this screen queues another
        // request, and with one the header and list are rebuilt from the same values.
        if (model == null) {
            getTrafficPackage();
        } else {
            setCandoMsg(model.getTotal(), model.getRemain(), model.getUnitName());
            // Counterpart of dialogFactory.showLoadingDialog() in onCreate; refresh makes the same call when the
            // network path is taken.
            dialogFactory.dismissLoadingDialog();
        }
    }

    private void init() {
        getTrafficPackage();
    }

    /**
     * 从接口获取流量包信息
     */
    private void getTrafficPackage() {
        // Queues a c.ab built from the signed-in user's token and city code; the loading dialog
        // opened in onCreate stays up until refresh dismisses it.
        com.dalvebex.handtrafficbible.c.RequestTask.add(
                new com.dalvebex.handtrafficbible.c.ab(this, accountUtil.getUserModel().getToken(),
                        accountUtil.getUserModel().getCityCode()));
    }

    /**
     * Total and Remain arrive in the unit named by unit; an empty unit, which refresh passes when
     * no entry matched, is kept as is, so the numbers print with no unit.
     */
    private void setCandoMsg(float total, float Remain, String unit) {
        if (unit.equals("null")) {
            unit = "M";
        }
        // Scales by 100, passes the result through NumberUtil.round, then divides by 100f for two decimal
        // places. If NumberUtil.round rounds to an integer, total 123.456 becomes 12346 / 100f = 123.46.
        can_do_text_total.setText(Html.fromHtml(String.format(stringMat, (com.dalvebex.handtrafficbible.d.NumberUtil.round(total * 100) / 100f) + unit,
                (com.dalvebex.handtrafficbible.d.NumberUtil.round(Remain * 100) / 100f) + unit)));

        // 装载数据
        List<CanDoModel> list = createCanDoList(Remain);
        com.dalvebex.handtrafficbible.adapter.CanDoAdapter adapter = new com.dalvebex.handtrafficbible.adapter.CanDoAdapter(this,
                list);
        can_do_list.setAdapter(adapter);
    }

    /**
     * 点击响应
     */
    View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.top_back:
                    finish();
                    break;
            }
        }
    };

    /**
     * 初始化列表
     */
    private List<CanDoModel> createCanDoList(float remain) {
        List<CanDoModel> list = new ArrayList<CanDoModel>();
        // This local shadows the field model, so the intent extra held in the field is untouched
        // while the list is built.
        CanDoModel model = new CanDoModel();
        model.setResId(com.dalvebex.handtrafficbible.R.drawable.icon_movie);
        model.setTitle("看电影");
        // Count goes through DateUtil.formatMinutes for display, unlike music, novels and weibo, which print the
        // raw number with their own unit word.
        model.setUse("约"
                + com.dalvebex.handtrafficbible.d.DateUtil.formatMinutes((long) (remain / 9d)));
        list.add(model);
        model = new CanDoModel();
        model.setResId(com.dalvebex.handtrafficbible.R.drawable.icon_map);
        model.setTitle("地图导航");
        model.setUse("约"
                + com.dalvebex.handtrafficbible.d.DateUtil.formatMinutes((long) (remain / 0.2d)));
        list.add(model);
        model = new CanDoModel();
        model.setResId(com.dalvebex.handtrafficbible.R.drawable.icon_music);
        model.setTitle("下载音乐");
        // 以5M每首计算
        model.setUse("约" + ((long) (remain / 5d)) + "首");
        list.add(model);
        model = new CanDoModel();
        model.setResId(com.dalvebex.handtrafficbible.R.drawable.icon_net);
        model.setTitle("浏览网页");
        model.setUse("约"
                + com.dalvebex.handtrafficbible.d.DateUtil.formatMinutes((long) (remain / 0.5d)));
        list.add(model);
        model = new CanDoModel();
        model.setResId(com.dalvebex.handtrafficbible.R.drawable.icon_note);
        model.setTitle("看小说");
        // 以1.5M每本计算
        model.setUse("约" + (int) (remain / 1.5d) + "本");
        list.add(model);
        model = new CanDoModel();
        model.setResId(com.dalvebex.handtrafficbible.R.drawable.icon_paly);
        model.setTitle("玩游戏");
        // 以0.3M每局计算
        model.setUse("约"
                + com.dalvebex.handtrafficbible.d.DateUtil.formatMinutes((long) (remain / 0.3d)));
        list.add(model);
        model = new CanDoModel();
        model.setResId(com.dalvebex.handtrafficbible.R.drawable.icon_qq);
        model.setTitle("聊QQ");
        model.setUse("约"
                + com.dalvebex.handtrafficbible.d.DateUtil.formatMinutes((long) (remain / 0.06d)));
        list.add(model);
        model = new CanDoModel();
        model.setResId(com.dalvebex.handtrafficbible.R.drawable.icon_weibo);
        model.setTitle("刷微博");
        // 以0.09M 每条计算
        model.setUse("约" + (long) (remain / 0.09d) + "条");
        list.add(model);
        return list;
    }

    /**
     * extend method
     */
    @Override
    public void refresh(Object... params) {
        // Only params[0] is read.
        Map<String, String> map = (Map<String, String>) params[0];
        // Dismissed before any branch, so the dialog closes on error, timeout and success alike.
        dialogFactory.dismissLoadingDialog();
        // 结果为空
        if (map == null) {
            Toast.makeText(this,
                    getResources().getString(com.dalvebex.handtrafficbible.R.string.error_msg_false),
                    Toast.LENGTH_SHORT).show();
        } else {
            // 获取数据成功
            String errorCode = map.get("errorCode");
            String returnMsg = map.get("returnMsg");
            // Turns every JSON null value into the string "0", so the
            // Float.parseFloat calls below never see null. This happens before the timeout check,
            // so that check sees the rewritten text.
            returnMsg = returnMsg.replaceAll("(^\\s*|[:\\[,]\\s*)null(?=\\s*(?:$|[,}\\]]))", "$1\"0\"");
            // timeOutNull gets the first say, and when it returns true nothing else happens here.
            // Any errorCode other than "-1" and "4" also ends here silently once the dialog is
            // gone.
            if (timeOutNull(returnMsg, dialogFactory, handler)) {
            } else if (errorCode.equals("-1")) {
                // 错误提示
                Toast.makeText(TrafficCandoActivity.this, map.get("returnMsg"),
                        Toast.LENGTH_SHORT).show();
            } else if (errorCode.equals("4")) {
                // 查询当前流量包信息
                // 获取流量值用来显示不同的流量可干嘛
                JSONArray jsonArray;
                JSONObject jsonObject;
                try {
                    jsonArray = new JSONArray(returnMsg);
                    // 总的流量和剩余流量
                    float remain = 0.0f, total = 0.0f;
                    String unit = "";
                    // Sums across entries, so two matching terms with remain 100 and 50 and total
                    // 500 and 200 give setCandoMsg(700, 150, unit); unit comes from the last
                    // matching entry and stays empty when none match.
                    for (int i = 0; i < jsonArray.length(); i++) {
                        // Each element is read back as a string and reparsed into its own
                        // JSONObject; a missing key makes getString throw JSONException, which the
                        // catch below turns into a toast.
                        String json = jsonArray.getString(i);
                        jsonObject = new JSONObject(json);
                        MainTrafficModel model = new MainTrafficModel();
                        model.setTermName(jsonObject.getString("termName"));
                        model.setStartTime(jsonObject.getString("startTime"));
                        model.setEndTime(jsonObject.getString("endTime"));
                        model.setTotal(Float.parseFloat(jsonObject
                                .getString("total")));
                        model.setUsed(Float.parseFloat(jsonObject
                                .getString("used")));
                        model.setRemain(Float.parseFloat(jsonObject
                                .getString("remain")));
                        model.setUnitName(jsonObject.getString("unitName"));
                        // Only terms whose name contains 国内上网流量 count; all other terms are parsed
                        // but left out of the sums.
                        if (model.getTermName().contains("国内上网流量")) {
                            remain += model.getRemain();
                            total += model.getTotal();
                            unit = model.getUnitName();
                        }
                    }
                    // Runs after the loop even for an empty array, in which case every count in
                    // the list shows 0.
                    setCandoMsg(total, remain, unit);
                } catch (JSONException e) {
                    Toast.makeText(
                            TrafficCandoActivity.this,
                            getResources().getString(
                                    com.dalvebex.handtrafficbible.R.string.error_msgparse_false),
                            Toast.LENGTH_SHORT).show();
                }
            }
        }
    }
}
