/*
 * Contract for a pull-driven layout: callers set and read its State, report pull scale and read
 * its content size.
 */
package fennotec.lls.module.utils;

public interface ILoadingLayout {

    public enum State {
        NONE, RESET, PULL_TO_REFRESH, RELEASE_TO_REFRESH, REFRESHING, @Deprecated
        LOADING, NO_MORE_DATA
    }

    public void setState(State state);

    public State getState();

    public void onPull(float scaleOfLayout);

    public int getContentSize();
}
