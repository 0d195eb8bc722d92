/*
 * Wires in the main USB source alongside the four shared ones. Each lookup resolves USB to that
 * source first and hands every other input to the base class. The class is open, so a further
 * subclass can override these lookups again.
 */
package de.talnedex.musicnavigator.data.browse

import de.talnedex.musicnavigator.data.browse.airable.AirableBrowseSource
import de.talnedex.musicnavigator.data.browse.device.DeviceBrowseSource
import de.talnedex.musicnavigator.data.browse.playlist.PlaylistBrowseSource
import de.talnedex.musicnavigator.data.browse.upnp.UpnpBrowseSource
import de.talnedex.musicnavigator.data.browse.usb.MainUsbBrowseSource
import de.talnedex.musicnavigator.data.model.PlaySourceEntity
import de.talnedex.musicnavigator.data.repository.BrowseSource
import de.talnedex.musicnavigator.data.repository.BrowseSourceType

import io.reactivex.Single

import javax.inject.Inject

open class MainBrowseSourceProvider @Inject constructor(
    upnpBrowseSource: UpnpBrowseSource,
    airableBrowseSource: AirableBrowseSource,
    playlistBrowseSource: PlaylistBrowseSource,
    deviceBrowseSource: DeviceBrowseSource,
    val usbBrowseSource: MainUsbBrowseSource
) : BaseBrowseSourceProvider(
    upnpBrowseSource, airableBrowseSource, playlistBrowseSource, deviceBrowseSource
) {
    override fun getSource(type: BrowseSourceType): BrowseSource {
        return when (type) {
            // Overriding here also makes USB visible to the base findSources, which dispatches
            // through this method.
            BrowseSourceType.USB -> usbBrowseSource
            else -> super.getSource(type)
        }
    }

    override fun getBrowse(source: PlaySourceEntity): Single<BrowseSource> {
        // Membership in this set takes priority over every base rule, including the NETWORK check.
        // The USB result is wrapped with Single.just, so this branch has no error path.
        return if (source.mediaType in MainUsbBrowseSource.SUPPORTED_MEDIA_TYPES) {
            Single.just(usbBrowseSource)
        } else {
            super.getBrowse(source)
        }
    }

    override fun getBrowse(path: String): Single<BrowseSource> {
        val category = path.substringBefore(':')
        // For instance "usb:root" returns the USB source directly, while "playlist:7" or an
        // unrecognized prefix falls through to the base resolver.
        return if (category == "usb") {
            Single.just(usbBrowseSource)
        } else {
            super.getBrowse(path)
        }
    }
}
