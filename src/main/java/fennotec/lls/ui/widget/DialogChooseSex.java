/*
 * Dialog for choosing a sex from three buttons. Each click is passed to the base onClick and then
 * reported to the registered listener: male as 1, woman as 0, other as 2. The listener must be set
 * with setChooseSexClickListener before a tap, because onClick calls it without a null check.
 */
package fennotec.lls.ui.widget;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.dalvebex.handtrafficbible.R;

import fennotec.lls.util.dialog.BaseTwoDialog;

/**
 * 选择性别
 */
public class DialogChooseSex extends BaseTwoDialog {

    private TextView mBtnMale, mBtnWoman, mBtnOther;
    private onChooseSexClickListener chooseSexClickListener;

    public DialogChooseSex(Context context) {
        super(context);
        // The layout is set first so the lookups below find the buttons.
        setDialogContentView(R.layout.dialog_user_sex);
        mBtnMale = (TextView) findViewById(R.id.btn_male);
        mBtnWoman = (TextView) findViewById(R.id.btn_woman);
        mBtnOther = (TextView) findViewById(R.id.btn_other);

        mBtnWoman.setOnClickListener(this);
        mBtnMale.setOnClickListener(this);
        mBtnOther.setOnClickListener(this);
    }

    public void setChooseSexClickListener(onChooseSexClickListener chooseSexClickListener) {
        this.chooseSexClickListener = chooseSexClickListener;
    }

    @Override
    public void onClick(View v) {
        // Base handling runs before the listener gets the value.
        super.onClick(v);
        switch (v.getId()) {
            case R.id.btn_male:     //男
                chooseSexClickListener.onClick(v, 1);
                break;
            case R.id.btn_woman:    //女
                chooseSexClickListener.onClick(v, 0);
                break;
            case R.id.btn_other:    //其他
                chooseSexClickListener.onClick(v, 2);
                break;

            default:
                break;
        }
    }

    /**
     * sex carries 1 for male, 0 for woman and 2 for other.
     */
    public interface onChooseSexClickListener {
        void onClick(View v, int sex);
    }
}
