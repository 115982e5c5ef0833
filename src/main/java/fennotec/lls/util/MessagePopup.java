package fennotec.lls.util;

import android.widget.TextView;

/**
 * 在提示条上显示一条消息（摇一摇结果等）
 */
public class MessagePopup {

    public MessagePopup(String message, TextView target) {
        if (target != null) {
            target.setText(message);
        }
    }
}
