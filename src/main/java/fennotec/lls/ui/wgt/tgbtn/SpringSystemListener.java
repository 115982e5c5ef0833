package fennotec.lls.ui.wgt.tgbtn;

import fennotec.lls.ui.widget.togglebutton.BaseSpringSystem;

/**
 * Implement this interface if you wish to be notified of notable
 * spring system events.
 */
public interface SpringSystemListener {

    /**
     * This is called just before the spring system integrates.
     *
     * @param springSystem the SpringSystem sending the event
     */
    public void onBeforeIntegrate(BaseSpringSystem springSystem);

    /**
     * This is called just after the spring system integrates.
     *
     * @param springSystem the SpringSystem sending the event
     */
    public void onAfterIntegrate(BaseSpringSystem springSystem);
}
