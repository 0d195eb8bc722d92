package de.talnedex.musicnavigator.presentation.model

/**
 * Tile sizes of the browse grid; constant names match BrowseGridSize.
 */
enum class BrowseGridSizeView {
    /**
     * Ordered small to big; names must stay equal to BrowseGridSize.
     */
    SMALL,
    NORMAL,
    BIG
}
