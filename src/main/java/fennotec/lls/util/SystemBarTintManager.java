package fennotec.lls.util;

/**
 * Tints the system status bar. BaseAty only declares a field of this type (the status bar
 * colour is set through UltimateBar there), so no member is needed.
 */
public class SystemBarTintManager {
}
