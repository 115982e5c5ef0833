/*
 * Turns native login status notifications into local broadcasts of
 * com.huawei.rcs.login.STATUS_CHANGED. onReceive reads a new status, a reason and a detail reason
 * from the notification buffer and dispatches to one handler per status. Most handlers broadcast
 * the previous status taken from SciSys, a new_status value and, in most cases, a reason
 * translated by mapReason. The connected handler also records a success statistic and restarts the
 * keep-alive with a shortened interval. The idle handlers record failures and may clear the stored
 * user configuration when accounts are auto-created.
 */
package com.huawei.rcs.login.ntyhandler;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;

import com.huawei.rcs.client.ClientApi;
import com.huawei.rcs.login._LoginApi;
import com.huawei.rcs.system.SysApi;
import com.huawei.sci.INotifyReceiver;
import com.huawei.sci.SciLog;
import com.huawei.sci.SciLogin;
import com.huawei.sci.SciSys;
import com.huawei.sci.SciUplog;
import com.huawei.sci.SciXBuffer;

/**
 * Receiver for user login status change notifications
 */
public class NtyUserStatusChanged implements INotifyReceiver {
    private static final String TAG = "NtyUserStatusChanged";
    /**
     * Event id and the two statistic names shared by every SciUplog.logStatic call below, for both
     * successes and failures.
     */
    private static final String eventID = "Ca_L";
    private static final String successRate = "Success_Rate";
    private static final String successRateAutoTest = "Success_Rate_AutoTest";
    private Context mContext = null;
    private LocalBroadcastManager mLocalBroadcastManager;

    /**
     * nty constructs functions
     */
    public NtyUserStatusChanged(Context context) {
        mContext = context;
        mLocalBroadcastManager = LocalBroadcastManager.getInstance(mContext);
    }

    /**
     * nty receive functions
     */
    @Override
    public void onReceive(int ntyId) {
        // Field 17 (expire) is read further down only on the retry path, so other statuses never
        // touch it.
        int newStatus = SciXBuffer.XBufGetFiledIntX(ntyId, 102, 0, 0);
        int reason = SciXBuffer.XBufGetFiledIntX(ntyId, 103, 0, 0);
        long detailreason = SciXBuffer.XBufGetFiledLongX(ntyId, 14, 0, 0L);

        SciLog.i(TAG, "onReceive: detailreason = " + detailreason + " reason = " + reason + " newStatus = " + newStatus);
        // A status outside 0 to 4 matches no branch and is only logged above.
        if (1 == newStatus) {
            onUserConnected(reason);
        } else if (3 == newStatus) {
            onUserConnecting(reason);
        } else if (2 == newStatus) {
            onUserDisconnected(reason, detailreason);
        } else if (4 == newStatus) {
            onUserDisconnecting(reason);
        } else if (newStatus == 0) {
            // Within status 0, reason 7 is checked first: status 0 with reason 7 and detail 503
            // still goes to the forced-logout handler, not to retry.
            if (7 == reason) {
                onUserIdleForServerForceLogout();
            } else if (detailreason == 503) { // reLogin
                // This case produces new_status 5 with an expire value instead of an idle
                // broadcast.
                long expire = SciXBuffer.XBufGetFiledLongX(ntyId, 17, 0, 0L);
                onUserRetryLogin(reason, detailreason, expire);
            } else {
                onUserIdle(reason, detailreason);
            }
        }
    }

    /**
     * connected function
     */
    private void onUserConnected(int reason) {
        // record sip registration
        SciUplog.logStatic(eventID, "Success", successRate, false);
        // The same success is logged once under each statistic name, with the last argument false
        // and then true.
        SciUplog.logStatic(eventID, "Success", successRateAutoTest, true);
        SciLog.logNty(TAG, "EVENT_LOGIN_STATUS_CHANGED: connected");
        if (mContext != null) {
            // Order is stop, set, start, so the interval is changed only while the keep-alive is
            // stopped.
            SysApi.KeepAlive.stopKeepAlive(mContext);

            long inteval = SciSys.getKeepAliveTimerLen();
            SciLog.i(TAG, "onUserConnected inteval = " + inteval);
            // Scales the interval to 80% in integer arithmetic: 100 becomes 800 / 10 = 80, and 9
            // becomes 72 / 10 = 7.
            inteval = inteval * 8 / (1 * 10);
            SysApi.KeepAlive.setKeepAlive(inteval);

            SysApi.KeepAlive.startKeepAlive(mContext);
        }

        Intent intent = new Intent("com.huawei.rcs.login.STATUS_CHANGED");
        // old_status is read from SciSys when the broadcast is built; reason is -1 here, as in
        // onUserConnecting, because the incoming reason is not passed on.
        intent.putExtra("old_status", SciSys.getServerLoginStatus());
        intent.putExtra("new_status", 1);
        intent.putExtra("reason", -1);
        mLocalBroadcastManager.sendBroadcast(intent);
    }

