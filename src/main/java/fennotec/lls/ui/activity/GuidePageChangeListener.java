package fennotec.lls.ui.activity;

import fennotec.lls.ui.widget.VerticalLinearLayout;

/**
 * 页面滑动事件监听
 */
class GuidePageChangeListener implements VerticalLinearLayout.OnPageChangeListener {

    final ActGuide activity;

    GuidePageChangeListener(ActGuide activity) {
        this.activity = activity;
    }

    @Override
    public void onPageChange(int currentPage) {
        // Page index 3 is the only page that wires rl_guide4; each time that page is reached, a
        // new GuideButtonClickListener replaces the earlier one.
        if (currentPage == 3) {
            this.activity.rl_guide4.setOnClickListener(new GuideButtonClickListener(GuidePageChangeListener.this));
        }
    }
}
