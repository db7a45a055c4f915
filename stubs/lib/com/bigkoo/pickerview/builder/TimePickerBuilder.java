// Small replacement for Android-PickerView's TimePickerBuilder (com.bigkoo.pickerview.builder),
// written for this app: only the constructor, setType and build.
package com.bigkoo.pickerview.builder;

import android.content.Context;

import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;

public class TimePickerBuilder {

    private final Context mContext;
    private final OnTimeSelectListener mListener;
    private boolean[] mType = {true, true, true, false, false, false};

    public TimePickerBuilder(Context context, OnTimeSelectListener listener) {
        mContext = context;
        mListener = listener;
    }

    /** Which of year, month, day, hours, minutes, seconds are picked (six flags, in that order). */
    public TimePickerBuilder setType(boolean[] type) {
        // Null or anything but six flags throws here, while the library's setType stores the given
        // array unchecked and without copying it.
        if (type == null || type.length != 6) {
            throw new IllegalArgumentException("setType needs six flags: y, m, d, h, min, s");
        }
        mType = type.clone();
        return this;
    }

    public TimePickerView build() {
        return new TimePickerView(mContext, mListener, mType);
    }
}
