/*
 * Maps a remote album into one of two browse entities: a single row via mapToRow, or a full list
 * via mapToList that includes its content entries. Both paths share the same helpers for ids,
 * images, actions, info and tags, so they always carry the same extras. mapEntries turns each
 * content entry into a row through BrowseRowMapper, passing this album as the parent resource.
 */
package de.talnedex.musicnavigator.remote.airable.model

import de.talnedex.musicnavigator.data.model.AirableTagEntity
import de.talnedex.musicnavigator.data.model.RowInfoEntity
import de.talnedex.musicnavigator.data.model.RowInfoKeyEntity
import de.talnedex.musicnavigator.data.model.airable.AirableActionEntity
import de.talnedex.musicnavigator.data.model.airable.AirableBrowseListEntity
import de.talnedex.musicnavigator.data.model.airable.AirableBrowseRowEntity
import de.talnedex.musicnavigator.data.model.airable.AirableIdEntity
import de.talnedex.musicnavigator.remote.airable.mapper.ActionMapper
import de.talnedex.musicnavigator.remote.airable.mapper.AirableToListMapper
import de.talnedex.musicnavigator.remote.airable.mapper.AirableToRowMapper
import de.talnedex.musicnavigator.remote.airable.mapper.BrowseRowMapper
import de.talnedex.musicnavigator.remote.airable.mapper.IdMapper
import java.security.NoSuchAlgorithmException

data class Album(
    override val id: Id,
    val title: String,
    val url: String,
    val description: String?,
    val images: List<Image>?,
    val actions: List<Action>?,
    val content: Content?,
    val artist: Artist?,
    val type: String?,
    val release: Int?,
    val isHiRes: Boolean,
    val isExplicit: Boolean
) : Resource, AirableToRowMapper, AirableToListMapper {
    override fun mapToRow(
        index: Int,
        minImageSize: Int,
        parentResource: Resource?
    ): AirableBrowseRowEntity {
        // The artist's title goes into detail1 and detail2 stays empty.
        return AirableBrowseRowEntity(
            id = IdMapper.mapFromRemote(id),
            index = index,
            name = title,
            url = url,
            detail1 = artist?.title,
            detail2 = null,
            albumArtUrls = images?.mapImages(minImageSize),
            actions = this.mapActions(),
            info = this.formInfo(),
            tags = this.formTags()
        )
    }

    @Throws(NoSuchAlgorithmException::class)
    override fun mapToList(minImageSize: Int): AirableBrowseListEntity {
        // The content must be present, or the !! throws a NullPointerException; after that check
        // the later content reads compile without further null checks.
        return AirableBrowseListEntity(
            id = IdMapper.mapFromRemote(id),
            title = title,
            url = url,
            detail = artist?.title,
            albumArtUrls = images?.mapImages(minImageSize),
            entries = this.mapEntries(this.content!!, minImageSize),
            collection = this.content.collection?.mapCollection(),
            pages = this.content.pagination?.pages?.mapPagination(),
            actions = this.mapActions(),
            hasActions = true,
            info = this.formInfo(),
            tags = this.formTags()
        )
    }

    private fun mapActions(): List<AirableActionEntity>? {
        // With no actions at all the result is null, so the artist redirect is not added either.
        val actions = this.actions ?: return null
        val mappedActions = actions.map { ActionMapper.mapFromRemote(it) }.toMutableList()
        val artist = artist
        // The redirect is added only for an artist with a non-empty url, and it goes after all the
        // remote actions, so it is always the last one.
        if (artist != null && artist.url.isNotEmpty()) {

            mappedActions.add(
                AirableActionEntity(
                    id = AirableIdEntity(
                        sType = id.serviceType,
                        iType = "action",
                        id = "artist"
                    ),
                    title = "REDIRECT_TO_ARTIST",
                    url = artist.url,
                    redirectId = IdMapper.mapFromRemote(artist.id)
                )
            )
        }
        return mappedActions
    }

    /**
     * There is always exactly one info entry; its value is null when release is missing.
     */
    private fun formInfo(): List<RowInfoEntity> = listOf(
        RowInfoEntity(RowInfoKeyEntity.RELEASE_DATE, release?.let { toDateTimeString(it.toLong()) })
    )

    @Throws(NoSuchAlgorithmException::class)
    override fun mapEntries(content: Content, minImageSize: Int): List<AirableBrowseRowEntity> {
        // Row indexes continue from the collection offset, or from 0 without one: with offset 20
        // and three entries where the second fails, the rows get indexes 20 and 21.
        val startIndex = content.collection?.offset ?: 0

        var index = 0

        // entries that fail to map are skipped and do not take up an index
        return content.entries.mapNotNull { entry ->
            try {
                val row = BrowseRowMapper.mapFromRemote(entry, startIndex + index, minImageSize, this)
                // The index is raised only after a successful mapping, because a throwing entry
                // never reaches this line.
                index++
                row
            } catch (e: IllegalArgumentException) {
                null
            }
        }
    }

    private fun formTags(): List<AirableTagEntity> {

        val tags = mutableListOf<AirableTagEntity>()
        if (isExplicit) {
            tags.add(AirableTagEntity.EXPLICIT)
        }
        if (isHiRes) {
            // For any other service type, isHiRes adds no tag.
            when (id.serviceType) {
                "tidal" -> tags.add(AirableTagEntity.MQA)
                "qobuz" -> tags.add(AirableTagEntity.HI_RES)
            }
        }
        return tags
    }
}
