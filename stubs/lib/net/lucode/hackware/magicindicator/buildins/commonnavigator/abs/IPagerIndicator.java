// Small replacement for MagicIndicator's IPagerIndicator
// (net.lucode.hackware.magicindicator.buildins.commonnavigator.abs), written for this app.
// An indicator that is a View is drawn by CommonNavigator behind its row of titles.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

import android.graphics.RectF;

import java.util.List;

public interface IPagerIndicator {

    void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

    void onPageSelected(int position);

    void onPageScrollStateChanged(int state);

    /**
     * Bounds of each title view, indexed by page, in the indicator's own coordinates. Called after
     * every layout of the titles.
     */
    void onPositionDataProvide(List<RectF> titleBounds);
}
