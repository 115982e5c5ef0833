/*
 * A serializable message made of a type plus typed parameters keyed by value type, tag and index.
 * The add methods store a value, and the get methods rebuild the same key to look it up.
 * loopGetter walks every stored entry and hands each one to a GetRunner callback chosen by its
 * value type. The overloads without an index use index 0. Adding the same type, tag and index
 * again replaces the earlier value. The same tag under a different value type is a separate entry.
 */
package com.huawei.rcs.caassys;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class CaasMessage implements Serializable
{
    private static final long serialVersionUID = 1L;
    /**
     * These type codes go into every key, so a uint, a string and a byte array can share one tag
     * and index without colliding.
     */
    private static final int JVAL_TYPE_UINT = 1;
    private static final int JVAL_TYPE_STR = 2;
    private static final int JVAL_TYPE_BSTR = 3;

    private static class CaasParaKey implements Serializable {
        private int m_uiType = 0;
        private int m_uiTag = 0;
        private int m_uiIdx = 0;

        public CaasParaKey(int uiType, int uiTag, int uiIdx) {
            m_uiType = uiType;
            m_uiTag = uiTag;
            m_uiIdx = uiIdx;
        }

        public int getType() {
            return m_uiType;
        }

        public int getTag() {
            return m_uiTag;
        }

        public int getIdx() {
            return m_uiIdx;
        }

        /**
         * Two keys match only when the type, tag and index all match.
         */
        public boolean equals(Object o) {
            boolean bFlag = false;
            if (null != o) {
                CaasParaKey cmpPara = (CaasParaKey) o;
                if (cmpPara.m_uiType == m_uiType && cmpPara.m_uiTag == m_uiTag
                        && cmpPara.m_uiIdx == m_uiIdx) {
                    bFlag = true;
                }
            }

            return bFlag;
        }

        /**
         * Built only from fields that equals compares, so equal keys always give equal hashes.
         */
        public int hashCode() {
            return (m_uiType << (m_uiTag + 24)) << (m_uiIdx + 16);
        }

        public String toString() {
            return "UspKey@" + m_uiType + "-" + m_uiTag + "-" + m_uiIdx;
        }
    }

    private int mMsgType = 0;
    /**
     * Values are Integer, String or byte[] to match their key's type code, and the getters and
     * loopGetter cast on that basis.
     */
    private HashMap<CaasParaKey,Object> mParaHash = new HashMap<CaasParaKey,Object>();

    public CaasMessage(int msgType) {
        mMsgType = msgType;
    }
       
    public static interface GetRunner {
        public int doUint(int uiTag,int uiIdx,int uiVal);    
        public int doString(int uiTag,int uiIdx,String strVal);
        public int doByteArray(int uiTag,int uiIdx,byte []bstrVal);
    }

    /**
     * Entries come out in HashMap iteration order, so callers must not rely on order. The runner's
     * return codes are ignored and the result is always 0. The add methods only create type codes
     * 1 to 3, so every entry reaches one case.
     */
    public int loopGetter(GetRunner runner) {
        Iterator<Map.Entry<CaasParaKey,Object>> itt = mParaHash.entrySet().iterator();
        while (itt.hasNext()) {
            Map.Entry<CaasParaKey, Object> intEntry = itt.next();
            CaasParaKey para = intEntry.getKey();

            switch (para.getType()) {
            case JVAL_TYPE_UINT:
                runner.doUint(para.getTag(), para.getIdx(), (Integer) intEntry.getValue());
                break;
            case JVAL_TYPE_STR:
                runner.doString(para.getTag(), para.getIdx(), (String) intEntry.getValue());
                break;
            case JVAL_TYPE_BSTR:
                runner.doByteArray(para.getTag(), para.getIdx(), (byte[]) intEntry.getValue());
                break;
            }
        }

        return 0;
    }

    public int getMsgType() {
        return mMsgType;
    }

    public int addUint(int uiTag,int uiVal) {
        return addUint(uiTag,0,uiVal);
    }

    public int addString(int uiTag,String strVal) {
        return addString(uiTag,0,strVal);
    }
    
    public int addByteArray(int uiTag,byte []bstrVal) {
        return addByteArray(uiTag,0,bstrVal);
    }

    public int addUint(int uiTag,int uiIdx,int uiVal) {
        // uiVal is boxed to Integer, which is the type the getter and loopGetter cast back to.
        mParaHash.put(new CaasParaKey(JVAL_TYPE_UINT,uiTag,uiIdx),uiVal);
        return 0;
    }

    public int addString(int uiTag,int uiIdx,String strVal) {
        mParaHash.put(new CaasParaKey(JVAL_TYPE_STR,uiTag,uiIdx),strVal);
        return 0;
    }      

    public int addByteArray(int uiTag,int uiIdx,byte []bstrVal) {
        mParaHash.put(new CaasParaKey(JVAL_TYPE_BSTR,uiTag,uiIdx),bstrVal);
        return 0;
    }

    public int getUint(int uiTag,int uiDft) {
        return getUint(uiTag,0,uiDft);
    }
    
    public String getString(int uiTag) {
        return getString(uiTag,0);
    }
    
    public byte[] getByteArray(int uiTag) {
        return getByteArray(uiTag,0);
    }

    /**
     * Falls back to uiDft when no uint is stored. For example, getUint(5, -1) on an empty message
     * returns -1.
     */
    public int getUint(int uiTag,int uiIdx,int uiDft) {
        Integer uiVal = (Integer)mParaHash.get(new CaasParaKey(JVAL_TYPE_UINT,uiTag,uiIdx));
        return (null != uiVal) ? uiVal : uiDft;
    }
    
    /**
     * Returns null when absent. A value added with addUint under the same tag is not found here
     * because its type code differs.
     */
    public String getString(int uiTag,int uiIdx) {
        return (String)mParaHash.get(new CaasParaKey(JVAL_TYPE_STR,uiTag,uiIdx));
    } 

    public byte[] getByteArray(int uiTag,int uiIdx) {
        return (byte[])mParaHash.get(new CaasParaKey(JVAL_TYPE_BSTR,uiTag,uiIdx));
    }
}
