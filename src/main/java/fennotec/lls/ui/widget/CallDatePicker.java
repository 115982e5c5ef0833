/*
 * Wraps a DatePickerDialog that reports picked dates through mDateInterface, either as a full day
 * or as a year and month only. The constructor reports the starting date to the callback at once
 * and then builds the dialog. dpdShow displays the dialog and, in month-only mode, hides the day
 * column by reflection. Dates travel as yyyyMMdd integers from dateToInt and are cut to yyyyMM by
 * dividing by 100 when all is false.
 */
package fennotec.lls.ui.widget;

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

public class CallDatePicker {

	mDateInterface mD;
	private static SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd");
	DatePickerDialog.OnDateSetListener odsl;
	int Date;
	DatePickerDialog dpd = null;
	boolean all = true;

	public CallDatePicker(Context c, Calendar day, boolean all,
			mDateInterface mD) {
		this.mD = mD;
		this.all = all;
		if(day==null)
			day=Calendar.getInstance();
		int y = day.get(Calendar.YEAR);
		int m = day.get(Calendar.MONTH);
		int d = day.get(Calendar.DATE);
		// dateToInt yields year*10000 + month*100 + day, so Date / 100 drops the day and leaves
		// year*100 + month, while the callback gets day 1.
		Date = dateToInt(day.getTime());
		// Calendar months are zero-based, so the callback receives m + 1, while the dialog below
		// takes the zero-based m.
		if (all)
			this.mD.setDate(y, m + 1, d, Date);
		else
			this.mD.setDate(y, m + 1, 1, Date / 100);
		odsl = new DatePickerDialog.OnDateSetListener() {

			@Override
			public void onDateSet(DatePicker view, int year, int monthOfYear,
					int dayOfMonth) {
				Calendar c = Calendar.getInstance();
				// Only year, month and day are set; the time fields keep the current clock time,
				// which the yyyyMMdd format ignores.
				c.set(year, monthOfYear, dayOfMonth);
				Date = dateToInt(c.getTime());
				if (CallDatePicker.this.all)
					CallDatePicker.this.mD.setDate(year, monthOfYear + 1,
							dayOfMonth, Date);
				else
					CallDatePicker.this.mD.setDate(year, monthOfYear + 1, 1,
							Date / 100);
				dpd.dismiss();
			}
		};
		if (all)
			dpd = new mDatePickerDialog(c, odsl, y, m, d);
		else
			dpd = new mDatePickerDialog(c, odsl, y, m, 1);
	}

	public void dpdShow() {
		dpd.show();
		if (!all) {
			// 只选年月时，通过反射隐藏日期选择列
			DatePicker dp = findDatePicker((ViewGroup) dpd.getWindow()
					.getDecorView());
			if (dp != null) {
				Class<?> cls = dp.getClass();
				
				try {
					// Either field name may be missing on a given platform version. Each attempt
					// catches its own exception, so if a field is absent the day column simply
					// stays visible.
					Field str = cls.getDeclaredField("mDayPicker");
					if (str != null) {
						str.setAccessible(true);
						((View) str.get(dp)).setVisibility(View.GONE);
					}

				} catch (Exception e) {
				}
				try {
					Field str = cls.getDeclaredField("mDaySpinner");
					if (str != null) {
						str.setAccessible(true);
						((View) str.get(dp)).setVisibility(View.GONE);
					}
					
				} catch (Exception e) {
				}
				
			}

		
		}
	}

	/**
	 * Searches the view tree depth-first and returns the first DatePicker it finds, or null when
	 * group is null or contains none.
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

	public void dpdOffsetDate(int y, int m) {
	}

	public class mDatePickerDialog extends DatePickerDialog {
		
		@Override
		protected void onCreate(Bundle savedInstanceState) {
			super.onCreate(savedInstanceState);
			getWindow().setSoftInputMode(  
		            WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);  
		}
		public mDatePickerDialog(Context context,
				OnDateSetListener callBack, int year, int monthOfYear,
				int dayOfMonth) {
			super(context, callBack, year, monthOfYear, dayOfMonth);
			// In month-only mode the title shows the year and the one-based month, set once at
			// construction.
			if (!all)
				this.setTitle(year + "-" + (monthOfYear + 1) + "-");
		}
	}

	/**
	 * sdf is a shared static SimpleDateFormat, which is not thread-safe, so calls must stay on one
	 * thread.
	 */
	public static int dateToInt(Date d) {
		String ys = sdf.format(d);
		return Integer.parseInt(ys);
	}
}
