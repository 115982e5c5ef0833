/*
 * Re-establishes a cloud session through device login and reports the outcome to the caller's
 * Handler. Message 0 is sent after a new session id has been stored in LLSCache, and message 1 for
 * every kind of failure. doLogin chooses the device id, starts CommonTasks.deviceLogin and
 * interprets the response in the TaskHandler callbacks. getInstance shares one instance whose
 * Context comes from the first call.
 */
package fennotec.lls.util;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;

import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;

import fennotec.lls.network.TaskHandler;
import fennotec.lls.tasks.CommonTasks;

import org.json.JSONException;
import org.json.JSONObject;

public class SessionInvalidUtils {

    private Context mContext = null;
    private static SessionInvalidUtils sessionInvalidUtil;

    public SessionInvalidUtils(Context mContext) {
        this.mContext = mContext;
    }

    /**
     * Holds the device id used by the most recent doLogin call.
     */
    String mDeviceID = "";

    public static SessionInvalidUtils getInstance(Context mContext) {
        if (sessionInvalidUtil == null) {
            sessionInvalidUtil = new SessionInvalidUtils(mContext);
        }
        return sessionInvalidUtil;
    }

    public void doLogin(final Handler mLoginHandler) {

        mDeviceID = LLSCache.getInstance().getAppUserDeviceid();
        // When no id is cached, the result of getAndroidDeviceID is used for the login below.
        if (TextUtils.isEmpty(mDeviceID)) {
            mDeviceID = SDKTools.getInstance().getAndroidDeviceID(mContext);
        }
        // The result comes back asynchronously; the caller learns it only through mLoginHandler.
        CommonTasks.getInstance().deviceLogin(mContext, mDeviceID).addTask(new TaskHandler() {
            @Override
            public void taskResultSuccess(int eventID, String strContent) {
                // Any non-zero event id is treated as failure without reading the content.
                if (eventID != 0) {
                    mLoginHandler.sendEmptyMessage(1);
                } else {
                    try {
                        JSONObject obj = NBSJSONObjectInstrumentation.init(strContent);
                        if (obj == null) {
                            mLoginHandler.sendEmptyMessage(1);
                        } else {
                            // Success requires head.respCode to equal 0. A non-integer respCode,
                            // or a missing body or cloudSessionID, throws JSONException and ends
                            // in message 1.
                            if (obj.has("head") && (obj.getJSONObject("head").getInt("respCode") == 0)) {
                                // The session id is cached before message 0 is sent, so the
                                // handler can read it at once.
                                LLSCache.getInstance().putCloudsessionID(obj.getJSONObject("body").getString("cloudSessionID"));
                                mLoginHandler.sendEmptyMessage(0);

                            } else {
                                mLoginHandler.sendEmptyMessage(1);
                            }
                        }
                    } catch (JSONException e) {
                        mLoginHandler.sendEmptyMessage(1);
                    }
                }
            }

            @Override
            public void taskResultFail(int eventID, String errorCode) {
                mLoginHandler.sendEmptyMessage(1);
            }
        });
    }
}
