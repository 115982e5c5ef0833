package com.solnezo.MobelWlan;

import android.util.Log;

/**
 * Log of the Wi-Fi portal login, tagged with the class that writes it.
 */
public class MyLog {

    private final String tag;

    public MyLog(Class<?> cls) {
        tag = cls.getSimpleName();
    }

    /** A format with %s fields filled from args, or a label followed by the args. */
    private static String text(String msg, Object... args) {
        if (args == null || args.length == 0) {
            return String.valueOf(msg);
        }
        if (msg != null && msg.contains("%")) {
            try {
                return String.format(msg, args);
            } catch (RuntimeException ignored) {
            }
        }
        StringBuilder sb = new StringBuilder(String.valueOf(msg));
        for (Object a : args) {
            sb.append(' ').append(a);
        }
        return sb.toString();
    }

    public void e(String msg, Object... args) {
        Log.e(tag, text(msg, args));
    }

    public void i(String msg, Object... args) {
        Log.i(tag, text(msg, args));
    }

    public void d(String msg, Object... args) {
        Log.d(tag, text(msg, args));
    }
}
