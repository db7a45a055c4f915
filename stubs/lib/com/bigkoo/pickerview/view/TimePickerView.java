// Small replacement for Android-PickerView's TimePickerView (com.bigkoo.pickerview.view), written
// for this app: show() opens the platform DatePickerDialog (when year, month or day is picked) and
// then a 24-hour TimePickerDialog (when hours or minutes are picked), starting from the current
// time, and hands the confirmed Date to the listener. Fields that are not picked keep the current
// time's value; seconds are set to 0 when a time of day is picked.
package com.bigkoo.pickerview.view;

import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.view.View;
import android.widget.DatePicker;
import android.widget.TimePicker;

import com.bigkoo.pickerview.listener.OnTimeSelectListener;

import java.util.Calendar;

public class TimePickerView {

    private final Context mContext;
    private final OnTimeSelectListener mListener;
    private final boolean[] mType;

    public TimePickerView(Context context, OnTimeSelectListener listener, boolean[] type) {
        mContext = context;
        mListener = listener;
        mType = type;
    }

    public void show() {
        final Calendar calendar = Calendar.getInstance();
        boolean pickDate = mType[0] || mType[1] || mType[2];
        if (pickDate) {
            new DatePickerDialog(mContext, new DatePickerDialog.OnDateSetListener() {
                @Override
                public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                    calendar.set(year, month, dayOfMonth);
                    afterDate(calendar, view);
                }
            }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH),
                    calendar.get(Calendar.DAY_OF_MONTH)).show();
        } else {
            afterDate(calendar, null);
        }
    }

    private void afterDate(final Calendar calendar, final View dateView) {
        // Only the hour and minute flags are read here, so mType[5] is ignored, unlike the
        // library, which shows a seconds wheel when that flag is true.
        if (mType[3] || mType[4]) {
            new TimePickerDialog(mContext, new TimePickerDialog.OnTimeSetListener() {
                @Override
                public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
                    calendar.set(Calendar.HOUR_OF_DAY, hourOfDay);
                    calendar.set(Calendar.MINUTE, minute);
                    calendar.set(Calendar.SECOND, 0);
                    calendar.set(Calendar.MILLISECOND, 0);
                    deliver(calendar, view);
                }
            }, calendar.get(Calendar.HOUR_OF_DAY), calendar.get(Calendar.MINUTE), true).show();
        } else if (dateView != null) {
            deliver(calendar, dateView);
        }
    }

    private void deliver(Calendar calendar, View view) {
        if (mListener != null) {
            mListener.onTimeSelect(calendar.getTime(), view);
        }
    }
}
