package com.huawei.sci;

/*
 * Stand-in for the Huawei RCS engine (com.huawei.sci), a calling device and server that cannot be had:
 * only the members that the app calls, and no call or login ever reaches a server.
 */

/** Where and how the engine writes its log files. */
public class SciLogCfg {
    public int fileCount;
    public int fileSize;
    public String fileName;
    public String filePath;
    public boolean closeCache;
}
