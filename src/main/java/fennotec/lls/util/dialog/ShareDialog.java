package fennotec.lls.util.dialog;

import android.content.Context;
import android.view.View;

import fennotec.lls.ui.dialog.DialogRedbagShare;

/**
 * 红包分享: the share sheet (moments, QQ, WeChat, Yixin, close) of the older red bag screens; the
 * listener gets the view that was tapped.
 */
public class ShareDialog extends DialogRedbagShare {

    public interface ShareDialogListener {
        void onItemClick(View view);
    }

    public interface OnShareClickListener {
        void onClick(View view);
    }

    public ShareDialog(Context context) {
        super(context);
    }

    public void setShareDialogListener(final ShareDialogListener listener) {
        setChooseSnsClickListener(new onChooseSnsClickListener() {
            @Override
            public void onClick(View view) {
                listener.onItemClick(view);
            }
        });
    }

    public void setOnShareClickListener(final OnShareClickListener listener) {
        setChooseSnsClickListener(new onChooseSnsClickListener() {
            @Override
            public void onClick(View view) {
                listener.onClick(view);
            }
        });
    }
}
