package com.huawei.usp;

/*
 * Stand-in for the Huawei RCS engine's platform layer (com.huawei.usp), part of a calling device and
 * server that cannot be had: only the members that the app calls; nothing is ever delivered to a server.
 */

/** Receives the messages that an engine module sends back. */
public interface UspSysCb {
    int onRecvMsg(UspMessage uspMsg);
}
