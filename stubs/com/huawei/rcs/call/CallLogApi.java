package com.huawei.rcs.call;

/*
 * Stand-in for the Huawei RCS SDK's Java layer over its engine (com.huawei.sci, com.huawei.usp), which
 * cannot be had: only the members that the app calls. No login succeeds and no call ever connects.
 */

import java.util.ArrayList;
import java.util.List;

/** The call history. No call ever connects, so it stays empty. */
public class CallLogApi {
    public static List<CallLog> getCallLogListByNumber(String number) {
        return new ArrayList<CallLog>();
    }
}
