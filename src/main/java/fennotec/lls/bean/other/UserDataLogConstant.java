/*
 * Defines string codes for visit tracking, mostly naming a visited screen or action, grouped by
 * shared underscore-separated prefixes. Two codes are short numeric strings for the kind of visit.
 * Every other constant is a textual token. Almost all tokens repeat their own field name, so a
 * logged value can be matched to its constant by reading it, but a few LLS entries use hyphens
 * instead of underscores. As interface fields they are implicitly public, static and final.
 */
package fennotec.lls.bean.other;

/**
 * As compile-time constants these values are inlined at each use, so changing one here takes
 * effect elsewhere only after the classes that read it are recompiled.
 */
public interface UserDataLogConstant {


    /**
     * 1:按钮  2:页面
     */
    String VISIT_TYPE_BUTTON="1";
    /**
     * The visit type is held as a string, not a number, so callers must compare with equals; "1"
     * and "2" are the only type values this interface defines.
     */
    String VISIT_TYPE_PAGE="2";

    //首页
    String VISIT_HOME="VISIT_HOME";
    //资产率
    String VISIT_ZCL="VISIT_ZCL";
        /**
         * Indentation is layout only: an indented constant is an ordinary field of the interface,
         * and here the indented VISIT_ZCL_ codes simply share the prefix of VISIT_ZCL above them.
         */
        String VISIT_ZCL_SZ="VISIT_ZCL_SZ";
        String VISIT_ZCL_SYBZ="VISIT_ZCL_SYBZ";
        String VISIT_ZCL_TCDL="VISIT_ZCL_TCDL";
        String VISIT_ZCL_PUSH="VISIT_ZCL_PUSH";
        String VISIT_ZCL_YJFK="VISIT_ZCL_YJFK";
        String VISIT_ZCL_YJFK_CJWT="VISIT_ZCL_YJFK_CJWT";
       String VISIT_ZCL_JTWIFI="VISIT_ZCL_JTWIFI";


        String VISIT_YZF="VISIT_YZF";            //(分享)
    String VISIT_YZF_Q="VISIT_YZF_Q";
    String VISIT_YZF_D="VISIT_YZF_D";
    String VISIT_YZF_S="VISIT_YZF_S";
    String VISIT_YZF_JDWAP="VISIT_YZF_JDWAP";
    String VISIT_TJB="VISIT_TJB";
        String VISIT_TJB_YHXX="VISIT_TJB_YHXX";
        String VISIT_TJB_XT="VISIT_TJB_XT";
        String VISIT_TJB_HYDJ="VISIT_TJB_HYDJ";
        String VISIT_TJB_HY="VISIT_TJB_HY";
        String VISIT_TJB_DZDS="VISIT_TJB_DZDS";
        String VISIT_TJB_DZ="VISIT_TJB_DZ";
        String VISIT_TJB_CW="VISIT_TJB_CW";
        String VISIT_TJB_CWD="VISIT_TJB_CWD";
        String VISIT_TJB_FJR_QB="VISIT_TJB_FJR_QB";
        String VISIT_TJB_FJR_MEN="VISIT_TJB_FJR_MEN";
        String VISIT_TJB_FJR_WOMEN="VISIT_TJB_FJR_WOMEN";
        String VISIT_TJB_DZYH="VISIT_TJB_DZYH";
        String VISIT_TJB_FJR_HYP="VISIT_TJB_FJR_HYP";
        String VISIT_TJB_CW_LJGM_7="VISIT_TJB_CW_LJGM_7";
        String VISIT_TJB_CW_LJGM_30="VISIT_TJB_CW_LJGM_30";
        String VISIT_TJB_FJR_JHY="VISIT_TJB_FJR_JHY";

    String VISIT_BY_Y_LL="VISIT_BY_Y_LL";
    String VISIT_BY_Y_HF="VISIT_BY_Y_HF";
    String VISIT_LLQB="VISIT_LLQB";       //流量钱包
    String VISIT_BJ="VISIT_BJ";       //流量钱包笔记
    String VISIT_TD="VISIT_TD";       //账户提定
    String VISIT_SJ="VISIT_SJ";     //赏金

    String VISIT_DHLL="VISIT_DHLL";
       /**
        * Indentation does not always follow the name prefix: the VISIT_SY_ and VISIT_XBSY_ codes
        * below sit under VISIT_DHLL yet do not start with it, so group codes by their value, not
        * by their layout.
        */
       String VISIT_DHLL_QGY_ZJB="VISIT_DHLL_QGY_ZJB";
        String VISIT_SY_JFDH="VISIT_SY_JFDH";
        String VISIT_SY_SYHM="VISIT_SY_SYHM";
        String VISIT_SY_TC_GB="VISIT_SY_TC_GB";
        String VISIT_SY_HD_GD="VISIT_SY_HD_GD";
        String VISIT_XBSY_KD_LXW="VISIT_XBSY_KD_LXW";
        String VISIT_XBSY_TCYL_YY="VISIT_XBSY_TCYL_YY";

