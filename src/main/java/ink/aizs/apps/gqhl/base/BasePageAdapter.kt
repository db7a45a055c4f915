/*
 * Serves fragments and titles to a ViewPager through FragmentStatePagerAdapter, which can destroy
 * off-screen fragments and restore them from saved state.
 */
package ink.aizs.apps.gqhl.base

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter

class BasePageAdapter : FragmentStatePagerAdapter {

    private var fragments: List<Fragment>? = null
    /**
     * Defaults to empty, so getPageTitle throws for any position unless titles were passed.
     */
    private var titles: List<String> = ArrayList()

    constructor(fm: FragmentManager) : super(fm)
    constructor(fm: FragmentManager, fragments: List<Fragment>) : super(fm) {
        this.fragments = fragments
    }

    constructor(fm: FragmentManager, fragments: List<Fragment>, titles: List<String>) : super(fm) {
        this.fragments = fragments
        this.titles = titles
    }

    override fun getItem(position: Int): Fragment {
        return fragments!![position]
    }

    override fun getCount(): Int {
        // Without a fragment list the count is 0, so the pager shows no pages.
        return if (fragments == null) 0 else fragments!!.size
    }

    override fun getPageTitle(position: Int): CharSequence? {
        return titles[position]
    }
}
