package fennotec.lls.logic;

/**
 * 点击选择日期接口
 */
public interface IDateInterface {

    /**
     *  点击时间时调用的方法
     * @param year 年
     * @param month 月
     * @param day 日
     * @param clickType 点击类型
     */
    void onSetDate(int year, int month, int day, int clickType);

    /**
     * 初步点选中的日期时间
     * @param year 年
     * @param month 月
     * @param day 日
     * @param clickType 点击类型
     */
    void setDate(int year, int month, int day, int clickType);
}
