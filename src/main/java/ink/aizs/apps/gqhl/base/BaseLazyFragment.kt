/*
 * Fires onFirstUserVisible at most once per instance, from whichever of onResume and
 * setUserVisibleHint first finds the page both resumed and visible.
 */
package ink.aizs.apps.gqhl.base

/**
 * A pager page that loads its data once, the first time it is shown: onFirstUserVisible.
 */
open class BaseLazyFragment : BaseFragment() {

    /**
     * Kept only in memory, so a recreated fragment loads again.
     */
    private var loaded = false

    override fun onResume() {
        super.onResume()
        if (!loaded && userVisibleHint) {
            loaded = true
            onFirstUserVisible()
        }
    }

    @Deprecated("Deprecated in Java")
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        if (isVisibleToUser && isResumed && !loaded) {
            loaded = true
            onFirstUserVisible()
        }
    }

    open fun onFirstUserVisible() {}
}
