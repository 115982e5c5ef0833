/*
 * Shows a placeholder panel. It inflates a fixed layout, sizes the container and centers an image
 * through DisplayUtils, and sets a fixed message. One shared instance lives in a static field:
 * getInstance creates it on first use, and onDestroy or resetFragment clear it so the next call
 * builds a new one.
 */
package fennotec.lls.ui.fgm;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dalvebex.handtrafficbible.R;

import fennotec.lls.base.NewBaseFragment;
import fennotec.lls.base.V;
import fennotec.lls.util.DisplayUtils;

/**
 * 宽带模块
 */

public class FragMpnSecondNew extends NewBaseFragment {

    private ImageView iv_mpn_dev;
    private TextView tv_mpn_dev;
    private RelativeLayout rl_mpn_dev;
    /**
     * Holds the instance getInstance hands out, until onDestroy or resetFragment sets it back to
     * null.
     */
    private static FragMpnSecondNew fragMpnThird;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void findViewById() {
        rl_mpn_dev = (RelativeLayout) V.f(mView, R.id.rl_mpn_dev);
        iv_mpn_dev = (ImageView) V.f(mView, R.id.iv_mpn_dev);
        tv_mpn_dev = (TextView) V.f(mView, R.id.tv_mpn_dev);
    }

    @Override
    public void initListener() {

    }

    @Override
    public void initView() {
        rl_mpn_dev.setLayoutParams(DisplayUtils.setLinearLayout(getActivity(),1,1125,150));
        // The centering rule is added after the params are built, so the image sits in the middle
        // of its RelativeLayout parent.
        RelativeLayout.LayoutParams rp = DisplayUtils.setExactlyRelativeLayout(getActivity(), 1080, 420,420);
        rp.addRule(RelativeLayout.CENTER_IN_PARENT);
        iv_mpn_dev.setLayoutParams(rp);
        iv_mpn_dev.setImageResource(R.mipmap.iv_mpn_broadband_dev);
        tv_mpn_dev.setText("【宽带模块】正在努力开发中，尽情期待");
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mView = inflater.inflate(R.layout.f_mpn_developing, container, false);
        return mView;
    }

    /**
     * Lazily creates the shared instance, so calls made after a reset or destroy get a fresh
     * fragment.
     */
    public static FragMpnSecondNew getInstance() {
        if (fragMpnThird == null) {
            fragMpnThird = new FragMpnSecondNew();
        }
        return fragMpnThird;
    }

    @Override
    public void onDestroy() {
        // Cleared before super, so a later getInstance never returns this destroyed fragment.
        fragMpnThird = null;
        super.onDestroy();
    }

    @Override
    public void resetFragment() {
        fragMpnThird = null;
    }
}
