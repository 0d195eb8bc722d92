package de.talnedex.musicnavigator.presentation.model

/**
 * The two groups sources are shown in: favourites first, then the others.
 */
enum class CategoryType {
    /**
     * FAVORITE has ordinal 0 and OTHERS 1, matching the display order.
     */
    FAVORITE,
    OTHERS
}
