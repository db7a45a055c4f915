/*
 * Serves a fixed list of fragments and optional titles to a ViewPager through
 * FragmentPagerAdapter, which keeps the fragment instances it creates in the FragmentManager.
 */
package ink.aizs.apps.gqhl.base

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter

class BaseFragmentPagerAdapter : FragmentPagerAdapter {

    var mFragments: List<Fragment> = listOf()

    /**
     * Set only by the three-argument constructor; getPageTitle throws if the two-argument one was
     * used.
     */
    lateinit var mTitles: List<String>

    constructor(fm: FragmentManager, fragments: List<Fragment>) : super(fm) {
        this.mFragments = fragments
    }

    constructor(fm: FragmentManager, titles: List<String>, fragments: List<Fragment>) : super(fm) {
        this.mFragments = fragments
        this.mTitles = titles
    }

    override fun getItem(position: Int): Fragment {
        return mFragments[position]
    }

    override fun getCount(): Int {
        return mFragments.size
    }

    override fun getPageTitle(position: Int): CharSequence? {
        return mTitles[position]
    }

}
