package fennotec.lls.ui.activity.tony;

import fennotec.lls.ui.activity.jyf.recharge.RechargeMainAty;

/**
 * 缴费：话费充值主页面（充值、兑换两个标签页）在此名下的入口
 */
public class BillChargeAty extends RechargeMainAty {
}
