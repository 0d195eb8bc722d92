/*
 * Extends the base provider with a separate USB source, which every lookup tests before the shared
 * sources. Each override handles only the USB case itself and otherwise delegates to the base
 * class, so the base rules and errors apply to every other input.
 */
package de.talnedex.musicnavigator.data.browse

import de.talnedex.musicnavigator.data.browse.airable.AirableBrowseSource
import de.talnedex.musicnavigator.data.browse.device.DeviceBrowseSource
import de.talnedex.musicnavigator.data.browse.playlist.PlaylistBrowseSource
import de.talnedex.musicnavigator.data.browse.upnp.UpnpBrowseSource
import de.talnedex.musicnavigator.data.browse.usb.CarusoUsbBrowseSource
import de.talnedex.musicnavigator.data.model.PlaySourceEntity
import de.talnedex.musicnavigator.data.repository.BrowseSource
import de.talnedex.musicnavigator.data.repository.BrowseSourceType

import io.reactivex.Single

import javax.inject.Inject

class CarusoBrowseSourceProvider @Inject constructor(
    upnpBrowseSource: UpnpBrowseSource,
    airableBrowseSource: AirableBrowseSource,
    playlistBrowseSource: PlaylistBrowseSource,
    deviceBrowseSource: DeviceBrowseSource,
    val carusoUsbBrowseSource: CarusoUsbBrowseSource
) : BaseBrowseSourceProvider(
    upnpBrowseSource, airableBrowseSource, playlistBrowseSource, deviceBrowseSource
) {
    /**
     * Because the base findSources dispatches through this override, USB types become findable
     * there too.
     */
    override fun getSource(type: BrowseSourceType): BrowseSource {
        return when (type) {
            BrowseSourceType.USB -> carusoUsbBrowseSource
            else -> super.getSource(type)
        }
    }

    override fun getBrowse(source: PlaySourceEntity): Single<BrowseSource> {
        // Checked before super, so a media type also listed in a base set resolves to USB here.
        // This branch builds its Single eagerly with Single.just, unlike the deferred
        // Single.create in the base.
        return if (source.mediaType in CarusoUsbBrowseSource.SUPPORTED_MEDIA_TYPES) {
            Single.just(carusoUsbBrowseSource)
        } else {
            super.getBrowse(source)
        }
    }

    override fun getBrowse(path: String): Single<BrowseSource> {
        // Same prefix rule as the base: "usb:/music/a" gives "usb". Any other prefix, including
        // unknown ones, goes to super, which reports the error.
        val category = path.substringBefore(':')
        return if (category == "usb") {
            Single.just(carusoUsbBrowseSource)
        } else {
            super.getBrowse(path)
        }
    }
}
