/*
 * Builds the fourth guide page on the shared f_guidenew_public layout, with two centered text
 * lines and three image views stacked below the second text, and plays a one-time animation when
 * the page becomes visible to the user. initView adds the texts and image 2. setUserVisibleHint
 * adds any image view still missing and starts the chain only the first time. In the chain, image
 * 1 fades in, holds, then flips edge-on while fading out; image 2 flips in from the other side;
 * image 3 fades in last. A single static instance is given out by getInstance and cleared by
 * resetFragment.
 */
package fennotec.lls.ui.fgm;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dalvebex.handtrafficbible.R;

import fennotec.lls.base.NewBaseFragment;
import fennotec.lls.base.V;
import fennotec.lls.util.DisplayUtils;

import static android.view.ViewGroup.LayoutParams.WRAP_CONTENT;

public class FragGuideFourth extends NewBaseFragment {


    /**
     * Every view is added here, so findViewById must have set it before initView or a true
     * visibility hint runs.
     */
    private RelativeLayout rl_guidenew_public;

    private ImageView imageView1;
    private ImageView imageView2;
    private ImageView imageView3;

    /**
     * Set to true before the chain first starts and never set back to false, so each instance
     * plays the animation at most once.
     */
    private boolean isShowAnim = false;


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The layout is inflated only once, so a repeated request returns the views that were
        // already added.
        if (mView == null)
            mView = inflater.inflate(R.layout.f_guidenew_public, container, false);
        return mView;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void findViewById() {
        rl_guidenew_public = (RelativeLayout) V.f(mView, R.id.rl_guidenew_public);
    }

    @Override
    public void initListener() {

    }

    @Override
    public void initView() {
        addTextView1();
        addTextView2();
        // Image 2 is created here, so the later null check in setUserVisibleHint skips it. Images
        // 1 and 3 are only created when the page becomes visible.
        addImageView2();
    }

    private static FragGuideFourth fragGuideFourth;

    public static FragGuideFourth getInstance() {
        if (fragGuideFourth == null) {
            fragGuideFourth = new FragGuideFourth();
        }
        return fragGuideFourth;
    }


    @Override
    public void resetFragment() {
        // The next getInstance call then builds a new fragment, whose animation can play again.
        fragGuideFourth = null;
    }


    private void addTextView1() {
        TextView tv_guidenew_4_1 = new TextView(mContext);
        tv_guidenew_4_1.setTextSize(TypedValue.COMPLEX_UNIT_SP, 22);
        tv_guidenew_4_1.setTextColor(ContextCompat.getColor(mContext, R.color.white));
        tv_guidenew_4_1.setText("挣钱挣到爽");
        tv_guidenew_4_1.setId(R.id.f_guidenew_4_1);
        RelativeLayout.LayoutParams rp = new RelativeLayout.LayoutParams(WRAP_CONTENT, WRAP_CONTENT);
        rp.addRule(RelativeLayout.CENTER_HORIZONTAL);
        rp.setMargins(0, DisplayUtils.getYDistance(getActivity(), 186, 1334), 0, 0);
        tv_guidenew_4_1.setLayoutParams(rp);
        rl_guidenew_public.addView(tv_guidenew_4_1);
    }


    private void addTextView2() {
        TextView tv_guidenew_4_2 = new TextView(mContext);
        tv_guidenew_4_2.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        tv_guidenew_4_2.setTextColor(ContextCompat.getColor(mContext, R.color.C858586));
        tv_guidenew_4_2.setText("加入合伙人、轻松赚外快");
        tv_guidenew_4_2.setId(R.id.f_guidenew_4_2);
        RelativeLayout.LayoutParams rp = new RelativeLayout.LayoutParams(WRAP_CONTENT, WRAP_CONTENT);
        rp.addRule(RelativeLayout.CENTER_HORIZONTAL);
        // The second text sits below the headline's id, and the image views in turn anchor below
        // this text's id.
        rp.addRule(RelativeLayout.BELOW, R.id.f_guidenew_4_1);
        rp.setMargins(0, DisplayUtils.dip2px(mContext, 4), 0, 0);
        tv_guidenew_4_2.setLayoutParams(rp);
        rl_guidenew_public.addView(tv_guidenew_4_2);
    }


    /**
     * If setExactlyRelativeLayout returns null, the view is never added. imageView1 is still
     * non-null, though, so setUserVisibleHint will not try to add it again.
     */
    private void addImageView1() {
        imageView1 = new ImageView(mContext);
        imageView1.setVisibility(View.INVISIBLE);
        // The picture is set as the image source rather than the background, so the FIT_XY scale
        // type below applies to it.
        imageView1.setImageResource(R.mipmap.iv_guidenew_4_1);
        imageView1.setId(R.id.f_guidenew_4_3);
        RelativeLayout.LayoutParams rp = DisplayUtils.setExactlyRelativeLayout(getActivity(), 750, 182, 238);
        if (null != rp) {
            rp.addRule(RelativeLayout.CENTER_HORIZONTAL);
            rp.addRule(RelativeLayout.BELOW, R.id.f_guidenew_4_2);
            rp.setMargins(0, DisplayUtils.getYDistance(getActivity(), 190, 1334), 0, 0);
            imageView1.setLayoutParams(rp);
            imageView1.setScaleType(ImageView.ScaleType.FIT_XY);
            rl_guidenew_public.addView(imageView1);
        }
    }


