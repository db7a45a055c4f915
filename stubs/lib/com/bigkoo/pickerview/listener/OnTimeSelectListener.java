// Small replacement for Android-PickerView's OnTimeSelectListener (com.bigkoo.pickerview.listener),
// written for this app: receives the date the user confirmed.
package com.bigkoo.pickerview.listener;

import android.view.View;

import java.util.Date;

public interface OnTimeSelectListener {

    /** {@code v} is the picker view the date was chosen in. */
    void onTimeSelect(Date date, View v);
}
