/*
 * Fetches a questionnaire for the logged-in user, shows it in a list, records answers through
 * radio and checkbox listeners that the adapter obtains from this activity, and posts the selected
 * options back. The fetch and the submit both send the user token. When the server answers with
 * code 90000, they store a pendingAction and start a login, and loginHandler replays that call
 * after a successful login. Answer state lives in the selection and complete flags of the entities
 * in questionList, which the adapter shares. Each listener changes those flags, then refreshes the
 * adapter and the progress header.
 */
package fennotec.lls.activity.w.gold;

import android.annotation.SuppressLint;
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

import com.alibaba.fastjson.JSON;
import com.dalvebex.handtrafficbible.R;

import java.util.ArrayList;
import java.util.List;

import fennotec.lls.adapter.question.QuestionAdapter;
import fennotec.lls.network.ApiClient;
import fennotec.lls.network.ResponseCallback;
import fennotec.lls.base.BaseActivity;
import fennotec.lls.model.w.gold.QuestionContentEntiy;
import fennotec.lls.model.w.gold.QuestionOptionEntity;
import fennotec.lls.model.w.gold.QuestionResult;
import fennotec.lls.model.w.gold.QuestionnaireEntity;
import fennotec.lls.model.w.gold.ResultQuestionEntity;
import fennotec.lls.model.w.gold.RetQuestion;
import fennotec.lls.model.w.gold.SubmitQuestionnEntity;
import fennotec.lls.util.EventTracker;
import fennotec.lls.util.LoginHelper;
import fennotec.lls.util.LoadingDialog;
import fennotec.lls.util.UserManager;
import fennotec.lls.util.AppManager;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class ActQuestionnaire extends BaseActivity {
	private ListView questionListView;
	private ArrayList<QuestionContentEntiy> questionList;
	private QuestionnaireEntity questionnaire;
	private TextView topTextView;
	private QuestionAdapter adapter;
	private LoadingDialog loadingDialog;
	private LinearLayout toastLayout;
	private TextView toastTextView;
	private Handler loginHandler = null;
	/**
	 * Tells loginHandler what to replay after login: 10000 reloads the questionnaire and 10001
	 * resubmits the answers.
	 */
	private int pendingAction;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.act_questionnaire);
		loadingDialog = new LoadingDialog(this);
		AppManager.getInstance().addActivity(this);
		DisplayMetrics dis = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dis);
		density=dis.density;
		// Clamps density to one of two values: a display density of 2 or less becomes 2, and
		// anything higher becomes 1. For example, 1.5 gives 2 and 3.0 gives 1. The adapter then
		// receives density*15, which is 30 or 15.
		if (density <= 2) {
			density = 2;
		} else {
			density = 1;
		}
		// The views and loginHandler are set up before the request is issued, because its callback
		// touches these views and may pass loginHandler to the login call.
		initBaseViews();
		initTitleBar();
		initViews();
		initExtra();
		initLoginHandler();
		loadQuestionnaire();
	}

	@Override
	protected void onStart() {
		super.onStart();
	}
	private float density;
	private void initTitleBar() {
		titleTextView.setText("问卷调查");
		backButton.setVisibility(View.VISIBLE);
		backButton.setOnClickListener(new View.OnClickListener() {
			@SuppressLint("NewApi")
			@Override
			public void onClick(View v) {
				onBackPressed();
			}
		});
		// 提交 (shown once the questionnaire has loaded)
		rightButton.setOnClickListener(this);
	}

	private void loadQuestionnaire() {
		String url = "/lls/queryQuestionnaireInfo/{token}";
		// The token replaces the {token} placeholder in the path, so user info must already be
		// present.
		url = url.replace("{token}", UserManager.getInstance(context).getUserInfo().getToken());
		loadingDialog.show();
		ApiClient.get(url, new ResponseCallback() {
			@Override
			public void onSuccess(int code, String result) {
				loadingDialog.dismiss();
				try {
					RetQuestion retQuestion = JSON.parseObject(result,
							RetQuestion.class);
					// Code 1 shows the list and the submit button. Code 10001 hides both and shows
					// the server message in the toast area. Code 90000 logs in and then reloads.
					// Any other code only toasts the message. Parse failures, including a null
					// body, fall into the catch block.
					if (retQuestion.getResult().getCode() == 1) {
						rightButton.setVisibility(View.VISIBLE);
						rightButton.setText("提交");
						questionListView.setVisibility(View.VISIBLE);
						toastLayout.setVisibility(View.GONE);
						questionnaire = retQuestion.getQuestionnaire();
						questionList = questionnaire.getQuestionContent();

						// Needs questionnaire and questionList assigned first. It always starts
						// the header at zero completed.
						showProgress(0);
						adapter = new QuestionAdapter(context, questionList,
								ActQuestionnaire.this,density*15);
						questionListView.setAdapter(adapter);
					} else if (retQuestion.getResult().getCode() == 10001) {
						questionListView.setVisibility(View.GONE);
						rightButton.setVisibility(View.GONE);
						toastLayout.setVisibility(View.VISIBLE);
						toastTextView.setText(retQuestion.getResult()
								.getMessage());
					} else if (retQuestion.getResult().getCode() == 90000) {
						pendingAction = 10000;
						LoginHelper.getInstance(context).login(loginHandler);
					} else {
						showToast(retQuestion.getResult().getMessage());
					}
				} catch (Exception e) {
					e.printStackTrace();
					showToast("数据解析出错了");
				}
			}

			@Override
			public void onFailure(int status, String result) {
				// On failure only the dialog is dismissed, so the screen stays in its previous
				// state.
				loadingDialog.dismiss();
			}
		});
	}

	protected void initViews() {
		questionListView = (ListView) findViewById(R.id.lv_questionnaire);
		topTextView = (TextView) findViewById(R.id.tv_que_top);
		toastLayout = (LinearLayout) findViewById(R.id.ll_toast);
		toastTextView = (TextView) findViewById(R.id.tv_toast);
	}

	protected void initExtra() {
	}

	private void showProgress(int num) {
		topTextView.setVisibility(View.VISIBLE);
		// The gold reward text is appended only when the reward is positive.
		if (questionnaire.getGold_Num() > 0) {
			topTextView.setText("共" + questionList.size() + "题,已经完成" + num
					+ "题,完成调查后可获得" + questionnaire.getGold_Num() + "金币");
		} else {
			topTextView.setText("共" + questionList.size() + "题,已经完成" + num
					+ "题");
		}
	}

	/**
	 * Counts the questions whose complete flag is set; an empty list gives 0.
	 */
	private int countCompleted() {
		int num = 0;
		for (int i = 0; i < questionList.size(); i++) {
			if (questionList.get(i).isComplete()) {
				num++;
			}
		}
		return num;
	}

	// 创建RadioButton的监听器
	public RadioGroup.OnCheckedChangeListener createRadioListener(
			final QuestionContentEntiy contentEntiy) {
		return new RadioGroup.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				// Strips the group id's digits from the front of the checked id and parses the
				// remainder as a 1-based option number. The group id itself is used as a 1-based
				// question number. For example, group 3 with checked id 32 leaves "2", so the code
				// marks option index 1 of questionList.get(2).
				String groupId = String.valueOf(group.getId());
				String checkedIdStr = String.valueOf(checkedId);
				String questionOptionIdStr = checkedIdStr.substring(
						groupId.length(), checkedIdStr.length());
				Log.w("questionOptionListId", "" + questionOptionIdStr);
				int questionOptionListId = Integer.parseInt(questionOptionIdStr);
				// 判断点击的问题选项是否和当前这个选项相等,相等则为true,否者为false
				for (int i = 0; i < contentEntiy.getQuestionOption().size(); i++) {
					if (contentEntiy.getQuestionOption().get(i).getOptionId() == questionList
							.get(group.getId() - 1).getQuestionOption()
							.get(questionOptionListId - 1).getOptionId()) {
						questionList.get(group.getId() - 1).getQuestionOption()
								.get(questionOptionListId - 1)
								.setSelect(true);
					} else {
						questionList.get(group.getId() - 1).getQuestionOption()
								.get(i).setSelect(false);
					}
				}
				questionList.get(group.getId() - 1).setComplete(true);
				adapter.notifyDataSetChanged();
				int num = countCompleted();
				showProgress(num);
			}
		};
	}

	// 创建checkBox的监听器
	public CompoundButton.OnCheckedChangeListener createCheckListener(
			final QuestionContentEntiy contentEntiy, final int position,
			final int questionOptionListId, final int checkBoxId) {
		// Unlike the radio listener, position and questionOptionListId are 0-based indexes here.
		// Events count only when the button's id equals the checkBoxId captured when the listener
		// was created.
		return new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView,
					boolean isChecked) {
				if (checkBoxId == buttonView.getId()) {
					if (isChecked) {
						questionList.get(position).getQuestionOption()
								.get(questionOptionListId).setSelect(true);
						questionList.get(position).setComplete(true);
					} else {
						questionList.get(position).getQuestionOption()
								.get(questionOptionListId).setSelect(false);
						// Unchecking recomputes completeness from the remaining selections instead
						// of just clearing the flag.
						refreshCompleteState(
								questionList.get(position).getQuestionOption(),
								position);
						//避免出现当用户选中后再取消,而使问题未完成但却被完成了
					}
					adapter.notifyDataSetChanged();
					int num = countCompleted();
					showProgress(num);
				}
			}
		};
	}

	// 避免出现当用户选中后再取消,而使问题未完成但却被完成了
	private void refreshCompleteState(
			ArrayList<QuestionOptionEntity> questionOptionList, int position) {
		// Marks the question complete if any option is selected. The loop stops at the first
		// selected option; each unselected option before it sets the flag false. An empty option
		// list leaves the flag unchanged.
		for (int i = 0; i < questionOptionList.size(); i++) {
			if (questionOptionList.get(i).isSelect()) {
				questionList.get(position).setComplete(true);
				break;
			} else {
				questionList.get(position).setComplete(false);
			}
		}
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.tv_top_right:
			// Logs the submit event before validating and sending.
			EventTracker.create(context, "WJDC-TJ", "2").send();
			submitAnswers();
			break;
		default:
			break;
		}
	}

	private void initLoginHandler() {
		// A message with what == 10001 means the login succeeded and replays the pending action;
		// 10000 is only logged. pendingAction is never reset, so every later success replays the
		// same call again. Returning false lets the Handler's own handleMessage run too.
		loginHandler = new Handler(new Handler.Callback() {
			@Override
			public boolean handleMessage(Message msg) {
				if (msg.what == 10001) {
					Log.e("login", "登录成功");
					if(pendingAction==10000){
						loadQuestionnaire();
					}else if(pendingAction==10001){
						submitAnswers();
					}
				} else if (msg.what == 10000) {
					Log.e("login", "登录失败");
				}
				return false;
			}
		});

	}

	/**
	 * 提交答案
	 */
	private void submitAnswers() {
		int num = countCompleted();
		// Submission requires every question to be complete. For example, with 10 questions and 7
		// complete, the message reports 3 left.
		if (num != questionList.size()) {
			showMessage("你还有" + (questionList.size() - num) + "题没有完成");
		} else {
			loadingDialog.show();
			// 创建一个参数的列表
			List<NameValuePair> list = new ArrayList<NameValuePair>();
			list.add(new BasicNameValuePair("token", UserManager.getInstance(this).getUserInfo()
					.getToken()));
			// The answers travel as a single JSON string parameter.
			list.add(new BasicNameValuePair("questionResult",
					buildSubmitJson()));

			ApiClient.post("/lls/addQuestionResult", list,
					new ResponseCallback() {

						@Override
						public void onSuccess(int code, String result) {
							loadingDialog.dismiss();
							try {
							ResultQuestionEntity resultStr = JSON.parseObject(
									result, ResultQuestionEntity.class);
							// On success the list, the submit button and the header are hidden,
							// and the server message stays visible in the toast area. Code 90000
							// logs in and then resubmits.
							if (resultStr.getResult().getCode() == 1) {// 问卷提交成功
								showMessage(resultStr.getResult().getMessage());
								questionListView.setVisibility(View.GONE);
								rightButton.setVisibility(View.GONE);
								topTextView.setVisibility(View.GONE);
								toastLayout.setVisibility(View.VISIBLE);
								toastTextView.setText(resultStr.getResult()
										.getMessage());
							}else if(resultStr.getResult().getCode()==90000){
								pendingAction=10001;
								LoginHelper.getInstance(context).login(loginHandler);
							} else {
								showMessage(resultStr.getResult().getMessage());
							}
							} catch (Exception e) {
								e.printStackTrace();
								showToast("数据解析出错了");
							}
						}

						@Override
						public void onFailure(int status, String result) {
							loadingDialog.dismiss();
							// On failure the raw failure body is shown to the user.
							showMessage(result);
						}
					});
		}
	}

	/**
	 * 构建提交答案的json字符串
	 */
	private String buildSubmitJson() {
		// Emits one entry per selected option, each carrying contentId, optionId and questionId. A
		// question with several checked options therefore produces several entries. fastjson then
		// serializes the list inside a QuestionResult wrapper.
		ArrayList<SubmitQuestionnEntity> optionList = new ArrayList<SubmitQuestionnEntity>();
		for (int i = 0; i < questionList.size(); i++) {
			for (int j = 0; j < questionList.get(i).getQuestionOption().size(); j++) {
				if (questionList.get(i).getQuestionOption().get(j).isSelect()) {
					SubmitQuestionnEntity submitQuestionnEntity = new SubmitQuestionnEntity();
					submitQuestionnEntity.setContentId(questionList.get(i)
							.getQuestionOption().get(j).getContentId());
					submitQuestionnEntity.setOptionId(questionList.get(i)
							.getQuestionOption().get(j).getOptionId());
					submitQuestionnEntity.setQuestionId(questionList.get(i)
							.getQuestionId());
					optionList.add(submitQuestionnEntity);
				}
			}
		}
		QuestionResult questionResult = new QuestionResult();
		questionResult.setQuestionResult(optionList);
		String submitJsonData = JSON.toJSONString(questionResult);
		Log.i("submitJsonData", submitJsonData);
		return submitJsonData;
	}

}
