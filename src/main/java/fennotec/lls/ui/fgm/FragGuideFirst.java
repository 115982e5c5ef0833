/*
 * Builds the first guide page in code: it reuses the shared f_guidenew_public layout, adds two
 * centered text lines under initView, and one second after every resume adds three image views and
 * animates them. findViewById must run before initView, because every add method writes into
 * rl_guidenew_public, and addTextView2 must run before any addImageView method, because they
 * anchor below its id. A single instance is kept in a static field; getInstance hands it out and
 * resetFragment clears it. The animation runs as a chain: image 1 slides up and fades in, then
 * image 2 is shown and pulses, then image 3 is made visible.
 */
package fennotec.lls.ui.fgm;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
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

import com.networkbench.agent.impl.instrumentation.NBSBitmapFactoryInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.dalvebex.handtrafficbible.R;

import fennotec.lls.base.NewBaseFragment;
import fennotec.lls.base.V;
import fennotec.lls.util.DisplayUtils;

import static android.view.ViewGroup.LayoutParams.WRAP_CONTENT;

@NBSInstrumented
public class FragGuideFirst extends NewBaseFragment {


    /**
     * Every view created here is added to this container, and it stays null until findViewById
     * runs.
     */
    private RelativeLayout rl_guidenew_public;

    private ImageView imageView1;
    private ImageView imageView2;
    private ImageView imageView3;

    /**
     * onResume checks these fields, and while one is null the delayed task creates the matching
     * image view again.
     */
    private Bitmap bitmap1;
    private Bitmap bitmap2;
    private Bitmap bitmap3;

