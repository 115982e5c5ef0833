/*
 * Handles a tap on the detail image. It registers an ImageTransformListener on the activity's
 * imageView and then starts transformOut, so the page closes once that animation reports
 * completion.
 */
package fennotec.lls.ui.wgt;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

/**
 * 点击图片时执行缩出动画
 */
@NBSInstrumented
class ImageClickListener implements View.OnClickListener {

    final SpaceImageDetailActivity activity;

    ImageClickListener(SpaceImageDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
    	NBSActionInstrumentation.onClickEventEnter(v, this);
    	// The completion listener is registered before transformOut starts, so the end of this
    	// animation is delivered to ImageTransformListener.
    	activity.imageView.setOnTransformListener(new ImageTransformListener(this));
    	activity.imageView.transformOut();
    	NBSActionInstrumentation.onClickEventExit();
    }

}
