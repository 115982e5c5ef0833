package fennotec.lls.ui.activity.gold;

import android.text.TextUtils;

import fennotec.lls.ui.activity.base.BaseWapAty;

/**
 * 问卷调查 (网页版): shows the questionnaire page whose address the gold page got from
 * /lls/queryQuestionInfo and hands in as "QuestionUrl".
 */
public class newQuestionnaireAty extends BaseWapAty {

	@Override
	protected String getWapCodeUrl() {
		setActivityTitle("问卷调查");
		String questionUrl = getIntent().getStringExtra("QuestionUrl");
		return TextUtils.isEmpty(questionUrl) ? super.getWapCodeUrl() : questionUrl;
	}
}
