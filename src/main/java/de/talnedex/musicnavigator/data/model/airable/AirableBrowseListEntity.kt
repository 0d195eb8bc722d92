/*
 * Holds one browse list: its own metadata, its rows, and optional collection, paging and action
 * data. A compact debug string summarises it, and asRow turns the list's header into a single row.
 */
package de.talnedex.musicnavigator.data.model.airable

import de.talnedex.musicnavigator.data.model.AirableTagEntity
import de.talnedex.musicnavigator.data.model.RowInfoEntity

/**
 * hasActions is stored exactly as given. asRow does not pass it on, so the row's value is
 * recomputed from actions and can differ from the list's. asRow also drops entries, collection and
 * pages, and it always sets index to 0.
 */
data class AirableBrowseListEntity(
    val id: AirableIdEntity,
    val title: String,
    val url: String,
    val detail: String? = null,
    val albumArtUrls: List<String>? = null,
    val entries: List<AirableBrowseRowEntity>,
    val collection: AirableCollectionEntity? = null,
    val pages: AirablePaginationEntity? = null,
    val actions: List<AirableActionEntity>? = null,
    val hasActions: Boolean,
    val info: List<RowInfoEntity>? = null,
    val tags: List<AirableTagEntity> = emptyList()
) : AirableResource {
    /**
     * Prints the entry count and the first row's index and id instead of every row, so long lists
     * stay short. With no entries, firstRow reads null.
     */
    override fun toString(): String {
        return "AirableBrowseListEntity(" +
                " id=$id," +
                " title=$title," +
                " url=$url," +
                " size=${entries.size}," +
                " firstRow=${entries.firstOrNull()?.let { "(${it.index}, ${it.id})" }}," +
                " collection=$collection" +
                ")"
    }

    // Builds a row entity carrying this list's own metadata.
    fun asRow(): AirableBrowseRowEntity = AirableBrowseRowEntity(
        id = id,
        index = 0,
        name = title,
        url = url,
        detail1 = detail,
        albumArtUrls = albumArtUrls,
        actions = actions,
        info = info,
        tags = tags,
    )
}
