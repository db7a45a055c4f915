// Small replacement for MagicIndicator's WrapPagerIndicator
// (net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators), written for this app:
// a rounded fillColor pill drawn behind the selected title, sliding between titles as the pager
// scrolls.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;

import java.util.ArrayList;
import java.util.List;

public class WrapPagerIndicator extends View implements IPagerIndicator {

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mRect = new RectF();
    private final float mVerticalInset;
    private int mFillColor;
    private List<RectF> mTitleBounds = new ArrayList<>();
    private int mPosition;
    private float mPositionOffset;
    private int mScrollState = ViewPager.SCROLL_STATE_IDLE;

    public WrapPagerIndicator(Context context) {
        super(context);
        mPaint.setStyle(Paint.Style.FILL);
        // A fixed 6dp inset with no setter, whereas the library's indicator has adjustable
        // vertical and horizontal padding.
        mVerticalInset = 6 * context.getResources().getDisplayMetrics().density;
    }

    public int getFillColor() {
        return mFillColor;
    }

    public void setFillColor(int fillColor) {
        mFillColor = fillColor;
        mPaint.setColor(fillColor);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (mPosition < 0 || mPosition >= mTitleBounds.size()) {
            return;
        }
        RectF current = mTitleBounds.get(mPosition);
        RectF next = mPosition + 1 < mTitleBounds.size() ? mTitleBounds.get(mPosition + 1) : current;
        float f = mPositionOffset;
        float inset = Math.min(mVerticalInset, current.height() / 4f);
        // Slides linearly across the whole title bounds, shrunk inward; the library's version pads
        // outward around the text's content bounds and lets interpolators shape the slide.
        mRect.set(current.left + (next.left - current.left) * f,
                current.top + inset,
                current.right + (next.right - current.right) * f,
                current.bottom - inset);
        float radius = mRect.height() / 2f;
        canvas.drawRoundRect(mRect, radius, radius, mPaint);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        mPosition = position;
        mPositionOffset = positionOffset;
        invalidate();
    }

    @Override
    public void onPageSelected(int position) {
        if (mScrollState == ViewPager.SCROLL_STATE_IDLE) {
            mPosition = position;
            mPositionOffset = 0f;
            invalidate();
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        mScrollState = state;
    }

    @Override
    public void onPositionDataProvide(List<RectF> titleBounds) {
        mTitleBounds = titleBounds;
        invalidate();
    }
}
