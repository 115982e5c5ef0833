/*
 * Shows one market banner image and opens the detail screen of the app it advertises when tapped.
 * newInstance stores the HomeImgEntity in the arguments. After the view is inflated,
 * onActivityCreated calls initData, which reads that entity back, keeps it in homeImgEntity and
 * loads its banner URL into the image. The click handler reads the app id from that same field, so
 * it relies on initData having run first.
 */
package fennotec.lls.ui.activity.tony.market;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.dalvebex.handtrafficbible.R;

import fennotec.lls.bean.base.market.HomeImgEntity;
import fennotec.lls.imagecache.ImageCacheManager;
import fennotec.lls.ui.fgm.BaseFragment;
import fennotec.lls.util.DataCollectionUtil;

/**
 * 广告图片Fragment
 */
@NBSInstrumented
public final class AdFragment extends BaseFragment {
    // 广告图片
    private ImageView mIvAd;
    // View引用
    private View mView;
    /**
     * This is written to the saved state and restored in onCreate, but initData runs later in
     * onActivityCreated and replaces it with the banner URL from the arguments.
     */
    private String Url = "";
    protected ImageCacheManager mCacheManager; // 图片缓存
    private static final String KEY_CONTENT = "TestFragment:Content";
    private HomeImgEntity homeImgEntity;

    /**
     * The arguments are the only source of the entity, so the fragment must be built through this
     * factory; getShowModel reads back the same "homeImgEntity" key.
     */
    public static AdFragment newInstance(HomeImgEntity homeImgEntity) {
        AdFragment fragment = new AdFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("homeImgEntity", homeImgEntity);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if ((savedInstanceState != null)
                && savedInstanceState.containsKey(KEY_CONTENT)) {
            Url = savedInstanceState.getString(KEY_CONTENT);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        mView = inflater.inflate(R.layout.act_app_market_ad, container, false);
        mIvAd = (ImageView) mView.findViewById(R.id.iv_ad);

        // The fragment itself is the click listener, and onClick below dispatches on the view id.
        mIvAd.setOnClickListener(this);
        return mView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initData();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString(KEY_CONTENT, Url);
    }

    public HomeImgEntity getShowModel() {
        return (HomeImgEntity) getArguments().getSerializable("homeImgEntity");
    }

    /**
     * 初始化数据
     */
    protected void initData() {
        homeImgEntity = getShowModel();
        Url = homeImgEntity.getAppBanner();
        ImageLoader.getInstance().displayImage(Url, mIvAd);
    }

    @Override
    public void onClick(View v) {
        // The enter and exit trace calls bracket the whole handler, so the exit call must stay the
        // last statement.
        NBSEventTraceEngine.onClickEventEnter(v, this);
        super.onClick(v);
        switch (v.getId()) {
            case R.id.iv_ad:
                DataCollectionUtil.getInstance(mContext, "JCYY_ZDYY", "2")
                        .dataCollection();
                Bundle bundle = new Bundle();
                // The detail screen is started with just the app id, under the "appId" extra.
                bundle.putString("appId", homeImgEntity.getAppId());
                Intent mIntent = new Intent();
                mIntent.putExtras(bundle);
                mIntent.setClass(getActivity(), AppDetailAty.class);
                startActivity(mIntent);
                break;

        }
        NBSEventTraceEngine.onClickEventExit();
    }
}
