package fennotec.lls.util.dialog;

import android.content.Context;
import android.view.View;

import fennotec.lls.ui.widget.DialogChooseSex;

/**
 * 选择性别: the listener gets 1 for male, 0 for female and 2 for the third row (cancel).
 */
public class SexDialog extends DialogChooseSex {

    public interface OnChooseListener {
        void onChoose(View v, int sex);
    }

    public SexDialog(Context context) {
        super(context);
    }

    public void setOnChooseListener(final OnChooseListener listener) {
        setChooseSexClickListener(new onChooseSexClickListener() {
            @Override
            public void onClick(View view, int which) {
                listener.onChoose(view, which);
            }
        });
    }
}
