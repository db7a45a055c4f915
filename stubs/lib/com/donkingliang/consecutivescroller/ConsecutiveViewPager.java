// Small replacement for ConsecutiveScroller's ConsecutiveViewPager
// (com.donkingliang.consecutivescroller), written for this app: the app uses it only as a plain
// androidx ViewPager, so it adds no members.
package com.donkingliang.consecutivescroller;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

/**
 * Adds nothing to ViewPager, unlike the library's consecutive-scrolling pager.
 */
public class ConsecutiveViewPager extends ViewPager {

    public ConsecutiveViewPager(Context context) {
        super(context);
    }

    public ConsecutiveViewPager(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }
}
