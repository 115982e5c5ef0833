/*
 * Dialog that shows a QR image for a URL. Only the three-argument constructor builds it: it
 * inflates the layout, renders the image from the URL plus "/QRCODE" with an icon bitmap at 400 dp
 * square, and sizes the window to 85 percent of the screen width, centred. The one-argument
 * constructor sets none of this up.
 */
package fennotec.lls.ui.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import com.google.zxing.WriterException;
import com.networkbench.agent.impl.instrumentation.NBSBitmapFactoryInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.dalvebex.handtrafficbible.R;

import fennotec.lls.util.DisplayUtils;
import fennotec.lls.util.MakeQRCodeUtil;

@NBSInstrumented
public class InvitationQRCodeDialog extends Dialog {
    private Context mContext;

    public InvitationQRCodeDialog(Context context) {
        super(context);
    }

    public InvitationQRCodeDialog(Context context, int theme, String url) {
        super(context, theme);
        initView(context, url);
    }

    private void initView(Context context, String url) {
        /*
         * 设置视图
		 */
        this.setContentView(R.layout.dialog_invitation_code);
        ImageView iv_lls_2code = (ImageView) findViewById(R.id.iv_lls_2code);
        Bitmap bitmap = null;
        try {
            // The icon is decoded through the instrumented BitmapFactory wrapper and passed along
            // with the text and the pixel size.
            bitmap = MakeQRCodeUtil.makeQRImage(
                    NBSBitmapFactoryInstrumentation.decodeResource(context.getResources(), R.mipmap.icon_84),//图像
                    url + "/" + "QRCODE",//文字
                    DisplayUtils.dip2px(context, 400),//图像宽度
                    DisplayUtils.dip2px(context, 400));//图像高度
        } catch (WriterException e) {
            // On WriterException, bitmap stays null and the ImageView receives a drawable built
            // from null.
            e.printStackTrace();
        }
        iv_lls_2code.setImageDrawable(new BitmapDrawable(bitmap));
		/*
         * 获取整个窗口
		 * */
        Window dialogWindow = this.getWindow();
        /*
		 * 获取对话框当前的参数值
		 * */
        WindowManager.LayoutParams p = dialogWindow.getAttributes();
        // On a 1080-pixel-wide display this gives a 918-pixel window; height wraps the content.
        dialogWindow.setLayout((int) (this.getWindow().getWindowManager().getDefaultDisplay().getWidth() * 0.85),
                WindowManager.LayoutParams.WRAP_CONTENT);
        dialogWindow.setGravity(Gravity.CENTER);
        dialogWindow.setAttributes(p);
    }

}