    String VISIT_HY="VISIT_HY";
        String VISIT_HY_FJR="VISIT_HY_FJR";
            /**
             * Nesting goes two levels deep here, with each level adding one segment, as in
             * VISIT_HY to VISIT_HY_FJR to VISIT_HY_FJR_YHDJ.
             */
            String VISIT_HY_FJR_YHDJ="VISIT_HY_FJR_YHDJ";
            String VISIT_HY_FJR_CK_MEN="VISIT_HY_FJR_CK_MEN";
            String VISIT_HY_FJR_CK_WOMEN="VISIT_HY_FJR_CK_WOMEN";
            String VISIT_HY_FJR_JHY="VISIT_HY_FJR_JHY";
            String VISIT_HY_FJR_CKQB="VISIT_HY_FJR_CKQB";
        String VISIT_HY_TXLHY="VISIT_HY_TXLHY";
            String VISIT_HY_TXLHY_TJ="VISIT_HY_TXLHY_TJ";
        String VISIT_HY_XPY="VISIT_HY_XPY";
        String VISIT_HY_JRSRPHB="VISIT_HY_JRSRPHB";
            String VISIT_HY_JRSRPHB_HYPH="VISIT_HY_JRSRPHB_HYPH";
            String VISIT_HY_JRSRPHB_BDPH="VISIT_HY_JRSRPHB_BDPH";
        String VISIT_HY_SDSJ="VISIT_HY_SDSJ";
        String VISIT_HY_DS="VISIT_HY_DS";

    String VISIT_PHB_BD_CKGD="VISIT_PHB_BD_CKGD";
    String VISIT_PHB_HY_CKGD="VISIT_PHB_HY_CKGD";

    String VISIT_JBGY="VISIT_JBGY";
        String VISIT_JBGY_BD="VISIT_JBGY_BD";
        String VISIT_JBGY_BD_JHY="VISIT_JBGY_BD_JHY";
        String VISIT_JBGY_FJ="VISIT_JBGY_FJ";
        String VISIT_JBGY_FJ_JHY="VISIT_JBGY_FJ_JHY";
        String VISIT_JBGY_FJR="VISIT_JBGY_FJR";
        String VISIT_JBGY_HY="VISIT_JBGY_HY";

    String VISIT_GR="VISIT_GR";
        String VISIT_GR_DQ="VISIT_GR_DQ";
        String VISIT_GR_MP="VISIT_GR_MP";
            String VISIT_GR_MP_BJ="VISIT_GR_MP_BJ";
            String VISIT_GR_MP_FX="VISIT_GR_MP_FX";
            String VISIT_GR_MP_YS="VISIT_GR_MP_YS";
        String VISIT_GR_NC="VISIT_GR_NC";
        String VISIT_GR_QM="VISIT_GR_QM";
        String VISIT_GR_SR="VISIT_GR_SR";
        String VISIT_GR_TX="VISIT_GR_TX";
        String VISIT_GR_WX="VISIT_GR_WX";
        String VISIT_GR_XB="VISIT_GR_XB";
        String VISIT_GR_ZP="VISIT_GR_ZP";

    String VISIT_YH="VISIT_YH";
        /**
         * These VISIT_MSR_ codes follow VISIT_YH in the layout but share no prefix with it.
         */
        String VISIT_MSR_YHTX="VISIT_MSR_YHTX";
        String VISIT_MSR_WDGY="VISIT_MSR_WDGY";
        String VISIT_MSR_TJHY="VISIT_MSR_TJHY";

    String VISIT_YHHD="VISIT_YHHD";
    String VISIT_YHHD_QXDZ="VISIT_YHHD_QXDZ";
    String VISIT_YHHD_DZ="VISIT_YHHD_DZ";
    String VISIT_YHHD_LY="VISIT_YHHD_LY";
    String VISIT_YHHD_CJLY="VISIT_YHHD_CJLY";
    String VISIT_YHHD_XLY="VISIT_YHHD_XLY";
    String VISIT_YHHD_XQ="VISIT_YHHD_XQ";


    String VISIT_WQTC="VISIT_WQTC";   //我去提车
    String VISIT_JTWIFI="VISIT_JTWIFI";
        /**
         * The VISIT_DL_ codes sit under VISIT_JTWIFI without sharing its prefix, and VISIT_JTWIFI
         * is a different value from VISIT_ZCL_JTWIFI, so the two are logged as separate events.
         */
        String VISIT_DL_JTWIFI_DL="VISIT_DL_JTWIFI_DL";
        String VISIT_DL_HQYAM="VISIT_DL_HQYAM";
        String VISIT_DL_YYYZM="VISIT_DL_YYYZM";
        String VISIT_DL_DL="VISIT_DL_DL";

