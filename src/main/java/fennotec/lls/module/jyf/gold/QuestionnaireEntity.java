package fennotec.lls.module.jyf.gold;

import java.io.Serializable;
import java.util.ArrayList;

public class QuestionnaireEntity implements Serializable {
	private static final long serialVersionUID = 1L;
	private int gold_Num;
	private ArrayList<QuestionContentEntiy> questionContent;

	public int getGold_Num() {
		return gold_Num;
	}

	public void setGold_Num(int gold_Num) {
		this.gold_Num = gold_Num;
	}

	public ArrayList<QuestionContentEntiy> getQuestionContent() {
		return questionContent;
	}

	public void setQuestionContent(ArrayList<QuestionContentEntiy> questionContent) {
		this.questionContent = questionContent;
	}
}
