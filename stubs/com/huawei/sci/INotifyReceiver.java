package com.huawei.sci;

/*
 * Stand-in for the Huawei RCS engine (com.huawei.sci), a calling device and server that cannot be had:
 * only the members that the app calls; it signs in only the accounts that the app's server opened (SciLogin).
 */

/** A handler of one of the engine's notifications, given the notification's buffer id. */
public interface INotifyReceiver {
    void onReceive(int ntyId);
}
