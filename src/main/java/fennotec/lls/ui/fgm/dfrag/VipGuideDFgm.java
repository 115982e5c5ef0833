package fennotec.lls.ui.fgm.dfrag;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.dalvebex.handtrafficbible.R;

import fennotec.lls.bean.sociality.StarVipMenuBean;
import fennotec.lls.ui.wgt.BaseDialogFragment;
import fennotec.lls.util.JumpUtils;

/**
 * Guide for one star-VIP privilege, opened from the user page's privilege grid. The argument
 * "data" holds the tapped StarVipMenuBean: its name and description are shown; an owned
 * privilege ("Y") offers its buttonMsg, which runs the menu's jump, and one not yet owned shows
 * buttonMsg2 and only closes.
 */
@NBSInstrumented
public class VipGuideDFgm extends BaseDialogFragment {
    private StarVipMenuBean bean;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (getDialog() != null) {
            getDialog().setCanceledOnTouchOutside(true);
        }
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Bundle bundle = getArguments();
        bean = bundle == null ? null : (StarVipMenuBean) bundle.getSerializable("data");
        dftv_baseview_1_left.setOnClickListener(this);
        dftv_baseview_1_right.setOnClickListener(this);
        dftv_baseview_1_left.setText("取消");
        if (bean == null) {
            dftv_baseview_1_title.setText("");
            dftv_baseview_1_right.setText("我知道了");
            return;
        }
        String describe = bean.getMenuDescribe() == null ? "" : bean.getMenuDescribe();
        dftv_baseview_1_title.setText(Html.fromHtml("<b>" + bean.getMenuName() + "</b><br />" + describe));
        String button = isOwn() ? bean.getButtonMsg() : bean.getButtonMsg2();
        dftv_baseview_1_right.setText(TextUtils.isEmpty(button) ? (isOwn() ? "立即使用" : "我知道了") : button);
    }

    private boolean isOwn() {
        return bean != null && "Y".equals(bean.getIsOwn());
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        super.onClick(v);
        switch (v.getId()) {
            case R.id.dftv_baseview_1_left:
                dismiss();
                break;
            case R.id.dftv_baseview_1_right:
                dismiss();
                if (isOwn()) {
                    JumpUtils.getInstance().starVipJump(getActivity(), bean.getOperationVal(),
                            String.valueOf(bean.getOperationType()), bean.getMenuUrl(),
                            bean.getMenuCode(), bean.getMenuName());
                }
                break;
        }
        NBSActionInstrumentation.onClickEventExit();
    }
}
