package fennotec.lls.util.dialog;

import android.content.Context;
import android.view.View;

import fennotec.lls.ui.widget.DialogChooseAvatar;

/**
 * 选择头像: the listener gets 1 for taking a photo, 2 for picking one and 3 for cancel.
 */
public class AvatarDialog extends DialogChooseAvatar {

    public interface OnChooseListener {
        void onChoose(View v, int index);
    }

    public AvatarDialog(Context context) {
        super(context);
    }

    public void setOnChooseListener(final OnChooseListener listener) {
        setChooseAvatarClickListener(new onChooseAvatarClickListener() {
            @Override
            public void onClick(View view, int which) {
                listener.onChoose(view, which);
            }
        });
    }
}