    /**
     * disconnected function
     */
    private void onUserDisconnected(int reason, long detailreason) {
        // Unlike onUserIdle, this path records no statistic and never clears the user
        // configuration. new_status 2 is shared by the disconnected, idle and forced-logout
        // broadcasts.
        int newReason = mapReason(reason);
        SciLog.logNty(TAG, "EVENT_LOGIN_STATUS_CHANGED: disconnected, reason " + newReason + " detailreason "
                + detailreason);

        Intent intent = new Intent("com.huawei.rcs.login.STATUS_CHANGED");
        intent.putExtra("old_status", SciSys.getServerLoginStatus());
        intent.putExtra("new_status", 2);
        intent.putExtra("reason", newReason);
        intent.putExtra("detailreason", detailreason);
        mLocalBroadcastManager.sendBroadcast(intent);
    }

    /**
     * retry login function
     */
    private void onUserRetryLogin(int reason, long detailreason, long expires) {
        // Carries the same extras as the disconnected broadcast plus expire, but with new_status
        // 5.
        int newReason = mapReason(reason);
        SciLog.logNty(TAG, "EVENT_LOGIN_STATUS_CHANGED: disconnected, reason " + newReason + " detailreason = "
                + detailreason + " expires " + expires);

        Intent intent = new Intent("com.huawei.rcs.login.STATUS_CHANGED");
        intent.putExtra("old_status", SciSys.getServerLoginStatus());
        intent.putExtra("new_status", 5);
        intent.putExtra("reason", newReason);
        intent.putExtra("detailreason", detailreason);
        intent.putExtra("expire", expires);
        mLocalBroadcastManager.sendBroadcast(intent);
    }

    /**
     * disconnecting function
     */
    private void onUserDisconnecting(int reason) {
        // Only logs the raw reason; no broadcast is sent for this state.
        SciLog.logNty(TAG, "EVENT_LOGIN_STATUS_CHANGED: disconnecting reason " + reason);
    }

    /**
     * connecting function
     */
    private void onUserConnecting(int reason) {
        SciLog.logNty(TAG, "EVENT_LOGIN_STATUS_CHANGED: connecting");
        Intent intent = new Intent("com.huawei.rcs.login.STATUS_CHANGED");
        intent.putExtra("old_status", SciSys.getServerLoginStatus());
        intent.putExtra("new_status", 3);
        intent.putExtra("reason", -1);
        mLocalBroadcastManager.sendBroadcast(intent);
    }

    /**
     * loginout function
     */
    private void onUserIdle(int reason, long detailreason) {
        int newReason = mapReason(reason);
        SciLog.logNty(TAG, "EVENT_LOGIN_STATUS_CHANGED: idle, reason " + newReason + ";detailreason:" + detailreason);
        // if login type is auto,clear the config after one login fail
        if (SciLogin.REASON_AUTH_FAILED == reason && ClientApi.isAutoCreateAccount()) {
            _LoginApi.clearUserCfg();
        }
        // On failure, mapReasonToStr's label is logged under one statistic and a plain "Failure"
        // under the other.
        if (reason != SciLogin.REASON_OK) {
            // record sip registration
            SciUplog.logStatic(eventID, mapReasonToStr(reason), successRate, false);
            SciUplog.logStatic(eventID, "Failure", successRateAutoTest, true);
        }
        Intent intent = new Intent("com.huawei.rcs.login.STATUS_CHANGED");
        intent.putExtra("old_status", SciSys.getServerLoginStatus());
        intent.putExtra("new_status", 2);
        intent.putExtra("reason", newReason);
        intent.putExtra("detailreason", detailreason);
        mLocalBroadcastManager.sendBroadcast(intent);
    }

