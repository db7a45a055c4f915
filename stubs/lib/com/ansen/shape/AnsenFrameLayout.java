// Small replacement for AnsenShape's AnsenFrameLayout, written for this app: the app only uses it
// as a plain FrameLayout, so it adds no members (the library's shape attributes are not read).
package com.ansen.shape;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;

public class AnsenFrameLayout extends FrameLayout {

    public AnsenFrameLayout(Context context) {
        super(context);
    }

    public AnsenFrameLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public AnsenFrameLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
