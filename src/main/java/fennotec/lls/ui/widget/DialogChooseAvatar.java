/*
 * Bottom dialog with three choices for the avatar. Each button click is passed to the base onClick
 * and then reported to the registered listener as type 1, 2 or 3. A listener must be set through
 * setChooseAvatarClickListener before any button is tapped, because onClick calls it without a
 * null check.
 */
package fennotec.lls.ui.widget;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.dalvebex.handtrafficbible.R;

import fennotec.lls.util.dialog.BaseTwoDialog;

/**
 * 选择头像dialog
 */
public class DialogChooseAvatar extends BaseTwoDialog {

    private onChooseAvatarClickListener chooseAvatarClickListener;

    private TextView mBtn1, mBtn2, mBtn3;

    public DialogChooseAvatar(Context context) {
        super(context);
        // The content view has to be set before the lookups, since the three buttons live in that
        // layout.
        setDialogContentView(R.layout.dialog_user_avatar);
        mBtn1 = (TextView) findViewById(R.id.btn_1);
        mBtn2 = (TextView) findViewById(R.id.btn_2);
        mBtn3 = (TextView) findViewById(R.id.btn_3);

        mBtn1.setOnClickListener(this);
        mBtn2.setOnClickListener(this);
        mBtn3.setOnClickListener(this);
    }

    public void setChooseAvatarClickListener(onChooseAvatarClickListener chooseAvatarClickListener) {
        this.chooseAvatarClickListener = chooseAvatarClickListener;
    }

    @Override
    public void onClick(View v) {
        // Base handling runs before the listener is told.
        super.onClick(v);
        switch (v.getId()) {
            case R.id.btn_1:
                chooseAvatarClickListener.onClick(v, 1);
                break;
            case R.id.btn_2:
                chooseAvatarClickListener.onClick(v, 2);
                break;
            case R.id.btn_3:
                chooseAvatarClickListener.onClick(v, 3);
                break;

            default:
                break;
        }
    }

    /**
     * The callback receives the clicked view and the type, from 1 to 3.
     */
    public interface onChooseAvatarClickListener {
        void onClick(View v, int type);
    }
}
