package fennotec.lls.ui.activity.base;

import android.os.Bundle;

import fennotec.lls.ui.aty.base.BaseChildAty;

/**
 * A child screen without the title bar: the content set by setContentLayout fills the screen.
 */
public abstract class BaseChildNoTitleAty extends BaseChildAty {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitleLayoutGone(true);
    }
}
