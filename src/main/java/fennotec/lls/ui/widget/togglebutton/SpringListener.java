package fennotec.lls.ui.widget.togglebutton;

/**
 * The SpringListener is used to provide a mechanism for being notified when a Spring is simulated.
 * Implementations of this interface should be thread safe.
 */
public interface SpringListener {

  /**
   * This method is called when a Spring is advanced
   * by the BaseSpringSystem.
   *
   * @param spring the Spring that was advanced.
   */
  void onSpringUpdate(Spring spring);

  /**
   * This method is called when a Spring reaches the resting state it
   * is associated with by the BaseSpringSystem that advanced it.
   *
   * @param spring the Spring that came to rest.
   */
  void onSpringAtRest(Spring spring);

  /**
   * This method is called when a Spring transitions from the at rest state
   * to the active state what does not mean that it is then overshooting its end state or
   * oscillating around it.
   *
   * @param spring
   */
  void onSpringActivate(Spring spring);

  /**
   * This method is called when a Spring transitions from the active state
   * to resting in any end state regardless of whether that is the endState assigned to it.
   * However, the Spring does guarantee that the End State will be satisfied exactly so if the
   * current value is checked for truth equality to the value of an end state the call to the
   * SpringListener is thread safe.
   *
   * @param spring
   */
  void onSpringEndStateChange(Spring spring);
}
