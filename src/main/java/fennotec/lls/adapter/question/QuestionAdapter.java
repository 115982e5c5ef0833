package fennotec.lls.adapter.question;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.dalvebex.handtrafficbible.R;

import java.util.ArrayList;

import fennotec.lls.model.w.gold.QuestionContentEntiy;
import fennotec.lls.model.w.gold.QuestionOptionEntity;
import fennotec.lls.util.DisplayUtils;
import fennotec.lls.activity.w.gold.ActQuestionnaire;

/**
 * Questions of the gold questionnaire screen, one per row, with radio buttons for select type 1 and check boxes for select
 * type 2.
 */
public class QuestionAdapter extends BaseAdapter {
    private ArrayList<QuestionContentEntiy> list;
    private ActQuestionnaire fragmentActivity;
    private Context mContext;
    private float de;

    public QuestionAdapter(Context mContext, ArrayList<QuestionContentEntiy> list, ActQuestionnaire fragmentActivity, float de) {
        this.list = list;
        this.mContext = mContext;
        this.fragmentActivity = fragmentActivity;
        this.de=de;
        inflater = LayoutInflater.from(mContext);
    }

    public int getCount() {
        return list.size();
    }

    public Object getItem(int position) {
        return list.get(position);
    }

    public long getItemId(int position) {
        return position;
    }

    LayoutInflater inflater;

    /**
     * Every call inflates a new row and ignores convertView, because the option views are added
     * dynamically and a reused row would keep the previous question's options.
     */
    public View getView(int position, View convertView, ViewGroup parent) {
        (convertView = inflater.inflate(R.layout.item_questionnaire_list, null))
                .setTag(new ViewHolder());
        ViewHolder holder = (ViewHolder) convertView.getTag();
        holder.title = (TextView) convertView.findViewById(R.id.tv_name);
        holder.mLinearLayout = (LinearLayout) convertView.findViewById(R.id.ll_ll);
        QuestionContentEntiy contentEntiy = list.get(position);
        ArrayList<QuestionOptionEntity> optionList=contentEntiy.getQuestionOption();
        int size = optionList.size();
        int h=DisplayUtils.dip2px(mContext, de);
        int w=DisplayUtils.dip2px(mContext, 5);
        if (contentEntiy.getSelectType() == 1) {
            holder.group = new RadioGroup(this.mContext);
            // Group id is position + 1 so that it is never 0.
            holder.group.setId(position+1);
            holder.group.setOrientation(LinearLayout.VERTICAL);
            for (int i = 0; i < size; i++) {
                QuestionOptionEntity questionOptionEntity=optionList.get(i);
                RadioButton radio = new RadioButton(mContext);
                radio.setButtonDrawable(R.drawable.btn_radio);
                radio.setPadding(h, w, h, w);
                radio.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
                radio.setText(questionOptionEntity.getOptionName());
                radio.setTextSize(16);
                // The child id joins the digits of position + 1 and i + 1, e.g. row 2, option 3
                // gives "33", i.e. 33. Different pairs can give the same id: row 1 option 11 and
                // row 11 option 1 both give 111.
                String id=String.valueOf(position + 1)+(i+1);
                radio.setId(Integer.parseInt(id));
                // Checked state is restored from the entity each time, since rows are rebuilt and
                // hold no state of their own.
                radio.setChecked(questionOptionEntity.isSelect());
                holder.group.addView(radio);
            }
            holder.mLinearLayout.addView(holder.group);
        } else if (contentEntiy.getSelectType() == 2) {
            for (int i = 0; i < size; i++) {
                QuestionOptionEntity questionOptionEntity=optionList.get(i);
                CheckBox checkBox = new CheckBox(mContext);
                checkBox.setTextSize(16);
                checkBox.setButtonDrawable(R.drawable.btn_checkbox);
                checkBox.setPadding(h, w, h, w);
                checkBox.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
                checkBox.setText(questionOptionEntity.getOptionName());
                String id=String.valueOf(position + 1)+(i+1);
                checkBox.setId(Integer.parseInt(id));
                checkBox.setChecked(questionOptionEntity.isSelect());
                holder.mLinearLayout.addView(checkBox);
                // The listener is attached after setChecked, so restoring the saved state does not
                // report a change back to the activity.
                checkBox.setOnCheckedChangeListener(fragmentActivity.createCheckListener(contentEntiy,position,i,checkBox.getId()));
            }
        }
        convertView.setTag(holder);
        holder.title.setText(contentEntiy.getContentTitle());
        if (holder.group != null) {
            // Set after the buttons are checked for the same reason, so the initial state fires no
            // callback; it stays null for check box questions.
            holder.group.setOnCheckedChangeListener(fragmentActivity.createRadioListener(contentEntiy));
        }
        return convertView;
    }

    class ViewHolder {
        TextView title;
        LinearLayout mLinearLayout;
        RadioGroup group;
    }
}
