package fennotec.lls.util;

import android.content.Context;
import android.os.Handler;

/**
 * Token time-out re-login under the names the older screens use: the cached credentials are sent
 * again and the handler hears 10001 (success) or 10000 (failure).
 */
public class LoginHelper extends LoginOutTimeUtil {

    private static LoginHelper loginHelper;

    public LoginHelper(Context context) {
        super(context);
    }

    public static LoginHelper getInstance(Context context) {
        if (loginHelper == null) {
            loginHelper = new LoginHelper(context);
        }
        return loginHelper;
    }

    public void relogin(Handler handler) {
        login(handler);
    }

    public void reLogin(Handler handler) {
        login(handler);
    }

    public void autoLogin(Handler handler) {
        login(handler);
    }
}
