/*
 * Replaces a UPnP media server on the home network (the NAS whose music the app browses through the
 * player's "Music Server" source, data/browse/upnp). jUPnP's ContentDirectory does the protocol; this
 * file holds the folders it serves: the albums and artists of AirableCatalogue, whose track files lie
 * on the reserved stream.example domain. The device stand-in announces it beside the player.
 */
package de.talnedex.musicnavigator.stubs.servers

import de.talnedex.musicnavigator.stubs.servers.AirableCatalogue.Album
import org.jupnp.binding.annotations.AnnotationLocalServiceBinder
import org.jupnp.model.DefaultServiceManager
import org.jupnp.model.meta.DeviceDetails
import org.jupnp.model.meta.DeviceIdentity
import org.jupnp.model.meta.LocalDevice
import org.jupnp.model.meta.LocalService
import org.jupnp.model.meta.ManufacturerDetails
import org.jupnp.model.meta.ModelDetails
import org.jupnp.model.types.UDADeviceType
import org.jupnp.model.types.UDN
import org.jupnp.support.contentdirectory.AbstractContentDirectoryService
import org.jupnp.support.contentdirectory.ContentDirectoryErrorCode
import org.jupnp.support.contentdirectory.ContentDirectoryException
import org.jupnp.support.contentdirectory.DIDLParser
import org.jupnp.support.model.BrowseFlag
import org.jupnp.support.model.BrowseResult
import org.jupnp.support.model.DIDLContent
import org.jupnp.support.model.DIDLObject
import org.jupnp.support.model.PersonWithRole
import org.jupnp.support.model.ProtocolInfo
import org.jupnp.support.model.Res
import org.jupnp.support.model.SortCriterion
import org.jupnp.support.model.container.Container
import org.jupnp.support.model.container.MusicAlbum
import org.jupnp.support.model.container.MusicArtist
import org.jupnp.support.model.container.StorageFolder
import org.jupnp.support.model.item.MusicTrack

/**
 * The object ids: "0" the root, holding the folders "albums" and "artists"; "album.<id>" an album
 * holding its tracks "track.<id>"; "artist.<id>" an artist holding its albums.
 */
class MediaServer : AbstractContentDirectoryService() {

    companion object {
        const val NAME = "Home Music"
        const val UUID = "musicnavigator-media-server-stand-in"
        /** Changes when the content does; it never does here. */
        const val UPDATE_ID = 1L

        /** The media server as a jUPnP device, to be announced by a running jUPnP service. */
        fun device(): LocalDevice {
            @Suppress("UNCHECKED_CAST")
            val service = AnnotationLocalServiceBinder().read(MediaServer::class.java) as LocalService<MediaServer>
            service.setManager(DefaultServiceManager(service, MediaServer::class.java))
            return LocalDevice(DeviceIdentity(UDN(UUID)), UDADeviceType("MediaServer"),
                DeviceDetails(NAME, ManufacturerDetails("Stand-in"), ModelDetails("Media server (stand-in)")), service)
        }
    }

    /**
     * Filter and orderby are not applied here, so children always come in catalogue order with all
     * their properties. A UPnP ContentDirectory returns only the optional properties that the
     * filter names, and sorts by the criteria it lists in its sort capabilities.
     */
    override fun browse(objectID: String, browseFlag: BrowseFlag, filter: String, firstResult: Long,
                        maxResults: Long, orderby: Array<SortCriterion>): BrowseResult {
        val self = find(objectID) ?: throw ContentDirectoryException(ContentDirectoryErrorCode.NO_SUCH_OBJECT, objectID)
        val didl = DIDLContent()
        if (browseFlag == BrowseFlag.METADATA) {
            add(didl, self)
            return BrowseResult(DIDLParser().generate(didl), 1, 1, UPDATE_ID)
        }
        val all = children(objectID)
        // maxResults 0 asks for all of them
        val page = all.drop(firstResult.toInt()).let { if (maxResults > 0) it.take(maxResults.toInt()) else it }
        page.forEach { add(didl, it) }
        return BrowseResult(DIDLParser().generate(didl), page.size.toLong(), all.size.toLong(), UPDATE_ID)
    }

    private fun add(didl: DIDLContent, item: DIDLObject) {
        if (item is Container) didl.addContainer(item) else didl.addItem(item as MusicTrack)
    }

    private fun find(id: String): DIDLObject? =
        if (id == "0") StorageFolder("0", "-1", NAME, null, 2, null)
        else (listOf("0", "albums", "artists") + AirableCatalogue.albums.map { "album.${it.id}" } +
            AirableCatalogue.artists.map { "artist.${it.id}" }).asSequence().flatMap { children(it) }.find { it.id == id }

    private fun children(id: String): List<DIDLObject> {
        val catalogue = AirableCatalogue
        return when {
            id == "0" -> listOf(
                StorageFolder("albums", "0", "Albums", null, catalogue.albums.size, null),
                StorageFolder("artists", "0", "Artists", null, catalogue.artists.size, null))
            id == "albums" -> catalogue.albums.map { album(it, id) }
            id == "artists" -> catalogue.artists.map { artist ->
                MusicArtist("artist.${artist.id}", id, artist.name, null, catalogue.albums.count { it.artist == artist })
            }
            id.startsWith("artist.") -> catalogue.albums.filter { "artist.${it.artist.id}" == id }.map { album(it, id) }
            id.startsWith("album.") -> catalogue.albums.find { "album.${it.id}" == id }?.tracks.orEmpty().map { track ->
                val duration = "%d:%02d:%02d.000".format(track.duration / 3600, track.duration / 60 % 60, track.duration % 60)
                MusicTrack("track.${track.id}", id, track.title, track.album.artist.name, track.album.title,
                    PersonWithRole(track.album.artist.name),
                    Res(ProtocolInfo("http-get:*:audio/flac:*"), null, duration, null, track.location))
                    .apply { originalTrackNumber = track.id.substringAfterLast('-').toInt() }
            }
            else -> emptyList()
        }
    }

    private fun album(album: Album, parentId: String) =
        MusicAlbum("album.${album.id}", parentId, album.title, album.artist.name, album.tracks.size)
}
