package fennotec.lls.ui.activity.tony.call;

import fennotec.lls.ui.activity.tony.redbag.RedbagAty;

/**
 * 通话页右上角“红包”：金币红包主页面在此名下的入口
 */
public class Act_HW_Redbag extends RedbagAty {
}
