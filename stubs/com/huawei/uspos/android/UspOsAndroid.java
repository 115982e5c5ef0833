package com.huawei.uspos.android;

/*
 * Stand-in for the Huawei RCS engine's Android OS adapter (com.huawei.uspos), part of a calling
 * device and server that cannot be had: the engine takes it at start; it holds nothing.
 */
public class UspOsAndroid {
}
