/*
 * Sex choice dialog built on BaseTwoDialog. The constructor places the sex layout in the dialog,
 * finds the male, woman and other option views and routes their clicks here. onClick lets
 * BaseTwoDialog handle the tap first, then reports a code to the listener set via
 * setChooseSexClickListener. That listener is called directly, so set it before showing the
 * dialog.
 */
package fennotec.lls.ui.wgt.dialog;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.dalvebex.handtrafficbible.R;

import fennotec.lls.ui.wgt.BaseTwoDialog;

/**
 * 选择性别dialog
 */
@NBSInstrumented
public class DialogChooseSex extends BaseTwoDialog {
    private TextView mBtnMale, mBtnWoman, mBtnOther;
    private DialogChooseSex.onChooseSexClickListener chooseSexClickListener;

    public DialogChooseSex(Context context) {
        super(context);
        // Comes before the lookups below, which expect btn_male, btn_woman and btn_other in this
        // layout.
        setDialogContentView(R.layout.dialog_user_sex);
        mBtnMale = (TextView) findViewById(R.id.btn_male);
        mBtnWoman = (TextView) findViewById(R.id.btn_woman);
        mBtnOther = (TextView) findViewById(R.id.btn_other);
        // Registration order differs from lookup order, but each view gets the same handler, so
        // the order has no effect.
        mBtnWoman.setOnClickListener(this);
        mBtnMale.setOnClickListener(this);
        mBtnOther.setOnClickListener(this);
    }

    public void setChooseSexClickListener(DialogChooseSex.onChooseSexClickListener listener) {
        this.chooseSexClickListener = listener;
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        // The base class handles the tap before the choice is reported.
        super.onClick(v);
        // Codes do not follow view order: btn_male reports 1, btn_woman 0 and btn_other 2. Callers
        // must map by value, not position; other views only reach the base handler.
        switch (v.getId()) {
            case R.id.btn_male:
                chooseSexClickListener.onClick(v, 1);
                break;
            case R.id.btn_woman:
                chooseSexClickListener.onClick(v, 0);
                break;
            case R.id.btn_other:
                chooseSexClickListener.onClick(v, 2);
                break;
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    /**
     * postion carries the code chosen in onClick (0, 1 or 2), not the index of the tapped view.
     */
    public interface onChooseSexClickListener {
        void onClick(View view, int postion);
    }

}
