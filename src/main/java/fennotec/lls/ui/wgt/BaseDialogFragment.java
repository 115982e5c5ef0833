package fennotec.lls.ui.wgt;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import com.dalvebex.handtrafficbible.R;

/**
 * 对话框Fragment的基类: a title, an optional notification line and two buttons (layout
 * dfgm_baseview). Subclasses fill the texts in onActivityCreated and handle the clicks.
 */
public class BaseDialogFragment extends DialogFragment implements View.OnClickListener {
    protected TextView dftv_baseview_1_title;
    protected TextView dftv_baseview_notification;
    protected TextView dftv_baseview_1_left;
    protected TextView dftv_baseview_1_right;
    protected View dftv_baseview_1_divide;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (getDialog() != null) {
            getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        }
        View view = inflater.inflate(R.layout.dfgm_baseview, container, false);
        dftv_baseview_1_title = (TextView) view.findViewById(R.id.dftv_baseview_1_title);
        dftv_baseview_notification = (TextView) view.findViewById(R.id.dftv_baseview_notification);
        dftv_baseview_1_left = (TextView) view.findViewById(R.id.dftv_baseview_1_left);
        dftv_baseview_1_right = (TextView) view.findViewById(R.id.dftv_baseview_1_right);
        dftv_baseview_1_divide = view.findViewById(R.id.dftv_baseview_1_divide);
        return view;
    }

    @Override
    public void onClick(View v) {
    }
}
