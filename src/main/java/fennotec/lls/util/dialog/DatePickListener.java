package fennotec.lls.util.dialog;

/**
 * Receives the date that DatePickDialog picks: date is yyyyMMdd, or yyyyMM in month mode.
 */
public interface DatePickListener {
    void onDatePicked(int year, int monthOfYear, int dayOfMonth, int date);
}
