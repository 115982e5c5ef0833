package fennotec.lls.util.dialog;

import android.content.Context;

import java.util.Calendar;

import fennotec.lls.ui.widget.CallDatePicker;
import fennotec.lls.ui.widget.mDateInterface;

/**
 * 日期选择: CallDatePicker for the older screens, reporting to a DatePickListener.
 */
public class DatePickDialog extends CallDatePicker {

    public DatePickDialog(Context context, Calendar day, boolean all, final DatePickListener listener) {
        super(context, day, all, new mDateInterface() {
            @Override
            public void setDate(int year, int month, int day, int date) {
                listener.onDatePicked(year, month, day, date);
            }
        });
    }

    public void showPicker() {
        dpdShow();
    }
}
