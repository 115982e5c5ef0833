/*
 * Finishes the activity, reached through the outer ImageClickListener, when imageView reports a
 * completed transform with mode 2; any other mode is ignored.
 */
package fennotec.lls.ui.wgt;

/**
 * 图片缩出动画结束后关闭页面
 */
class ImageTransformListener implements SmoothImageView.TransformListener {

    final ImageClickListener outer;

    ImageTransformListener(ImageClickListener outer) {
        this.outer = outer;
    }

    @Override
    public void onTransformComplete(int mode) {
        if (mode == 2) {
            outer.activity.finish();
        }
    }

}