    /**
     * Width at index 0 and height at index 1, in the units LayoutParams take. Each addImageView
     * call overwrites it, so it only holds the last result.
     */
    private int[] reqSurface = null;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set here before any view is built, because the add methods pass mContext to the view
        // constructors and to ContextCompat.
        mContext = getActivity();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The layout is inflated once and the same mView is returned afterwards, so views added in
        // code stay in it when the fragment's view is requested again.
        if (mView == null)
            mView = inflater.inflate(R.layout.f_guidenew_public, container, false);
        return mView;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }


    /**
     * 将当前fragment的静态对象置为空
     */
    @Override
    public void resetFragment() {
        // After this, the next getInstance call creates a new fragment instead of returning this
        // one.
        fragGuideFirst = null;
    }

    @Override
    public void findViewById() {
        rl_guidenew_public = (RelativeLayout) V.f(mView, R.id.rl_guidenew_public);
    }

    @Override
    public void initListener() {

    }

    private static FragGuideFirst fragGuideFirst;

    /**
     * Returns the same fragment on every call until resetFragment sets the static field back to
     * null.
     */
    public static FragGuideFirst getInstance() {
        if (fragGuideFirst == null) {
            fragGuideFirst = new FragGuideFirst();
        }
        return fragGuideFirst;
    }

    @Override
    public void initView() {
        // Order matters, because the second text is placed BELOW the id that addTextView1 assigns.
        addTextView1();
        addTextView2();
    }

    private void addTextView1() {
        TextView tv_guidenew_1_1 = new TextView(mContext);
        tv_guidenew_1_1.setTextSize(TypedValue.COMPLEX_UNIT_SP, 22);
        tv_guidenew_1_1.setTextColor(ContextCompat.getColor(mContext, R.color.white));
        tv_guidenew_1_1.setText("新人有大礼");
        tv_guidenew_1_1.setId(R.id.f_guidenew_1_1);
        RelativeLayout.LayoutParams rp = new RelativeLayout.LayoutParams(WRAP_CONTENT, WRAP_CONTENT);
        rp.addRule(RelativeLayout.CENTER_HORIZONTAL);
        // Only the top margin is set, taken from DisplayUtils.getYDistance with 186 and 1334. The
        // horizontal position comes from the CENTER_HORIZONTAL rule.
        rp.setMargins(0, DisplayUtils.getYDistance(getActivity(), 186, 1334), 0, 0);
        tv_guidenew_1_1.setLayoutParams(rp);
        rl_guidenew_public.addView(tv_guidenew_1_1);
    }

    private void addTextView2() {
        TextView tv_guidenew_1_2 = new TextView(mContext);
        tv_guidenew_1_2.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        tv_guidenew_1_2.setTextColor(ContextCompat.getColor(mContext, R.color.C858586));
        tv_guidenew_1_2.setText("首次登录即送500M流量");
        tv_guidenew_1_2.setId(R.id.f_guidenew_1_2);
        RelativeLayout.LayoutParams rp = new RelativeLayout.LayoutParams(WRAP_CONTENT, WRAP_CONTENT);
        rp.addRule(RelativeLayout.CENTER_HORIZONTAL);
        // The id R.id.f_guidenew_1_2 assigned above is the anchor that all three image views are
        // placed below.
        rp.addRule(RelativeLayout.BELOW, R.id.f_guidenew_1_1);
        // A fixed 4 dp gap under the headline, converted to pixels.
        rp.setMargins(0, DisplayUtils.dip2px(mContext, 4), 0, 0);
        tv_guidenew_1_2.setLayoutParams(rp);
        rl_guidenew_public.addView(tv_guidenew_1_2);
    }

    /**
     * The view is created invisible and sized from getExactlyRelativeWidthAndHeight(750, 555,
     * 518). If that returns null, the view is never added to the layout, but imageView1 still
     * refers to it, so setImageViewAnim animates a detached view.
     */
    public void addImageView1() {
        imageView1 = new ImageView(mContext);
        imageView1.setVisibility(View.INVISIBLE);
        reqSurface = DisplayUtils.getExactlyRelativeWidthAndHeight(getActivity(), 750, 555, 518);
        if (null != reqSurface) {
            imageView1.setBackgroundDrawable(ContextCompat.getDrawable(mContext, R.mipmap.iv_guidenew_1_2));
            imageView1.setId(R.id.f_guidenew_1_3);
            RelativeLayout.LayoutParams rp = new RelativeLayout.LayoutParams(reqSurface[0], reqSurface[1]);
            rp.addRule(RelativeLayout.CENTER_HORIZONTAL);
            rp.addRule(RelativeLayout.BELOW, R.id.f_guidenew_1_2);
            rp.setMargins(0, DisplayUtils.getYDistance(getActivity(), 86, 1334), 0, 0);
            imageView1.setLayoutParams(rp);
            imageView1.setScaleType(ImageView.ScaleType.FIT_XY);
            rl_guidenew_public.addView(imageView1);
            // Only this image becomes visible here. Images 2 and 3 stay invisible until the
            // animation listeners show them.
            imageView1.setVisibility(View.VISIBLE);
        }
    }

    public void addImageView2() {
        imageView2 = new ImageView(mContext);
        imageView2.setVisibility(View.INVISIBLE);
        reqSurface = DisplayUtils.getExactlyRelativeWidthAndHeight(getActivity(), 750, 166, 166);
        if (null != reqSurface) {
            imageView2.setBackgroundDrawable(ContextCompat.getDrawable(mContext, R.mipmap.iv_guidenew_1_1));
            imageView2.setId(R.id.f_guidenew_1_4);
            RelativeLayout.LayoutParams rp = new RelativeLayout.LayoutParams(reqSurface[0], reqSurface[1]);
            rp.addRule(RelativeLayout.CENTER_HORIZONTAL);
            // All three images are centered below the same text and differ only in top margin, so
            // they overlap. The one added last is drawn on top.
            rp.addRule(RelativeLayout.BELOW, R.id.f_guidenew_1_2);
            rp.setMargins(0, DisplayUtils.getYDistance(getActivity(), 135, 1334), 0, 0);
            imageView2.setLayoutParams(rp);
            imageView2.setScaleType(ImageView.ScaleType.FIT_XY);
            rl_guidenew_public.addView(imageView2);
        }
    }

    public void addImageView3() {
        imageView3 = new ImageView(mContext);
        imageView3.setVisibility(View.INVISIBLE);
        reqSurface = DisplayUtils.getExactlyRelativeWidthAndHeight(getActivity(), 750, 188, 188);
        if (null != reqSurface) {
            imageView3.setBackgroundDrawable(ContextCompat.getDrawable(mContext, R.mipmap.iv_guidenew_1_3));
            imageView3.setId(R.id.f_guidenew_1_5);
            RelativeLayout.LayoutParams rp = new RelativeLayout.LayoutParams(reqSurface[0], reqSurface[1]);
            rp.addRule(RelativeLayout.CENTER_HORIZONTAL);
            rp.addRule(RelativeLayout.BELOW, R.id.f_guidenew_1_2);
            rp.setMargins(0, DisplayUtils.getYDistance(getActivity(), 125, 1334), 0, 0);
            imageView3.setLayoutParams(rp);
            imageView3.setScaleType(ImageView.ScaleType.FIT_XY);
            rl_guidenew_public.addView(imageView3);
        }
    }


    /**
     * The first decode only fills the bounds into options. inSampleSize is then fixed at 1, so the
     * second decode returns the resource at full size, and reqWidth and reqHeight do not change
     * the result.
     */
    public static Bitmap decodeSampledBitmapFromResource(Resources res, int resId,
                                                         int reqWidth, int reqHeight) {
        // First decode with inJustDecodeBounds=true to check dimensions
        final BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        NBSBitmapFactoryInstrumentation.decodeResource(res, resId, options);

        options.inSampleSize = 1;


        // Decode bitmap with inSampleSize set
        options.inJustDecodeBounds = false;
        return NBSBitmapFactoryInstrumentation.decodeResource(res, resId, options);
    }


    /**
     * Starts at 2 and doubles while both half-dimensions divided by the factor still exceed the
     * request. For a 2000×1000 image with a 200×200 request, halfWidth is 1000 and halfHeight is
     * 500. At 2, the check is 250 > 200 and 500 > 200, so the factor becomes 4. At 4, 125 > 200
     * fails, so it returns 4. An image that already fits returns 2, so the result is always a
     * power of two of at least 2.
     */
    public static int calculateInSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {
        final int height = options.outHeight;
        final int width = options.outWidth;
        int inSampleSize = 2;

        if (height > reqHeight || width > reqWidth) {
            final int halfHeight = height / 2;
            final int halfWidth = width / 2;

            while ((halfHeight / inSampleSize) > reqHeight
                    && (halfWidth / inSampleSize) > reqWidth) {
                inSampleSize *= 2;
            }
        }
        return inSampleSize;
    }


    @Override
    public void onResume() {
        super.onResume();
        // The no-argument Handler uses the looper of the calling thread, so the task runs on the
        // main thread 1000 ms after each resume. The views are added in the order 1, 3, 2, which
        // puts image 2 above image 3.
        new Handler().postDelayed(new Runnable() {
            public void run() {
                if (bitmap1 == null) {
                    addImageView1();
                }
                if (bitmap3 == null) {
                    addImageView3();
                }
                if (bitmap2 == null) {
                    addImageView2();
                }
                setImageViewAnim();
            }
        }, 1000);
    }

    private void setImageViewAnim() {

        // Despite its name, this animator moves imageView1 from 100 pixels below its laid-out
        // position up to 0.
        ObjectAnimator alpha = ObjectAnimator.ofFloat(imageView1, "translationY", 100, 0);
        alpha.setInterpolator(new DecelerateInterpolator());

        ObjectAnimator alpha1 = ObjectAnimator.ofFloat(imageView1, "alpha", 0, 1);
        alpha1.setInterpolator(new DecelerateInterpolator());

        AnimatorSet bellAnimatorSet1 = new AnimatorSet();
        bellAnimatorSet1.setInterpolator(new DecelerateInterpolator());
        bellAnimatorSet1.play(alpha).with(alpha1);
        // The set's 500 ms duration overrides the durations of both children, so the slide and the
        // fade finish together.
        bellAnimatorSet1.setDuration(500);

        // Both axes shrink to 60% and return to full size, so image 2 pulses once in place.
        ObjectAnimator scaleX = ObjectAnimator.ofFloat(imageView2, "scaleX", 1.0f, 0.6f, 1f);
        ObjectAnimator scaleY = ObjectAnimator.ofFloat(imageView2, "scaleY", 1.0f, 0.6f, 1f);
        // 绑定在一起 伸缩动画
        AnimatorSet bellAnimatorSet2 = new AnimatorSet();
        bellAnimatorSet2.setInterpolator(new DecelerateInterpolator());
        bellAnimatorSet2.play(scaleX).with(scaleY);
        bellAnimatorSet2.setDuration(500);
        bellAnimatorSet2.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // Image 3 has no animator of its own and only appears once the pulse ends.
                imageView3.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });

        AnimatorSet bellAnimatorSet = new AnimatorSet();
        bellAnimatorSet.setInterpolator(new DecelerateInterpolator());
        // The outer set wraps only the first set, and its end listener below starts the second
        // stage.
        bellAnimatorSet.play(bellAnimatorSet1);
        // The listener is attached after start, but it still receives the end event, because the
        // end is dispatched later on the main thread.
        bellAnimatorSet.start();

        bellAnimatorSet.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // Image 2 is made visible just before its pulse starts, so it does not appear
                // earlier than its animation.
                imageView2.setVisibility(View.VISIBLE);
                bellAnimatorSet2.start();
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
    }
}
