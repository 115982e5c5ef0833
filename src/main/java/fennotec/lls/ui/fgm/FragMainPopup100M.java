/*
 * Shows a popup with a claim button and a close icon, and sends both to this fragment's onClick.
 * The claim button opens CommonWapAty with wapCode 1019 and the "m500MUrl" argument when that
 * argument is present and non-empty, then finishes the host activity either way. The close icon
 * only finishes the activity. NBS instrumentation enter and exit calls wrap the click handling.
 */
package fennotec.lls.ui.fgm;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.dalvebex.handtrafficbible.R;

import fennotec.lls.base.V;
import fennotec.lls.bean.activity.EventsDetailEntity;
import fennotec.lls.ui.activity.base.CommonWapAty;

@NBSInstrumented
public class FragMainPopup100M extends BaseFragment {

    private Button btn_pophome_get;
    private ImageView iv_pop_100m_close;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        super.onCreateView(inflater, container, savedInstanceState);
        // Inflated with a null parent, so the inflater does not apply the root element's layout_
        // attributes, and a new view is built on every call.
        View view = inflater.inflate(R.layout.pop_home_100m, null);

        iv_pop_100m_close = (ImageView) V.f(view, R.id.iv_pop_100m_close);
        btn_pophome_get = (Button) view.findViewById(R.id.btn_pophome_get);

        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Listeners are attached here, after onCreateView has found both views. The fragment
        // itself is passed, so it must act as a View.OnClickListener.
        btn_pophome_get.setOnClickListener(this);
        iv_pop_100m_close.setOnClickListener(this);
    }


    /**
     * Returns a new listener whose click only reports enter and exit to the NBS instrumentation;
     * the entity passed in does not change what it does.
     */
    public View.OnClickListener myOnClickListener(EventsDetailEntity eventDetailEntity) {

        View.OnClickListener shareOnclickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                NBSActionInstrumentation.onClickEventExit();
            }
        };

        return shareOnclickListener;
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        super.onClick(v);
        Intent mIntent = null;

        switch (v.getId()) {

            case R.id.btn_pophome_get:

                // Needs both an argument bundle and a non-empty URL; without either, no intent is
                // built and only finish runs.
                if (getArguments() != null && !TextUtils.isEmpty(getArguments().getString("m500MUrl"))) {

                    mIntent = new Intent();
                    mIntent.setClass(getActivity(), CommonWapAty.class);
                    mIntent.putExtra("wapCode", 1019);
                    mIntent.putExtra("m500MUrl", getArguments().getString("m500MUrl"));

                }

                if (mIntent != null) {
                    startActivity(mIntent);
                }
                // Finishes the host activity whether or not a page was started, so the popup
                // closes after every claim tap.
                getActivity().finish();

                break;


            case R.id.iv_pop_100m_close:

                //关闭当前activity
                getActivity().finish();

                break;

            default:
                break;
        }

        // Every case ends in break, so each click reaches this exit call that matches the enter
        // call at the top.
        NBSActionInstrumentation.onClickEventExit();

    }

}