    String VISIT_HYQ="VISIT_HYQ";
        String VISIT_HYQ_XPY_T="VISIT_HYQ_XPY_T";
    String VISIT_HYSQ="VISIT_HYSQ";       //好友申请
    String VISIT_JBZL="VISIT_JBZL"; //基本设资料
    String VISIT_WDDG="VISIT_WDDG";   //我的订阅
    String VISIT_ITV="VISIT_ITV";   //ITV

        /**
         * These use an LLS prefix instead of VISIT, and five of them (LLS_ITV, LLS_LLDG_XQ_DG,
         * LLS_LLDG_XQ_LJDG, LLS_HBPZ, LLS_GJMY) store hyphens where the field name has
         * underscores; for example, LLS_LLDG_XQ_DG holds "LLS-LLDG-XQ-DG", so a text search by
         * field name will not find these values.
         */
        String LLS_ITV="LLS-ITV";   //itv  新版本
        String LLS_LLDG_XQ_DG="LLS-LLDG-XQ-DG";   //流量点购详情 点购
        String LLS_LLDG_XQ_LJDG="LLS-LLDG-XQ-LJDG";   //流量点购详情 累计点购
        /**
         * LLS_PRIVILEGE_JFBZ_DH and LLS_TJJRZH keep underscores in their values, so the LLS group
         * mixes both separators.
         */
        String LLS_PRIVILEGE_JFBZ_DH="LLS_PRIVILEGE_JFBZ_DH";   //流量非会员积分兑换流量
        String LLS_HBPZ="LLS-HBPZ";

        String LLS_GJMY="LLS-GJMY";
        String LLS_TJJRZH="LLS_TJJRZH";



    String VISIT_WDXX="VISIT_WDXX"; //我的消息
        String VISIT_WDXX_DJ="VISIT_WDXX_DJ"; //点击进入消息
        String VISIT_WDXX_XQ="VISIT_WDXX_XQ"; //进入消息详情
        String VISIT_WDXX_GD="VISIT_WDXX_GD"; //消息列表更多
        String VISIT_WDXX_XQ_XLY="VISIT_WDXX_XQ_XLY"; //点击消息列表详情里边  下一页
        String VISIT_WDXX_XQ_LY="VISIT_WDXX_XQ_LY"; //点击我的消息  消息详情  领取
            /**
             * Each deeper code extends its parent by one segment, for example VISIT_WDXX to
             * VISIT_WDXX_XQ to VISIT_WDXX_XQ_LY to VISIT_WDXX_XQ_LY_DZ.
             */
            String VISIT_WDXX_XQ_LY_DZ="VISIT_WDXX_XQ_LY_DZ"; //点击我的消息  消息详情  领取  电子发票 确定的时候
            String VISIT_WDXX_XQ_LY_QXDZ="VISIT_WDXX_XQ_LY_QXDZ"; //点击我的消息  消息详情  领取  电子发票 取消的时候

        String VISIT_FJR="VISIT_FJR";    //悠悠附近人
        String VISIT_FJR_HYP="VISIT_FJR_HYP";

    String VISIT_DZ="VISIT_DZ";
    String VISIT_MRQD="VISIT_MRQD";
    String VISIT_YXQY_XZ="VISIT_YXQY_XZ";
    String VISIT_ZLL="VISIT_ZLL";


    String VISIT_SYHD="VISIT_SYHD";    //首页弹出专题活动


    String VISIT_HF="VISIT_HF";    //话费
    /**
     * Each _NEW code is a separate value from its base code, so VISIT_HF and VISIT_HF_NEW count as
     * different events for anything that groups by value.
     */
    String VISIT_HF_NEW="VISIT_HF_NEW";
    String VISIT_JF="VISIT_JF";
    String VISIT_JF_NEW="VISIT_JF_NEW";
    String VISIT_LLQ="VISIT_LLQ";
    String VISIT_LLQ_NEW="VISIT_LLQ_NEW";

    String VISIT_WDZD_QCZ="VISIT_WDZD_QCZ";
    String VISIT_WDZD_YE="VISIT_WDZD_YE";

    String VISIT_TCYL_JRZH="VISIT_TCYL_JRZH";
    String VISIT_TCYL_WDTC="VISIT_TCYL_WDTC";
        String VISIT_TCYL_WDTC_TD="VISIT_TCYL_WDTC_TD";
        String VISIT_TCYL_WDTC_YD="VISIT_TCYL_WDTC_YD";

