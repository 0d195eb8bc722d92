package de.talnedex.musicnavigator.ui.view

/**
 * A layout manager whose vertical scrolling can be switched off for a while, e.g. while a swipe
 * between browse pages is under way.
 */
interface CustomLayoutManager {
    /**
     * Only sets the switch; the no-argument canScrollVertically() of each implementation reads it.
     */
    fun canScrollVertically(enabled: Boolean)
}
