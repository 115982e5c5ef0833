/*
 * Loads a questionnaire for the logged-in user, lists its questions, tracks the answers and
 * submits them. initData fetches the questions with the session token and, on success, builds the
 * list adapter around the shared questionContentList. The activity hands out radio-group and
 * checkbox listeners that mark options selected and questions complete on that list; each change
 * recounts completed questions and refreshes the header. The right title button calls Submit,
 * which sends only when every question is complete. A server code of 90000 on either request
 * starts a re-login, and the handler reruns the request that flag names.
 */
package fennotec.lls.ui.activity.gold;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.google.gson.Gson;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSGsonInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.fennotec.androidsdk.network.TaskHandler;
import com.dalvebex.handtrafficbible.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import fennotec.lls.AtyMgr;
import fennotec.lls.module.jyf.gold.QuestionContentEntiy;
import fennotec.lls.module.jyf.gold.QuestionOptionEntity;
import fennotec.lls.module.jyf.gold.QuestionResult;
import fennotec.lls.module.jyf.gold.QuestionnaireEntity;
import fennotec.lls.module.jyf.gold.ResultQuestionEntity;
import fennotec.lls.module.jyf.gold.RetQuestion;
import fennotec.lls.module.jyf.gold.SubmitQuestionnEntity;
import fennotec.lls.util.LogUtils;
import fennotec.lls.okhttpnetwork.OkHttpTaskManager;
import fennotec.lls.ui.aty.base.BaseChildAty;
import fennotec.lls.ui.adapter.QuestionnaireListAdapter;
import fennotec.lls.util.AppCache;
import fennotec.lls.util.GsonUtil;
import fennotec.lls.util.LoginOutTimeUtil;

/**
 * 
 * 类说明：问卷调查
 * 
 */
@NBSInstrumented
public class QuestionnaireAty extends BaseChildAty {
    private TextView mTvQueTop;
    private ListView mLvQue;
    private QuestionnaireListAdapter queListAdapter;

    /**
     * Shared answer model: the adapter gets this same list, and the listeners change its option
     * and completion flags before notifying the adapter. It stays null until a successful load,
     * which Submit checks.
     */
    private ArrayList<QuestionContentEntiy> questionContentList;
    private LinearLayout mLlToast;
    private TextView mTvToast;
    /**
     * Ends up as 2 on screens with density at most 2.0 and 1 otherwise, so the adapter receives
     * density * 15 as 30 or 15.
     */
    private float density;
    private QuestionnaireEntity questionnaireEntity;
    /**
     * Set just before a re-login starts and read by the handler after a successful login to pick
     * the request to retry.
     */
    private int flag;// 10000 标识登录获取数据用 10001 提交数据用

