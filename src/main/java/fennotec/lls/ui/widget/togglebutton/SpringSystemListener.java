package fennotec.lls.ui.widget.togglebutton;

/**
 * This listener is called by the BaseSpringSystem at key times during the simulation loop.
 * <p>
 * <pre>
 *     while(simulation in progress) {
 *
 *       onBeforeIntegrate( stuff that happens before onAfterIntegrate )
 *
 *       ..............................................
 *       : integrate effects on all springs in system :
 *       ..............................................
 *
 *       onAfterIntegrate( stuff that happens after onBeforeIntegrate )
 *
 *     }
 * </pre>
 */
public interface SpringSystemListener {

  /**
   * This method is called before integrate on a BaseSpringSystem
   *
   * @param springSystem the spring system that is called
   */
  void onBeforeIntegrate(BaseSpringSystem springSystem);

  /**
   * This method is called after integrate on a BaseSpringSystem
   *
   * @param springSystem the spring system that is called
   */
  void onAfterIntegrate(BaseSpringSystem springSystem);
}
