/*
 * Wraps the native STUN component for connectivity checks. Call init first: it stores the
 * broadcast manager and registers the receive callback. After that, callers allocate a STUN
 * object, send a check request against a server with it, and free it when done. Each check result
 * comes back through the callback and is rebroadcast locally as EVENT_STUN_RESULT, carrying the
 * STUN id and the result code.
 */
package com.huawei.rcs.caasstun;

import android.content.Context;
import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;

import com.huawei.sci.SciLog;
import com.huawei.usp.UspMessage;
import com.huawei.usp.UspStun;
import com.huawei.usp.UspSys;
import com.huawei.usp.UspSysCb;

public class CaasStun {
    public static final int EN_USTUN_RESULT_NOT_DETECT = 0;
    public static final int EN_USTUN_RESULT_NORMAL_RSP = 1;
    public static final int EN_USTUN_RESULT_NOT_RSP = 2;

    public static final String PARAM_STUN_RESULT = "stun_result";
    public static final String PARAM_STUN_ID = "stun_id";
    public static final String EVENT_STUN_RESULT = "com.huawei.rcs.login.STUN_RESULT";

    private static final String TAG = "CaasStun";
    /**
     * Stays null until init runs, so init must come before any result arrives at the callback.
     */
    private static LocalBroadcastManager mLocalBroadcastManager = null;

    public static int init(Context context) {
        SciLog.logApi(TAG, "init");
        mLocalBroadcastManager = LocalBroadcastManager.getInstance(context);
        return UspStun.setCallback(mOnRecvMsg);
    }

    public static int stunAlloc() {
        return UspStun.objAlloc(UspSys.getInitialInstanceId(), 0);
    }

    /**
     * IDs of zero or below are ignored. The return value is 0 in every case.
     */
    public static int stunFree(int iStunID) {
        if (iStunID > 0) {
            UspStun.objFree(iStunID);
        }
        return 0;
    }

    public static int stunCheck(int iStunID, String serverAddr, int serverPort, int icount) {
        int instId = UspSys.getInitialInstanceId();
        SciLog.logApi(TAG, "stunCheck");
        // stun check request: server address, server port, detect count
        UspMessage uspMessage = new UspMessage(instId, 7, 0, iStunID, 0);
        uspMessage.addString(0, serverAddr);
        uspMessage.addUint(1, serverPort);
        uspMessage.addUint(2, icount);
        return uspMessage.send();
    }

    private static UspSysCb mOnRecvMsg = new UspSysCb() {
        public int onRecvMsg(UspMessage uspMsg) {
            // The result code is read before the message type is checked. Only one message type is
            // rebroadcast, and its source resource id identifies which STUN object the result
            // belongs to.
            int retCode = uspMsg.getUint(10, 0);

            switch (uspMsg.getMsg()) {
                // stun check result
                case 100:
                    Intent intentStun = new Intent(EVENT_STUN_RESULT);
                    intentStun.putExtra(PARAM_STUN_ID, uspMsg.getSrcResId());
                    intentStun.putExtra(PARAM_STUN_RESULT, retCode);
                    mLocalBroadcastManager.sendBroadcast(intentStun);

                    SciLog.logNty(TAG, "EVENT_STUN_RESULT: " + retCode);
                    break;
                default:
                    break;
            }
            return 0;
        }
    };
}