    /** 重新登录 Hendler */
    private Handler mHandler = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentLayout(R.layout.act_questionnaire);
        AtyMgr.getAppManager().addActivity(this);
        DisplayMetrics dis = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dis);
        density = dis.density;
        // For example, a real density of 1.5 or 2.0 gives 2, while 3.0 gives 1.
        if (density <= 2.0f) {
            density = 2.0f;
        } else {
            density = 1f;
        }
        // The handler must exist before initData, because a 90000 reply passes mHandler to the
        // login call.
        initHandler();
        initData();

    }

    private void initData() {
        String url = "/lls/queryQuestionnaireInfo/{token}";
        // The session token is placed in the URL path, not sent as a parameter.
        url = url.replace("{token}", AppCache.getInstance(QuestionnaireAty.this.mContext).getLoginInfo().getToken());
        showLoading();
        OkHttpTaskManager.addTask(url, new TaskHandler() {

            @Override
            public void taskResultSuccess(int code, String result) {
                dismissLoading();
                try {
                    Gson gson = GsonUtil.getInstance().buildGson();
                    // A parse failure or a null result throws into the catch below, which shows a
                    // generic parse-error toast.
                    RetQuestion retQuestion = NBSGsonInstrumentation.fromJson(gson, result, RetQuestion.class);
                    // Code 1 shows the list; 10001 means already submitted, so the list and submit
                    // button are hidden and the server message shown; 90000 starts a re-login with
                    // flag 10000 so the load reruns; any other code is toasted.
                    if (retQuestion.getResult().getCode() == 1) {
                        mLvQue.setVisibility(View.VISIBLE);
                        mLlToast.setVisibility(View.GONE);
                        // 设置 具体数据
                        questionnaireEntity = retQuestion.getQuestionnaire();
                        questionContentList = questionnaireEntity.getQuestionContent();
                        showTopText(0);
                        // 显示问卷内容
                        queListAdapter = new QuestionnaireListAdapter(mContext, questionContentList,
                                QuestionnaireAty.this, density * 15);
                        mLvQue.setAdapter(queListAdapter);

                    } else if (retQuestion.getResult().getCode() == 10001) {
                        // 显示 已提交过登录提示
                        mLvQue.setVisibility(View.GONE);
                        tv_baseRght.setVisibility(View.GONE);
                        mLlToast.setVisibility(View.VISIBLE);
                        mTvToast.setText(retQuestion.getResult().getMessage());
                    } else if (retQuestion.getResult().getCode() == 90000) {
                        // 重新登录
                        flag = 10000;
                        LoginOutTimeUtil.getInstance(mContext).login(mHandler);
                    } else {
                        toast(retQuestion.getResult().getMessage());
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                    toast("数据解析出错了");
                }

            }

            @Override
            public void taskResultFail(int status, String result) {
                // On failure only the loading indicator is removed; no message is shown and the
                // screen stays as it was.
                dismissLoading();
            }
        });

    }

    private void showTopText(int num) {
        mTvQueTop.setVisibility(View.VISIBLE);
        // The gold reward is mentioned only when positive; e.g. 5 questions, 2 done and 10 gold
        // give "共5题,已经完成2题,完成调查后可获得10金币".
        if (questionnaireEntity.getGold_Num() > 0) {
            mTvQueTop.setText("共" + questionContentList.size() + "题,已经完成" + num + "题,完成调查后可获得"
                    + questionnaireEntity.getGold_Num() + "金币");
        } else {
            mTvQueTop.setText("共" + questionContentList.size() + "题,已经完成" + num + "题");
        }
    }

    /**
     * 返回当前完成问卷的题目数
     * 
     * @return
     */
    private int getCompleteNum() {
        // Counts the questions whose complete flag is set; both the header and Submit compare this
        // against the list size.
        int num = 0;
        for (int i = 0; i < questionContentList.size(); i++) {
            if (questionContentList.get(i).isComplete()) {
                num = num + 1;
            }
        }
        return num;
    }

    /**
     * 监听选择了某一个item的radioButton
     * 
     * @param contentEntiy
     *            当前item的题目
     * @return
     */

    public RadioGroup.OnCheckedChangeListener CheckedChangeListener(final QuestionContentEntiy contentEntiy) {
        return new RadioGroup.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // The checked button id is read as the group id followed by a 1-based option
                // number: for group id 3 and checked id 32, stripping "3" leaves "2", the second
                // option. The group id itself serves as the 1-based question position.
                String groupId = String.valueOf(group.getId());
                String checkedIdStr = String.valueOf(checkedId);
                String questionOptionIdStr = checkedIdStr.substring(groupId.length(), checkedIdStr.length());
                Log.w("questionOptionListId", "" + questionOptionIdStr);
                int questionOptionListId = Integer.parseInt(questionOptionIdStr);
                // The option whose id matches the chosen one is set selected and all others are
                // cleared, giving a single choice; the loop walks contentEntiy's options but
                // writes through questionContentList at the group's position.
                for (int i = 0; i < contentEntiy.getQuestionOption().size(); i++) {
                    if (contentEntiy.getQuestionOption().get(i).getOptionId() == questionContentList
                            .get(group.getId() - 1).getQuestionOption().get(questionOptionListId - 1).getOptionId()) {
                        questionContentList.get(group.getId() - 1).getQuestionOption().get(questionOptionListId - 1)
                                .setSelect(true);
                    } else {
                        questionContentList.get(group.getId() - 1).getQuestionOption().get(i).setSelect(false);
                    }
                }

                // Any radio choice completes the question, after which the adapter is refreshed
                // and the header recounted.
                questionContentList.get(group.getId() - 1).setComplete(true);
                queListAdapter.notifyDataSetChanged();
                int num = getCompleteNum();
                showTopText(num);

            }
        };
    }

    // 判读题目是否完成
    public CompoundButton.OnCheckedChangeListener checkBoxChangeListener(final QuestionContentEntiy contentEntiy,
            final int position, final int questionOptionListId, final int checkBoxId) {
        return new CompoundButton.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Reacts only when the button that changed is the one this listener was made for,
                // identified by checkBoxId.
                if (checkBoxId == buttonView.getId()) {
                    // 判断题目是否完成
                    if (isChecked) {
                        questionContentList.get(position).getQuestionOption().get(questionOptionListId)
                                .setSelect(isChecked);
                        questionContentList.get(position).setComplete(true);
                    } else {
                        questionContentList.get(position).getQuestionOption().get(questionOptionListId)
                                .setSelect(isChecked);
                        checkBoxChangeIsComplete(questionContentList.get(position).getQuestionOption(), position);
                    }
                    queListAdapter.notifyDataSetChanged();
                    int num = getCompleteNum();
                    showTopText(num);

                }

            }
        };
    }

    private void checkBoxChangeIsComplete(ArrayList<QuestionOptionEntity> questionOptionList, int position) {
        // Marks the question complete and stops at the first selected option; each unselected
        // option before it writes false. With an empty option list the flag keeps its previous
        // value.
        for (int i = 0; i < questionOptionList.size(); i++) {
            if (questionOptionList.get(i).isSelect()) {
                questionContentList.get(position).setComplete(true);
                break;
            }
            questionContentList.get(position).setComplete(false);
        }
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // The base class handles its own buttons first; the submit button is the base class's
        // right title view.
        super.onClick(v);
        switch (v.getId()) {
        case R.id.tv_baseRght:// 提交
            Submit();
            break;

        default:
            break;
        }
        NBSEventTraceEngine.onClickEventExit();
    }

    /** 初始化Hendler */
    private void initHandler() {
        // Created without an explicit Looper, so it runs on the thread that called onCreate, and
        // login results are handled there.
        mHandler = new Handler(new Handler.Callback() {

            @Override
            public boolean handleMessage(Message msg) {
                // what 10001 means the login succeeded and reruns the request named by flag: 10000
                // reloads, 10001 resubmits. what 10000 only logs the failure and leaves the screen
                // as it is.
                if (msg.what == 10001) {
                    // 登录成功

                    LogUtils.e("login", "登录成功");
                    if (flag == 10000) {
                        initData();
                    } else if (flag == 10001) {
                        Submit();
                    }

                } else if (msg.what == 10000) {
                    // 登录失败

                    LogUtils.e("login", "登录失败");
                }

                // Returning false lets the message fall through to Handler.handleMessage, which
                // this plain Handler leaves empty.
                return false;
            }
        });
    }

    /**
     * 提交数据
     */
    private void Submit() {

        // A null list means no questionnaire has been loaded, so the press is ignored.
        if (questionContentList == null) {
            return;
        }
        int num = getCompleteNum();
        // For example, 5 questions with 3 complete toast "你还有2题没有完成" and nothing is sent.
        if (num != questionContentList.size()) {
            toast("你还有" + (questionContentList.size() - num) + "题没有完成");
        } else {
            Map<String, String> map = new HashMap<String, String>();
            map.put("token", AppCache.getInstance(QuestionnaireAty.this).getLoginInfo().getToken());
            // The answers travel as one JSON string in the questionResult form field, next to the
            // token.
            map.put("questionResult", submitJsonData());
            showLoading();
            OkHttpTaskManager.addTask("/lls/addQuestionResult", map, new TaskHandler() {

                @Override
                public void taskResultSuccess(int code, String result) {
                    dismissLoading();
                    // As on the load path, a parse error or a null result here is caught.
                    try {
                    Gson gson = GsonUtil.getInstance().buildGson();
                    ResultQuestionEntity resultStr = NBSGsonInstrumentation.fromJson(gson, result,
                            ResultQuestionEntity.class);
                    // Code 1 hides the list, header and right button and shows the server message
                    // both as a toast and in the inline panel; 90000 re-logs in with flag 10001 so
                    // Submit reruns; other codes are toasted.
                    if (resultStr.getResult().getCode() == 1) {
                        toast(resultStr.getResult().getMessage());
                        setRightRelativeLayoutShow(false);
                        mLvQue.setVisibility(View.GONE);
                        mTvQueTop.setVisibility(View.GONE);
                        mLlToast.setVisibility(View.VISIBLE);
                        mTvToast.setText(resultStr.getResult().getMessage());

                    } else if (resultStr.getResult().getCode() == 90000) {
                        // 重新登录
                        flag = 10001;
                        LoginOutTimeUtil.getInstance(mContext).login(mHandler);
                    } else {
                        toast(resultStr.getResult().getMessage());
                    }
                    } catch (Exception e) {
                        e.printStackTrace();
                        toast("数据解析出错了");
                    }
                }

                @Override
                public void taskResultFail(int status, String result) {
                    dismissLoading();
                    toast(result);

                }
            });

        }

    }

    private String submitJsonData() {
        ArrayList<SubmitQuestionnEntity> optionList = new ArrayList<SubmitQuestionnEntity>();
        // Produces one entry per selected option, so a checkbox question with two ticks yields two
        // entries sharing its questionId; questions with no selection add nothing.
        for (int i = 0; i < questionContentList.size(); i++) {
            for (int j = 0; j < questionContentList.get(i).getQuestionOption().size(); j++) {
                if (questionContentList.get(i).getQuestionOption().get(j).isSelect()) {
                    SubmitQuestionnEntity submitQuestionnEntity = new SubmitQuestionnEntity();
                    submitQuestionnEntity.setContentId(questionContentList.get(i).getQuestionOption().get(j)
                            .getContentId());
                    submitQuestionnEntity.setOptionId(questionContentList.get(i).getQuestionOption().get(j)
                            .getOptionId());
                    submitQuestionnEntity.setQuestionId(questionContentList.get(i).getQuestionId());
                    optionList.add(submitQuestionnEntity);
                }
            }
        }
        QuestionResult questionResult = new QuestionResult();
        questionResult.setQuestionResult(optionList);
        String submitJsonData = GsonUtil.getInstance().buildGson().toJson(questionResult);
        Log.i("submitJsonData", submitJsonData);

        return submitJsonData;

    }

    @Override
    protected void findViewById() {
        mLvQue = (ListView) findViewById(R.id.lv_questionnaire);
        mTvQueTop = (TextView) findViewById(R.id.tv_que_top);
        mLlToast = (LinearLayout) findViewById(R.id.ll_toast);
        mTvToast = (TextView) findViewById(R.id.tv_toast);
    }

    @Override
    protected void initListener() {
        // Shows the right title button, whose clicks reach the tv_baseRght case in onClick.
        setRightRelativeLayoutShow(true);
    }

    @Override
    protected void initView() {
        setActivityTitle("问卷调查");
        tv_baseRght.setText("提交");

    }
}
