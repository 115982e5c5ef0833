/*
 * Static wrappers that read and write configuration items through UspCfg. Each call passes the
 * instance id from UspSys.getInitialInstanceId(), so callers give only a config id (the group) and
 * a config name (the item within it). The integer constants name config ids, item names and
 * setting values. The int status returned by UspCfg passes through unchanged.
 */
package com.huawei.rcs.caassys;

import com.huawei.usp.UspCfg;
import com.huawei.usp.UspSys;

public class CaasCfg
{
    /**
     * Config id 10 holds the remote media port range, with item names 0 and 1 below as its minimum
     * and maximum.
     */
    static public final int CAAS_CFGID_UMEDIA_RMT = 10;
    static public final int CAAS_UMEDIA_RMT_CFG_NAME_MIN_PORT = 0;
    static public final int CAAS_UMEDIA_RMT_CFG_NAME_MAX_PORT = 1;
    
    /**
     * The query-type values 0 to 3 below are the setting values defined alongside this item.
     */
    static public final int CAAS_UREG_CFG_DNS_TYPE = 49;
    static public final int CAAS_UCFG_DNS_QUERY_TYPE_NAPTR_REQ = 0;
    static public final int CAAS_UCFG_DNS_QUERY_TYPE_SRV_REQ = 1;
    static public final int CAAS_UCFG_DNS_QUERY_TYPE_A_REQ = 2;
    static public final int CAAS_UCFG_DNS_QUERY_TYPE_SRVA_REQ = 3;
    
    static public final int CAAS_UCFG_TYPE_REG = 3;
    
    /**
     * The policy travels as a single char, not an int like the other setters.
     */
    static public int setPolicy(int uiCfgId,int uiCfgName, char ucPolicy)
    {
        return UspCfg.setPolicy(UspSys.getInitialInstanceId(),uiCfgId, uiCfgName, ucPolicy);
    }

    static public int setUint(int uiCfgId, int uiCfgName,int uiVal)
    {
        return UspCfg.setUint(UspSys.getInitialInstanceId(),uiCfgId, uiCfgName, uiVal);
    }

    static public int setString(int uiCfgId, int uiCfgName, String pucVal)
    {
        return UspCfg.setString(UspSys.getInitialInstanceId(),uiCfgId, uiCfgName, pucVal);
    }

    static public int getUint(int uiCfgId, int uiCfgName)
    {
        return UspCfg.getUint(UspSys.getInitialInstanceId(),uiCfgId, uiCfgName);
    }

    static public String getString(int uiCfgId, int uiCfgName)
    {
        return UspCfg.getString(UspSys.getInitialInstanceId(),uiCfgId, uiCfgName);
    }

    /**
     * The array variants add uiIdx to pick one element of a multi-valued item; any bounds check is
     * up to UspCfg.
     */
    static public int arraySetUint(int uiCfgId, int uiCfgName,int uiIdx, int uiVal)
    {
        return UspCfg.arraySetUint(UspSys.getInitialInstanceId(),uiCfgId, uiCfgName,uiIdx, uiVal);
    }

    static public int arraySetString(int uiCfgId, int uiCfgName,int uiIdx, String pucVal)
    {
        return UspCfg.arraySetString(UspSys.getInitialInstanceId(),uiCfgId, uiCfgName,uiIdx, pucVal);
    }

    static public int arrayGetUint(int uiCfgId, int uiCfgName,int uiIdx)
    {
        return UspCfg.arrayGetUint(UspSys.getInitialInstanceId(),uiCfgId, uiCfgName,uiIdx);
    }

    static public String arrayGetString(int uiCfgId, int uiCfgName,int uiIdx)
    {
        return UspCfg.arrayGetString(UspSys.getInitialInstanceId(),uiCfgId, uiCfgName,uiIdx);
    }  
}
