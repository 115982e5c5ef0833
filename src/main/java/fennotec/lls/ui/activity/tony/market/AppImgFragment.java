/*
 * Shows one app screenshot in a fragment built by newInstance, which stores the AppPicture in its
 * arguments. onActivityCreated runs initData after onCreateView has bound the ImageView. initData
 * reads the picture path from the arguments and loads it through an ImageCacheManager, whose ready
 * callback sets the image again. The path is also written to and read from the instance state
 * under KEY_CONTENT.
 */
package fennotec.lls.ui.activity.tony.market;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.dalvebex.handtrafficbible.R;

import fennotec.lls.bean.base.market.AppPicture;
import fennotec.lls.imagecache.ImageCacheManager;
import fennotec.lls.ui.fgm.BaseFragment;

@NBSInstrumented
public final class AppImgFragment extends BaseFragment {
    private ImageView mIvImg;
    private View mView;
    protected ImageCacheManager mCacheManager;//图片加载
    private AppPicture appPicture;
    /**
     * Path of the shown picture; it starts empty and initData sets it from the arguments.
     */
    private String Url = "";
    private static final String KEY_CONTENT = "AppImgFragment:Content";

    /**
     * Use this instead of the constructor: getShowModel reads the picture back from these
     * arguments.
     */
    public static AppImgFragment newInstance(AppPicture appPicture) {
        AppImgFragment fragment = new AppImgFragment();
        Bundle args = new Bundle();
        args.putSerializable("appPicture", appPicture);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initData later sets Url from the arguments again, replacing this restored value.
        if (savedInstanceState != null
                && savedInstanceState.containsKey(KEY_CONTENT)) {
            Url = savedInstanceState.getString(KEY_CONTENT);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        mView = inflater.inflate(R.layout.act_app_market_ad, container, false);
        mIvImg = (ImageView) mView.findViewById(R.id.iv_ad);
        // The inflated mView holds mIvImg and is the view returned to the framework.
        return mView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Fragments reach this callback after onCreateView, so mIvImg is bound when initData uses
        // it.
        initData();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString(KEY_CONTENT, Url);
    }

    public AppPicture getShowModel() {
        // getArguments is null unless the fragment was built by newInstance, so this depends on
        // that factory.
        return (AppPicture) getArguments().getSerializable("appPicture");
    }

    protected void initEvents() {

    }

    protected void initData() {
        appPicture = getShowModel();
        Url = appPicture.getPicturePath();
        // The callback sets the image again once the cache is ready; the direct call below sets
        // whatever the cache returns now.
        mCacheManager = new ImageCacheManager(getActivity(), new ImageCacheManager.OnImgCacheReady() {
            @Override
            public void cacheIsReady() {
                mIvImg.setImageBitmap(mCacheManager.getImageCache(Url,true));
            }
        });
        mIvImg.setImageBitmap(mCacheManager.getImageCache(Url,true));
    }

    @Override
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        super.onClick(view);
        switch (view.getId()) {

        }
        NBSEventTraceEngine.onClickEventExit();
    }
}
