package com.huawei.rcs;

/*
 * Stand-in for the Huawei RCS SDK's Java layer over its engine (com.huawei.sci, com.huawei.usp), which
 * cannot be had: only the members that the app calls. Logins are SciLogin's; a call placed goes through CallApi's states.
 */

import android.content.Context;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.PrintStream;

/** Writes an uncaught exception's stack trace to files/crash/crash-<time>.txt. */
public class RCSCrashHandler {
    private static final RCSCrashHandler INSTANCE = new RCSCrashHandler();

    public static RCSCrashHandler getInstance() {
        return INSTANCE;
    }

    public void saveCrashInfo2File(Context context, Throwable ex) {
        File dir = new File(context.getFilesDir(), "crash");
        if (!dir.isDirectory() && !dir.mkdirs()) {
            return;
        }
        PrintStream out = null;
        try {
            out = new PrintStream(new FileOutputStream(new File(dir, "crash-" + System.currentTimeMillis() + ".txt")));
            ex.printStackTrace(out);
        } catch (Exception e) {
            Log.e("RCSCrashHandler", "saveCrashInfo2File failed", e);
        } finally {
            if (out != null) {
                out.close();
            }
        }
    }
}
