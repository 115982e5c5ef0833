package fennotec.lls.ui.activity.base;

import android.os.Bundle;

import fennotec.lls.ui.aty.base.BaseChildAty;

/**
 * A child screen shown as a dialog: no title bar, the subclass sets the window's size.
 */
public abstract class BaseChildDialogAty extends BaseChildAty {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitleLayoutGone(true);
    }
}
