/*
 * Contract for a pull-to-refresh loading layout. The controller moves it through State values with
 * setState, reports drag progress through onPull as a scale of the layout, and reads back the
 * current state and the content size.
 */
package fennotec.lls.logic;

/**
 * 下拉刷新 - 逻辑控制中心
 *
 */
public interface ILoadingLayout {

    /**
     * Refresh lifecycle states. LOADING is deprecated, and NO_MORE_DATA marks the end of the data.
     */
    public enum State {
        /**
         *  默认状态
         */
        NONE,
        /**
         * 重置状态
         */
        RESET,
        /**
         * 下拉刷新
         */
        PULL_TO_REFRESH,
        /**
         *  释放刷新
         */
        RELEASE_TO_REFRESH,
        /**
         * 正在刷新
         */
        REFRESHING,
        /**
         *  正在加载
         */
        @Deprecated
        LOADING,
        /**
         *  没有更多数据
         */
        NO_MORE_DATA
    }

    /**
     * 设置状态
     */
    void setState(State state);

    /**
     * 拖动距离
     */
    void onPull(float scaleOfLayout);

    /**
     * 获取当前state值
     */
    State getState();

    /**
     *  获取contentView 的大小
     */
    int getContentSize();

}
