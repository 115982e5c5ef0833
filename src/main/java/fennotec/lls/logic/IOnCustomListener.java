package fennotec.lls.logic;

/** 回调某些操作完成 */
public interface IOnCustomListener {
    /** 动画结束时回调 */
    void onAnimFinish();
}
