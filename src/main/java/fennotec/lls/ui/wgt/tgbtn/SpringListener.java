package fennotec.lls.ui.wgt.tgbtn;

import fennotec.lls.ui.widget.togglebutton.Spring;

/**
 * Convenience class for interested parties wishing to observe whenever one of a
 * {@link Spring}'s lifecycle events occur.
 */
public interface SpringListener {

    /**
     * This event is triggered when a Spring has it's end state value changed.
     */
    public void onSpringEndStateChange(Spring spring);

    /**
     * This event is triggered when a Spring transitions from the "at rest" state to animating.
     */
    public void onSpringActivate(Spring spring);

    /**
     * This event is triggered for each timestep where the Spring's value has
     * changed as a result of its dynamics.
     */
    public void onSpringUpdate(Spring spring);

    /**
     * This event is triggered when a Spring transitions from animating to the
     * "at rest" state.
     */
    public void onSpringAtRest(Spring spring);
}
