/*
 * Picks the browse source for a request by source type, by a play source's media type, or by the
 * prefix of a browse path. The four shared sources come in through the constructor. Subclasses add
 * a USB source by overriding all three lookups and falling back to super for everything else. Type
 * lookup throws for unsupported types, while both browse lookups report failure through the
 * returned Single. findSources calls the overridable getSource, so a subclass's additions are
 * included.
 */
package de.talnedex.musicnavigator.data.browse

import de.talnedex.musicnavigator.data.browse.airable.AirableBrowseSource
import de.talnedex.musicnavigator.data.browse.device.DeviceBrowseSource
import de.talnedex.musicnavigator.data.browse.playlist.PlaylistBrowseSource
import de.talnedex.musicnavigator.data.browse.upnp.UpnpBrowseSource
import de.talnedex.musicnavigator.data.model.MediaTypeEntity
import de.talnedex.musicnavigator.data.model.PlaySourceEntity
import de.talnedex.musicnavigator.data.repository.BrowseSource
import de.talnedex.musicnavigator.data.repository.BrowseSourceProvider
import de.talnedex.musicnavigator.data.repository.BrowseSourceType

import io.reactivex.Single

abstract class BaseBrowseSourceProvider(
    val upnpBrowseSource: UpnpBrowseSource,
    val airableBrowseSource: AirableBrowseSource,
    val playlistBrowseSource: PlaylistBrowseSource,
    val deviceBrowseSource: DeviceBrowseSource
) : BrowseSourceProvider {

    /**
     * Any enum value without a branch here, such as USB, reaches the else branch and throws, so
     * subclasses must handle such values before calling super.
     */
    override fun getSource(type: BrowseSourceType): BrowseSource {
        return when (type) {
            BrowseSourceType.UPNP -> upnpBrowseSource
            BrowseSourceType.AIRABLE -> airableBrowseSource
            BrowseSourceType.PLAYLIST -> playlistBrowseSource
            BrowseSourceType.DEVICE -> deviceBrowseSource
            else -> throw IllegalArgumentException("Source $type is not supported")
        }
    }

    /**
     * The checks run in order, so NETWORK is tested first and a media type listed by both the
     * Airable and the Device set resolves to Airable. No media type leads to the playlist source.
     * Single.create defers the body, so the media type is read and any error raised only on
     * subscription.
     */
    override fun getBrowse(source: PlaySourceEntity): Single<BrowseSource> {
        return Single.create {
            when {
                source.mediaType == MediaTypeEntity.NETWORK -> it.onSuccess(upnpBrowseSource)
                source.mediaType in AirableBrowseSource.SUPPORTED_MEDIA_TYPES -> it.onSuccess(
                    airableBrowseSource
                )
                source.mediaType in DeviceBrowseSource.SUPPORTED_MEDIA_TYPES -> it.onSuccess(
                    deviceBrowseSource
                )
                else -> it.onError(
                    IllegalArgumentException("Browse is not supported for ${source.mediaType}")
                )
            }
        }
    }

    override fun getBrowse(path: String): Single<BrowseSource> {
        // The part of the path before the first ':' names the source
        val category = path.substringBefore(':')
        return Single.create {
            // For example "upnp:0/12" yields "upnp". A path with no ':' is compared whole, so a
            // bare "device" also matches.
            when (category) {
                "device" -> it.onSuccess(deviceBrowseSource)
                "airable" -> it.onSuccess(airableBrowseSource)
                "upnp" -> it.onSuccess(upnpBrowseSource)
                "playlist" -> it.onSuccess(playlistBrowseSource)
                else -> it.onError(
                    IllegalArgumentException("Unable to find a route for $path")
                )
            }
        }
    }

    /**
     * Types that getSource rejects are dropped instead of failing the call, so the result keeps
     * the input order but can be shorter, and duplicate types give duplicate entries.
     */
    override fun findSources(types: List<BrowseSourceType>): List<BrowseSource> {
        return types.mapNotNull {
            runCatching { getSource(it) }.getOrNull()
        }
    }
}
