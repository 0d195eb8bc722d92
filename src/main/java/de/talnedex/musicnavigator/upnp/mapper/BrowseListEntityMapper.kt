/*
 * Builds a BrowseListEntity from a Browse action result. The child count and UpdateID come from
 * the action's outputs. For album rows, the artwork URL and artist come from the first MusicTrack
 * in the DIDL content.
 */
package de.talnedex.musicnavigator.upnp.mapper

import de.talnedex.musicnavigator.data.model.BrowseListEntity
import de.talnedex.musicnavigator.data.model.BrowseRowEntity
import de.talnedex.musicnavigator.data.model.BrowseRowEntityType
import org.fourthline.cling.model.action.ActionInvocation
import org.fourthline.cling.model.types.UnsignedIntegerFourBytes
import org.fourthline.cling.support.model.DIDLContent
import org.fourthline.cling.support.model.DIDLObject
import org.fourthline.cling.support.model.item.MusicTrack
import timber.log.Timber

object BrowseListEntityMapper {

    fun mapFromContainer(containerRow: BrowseRowEntity,
                         actionInvocation: ActionInvocation<*>,
                         didl: DIDLContent) : BrowseListEntity {

        // The output is cast to an unsigned four-byte integer, so a value of any other type makes
        // the cast throw.
        val childCount = (actionInvocation.getOutput("TotalMatches").value as UnsignedIntegerFourBytes).value
        Timber.d("Child count=$childCount")

        val updateID = (actionInvocation.getOutput("UpdateID").value as UnsignedIntegerFourBytes).value
        Timber.d("UpdateID = $updateID")

        var artworkUrl : String? = null
        var albumArtist : String? = null
        if (containerRow.type == BrowseRowEntityType.ALBUM) {
            // Non-album rows, and albums without a MusicTrack item, keep both values null.
            didl.items.firstOrNull { it is MusicTrack }?.let { item ->
                artworkUrl = item.getFirstPropertyValue(DIDLObject.Property.UPNP.ALBUM_ART_URI::class.java)?.toString()
                // Uses the item's creator when the track lists no artist.
                albumArtist = (item as MusicTrack).firstArtist?.name ?: item.creator
            }
        }

        // The Long count is narrowed to Int. The same URL fills two slots, and SynologyMapper
        // derives the large variant from it.
        return BrowseListEntity(containerRow.path, containerRow.name, childCount.toInt(),
            albumArtist, artworkUrl, artworkUrl, SynologyMapper.mapToAlbumArtLarge(artworkUrl), null, false,
            null, null, updateID, false)
    }
}