    String VISIT_WDGCS="VISIT_WDGCS";    //智享流量
    String VISIT_KD="VISIT_KD";
        String VISIT_KD_CS_WIFI="VISIT_KD_CS_WIFI";        //网络测试
        String VISIT_KD_CS_DATA="VISIT_KD_CS_DATA";
        String VISIT_KD_WLZD="VISIT_KD_WLZD";        //（故障） 网络诊断
        String VISIT_KD_CSJG_ZCYC="VISIT_KD_CSJG_ZCYC"; //正常异常
        String VISIT_KD_CSJG_WDGCS="VISIT_KD_CSJG_WDGCS"; //我的光猫
        String VISIT_KD_CSJG_XYYX="VISIT_KD_CSJG_XYYX";
        String VISIT_KD_WDGCS="VISIT_KD_WDGCS";



    //公共

    String PUSH_OPEN="PUSH_OPEN";    //push 打开
    String PUSH_CLOSE="PUSH_CLOSE";    //push关闭
    /**
     * VISIT_PUSH_OFF differs from both PUSH_CLOSE and VISIT_ZCL_PUSH, so each is recorded under
     * its own code.
     */
    String VISIT_PUSH_OFF="VISIT_PUSH_OFF";


    /**
     * The MENY codes have no parent constant; only the shared prefix ties them together.
     */
    String VISIT_MENY_JZKZ="VISIT_MENY_JZKZ";
    String VISIT_MENY_DLL="VISIT_MENY_DLL";
    String VISIT_MENY_ZPZ="VISIT_MENY_ZPZ";
    String VISIT_MENY_DLL_SP="VISIT_MENY_DLL_SP";
    String VISIT_MENY_KZD="VISIT_MENY_KZD";
    String VISIT_MENY_YKD="VISIT_MENY_YKD";
    String VISIT_MENY_XHK="VISIT_MENY_XHK";
    String VISIT_MENY_CTC="VISIT_MENY_CTC";
    String VISIT_MENY_CHF="VISIT_MENY_CHF";
    String VISIT_MENY_GD="VISIT_MENY_GD";


    /**
     * This block pads names with tabs before the equals sign; the whitespace has no effect, and
     * each value still equals its field name.
     */
    String VISIT_XBGR_GRZL	="VISIT_XBGR_GRZL";	//	个人主页_个人资料
    String VISIT_XBGR_WDZH_XH	="VISIT_XBGR_WDZH_XH";	//	个人主页_我的靓号
    String VISIT_XBGR_WDXJ	="VISIT_XBGR_WDXJ";	//	个人主页_我的小积
    String VISIT_XBGR_WDXJ_CZZGZ	="VISIT_XBGR_WDXJ_CZZGZ";	//	个人主页_我的小积_查找自己哥子
    String VISIT_XBGR_WDXX	="VISIT_XBGR_WDXX";	//	个人主页_我的消息
    String VISIT_XBGR_WDDD	="VISIT_XBGR_WDDD";	//	个人主页_我的订单
    String VISIT_XBGR_WDDD_LLBDD	="VISIT_XBGR_WDDD_LLBDD";	//	个人主页_我的订单_流量比订单
    String VISIT_XBGR_ZHXXSZ	="VISIT_XBGR_ZHXXSZ";	//	个人主页_帐号信息设置
    String VISIT_XBGR_XJTQ	="VISIT_XBGR_XJTQ";	//	个人主页_相机特权
    String VISIT_XBGR_TX	="VISIT_XBGR_TX";	//	个人主页_添香
    String VISIT_XBGR_XJBQ	="VISIT_XBGR_XJBQ";	//	个人主页_小积贝壳
    String VISIT_XBGR_YJFK	="VISIT_XBGR_YJFK";	//	个人主页_意见反馈
    String VISIT_XBGR_SZ	="VISIT_XBGR_SZ";	//	个人主页_设置
    String VISIT_XBGR_SZ_TCDL	="VISIT_XBGR_SZ_TCDL";	//	个人主页_设置_退出登陆
    String VISIT_XBGR_SYBZ	="VISIT_XBGR_SYBZ";	//	个人主页_使用帮助
    String VISIT_XBGR_LLBDD_TD	="VISIT_XBGR_LLBDD_TD";	//	个人主页_流量比订单_兑换特定
    String VISIT_XBGR_KFHF	="VISIT_XBGR_KFHF";	//	个人主页_客服回复
    String VISIT_XBGR_HDTZ_OPEN	="VISIT_XBGR_HDTZ_OPEN";	//	个人主页_活动通知_打开
    String VISIT_XBGR_HDTZ_CKXQ	="VISIT_XBGR_HDTZ_CKXQ";	//	个人主页_活动通知_查看详情
    String VISIT_XBGR_FX_WX	="VISIT_XBGR_FX_WX";	//	个人主页_分享_微信
    String VISIT_XBGR_FX_PYQ	="VISIT_XBGR_FX_PYQ";	//	个人主页_分享_朋友圈
    String VISIT_XBGR_FX_QQ	="VISIT_XBGR_FX_QQ";	//	个人主页_分享_QQ

}
