package com.huawei.rcs.uplog;

/*
 * Stand-in for the Huawei RCS SDK's Java layer over its engine (com.huawei.sci, com.huawei.usp), which
 * cannot be had: only the members that the app calls. Logins are SciLogin's; a call placed goes through CallApi's states.
 */

/** The SDK's log file settings. */
public class UpLogApi {
    public static class LogFileInfo {
        public int fileCount = 3;
        public int fileSize = 1024 * 1024;
        public String fileName = "rcs.log";
        public boolean closeCache = false;
    }

    private static final LogFileInfo INFO = new LogFileInfo();

    public static LogFileInfo getLogFileInfo() {
        return INFO;
    }
}
