/*
 * Wraps a DatePickerDialog that picks either a full day or, when isAll is false, only a year and
 * month. It reports the choice through an IDateInterface as year, month and day values plus a
 * packed integer key. The constructor reports the starting date through setDate at once and then
 * builds the dialog; each later pick is reported through onSetDate. The dialog should be opened
 * with dpdShow, because in month mode it removes the day column once the view tree exists.
 */
package fennotec.lls.ui.wgt;

import android.app.DatePickerDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.DatePicker;

import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import fennotec.lls.logic.IDateInterface;

public class CallDatePicker {
    private static SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd");
    /**
     * Last date packed as yyyyMMdd digits.
     */
    int dateInt;
    // 对话框
    DatePickerDialog dpd = null;

    boolean all = true;
    IDateInterface dateInterface;
    DatePickerDialog.OnDateSetListener onDateSetListener;

    /**
     * Not a static class, so it reads the outer all flag; the constructor sets that flag before
     * building this dialog, and onCreate keeps the soft keyboard hidden.
     */
    public class mDatePickerDialog extends DatePickerDialog {
        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            getWindow().setSoftInputMode(
                    WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        }

        public mDatePickerDialog(Context context, OnDateSetListener callBack,
                int year, int monthOfYear, int dayOfMonth) {
            super(context, callBack, year, monthOfYear, dayOfMonth);
            // In month mode the title shows the starting year and 1-based month.
            if (!all)
                setTitle(year + "-" + (monthOfYear + 1) + "-");
        }
    }

    public CallDatePicker(Context context, Calendar calendar, boolean isAll, IDateInterface mDateInterface) {
        all = isAll;
        this.dateInterface = mDateInterface;
        if (calendar == null) {
            calendar = Calendar.getInstance();
        }
        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH);
        int day = calendar.get(Calendar.DAY_OF_MONTH);
        dateInt = dateToInt(calendar.getTime());

        // Calendar months are 0-based, hence month + 1. In month mode the day is reported as 1 and
        // the key is dateInt / 100, which drops the two day digits and leaves yyyyMM.
        if (isAll) {
            dateInterface.setDate(year, month + 1, day,
                    dateInt);
        } else {
            dateInterface.setDate(year, month + 1, 1,
                    dateInt / 100);

        }
        // onDateSetListener对象，当DatePickerDialog组件的日期被改变时触发
        onDateSetListener = new DatePickerDialog.OnDateSetListener() {
            // 当DatePickerDialog组件的日期被改变时触发
            @Override
            public void onDateSet(DatePicker mPicker, int mYear, int mMonth,
                    int mDay) {
                // The Calendar is only a way to reuse dateToInt; the time of day does not affect
                // the yyyyMMdd result.
                Calendar c = Calendar.getInstance();
                c.set(mYear, mMonth, mDay);
                dateInt = dateToInt(c.getTime());
                if (all) {
                    dateInterface.onSetDate(mYear, mMonth + 1, mDay,
                            dateInt);
                } else {
                    dateInterface.onSetDate(mYear, mMonth + 1, 1,
                            dateInt / 100);

                }
                dpd.dismiss();
            }
        };

        if (all) {
            dpd = new mDatePickerDialog(context, onDateSetListener, year, month,
                    day);
        } else {
            // Month mode starts the picker on day 1.
            dpd = new mDatePickerDialog(context, onDateSetListener, year, month,
                    1);
        }
    }

    public void dpdOffsetDate(int y, int m) {
    }

    public void dpdShow() {
        dpd.show();
        // The search runs after show() so the dialog's view tree has been built. The day widgets
        // are private fields reached by reflection. The two tries are separate so a missing field
        // of one kind does not stop the other from being hidden, and any failure just leaves the
        // day visible.
        if (!all) {
            DatePicker dp = findDatePicker((ViewGroup) dpd.getWindow()
                    .getDecorView());
            if (dp != null) {
                Class<?> mCls = dp.getClass();
                Field field = null;
                try {

                    // hide calender view day
                    field = mCls.getDeclaredField("mDayPicker");
                    if (field != null) {
                        field.setAccessible(true);
                        View dayPicker = (View) field.get(dp);
                        dayPicker.setVisibility(View.GONE);
                    }
                } catch (Exception e) {
                }
                try {

                    // hide number view day
                    field = mCls.getDeclaredField("mDaySpinner");
                    if (field != null) {
                        field.setAccessible(true);
                        View dayPicker = (View) field.get(dp);
                        dayPicker.setVisibility(View.GONE);
                    }
                } catch (Exception e) {
                }
            }
        }
    }

    /**
     * Depth-first search in child order that returns the first DatePicker found, or null when the
     * group is null or holds none.
     */
    private DatePicker findDatePicker(ViewGroup group) {
        if (group != null) {
            for (int i = 0, j = group.getChildCount(); i < j; i++) {
                View child = group.getChildAt(i);
                if (child instanceof DatePicker) {
                    return (DatePicker) child;
                } else if (child instanceof ViewGroup) {
                    DatePicker result = findDatePicker((ViewGroup) child);
                    if (result != null)
                        return result;
                }
            }
        }
        return null;
    }

    /**
     * Formats with the shared yyyyMMdd pattern and parses the digits, so the eight-digit result
     * fits in an int.
     */
    public static int dateToInt(Date d) {
        String ys = sdf.format(d);
        return Integer.parseInt(ys);
    }
}