    private void addImageView2() {
        imageView2 = new ImageView(mContext);
        imageView2.setVisibility(View.INVISIBLE);
        imageView2.setImageResource(R.mipmap.iv_guidenew_4_2);
        imageView2.setId(R.id.f_guidenew_4_4);
        // Images 2 and 3 use the same size and margin, so they occupy exactly the same spot.
        RelativeLayout.LayoutParams rp = DisplayUtils.setExactlyRelativeLayout(getActivity(), 750, 550, 508);
        if (null != rp) {
            rp.addRule(RelativeLayout.CENTER_HORIZONTAL);
            rp.addRule(RelativeLayout.BELOW, R.id.f_guidenew_4_2);
            rp.setMargins(0, DisplayUtils.getYDistance(getActivity(), 110, 1334), 0, 0);
            imageView2.setLayoutParams(rp);
            imageView2.setScaleType(ImageView.ScaleType.FIT_XY);
            rl_guidenew_public.addView(imageView2);
        }
    }


    private void addImageView3() {
        imageView3 = new ImageView(mContext);
        imageView3.setVisibility(View.INVISIBLE);
        imageView3.setImageResource(R.mipmap.iv_guidenew_4_3);
        imageView3.setId(R.id.f_guidenew_4_5);
        RelativeLayout.LayoutParams rp = DisplayUtils.setExactlyRelativeLayout(getActivity(), 750, 550, 508);
        if (null != rp) {
            rp.addRule(RelativeLayout.CENTER_HORIZONTAL);
            rp.addRule(RelativeLayout.BELOW, R.id.f_guidenew_4_2);
            rp.setMargins(0, DisplayUtils.getYDistance(getActivity(), 110, 1334), 0, 0);
            imageView3.setLayoutParams(rp);
            imageView3.setScaleType(ImageView.ScaleType.FIT_XY);
            rl_guidenew_public.addView(imageView3);
        }
    }


    /**
     * 只有当前fragment处于可见状态，动画效果才能执行
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // A false hint, sent when the page is swiped away, does nothing. The null checks keep
        // repeated true hints from adding duplicate views.
        if (isVisibleToUser) {
            if (imageView1 == null) {
                addImageView1();
            }
            if (imageView2 == null) {
                addImageView2();
            }
            if (imageView3 == null) {
                addImageView3();
            }
            if (!isShowAnim) {
                isShowAnim = true;
                setImageViewAnim();
            }
        }
    }


    /**
     * Trace of the chain: set 1 fades image 1 in from 0 to 500 ms. Set 2 waits 500 ms, then
     * rotates image 1 to 90° and fades it out from 1000 to 1500 ms. Set 3 rotates image 2 from
     * -90° and fades it in from 1500 to 2000 ms. Set 4 fades image 3 in from 2000 to 2500 ms.
     */
    private void setImageViewAnim() {

        //first
        ObjectAnimator nextAlpha1 = ObjectAnimator.ofFloat(imageView1, "alpha", 0, 1);
        nextAlpha1.setInterpolator(new DecelerateInterpolator());

        //Second
        ObjectAnimator rotationY_1 = ObjectAnimator.ofFloat(imageView1, "rotationY", 0, 90);
        // Turning image 1 edge-on to 90° while image 2 starts edge-on at -90° makes the swap look
        // like one card flipping over.
        rotationY_1.setInterpolator(new DecelerateInterpolator());
        ObjectAnimator nextAlpha2 = ObjectAnimator.ofFloat(imageView1, "alpha", 1, 0);
        nextAlpha2.setInterpolator(new DecelerateInterpolator());

        ObjectAnimator rotationY_2 = ObjectAnimator.ofFloat(imageView2, "rotationY", -90, 0);
        rotationY_2.setInterpolator(new DecelerateInterpolator());
        ObjectAnimator nextAlpha3 = ObjectAnimator.ofFloat(imageView2, "alpha", 0, 1);
        nextAlpha3.setInterpolator(new DecelerateInterpolator());

        //Thirdly
        ObjectAnimator nextAlpha4 = ObjectAnimator.ofFloat(imageView3, "alpha", 0, 1);
        nextAlpha4.setInterpolator(new DecelerateInterpolator());

        // The later stages are built first, because each listener refers to the set that follows
        // it, and an anonymous class can only use local variables declared before it.
        AnimatorSet animatorSet4 = new AnimatorSet();
        animatorSet4.setInterpolator(new DecelerateInterpolator());
        animatorSet4.play(nextAlpha4);
        animatorSet4.setDuration(500);


        // 绑定在一起 旋转、透明度动画
        AnimatorSet animatorSet3 = new AnimatorSet();
        animatorSet3.setInterpolator(new DecelerateInterpolator());
        animatorSet3.play(rotationY_2).with(nextAlpha3);
        animatorSet3.setDuration(500);
        animatorSet3.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // Image 3 fades in over image 2, which was added at the same spot.
                imageView3.setVisibility(View.VISIBLE);
                animatorSet4.start();
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });


        AnimatorSet animatorSet2 = new AnimatorSet();
        animatorSet2.setInterpolator(new DecelerateInterpolator());
        animatorSet2.play(rotationY_1).with(nextAlpha2);
        animatorSet2.setDuration(500);
        animatorSet2.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // Image 1 is hidden once it is edge-on and transparent, and image 2 is shown just
                // before its own flip starts.
                imageView1.setVisibility(View.INVISIBLE);
                imageView2.setVisibility(View.VISIBLE);
                animatorSet3.start();
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        // This delay keeps image 1 fully visible for half a second after its fade-in ends.
        animatorSet2.setStartDelay(500);

        // Image 1 is made visible right before its fade from alpha 0 starts.
        imageView1.setVisibility(View.VISIBLE);
        AnimatorSet animatorSet1 = new AnimatorSet();
        animatorSet1.setInterpolator(new DecelerateInterpolator());
        animatorSet1.play(nextAlpha1);
        animatorSet1.setDuration(500);
        animatorSet1.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                animatorSet2.start();
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        animatorSet1.start();
    }
}
