/*
 * Builds another guide page on the shared layout. initView adds a title and a subtitle. The first
 * time the page is reported visible, four images are added hidden, then revealed by a chain of
 * four 500 ms animator sets, each started from the end callback of the one before. The chain runs
 * imageView1 slide-up, imageView4 fade and grow from its left edge, imageView3 fade-in, and
 * finally imageView2 fade and slide from the left. Each image is made visible just before its own
 * step, so none shows early. A static field holds the instance from getInstance until
 * resetFragment clears it.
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

import com.nineoldandroids.view.ViewHelper;
import com.dalvebex.handtrafficbible.R;

import fennotec.lls.base.NewBaseFragment;
import fennotec.lls.base.V;
import fennotec.lls.util.DisplayUtils;

/**
 * 引导页碎片
 */
public class FragGuideThird extends NewBaseFragment {

    private RelativeLayout rl_guidenew_public;
    /**
     * Shared instance for getInstance; it lives until resetFragment sets it to null.
     */
    private static FragGuideThird fragGuideThird;
    private ImageView imageView1;
    private ImageView imageView2;
    private ImageView imageView3;
    private ImageView imageView4;
    /**
     * One-shot flag, so the reveal chain plays only on the first visible call for this object.
     */
    private boolean isShowAnim = false;


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The inflated tree is cached in mView, so repeated requests return the same container
        // with the views already added to it.
        if (mView == null) {
            mView = inflater.inflate(R.layout.f_guidenew_public, container, false);
        }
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
        // Order matters: the subtitle is placed BELOW the title's id, and every image is placed
        // BELOW the subtitle's id.
        addTextView1();
        addTextView2();
    }

    public static FragGuideThird getInstance() {

        // The fragment is created on the first call and reused until resetFragment clears the
        // field.
        if (fragGuideThird == null) {
            fragGuideThird = new FragGuideThird();
        }

        return fragGuideThird;
    }

    @Override
    public void resetFragment() {

        fragGuideThird = null;
    }

    /**
     * 第一段文字
     */
    private void addTextView1() {

        TextView textView = new TextView(mContext);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 22);
        textView.setTextColor(ContextCompat.getColor(mContext, R.color.white));
        textView.setText("互动玩不停");
        textView.setId(R.id.f_guidenew_3_1);

        //设置位置
        RelativeLayout.LayoutParams rp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        rp.addRule(RelativeLayout.CENTER_HORIZONTAL);
        rp.setMargins(0, DisplayUtils.getYDistance(getActivity(), 186, 1334), 0, 0);
        textView.setLayoutParams(rp);

        //放入第一个布局中
        rl_guidenew_public.addView(textView);
    }

    /**
     * 第二段文字
     */
    private void addTextView2() {

        TextView textView = new TextView(mContext);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        textView.setTextColor(ContextCompat.getColor(mContext, R.color.C858586));
        textView.setText("好友互动、金币打赏、玩到你爽");
        textView.setId(R.id.f_guidenew_3_2);

        //设置位置
        RelativeLayout.LayoutParams rp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        rp.addRule(RelativeLayout.CENTER_HORIZONTAL);
        // The subtitle is anchored to the id set on the title in addTextView1, so the title must
        // be added first.
        rp.addRule(RelativeLayout.BELOW, R.id.f_guidenew_3_1);
        rp.setMargins(0, DisplayUtils.dip2px(mContext, 4), 0, 0);
        textView.setLayoutParams(rp);

        //放入第一个布局中
        rl_guidenew_public.addView(textView);
    }

    /**
     * 第一张图片
     */
    private void addImageView1() {

        imageView1 = new ImageView(mContext);
        // The image starts hidden; setImageViewAnim makes it visible right before its slide, so it
        // is never seen at rest first.
        imageView1.setVisibility(View.INVISIBLE);
        imageView1.setImageResource(R.mipmap.iv_guidenew_3_1);
        imageView1.setId(R.id.f_guidenew_3_3);

        //封装好的抽出来的方法  第一步设置控件大小器
        RelativeLayout.LayoutParams rp = DisplayUtils.setExactlyRelativeLayout(getActivity(), 750, 551, 589);
        if (rp != null) {
            rp.addRule(RelativeLayout.CENTER_HORIZONTAL);
            rp.addRule(RelativeLayout.BELOW, R.id.f_guidenew_3_2);
            rp.setMargins(0, DisplayUtils.getYDistance(getActivity(), 94, 1334), 0, 0);
            imageView1.setLayoutParams(rp);

            imageView1.setScaleType(ImageView.ScaleType.FIT_XY);
            rl_guidenew_public.addView(imageView1);
        }
    }

    /**
     * 第二张图片
     */
    private void addImageView2() {

        imageView2 = new ImageView(mContext);
        // Stays hidden until imageView3's fade-in ends.
        imageView2.setVisibility(View.INVISIBLE);
        imageView2.setImageResource(R.mipmap.iv_guidenew_3_2);
        imageView2.setId(R.id.f_guidenew_3_4);

        //封装好的抽出来的方法  第一步设置控件大小器
        RelativeLayout.LayoutParams rp = DisplayUtils.setExactlyRelativeLayout(getActivity(), 750, 71, 113);
        if (rp != null) {
            rp.addRule(RelativeLayout.BELOW, R.id.f_guidenew_3_2);
            // There is no centring rule here. The left margin from getXDistance (220 against 750)
            // and the top margin from getYDistance (295 against 1334) place the image at a fixed
            // spot under the subtitle.
            rp.setMargins(DisplayUtils.getXDistance(getActivity(), 220, 750), DisplayUtils.getYDistance(getActivity(), 295, 1334), 0, 0);
            imageView2.setLayoutParams(rp);

            imageView2.setScaleType(ImageView.ScaleType.FIT_XY);
            rl_guidenew_public.addView(imageView2);
        }
    }

    /**
     * 第四张图片
     */
    private void addImageView4() {

        imageView4 = new ImageView(mContext);
        // Stays hidden until imageView1's slide ends.
        imageView4.setVisibility(View.INVISIBLE);
        imageView4.setImageResource(R.mipmap.iv_guidenew_3_4);
        imageView4.setId(R.id.f_guidenew_3_6);

        //封装好的抽出来的方法  第一步设置控件大小器
        RelativeLayout.LayoutParams rp = DisplayUtils.setExactlyRelativeLayout(getActivity(), 750, 271, 297);
        if (rp != null) {
            rp.addRule(RelativeLayout.BELOW, R.id.f_guidenew_3_2);
            // Placed by left and top margins (330 against 750, 90 against 1334), not by centring.
            rp.setMargins(DisplayUtils.getXDistance(getActivity(), 330, 750), DisplayUtils.getYDistance(getActivity(), 90, 1334), 0, 0);
            imageView4.setLayoutParams(rp);

            imageView4.setScaleType(ImageView.ScaleType.FIT_XY);
            rl_guidenew_public.addView(imageView4);

        }
    }

    /**
     * 第三张图片
     */
    private void addImageView3() {

        imageView3 = new ImageView(mContext);
        // Stays hidden until imageView4's fade and scale step ends.
        imageView3.setVisibility(View.INVISIBLE);
        imageView3.setImageResource(R.mipmap.iv_guidenew_3_3);
        imageView3.setId(R.id.f_guidenew_3_5);

        //封装好的抽出来的方法  第一步设置控件大小器
        RelativeLayout.LayoutParams rp = DisplayUtils.setExactlyRelativeLayout(getActivity(), 750, 211, 174);
        if (rp != null) {
            rp.addRule(RelativeLayout.BELOW, R.id.f_guidenew_3_2);
            rp.setMargins(DisplayUtils.getXDistance(getActivity(), 370, 750), DisplayUtils.getYDistance(getActivity(), 120, 1334), 0, 0);
            imageView3.setLayoutParams(rp);
            imageView3.setScaleType(ImageView.ScaleType.FIT_XY);
            // Added last of the four images, so it is drawn above the others where they overlap.
            rl_guidenew_public.addView(imageView3);

        }
    }


    /**
     * 设置动画流程
     * 1.imageView1 从下方上移 100 的距离
     * 2.imageView4 渐显并从左侧展开
     * 3.imageView3 渐显
     * 4.imageView2 从左到右滑入
     */
    private void setImageViewAnim() {

        // translationY is in pixels: imageView1 starts 100 px below its place and decelerates up
        // to it.
        ObjectAnimator objectAnimator1 = ObjectAnimator.ofFloat(imageView1, "translationY", 100, 0);
        final ObjectAnimator objectAnimator2 = ObjectAnimator.ofFloat(imageView4, "alpha", 0, 1);
        // A pivot X of 0 is the left edge, so scaleX growing from 0 to 1 makes the image grow
        // rightward out of its left side.
        ViewHelper.setPivotX(imageView4, 0);
        ViewHelper.setPivotY(imageView4, 0.5f);
        // Both scale axes start at 0 together with the alpha fade, so imageView4 begins as nothing
        // and grows while it fades in.
        final ObjectAnimator objectAnimator3 = ObjectAnimator.ofFloat(imageView4, "scaleX", 0, 1);
        final ObjectAnimator objectAnimator4 = ObjectAnimator.ofFloat(imageView4, "scaleY", 0, 1);
        objectAnimator1.setInterpolator(new DecelerateInterpolator());

        final ObjectAnimator objectAnimator5 = ObjectAnimator.ofFloat(imageView3, "alpha", 0, 1);
        final ObjectAnimator objectAnimator6 = ObjectAnimator.ofFloat(imageView2, "alpha", 0, 1);
        // imageView2 starts 200 px left of its place and slides right while fading in.
        final ObjectAnimator objectAnimator7 = ObjectAnimator.ofFloat(imageView2, "translationX", -200, 0);

        // The sets are built last to first, because each end listener must refer to the set that
        // follows it. They are final so the anonymous listeners can capture them.
        final AnimatorSet animatorSet3 = new AnimatorSet();
        animatorSet3.setInterpolator(new DecelerateInterpolator());
        animatorSet3.play(objectAnimator6).with(objectAnimator7);
        animatorSet3.setDuration(500);

        final AnimatorSet animatorSet4 = new AnimatorSet();
        animatorSet4.setInterpolator(new DecelerateInterpolator());
        animatorSet4.play(objectAnimator5);
        animatorSet4.setDuration(500);

        // When imageView3's fade ends, imageView2 is shown and its set starts. Since Animator
        // calls onAnimationEnd after a cancel as well, a cancelled step still moves the chain on.
        animatorSet4.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
            }

            @Override
            public void onAnimationEnd(Animator animation) {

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

        final AnimatorSet animatorSet2 = new AnimatorSet();
        animatorSet2.setInterpolator(new DecelerateInterpolator());
        animatorSet2.play(objectAnimator2).with(objectAnimator3).with(objectAnimator4);
        animatorSet2.setDuration(500);

        // When imageView4's step ends, imageView3 is shown and its fade starts.
        animatorSet2.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
            }

            @Override
            public void onAnimationEnd(Animator animation) {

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

        // Only imageView1 is made visible up front; the other images wait for their turn in the
        // end callbacks.
        imageView1.setVisibility(View.VISIBLE);
        AnimatorSet animatorSet1 = new AnimatorSet();
        animatorSet1.setInterpolator(new DecelerateInterpolator());
        animatorSet1.play(objectAnimator1);
        animatorSet1.setDuration(500);

        // When the slide of imageView1 ends, imageView4 is shown and its combined fade and scale
        // begins.
        animatorSet1.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
            }

            @Override
            public void onAnimationEnd(Animator animation) {

                imageView4.setVisibility(View.VISIBLE);
                animatorSet2.start();
            }

            @Override
            public void onAnimationCancel(Animator animation) {
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
            }
        });

        // This is the only direct start. Every later step follows from the end callbacks, so the
        // whole reveal takes about 4 × 500 = 2000 ms.
        animatorSet1.start();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        if (isVisibleToUser) {

            // Each image is built only while its field is null. The call order 1, 2, 4, 3 sets the
            // order in which they are stacked in the container.
            if (imageView1 == null) {
                addImageView1();
            }

            if (imageView2 == null) {
                addImageView2();
            }

            if (imageView4 == null) {
                addImageView4();
            }

            if (imageView3 == null) {
                addImageView3();
            }

            // Runs after all four add calls, so every animator has its target view.
            if (isShowAnim == false) {
                isShowAnim = true;
                setImageViewAnim();
            }
        }
    }
}