    /**
     * server forced to logout
     */
    private void onUserIdleForServerForceLogout() {
        SciLog.logNty(TAG, "EVENT_LOGIN_STATUS_CHANGED: disconnected, force logout");
        // Here the configuration is cleared for any auto-created account, whereas onUserIdle also
        // requires an auth failure.
        if (ClientApi.isAutoCreateAccount()) {
            _LoginApi.clearUserCfg();
        }
        // Uses the context held by _LoginApi rather than mContext, and cancels all of the app's
        // notifications before broadcasting.
        NotificationManager mNotificationManager = (NotificationManager) _LoginApi.mContext
                .getSystemService(Context.NOTIFICATION_SERVICE);
        mNotificationManager.cancelAll();

        Intent intent = new Intent("com.huawei.rcs.login.STATUS_CHANGED");
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("old_status", SciSys.getServerLoginStatus());
        intent.putExtra("new_status", 2);
        // Reason 5 is fixed; it equals mapReason(7), and raw reason 7 is what routes here.
        intent.putExtra("reason", 5);

        mLocalBroadcastManager.sendBroadcast(intent);
    }

    /**
     * switch case reason map to unified reason
     */
    private int mapReason(int reason) {
        // Raw reasons 0 to 11 are remapped (for example 0 becomes 4, 3 becomes 0, 5 becomes 10, 8
        // becomes 26 and 11 becomes 7). The listed codes from 12 upward keep their value. Any
        // unlisted code, such as 13, 30 or a negative value, becomes 6.
        int newReason;
        switch (reason) {
        case 0:
            newReason = 4;
            break;
        case 1:
            newReason = 1;
            break;
        case 2:
            newReason = 2;
            break;
        case 3:
            newReason = 0;
            break;
        case 4:
            newReason = 3;
            break;
        case 5:
            newReason = 10;
            break;
        case 6:
            newReason = 8;
            break;
        case 7:
            newReason = 5;
            break;
        case 8:
            newReason = 26;
            break;
        case 9:
            newReason = 27;
            break;
        case 10:
            newReason = 28;
            break;
        case 11:
            newReason = 7;
            break;
        case 12:
            newReason = 12;
            break;
        case 16:
            newReason = 16;
            break;
        case 17:
            newReason = 17;
            break;
        case 18:
            newReason = 18;
            break;
        case 19:
            newReason = 19;
            break;
        case 20:
            newReason = 20;
            break;
        case 25:
            newReason = 25;
            break;
        case 29:
            newReason = 29;
            break;

        case 31:
            newReason = 31;
            break;
        case 32:
            newReason = 32;
            break;
        case 33:
            newReason = 33;
            break;
        case 34:
            newReason = 34;
            break;
        case 35:
            newReason = 35;
            break;
        case 36:
            newReason = 36;
            break;
        case 37:
            newReason = 37;
            break;
        case 38:
            newReason = 38;
            break;

        default:
            newReason = 6;
            break;
        }
        return newReason;
    }

    /**
     * switch case reason map to Reason Str for log
     */
    private String mapReasonToStr(int reason) {
        // Gives the label for the failure statistic in onUserIdle. Codes 0, 5, 7, anything above
        // 10 and negatives keep "Reason_Unknown".
        String strReasonCode = "Reason_Unknown";
        switch (reason) {
        case 1:
            strReasonCode = "Connect_Err";
            break;
        case 2:
            strReasonCode = "Server_Busy";
            break;
        case 3:
            strReasonCode = "Auth_Failed";
            break;
        case 4:
            strReasonCode = "Wrong_Local_Time";
            break;
        case 6:
            strReasonCode = "User_Cancle";
            break;
        case 8:
            strReasonCode = "Accesstoken_Invalid";
            break;
        case 9:
            strReasonCode = "Accesstoken_Expired";
            break;
        case 10:
            strReasonCode = "Appkey_Invalid";
            break;
        default:
            break;
        }
        return strReasonCode;
    }
}
