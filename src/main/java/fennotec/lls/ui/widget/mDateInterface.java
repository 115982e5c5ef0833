package fennotec.lls.ui.widget;

/**
 * Receives the date that CallDatePicker picks: date is yyyyMMdd, or yyyyMM in month mode.
 */
public interface mDateInterface {
    void setDate(int year, int month, int day, int date);
}
