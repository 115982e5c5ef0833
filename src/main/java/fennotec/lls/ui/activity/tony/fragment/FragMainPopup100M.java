/*
 * Half-screen home popup that offers a free traffic order. Its close icon and its get button each
 * log a collection event and then finish the host activity. Before finishing, the get button opens
 * the traffic-order screen. It passes a goods id from the "goodsId" argument, or 4313 when that is
 * absent, and the data source "HJDG".
 */
package fennotec.lls.ui.activity.tony.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.dalvebex.handtrafficbible.R;

import fennotec.lls.bean.activity.EventsDetailEntity;
import fennotec.lls.ui.fgm.BaseFragment;
import fennotec.lls.ui.activity.jyf.order.ActDealWithTraffic;
import fennotec.lls.util.DataCollectionUtil;
import fennotec.lls.base.V;

/**
 * @Description: 首页弹窗领取流量半屏弹窗
 */
@NBSInstrumented
public class FragMainPopup100M extends BaseFragment {
    private Button btn_pophome_get;
    private ImageView iv_pop_100m_close;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View v = null;
        // Inflating with a null parent means the layout_* attributes on the layout's root are not
        // applied.
        v = inflater.inflate(R.layout.pop_home_100m, null);
        iv_pop_100m_close = (ImageView) V.f(v, R.id.iv_pop_100m_close);
        btn_pophome_get = (Button) v.findViewById(R.id.btn_pophome_get);
        return v;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Listeners are attached here, after onCreateView has looked up both views. Clicks go to
        // this fragment's onClick override below.
        btn_pophome_get.setOnClickListener(this);
        iv_pop_100m_close.setOnClickListener(this);
    }

    public View.OnClickListener myOnClickListener(final EventsDetailEntity eventDetailEntity) {
        return new View.OnClickListener() {
            public void onClick(View v) {
            }
        };
    }

    @Override
    public void onClick(View v) {
        // The base onClick runs first. After that, only the two ids below do anything.
        super.onClick(v);
        switch (v.getId()) {
            case R.id.iv_pop_100m_close:
                DataCollectionUtil.getInstance(mContext, "SYTC_GB", "2").dataCollection();
                getActivity().finish();
                

                break;
            case R.id.btn_pophome_get:
                DataCollectionUtil.getInstance(mContext, "SYTC_MFLL", "2").dataCollection();
                Intent mIntent = new Intent();
                mIntent.setClass(getActivity(), ActDealWithTraffic.class);
                // Example: goodsId "57" is parsed to the int 57 and stored as the long 57. A
                // missing or empty value falls back to 4313. Text that is not an int makes
                // Integer.parseInt throw NumberFormatException.
                if (getArguments() != null && !TextUtils.isEmpty(getArguments().getString("goodsId"))) {
                    mIntent.putExtra("orderGoodsId", (long) Integer.parseInt(getArguments().getString("goodsId")));
                } else {
                    mIntent.putExtra("orderGoodsId", 4313l);
                }
                mIntent.putExtra("dataSource", "HJDG");
                startActivity(mIntent);
                // The host is finished right after startActivity, so the popup does not stay
                // behind the order screen.
                getActivity().finish();
                
                break;
            default:
                break;
        }
    }
}
