package com.huawei.sci;

/*
 * Stand-in for the Huawei RCS engine (com.huawei.sci), a calling device and server that cannot be had:
 * only the members that the app calls; it signs in only the accounts that the app's server opened (SciLogin).
 */

/** Where and how the engine writes its log files. */
public class SciLogCfg {
    public int fileCount;
    public int fileSize;
    public String fileName;
    public String filePath;
    public boolean closeCache;
}
