// Small replacement for MagicIndicator's IPagerNavigator (net.lucode.hackware.magicindicator.abs),
// written for this app: the pager events a MagicIndicator forwards to its navigator.
package net.lucode.hackware.magicindicator.abs;

/**
 * Lacks the library's attach, detach and notifyDataSetChanged methods.
 */
public interface IPagerNavigator {

    void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

    void onPageSelected(int position);

    void onPageScrollStateChanged(int state);
}
