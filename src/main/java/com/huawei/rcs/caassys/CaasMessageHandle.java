/*
 * Converts between CaasMessage and UspMessage through a caller-supplied ConvertMsg. sendMessage
 * builds a UspMessage, feeds every CaasMessage parameter into it and sends it. sendBroadCast does
 * the reverse: it feeds a UspMessage's parameters into a new CaasMessage and broadcasts that
 * inside the app together with a cookie. init must run before sendBroadCast because it sets the
 * shared broadcast manager. The two private runner classes only adapt each side's iteration
 * callback to the matching ConvertMsg method.
 */
package com.huawei.rcs.caassys;

import android.content.Context;
import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;

import com.huawei.usp.UspBundle;
import com.huawei.usp.UspMessage;

public class CaasMessageHandle
{
    private static LocalBroadcastManager mLocalBroadcastManager = null;
    /**
     * Each method receives one parameter and writes it into the target message. val is an Integer,
     * String or byte[].
     */
    public static interface ConvertMsg {
        public int doConvertUspMsg(CaasMessage caasMsg,int uiTag,int uiIdx,Object val);
        public int doConvertCaasMsg(UspMessage uspMsg,int uiTag,int uiIdx,Object val);
    }

    public static void init(Context context)
    {
        // Until this runs, the manager field stays null and sendBroadCast cannot broadcast.
        mLocalBroadcastManager = LocalBroadcastManager.getInstance(context);
    }

    /**
     * Handle and nested-bundle parameters return 0 without calling the converter, so they never
     * reach the CaasMessage.
     */
    private static class LoopUspBundle implements UspBundle.GetRunner {
        private CaasMessage mCaasMsg = null;
        private ConvertMsg mConvert = null;

        public LoopUspBundle(CaasMessage caasMsg,ConvertMsg convert) {
            mCaasMsg = caasMsg;
            mConvert = convert;
        }

        /**
         * The cookie is not used, and uiVal is boxed to Integer for the converter.
         */
        public int doUint(Object cookie,int uiTag,int uiIdx,int uiVal) {
            return mConvert.doConvertUspMsg(mCaasMsg,uiTag,uiIdx,uiVal);
        }

        public int doString(Object cookie,int uiTag,int uiIdx,String strVal) {
            return mConvert.doConvertUspMsg(mCaasMsg,uiTag,uiIdx,strVal);
        }

        public int doByteArray(Object cookie,int uiTag,int uiIdx,
                byte[] bstrVal) {
            return mConvert.doConvertUspMsg(mCaasMsg,uiTag,uiIdx,bstrVal);
        }

        public int doHandle(Object cookie,int uiTag,int uiIdx,long hVal) {
            return 0;
        }
        public int doBundle(Object cookie,int uiTag,int uiIdx,UspBundle bund) {
            return 0;
        }
    }

    private static class LoopCaasBundle implements CaasMessage.GetRunner {
        private UspMessage mUspMsg = null;
        private ConvertMsg mConvert = null;

        public LoopCaasBundle(UspMessage uspMsg,ConvertMsg convert) {
            mUspMsg = uspMsg;
            mConvert = convert;
        }

        public int doUint(int uiTag,int uiIdx,int uiVal) {
            return mConvert.doConvertCaasMsg(mUspMsg,uiTag,uiIdx,uiVal);
        }

        public int doString(int uiTag,int uiIdx,String strVal) {
            return mConvert.doConvertCaasMsg(mUspMsg,uiTag,uiIdx,strVal);
        }

        public int doByteArray(int uiTag,int uiIdx,
                byte[] bstrVal) {
            return mConvert.doConvertCaasMsg(mUspMsg,uiTag,uiIdx,bstrVal);
        }
    }

    public static boolean sendMessage(CaasMessage caasMsg,ConvertMsg convert, int uiInstId,int uiDstPid,
            int uiSrcResId,int uiDstResId) {
        UspMessage uspMsg = new UspMessage(uiInstId,uiDstPid,uiSrcResId,uiDstResId,caasMsg.getMsgType());
        // Every stored parameter goes through convert before send, so conversion must be complete
        // by the time send runs.
        caasMsg.loopGetter(new LoopCaasBundle(uspMsg,convert));
        uspMsg.send();
        // Always true, because nothing from send is checked.
        return true;
    }
    
    public static int sendBroadCast(UspMessage uspMsg,ConvertMsg convert,String intentAction,int msgType,long cookie) {
        Intent intentConnect = new Intent(intentAction);
        CaasMessage caasMsg = new CaasMessage(msgType);

        // The new CaasMessage is also passed as the loop cookie, but LoopUspBundle writes through
        // its own reference.
        uspMsg.loopGetter(caasMsg,new LoopUspBundle(caasMsg,convert));

        // Receivers must read these exact extra keys. The CaasMessage can be put as an extra
        // because it is Serializable.
        intentConnect.putExtra("com.huawei.rcs.http.HttpApi.BROADCAST_MSG_IE_COOKIE",cookie);
        intentConnect.putExtra("com.huawei.rcs.http.HttpApi.BROADCAST_MSG_IE_CAASMSG",caasMsg);

        mLocalBroadcastManager.sendBroadcast(intentConnect);
        return 0;
    }
    
}
