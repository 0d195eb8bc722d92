/*
 * Pairs one browse row with a list and an integer firstPlayable value.
 */
package de.talnedex.musicnavigator.data.model

data class BrowseSelectionEntity(
    val row: BrowseRowEntity,
    val list: BrowseListEntity,
    val firstPlayable: Int
)
