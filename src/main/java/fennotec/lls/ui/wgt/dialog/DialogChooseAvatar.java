/*
 * Avatar choice dialog built on BaseTwoDialog. The constructor sets the avatar layout as the
 * dialog content, then finds three option views and routes their clicks to this class. onClick
 * first lets BaseTwoDialog handle the tap, then reports the tapped option to the listener set
 * through setChooseAvatarClickListener as item 1, 2 or 3. That listener is invoked directly, so it
 * has to be set before the dialog is shown.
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
 * 选择头像dialog
 */
@NBSInstrumented
public class DialogChooseAvatar extends BaseTwoDialog{
    private TextView mBtn1, mBtn2, mBtn3;
    private onChooseAvatarClickListener chooseAvatarClickListener;

    public DialogChooseAvatar(Context context) {
        super(context);
        // Set before the lookups below, which expect the btn_1 to btn_3 ids to be present in this
        // layout.
        setDialogContentView(R.layout.dialog_user_avatar);
        mBtn1 = (TextView) findViewById(R.id.btn_1);
        mBtn2 = (TextView) findViewById(R.id.btn_2);
        mBtn3 = (TextView) findViewById(R.id.btn_3);
        mBtn1.setOnClickListener(this);
        mBtn2.setOnClickListener(this);
        mBtn3.setOnClickListener(this);
    }

    public void setChooseAvatarClickListener(onChooseAvatarClickListener listener){
        this.chooseAvatarClickListener = listener;
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        // super.onClick runs first, so BaseTwoDialog's handling of the tap happens before the
        // avatar listener is told.
        super.onClick(v);
        // Items are numbered 1 to 3 in view order (btn_1 to btn_3); other views match no case and
        // only reach the base handler.
        switch (v.getId()) {
            case R.id.btn_1:
                chooseAvatarClickListener.onClick(v,1);
                break;
            case R.id.btn_2:
                chooseAvatarClickListener.onClick(v,2);
                break;
            case R.id.btn_3:
                chooseAvatarClickListener.onClick(v,3);
                break;
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    /**
     * item carries the 1-based option number from onClick, and view is the option view that was
     * tapped.
     */
    public interface onChooseAvatarClickListener{
        void onClick(View view,int item);
    }

}
