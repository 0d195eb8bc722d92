package de.talnedex.musicnavigator.ui.main.fragmentNavigation

/**
 * What a page of a fragment stack can be asked to do.
 */
enum class BrowsableFragmentAction {
    /**
     * Sent by FragmentStackRenderer.toggleFilterForLastFragment.
     */
    TOGGLE_FILTER,
    REFRESH_CONTENT
}
