// Small replacement for MagicIndicator's IPagerTitleView
// (net.lucode.hackware.magicindicator.buildins.commonnavigator.abs), written for this app.
// Implementations must be Views: CommonNavigator lays them out in a row.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

/**
 * No onEnter or onLeave, which the library's titles get during scrolling.
 */
public interface IPagerTitleView {

    /** The page at {@code index} became the selected one. */
    void onSelected(int index, int totalCount);

    /** The page at {@code index} is no longer selected (also called once for every unselected title). */
    void onDeselected(int index, int totalCount);
}
