/*
 * Lets a component receive window focus changes passed on to it; hasFocus is true when focus is
 * gained.
 */
package fennotec.lls.logic;

/**
* 窗口焦点变化监听
*/
public interface IOnFocusListenable {
    void onWindowFocusChanged(boolean hasFocus);
}
