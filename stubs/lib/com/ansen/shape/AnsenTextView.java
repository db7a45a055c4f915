// Small replacement for AnsenShape's AnsenTextView, written for this app: a TextView whose background
// is a rounded solid shape (setSolidColor, setCornersRadius); the library's shape attributes are not read.
package com.ansen.shape;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

public class AnsenTextView extends AppCompatTextView {

    public AnsenTextView(Context context) {
        super(context);
    }

    public AnsenTextView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public AnsenTextView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    private final GradientDrawable shape = new GradientDrawable();

    public void setSolidColor(int color) {
        shape.setColor(color);
        setBackground(shape);
    }

    public void setCornersRadius(float radius) {
        shape.setCornerRadius(radius);
        setBackground(shape);
    }
}
