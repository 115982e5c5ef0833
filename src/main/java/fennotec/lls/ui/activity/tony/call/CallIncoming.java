/*
 * Title-less screen that overrides the base class's three setup hooks without adding any work of
 * its own.
 */
package fennotec.lls.ui.activity.tony.call;

import fennotec.lls.ui.activity.base.BaseChildNoTitleAty;

/**
 * 来电
 */
public class CallIncoming extends BaseChildNoTitleAty {

    @Override
    protected void findViewById() {
    }

    @Override
    protected void initListener() {
    }

    @Override
    protected void initView() {
    }
}
