/*
 * Builds one page of a guide screen. initView adds two centred lines of text to the shared layout.
 * The first time the page is reported visible, setUserVisibleHint adds two images, and one 500 ms
 * slide animation brings them to rest. The container rl_guidenew_public must be found by
 * findViewById before any add method runs, and both images use the text with id f_guidenew_2_2 as
 * the anchor of their BELOW rule. A static field holds one shared instance, which getInstance
 * hands out until resetFragment clears it.
 */
package fennotec.lls.ui.fgm;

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

/**
 * 引导页碎片
 */
@NBSInstrumented
public class FragGuideSecond extends NewBaseFragment {

    //成员变量
    private RelativeLayout rl_guidenew_public;
    /**
     * Shared instance returned by getInstance; it outlives page creation until resetFragment sets
     * it back to null.
     */
    private static FragGuideSecond fragGuideSecond;
    private ImageView imageView1;
    private ImageView imageView2; //上下浮动的图片
    private Bitmap bitmap1; //imageView1 的图片对象
    private Bitmap bitmap2; //imageView2 的图片对象
    /**
     * Pixel size written by whichever add-image method ran last: index 0 becomes the layout width
     * and index 1 the layout height. If it is null, the sizing helper gave nothing and that image
     * is not added.
     */
    private int[] reqSurface = null; //图片最终的尺寸
    /**
     * Set to true on the first visible call, so the slide animation plays only once per fragment
     * object, even if the user swipes away and back.
     */
    private boolean isShowAnim = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // mContext comes from the hosting activity, and every TextView and ImageView built below
        // is created with it.
        mContext = getActivity();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The inflated tree is cached in mView. A later request for the view returns the same
        // tree, with the views already added to it, instead of a fresh empty layout.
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
        // Order matters: the second text is placed BELOW the id of the first, and both images are
        // placed BELOW the second text.
        addTextView1();
        addTextView2();
    }

    public static FragGuideSecond getInstance() {

        // The fragment is created on the first call; later calls return the same object until
        // resetFragment clears the field.
        if (fragGuideSecond == null) {
            fragGuideSecond = new FragGuideSecond();
        }

        return fragGuideSecond;
    }

    @Override
    public void resetFragment() {

        fragGuideSecond = null;
    }

    /**
     * 第一段文字
     */
    private void addTextView1() {

        TextView textView = new TextView(mContext);
        // The size is in scaled pixels, so the text follows the user's font-size setting.
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 22);
        textView.setTextColor(ContextCompat.getColor(mContext, R.color.white));
        textView.setText("业务轻松办");
        textView.setId(R.id.f_guidenew_2_1);

        //设置位置
        RelativeLayout.LayoutParams rp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        rp.addRule(RelativeLayout.CENTER_HORIZONTAL);
        // The top margin comes from DisplayUtils.getYDistance with 186 against 1334 and sets the
        // title's distance from the top of the container.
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
        textView.setText("充值、查询、流量一手掌握");
        textView.setId(R.id.f_guidenew_2_2);

        //设置位置
        RelativeLayout.LayoutParams rp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        rp.addRule(RelativeLayout.CENTER_HORIZONTAL);
        rp.addRule(RelativeLayout.BELOW, R.id.f_guidenew_2_1);
        // A fixed 4 dp gap under the title, converted to pixels for the current screen density.
        rp.setMargins(0, DisplayUtils.dip2px(mContext, 4), 0, 0);
        textView.setLayoutParams(rp);

        //放入第一个布局中
        rl_guidenew_public.addView(textView);
    }

    /**
     * 第一张图片 (包含高宽的设置)
     */
    public void addImageView1() {

        imageView1 = new ImageView(mContext);
        imageView1.setId(R.id.f_guidenew_2_3);

        //封装好的抽出来的方法
        reqSurface = DisplayUtils.getExactlyRelativeWidthAndHeight(getActivity(), 750, 550, 592);
        // The image is decoded, laid out and attached only when the helper returns a size. On null
        // nothing is attached and bitmap1 stays null, so the next visible call runs this method
        // again.
        if (reqSurface != null) {

            //用Bitmap加载
            bitmap1 = decodeSampledBitmapFromResource(this.getResources(), R.mipmap.iv_guidenew_2_1, reqSurface[0] / 2, reqSurface[1] / 2);
            imageView1.setImageBitmap(bitmap1);

            imageView1.setId(R.id.f_guidenew_1_3);

            // The view gets the exact pixel size from reqSurface. FIT_XY below stretches the
            // bitmap to fill that box without keeping its aspect ratio.
            RelativeLayout.LayoutParams rp = new RelativeLayout.LayoutParams(reqSurface[0], reqSurface[1]);
            rp.addRule(RelativeLayout.CENTER_HORIZONTAL);
            rp.addRule(RelativeLayout.BELOW, R.id.f_guidenew_2_2);
            // This top margin is measured from the bottom of the second text line.
            rp.setMargins(0, DisplayUtils.getYDistance(getActivity(), 94, 1334), 0, 0);
            imageView1.setLayoutParams(rp);

            imageView1.setScaleType(ImageView.ScaleType.FIT_XY);
            rl_guidenew_public.addView(imageView1);
        }
    }

    /**
     * 浮动图片 (包含高宽的设置)
     */
    public void addImageView2() {

        imageView2 = new ImageView(mContext);
        imageView2.setId(R.id.f_guidenew_2_4);

        //封装好的抽出来的方法
        reqSurface = DisplayUtils.getExactlyRelativeWidthAndHeight(getActivity(), 750, 492, 208);
        if (reqSurface != null) {

            //用Bitmap加载
            bitmap2 = decodeSampledBitmapFromResource(this.getResources(), R.mipmap.iv_guidenew_2_2, reqSurface[0] / 2, reqSurface[1] / 2);
            imageView2.setImageBitmap(bitmap2);

            imageView2.setId(R.id.f_guidenew_1_3);

            RelativeLayout.LayoutParams rp = new RelativeLayout.LayoutParams(reqSurface[0], reqSurface[1]);
            rp.addRule(RelativeLayout.CENTER_HORIZONTAL);
            rp.addRule(RelativeLayout.BELOW, R.id.f_guidenew_2_2);
            // Same anchor as the first image but with a larger top margin (110 against 94 on the
            // same 1334 scale). Because it is added later, this image is drawn above the first
            // where they overlap.
            rp.setMargins(0, DisplayUtils.getYDistance(getActivity(), 110, 1334), 0, 0);
            imageView2.setLayoutParams(rp);

            imageView2.setScaleType(ImageView.ScaleType.FIT_XY);
            rl_guidenew_public.addView(imageView2);

        }
    }

    /**
     * 解码资源为位图对象 (不缩放)
     */
    public static Bitmap decodeSampledBitmapFromResource(Resources res, int resId, int reqWidth, int reqHeight) {

        // 首先将inJustDecodeBounds 设置为true 来解码加载图片
        final BitmapFactory.Options options = new BitmapFactory.Options();
        // This first pass only reads the image's dimensions into options.outWidth and
        // options.outHeight; it allocates no pixels.
        options.inJustDecodeBounds = true;
        NBSBitmapFactoryInstrumentation.decodeResource(res, resId, options);

        // inSampleSize 固定为 1
        options.inSampleSize = 1;

        // 设置 inJustDecodeBounds 为 false，进行实际的图片的加载
        options.inJustDecodeBounds = false;
        // The second pass does the real decode. With inSampleSize set to 1, reqWidth and reqHeight
        // have no effect on the returned bitmap.
        Bitmap bitmap1 = NBSBitmapFactoryInstrumentation.decodeResource(res, resId, options);
        return bitmap1;
    }

    /**
     * Returns the largest power of two for which both halved dimensions, divided by it, still
     * exceed the request. It reads outWidth and outHeight, so the options must come from a
     * bounds-only decode first. An image already within the request returns 1.
     */
    public static int calculateInSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {

        // 原始图片的高宽
        final int height = options.outHeight;
        final int width = options.outWidth;
        int inSampleSize = 1;

        if (height > reqHeight || width > reqWidth) {
            final int halfHeight = height / 2;
            final int halfWidth = width / 2;
            // 计算最大的 inSampleSize 的值，保证inSampleSize是二的次方，且高宽都大于请求的 inSampleSize
            while ((halfHeight / inSampleSize) > reqHeight && (halfWidth / inSampleSize) > reqWidth) {
                inSampleSize *= 2;
            }
        }
        return inSampleSize;
    }

    @Override
    public void onResume() {
        super.onResume();

        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
            }
        }, 1000);
    }


    /**
     * 执行两个图片上下浮动的动画
     */
    private void setImageViewAnim() {
        // translationY is in pixels. imageView1 starts 100 px below its place and imageView2
        // starts 100 px above, so the two images close in from opposite directions.
        ObjectAnimator valueAnimator1 = ObjectAnimator.ofFloat(imageView1, "translationY", 100, 0);
        valueAnimator1.setInterpolator(new DecelerateInterpolator());
        ObjectAnimator valueAnimator2 = ObjectAnimator.ofFloat(imageView2, "translationY", -100, 0);
        valueAnimator2.setInterpolator(new DecelerateInterpolator());
        AnimatorSet animatorSet1 = new AnimatorSet();
        animatorSet1.setInterpolator(new DecelerateInterpolator());
        // with() starts both animators at the same moment. The set's 500 ms duration and
        // decelerate interpolator are applied to both children.
        animatorSet1.play(valueAnimator1).with(valueAnimator2);
        animatorSet1.setDuration(500);
        animatorSet1.start();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        // Images are built only on a visible call, so they are decoded when the page is first
        // shown rather than when it is created. bitmap1 and bitmap2 act as the markers that an
        // image was already added.
        if (isVisibleToUser) {

            if (bitmap1 == null) {
                addImageView1();
            }

            if (bitmap2 == null) {
                addImageView2();
            }

            // The animation starts after both add calls, so its animators have their target views.
            if (isShowAnim == false) {
                isShowAnim = true;
                setImageViewAnim();
            }

        }
    }
}
