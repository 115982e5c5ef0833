/*
 * Relays the result of the AKA authentication algorithm back to the login stack. An application
 * registers one AkaCallback, kept in a static field shared by all callers, which receives the
 * user, rand and autn in AkaAuthParams. The application then fills an AkaResult and passes it to
 * setAkaAuthResponse. That method routes on the status: success data goes to SciLogin in one slot,
 * sync-failure data in another, and any other status is sent as a failed-auth login message.
 */
package com.huawei.rcs.login;

import com.huawei.sci.SciLog;
import com.huawei.sci.SciLogin;
import com.huawei.usp.UspMessage;
import com.huawei.usp.UspSys;

public class LoginAkaAuth {
    private static final String TAG = "AKA";

    public static final int AKA_OK = 0;
    public static final int AKA_FAILED = 1;

    public static final int AKA_ALGORITHM_SUCCESS = 0;// AKA algorithm succeeded
    public static final int AKA_ALGORITHM_SYNC_FAILURE = 1;// Synchronize failure
    public static final int AKA_ALGORITHM_FAILURE = 2;// AKA algorithm failed

    /**
     * Only one callback is held for the whole process; a later setAkaCallback call replaces the
     * earlier one, and passing null clears it.
     */
    private static AkaCallback sAkaCallback = null;

    /**
     *
     * AKA callback interface
     *
     */
    public interface AkaCallback {
        public int sendAkaAuthRequest(AkaAuthParams akaAuthParams);
    }

    /**
     *
     * set AKA callback
     *
     * @param cb
     *
     */
    public static void setAkaCallback(AkaCallback cb) {
        sAkaCallback = cb;
    }

    protected static AkaCallback getAkaCallback() {
        return sAkaCallback;
    }

    /**
     *
     * akaAuthParams
     *
     */
    public static class AkaAuthParams {
        /**
         * The setters are protected, so the challenge is filled inside this package and only read
         * by the callback implementation; the getters hand back the stored arrays themselves.
         */
        private String user;
        private byte[] rand;
        private byte[] autn;

        public String getUser() {
            return user;
        }

        protected void setUser(String user) {
            this.user = user;
        }

        public byte[] getRand() {
            return rand;
        }

        protected void setRand(byte[] rand) {
            this.rand = rand;
        }

        public byte[] getAutn() {
            return autn;
        }

        protected void setAutn(byte[] autn) {
            this.autn = autn;
        }
    }

    /**
     *
     * akaResult
     *
     */
    public static class AkaResult {
        /**
         * Access is reversed from AkaAuthParams: the application sets user, status and akaData
         * through public setters, and only this package reads them back.
         */
        private String user;
        private int status;
        private byte[] akaData;

        protected String getUser() {
            return user;
        }

        public void setUser(String user) {
            this.user = user;
        }

        protected int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        protected byte[] getAkaData() {
            return akaData;
        }

        public void setAkaData(byte[] akaData) {
            this.akaData = akaData;
        }
    }

    public static int setAkaAuthResponse(AkaResult akaResult) {
        int errorCode;
        // A null result is rejected with 1 and never reaches SciLogin.
        if (null == akaResult) {
            errorCode = 1;
            SciLog.logApi(TAG, "setAkaAuthRespnse akaResult is null");
        } else {
            // Statuses 0 and 1 have their own handlers; 2 and any other value take the default
            // failure path, so an unexpected status such as 7 is also reported as AKA_FAILED.
            int iResult = akaResult.getStatus();
            switch (iResult) {
            case AKA_ALGORITHM_SUCCESS:
                errorCode = procAkaAuthSuccess(akaResult);
                break;
            case AKA_ALGORITHM_SYNC_FAILURE:
                errorCode = procAkaAuthSyncFail(akaResult);
                break;
            default:
                errorCode = procAkaAuthFail(akaResult);
                break;
            }
            SciLog.logApi(TAG, "setAkaAuthRespnse iResult: " + iResult + ", errorCode: " + errorCode);
        }
        return errorCode;
    }

    private static int procAkaAuthSuccess(AkaResult akaResult) {
        int iRtn;
        byte[] bRes = akaResult.getAkaData();
        // Success needs akaData; when it is null the method returns 1 and nothing is sent.
        if (null == bRes) {
            iRtn = 1;
            SciLog.logApi(TAG, "procAkaAuthSuccess bRes is null");
        } else {
            // The data goes in the second argument with null in the third, the reverse of
            // procAkaAuthSyncFail.
            iRtn = SciLogin.sendAkaAuthResponse(AKA_OK, bRes, null);
        }
        return iRtn;
    }

    private static int procAkaAuthSyncFail(AkaResult akaResult) {
        int iRtn;
        byte[] bAuts = akaResult.getAkaData();
        if (null == bAuts) {
            iRtn = 1;
            SciLog.logApi(TAG, "procAkaAuthSyncFail bAuts is null");
        } else {
            // Same call as on success, but the data moves to the third argument and the second is
            // null.
            iRtn = SciLogin.sendAkaAuthResponse(AKA_OK, null, bAuts);
        }
        return iRtn;
    }

    private static int procAkaAuthFail(AkaResult akaResult) {
        // akaData is not read on this path, and SciLogin is not called; the result is whatever
        // send() returns.
        int instId = UspSys.getInitialInstanceId();
        // login message carrying the failed AKA auth response
        UspMessage msg = new UspMessage(instId, 50, 0,
                _LoginApi.getLoginId(), AKA_FAILED);
        int iRtn = msg.send();
        return iRtn;
    }
}
