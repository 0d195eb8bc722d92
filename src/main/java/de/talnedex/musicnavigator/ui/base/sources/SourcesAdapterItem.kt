package de.talnedex.musicnavigator.ui.base.sources

/**
 * One row of a sources grid: a source (itemType 0) or the header of a category (itemType 1).
 */
sealed class SourcesAdapterItem(val itemType: Int) {
    /**
     * Used as RecyclerView view types. onCreateViewHolder treats any value other than 1 as a
     * source.
     */
    companion object {
        const val TYPE_SOURCE = 0
        const val TYPE_CATEGORY = 1
    }
}
