/*
 * A dialog that shows the invitation layout centred, at 85% of the screen width with a height
 * wrapping its content; the layout and size are applied only by the constructor that takes a
 * theme.
 */
package fennotec.lls.ui.wgt;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;

import com.dalvebex.handtrafficbible.R;

public class InvitationQRCodeDialog extends Dialog {

    private Context mContext;

    public InvitationQRCodeDialog(Context context) {
        super(context);
    }

    public InvitationQRCodeDialog(Context context, int themeResId) {
        super(context, themeResId);
        initView(context);
    }

    private void initView(Context context) {
        setContentView(R.layout.dialog_invitation_code);

        Window dialogWindow = this.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes(); // 获取对话框当前的参数值

        // The width is a fraction of the display width, for example 1080px gives
        // (int)(918.0)=918px.
        dialogWindow.setLayout((int) (this.getWindow().getWindowManager().getDefaultDisplay().getWidth() * 0.85), WindowManager.LayoutParams.WRAP_CONTENT);

        dialogWindow.setGravity(Gravity.CENTER);

        dialogWindow.setAttributes(lp);
    }
}
