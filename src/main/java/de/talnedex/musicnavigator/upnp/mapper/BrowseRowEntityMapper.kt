/*
 * Turns one Cling DIDL object from a UPnP content directory into the BrowseRowEntity a browse list
 * shows. mapFromDidlObject reads the object's upnp:class, first resource and album-art property,
 * and passes parts of them to three private helpers: mapToRowType picks the row type,
 * mapToMimeType reduces the resource's content format to a MimeTypeEntity, and mapToDuration turns
 * the resource duration into seconds. The large art address comes from SynologyMapper. The object
 * keeps no state.
 */
package de.talnedex.musicnavigator.upnp.mapper

import de.talnedex.musicnavigator.data.model.BrowseRowEntity
import de.talnedex.musicnavigator.data.model.BrowseRowEntityType
import de.talnedex.musicnavigator.data.model.MimeTypeEntity
import org.fourthline.cling.support.model.DIDLObject
import org.fourthline.cling.support.model.item.MusicTrack

object BrowseRowEntityMapper {

    /**
     * The row's path is the object's id, which the next Browse of a container asks for. Tracks carry
     * the address and format of their first resource.
     */
    fun mapFromDidlObject(index: Int, didlObject: DIDLObject): BrowseRowEntity {
        // The type also decides hasContextMenu below: only UNKNOWN rows get none.
        val type = mapToRowType(didlObject.clazz.value)
        // Containers may have no resource; then link, contentFormat and duration all stay null.
        val resource = didlObject.firstResource
        // One address serves as both small and medium art. SynologyMapper rewrites only its
        // thumbnail-scaler addresses for the large art and returns any other address unchanged.
        val artworkUrl = didlObject.getFirstPropertyValue(DIDLObject.Property.UPNP.ALBUM_ART_URI::class.java)?.toString()
        // Only a MusicTrack supplies artist and album. For any other object detail1 falls back to
        // the creator and detail2 is null.
        val track = didlObject as? MusicTrack

        return BrowseRowEntity(
            path = didlObject.id,
            index = index,
            type = type,
            name = didlObject.title ?: "",
            link = resource?.value,
            contentFormat = resource?.protocolInfo?.contentFormat?.let { mapToMimeType(it) },
            duration = resource?.duration?.let { mapToDuration(it) },
            detail1 = track?.firstArtist?.name ?: didlObject.creator,
            detail2 = track?.album,
            albumArtUrlSmall = artworkUrl,
            albumArtUrlMedium = artworkUrl,
            albumArtUrlLarge = SynologyMapper.mapToAlbumArtLarge(artworkUrl),
            hasContextMenu = type != BrowseRowEntityType.UNKNOWN
        )
    }

    // The upnp:class names the kind of object, e.g. "object.container.album.musicAlbum"
    private fun mapToRowType(upnpClass: String): BrowseRowEntityType = when {
        // The specific container prefixes must come before the plain "object.container" check.
        // Otherwise "object.container.album.musicAlbum" would become CONTAINER instead of ALBUM.
        upnpClass.startsWith("object.container.album") -> BrowseRowEntityType.ALBUM
        upnpClass.startsWith("object.container.person") -> BrowseRowEntityType.ARTIST
        upnpClass.startsWith("object.container.genre") -> BrowseRowEntityType.GENRE
        upnpClass.startsWith("object.container.playlistContainer") -> BrowseRowEntityType.PLAYLIST_CONTAINER
        // Any other container falls through to here, e.g. "object.container.storageFolder" gives
        // CONTAINER.
        upnpClass.startsWith("object.container") -> BrowseRowEntityType.CONTAINER
        // Only audio items are tracks; "object.item.videoItem" or an empty class gives UNKNOWN.
        upnpClass.startsWith("object.item.audioItem") -> BrowseRowEntityType.TRACK
        else -> BrowseRowEntityType.UNKNOWN
    }

    /**
     * The format is lowercased, its parameters after ';' are dropped, the subtype after '/' is
     * kept and an "x-" prefix is removed. For example "audio/x-flac;q=1" gives "flac" and FLAC,
     * and "audio/x-mpegurl" gives M3U. A value without '/' is kept whole.
     */
    private fun mapToMimeType(contentFormat: String): MimeTypeEntity =
        when (contentFormat.lowercase().substringBefore(';').substringAfter('/').removePrefix("x-")) {
            "mpeg", "mp3" -> MimeTypeEntity.MP3
            "flac" -> MimeTypeEntity.FLAC
            "wav", "wave" -> MimeTypeEntity.WAV
            "l16", "lpcm" -> MimeTypeEntity.LPCM
            "ms-wma" -> MimeTypeEntity.WMA
            "aac", "aacp" -> MimeTypeEntity.AAC
            "mp4" -> MimeTypeEntity.MP4
            "m4a" -> MimeTypeEntity.M4A
            "ogg", "vorbis" -> MimeTypeEntity.OGG
            "aiff" -> MimeTypeEntity.AIFF
            "dsd" -> MimeTypeEntity.DSD
            "dsf" -> MimeTypeEntity.DSF
            "dff" -> MimeTypeEntity.DFF
            "mpegurl" -> MimeTypeEntity.M3U
            "scpls" -> MimeTypeEntity.PLS
            else -> MimeTypeEntity.UNKNOWN
        }

    // "H:MM:SS.F" in whole seconds, e.g. "0:03:25.500" gives 205
    private fun mapToDuration(duration: String): Long? {
        // A field that is not a number returns null for the whole duration straight out of the
        // inline map.
        val parts = duration.split(':').map { it.toDoubleOrNull() ?: return null }
        // Exactly three fields are needed, so "3:25" gives null.
        if (parts.size != 3) return null
        // toLong drops the fraction, e.g. "1:00:00.9" gives 3600.
        return (parts[0] * 3600 + parts[1] * 60 + parts[2]).toLong()
    }
}
