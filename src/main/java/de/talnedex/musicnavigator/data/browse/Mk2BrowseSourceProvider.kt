/*
 * Routes vTuner requests to a dedicated vTuner browse source and hands every other request to the
 * inherited BaseBrowseSourceProvider. Each of the three lookups (by source type, by the play
 * source's media type, by path prefix) checks its vTuner case first and otherwise calls super, so
 * the base lookups behave unchanged for all other inputs.
 */
package de.talnedex.musicnavigator.data.browse

import de.talnedex.musicnavigator.data.browse.airable.AirableBrowseSource
import de.talnedex.musicnavigator.data.browse.device.DeviceBrowseSource
import de.talnedex.musicnavigator.data.browse.playlist.PlaylistBrowseSource
import de.talnedex.musicnavigator.data.browse.upnp.UpnpBrowseSource
import de.talnedex.musicnavigator.data.browse.vtuner.VTunerBrowseSource
import de.talnedex.musicnavigator.data.model.MediaTypeEntity
import de.talnedex.musicnavigator.data.model.PlaySourceEntity
import de.talnedex.musicnavigator.data.repository.BrowseSource
import de.talnedex.musicnavigator.data.repository.BrowseSourceType

import io.reactivex.Single

import javax.inject.Inject

/** Browse source provider that adds vTuner browsing to the base sources. */
class Mk2BrowseSourceProvider @Inject constructor(
    upnpBrowseSource: UpnpBrowseSource,
    airableBrowseSource: AirableBrowseSource,
    playlistBrowseSource: PlaylistBrowseSource,
    deviceBrowseSource: DeviceBrowseSource,
    private val vTunerBrowseSource: VTunerBrowseSource
) : BaseBrowseSourceProvider(
    upnpBrowseSource,
    airableBrowseSource,
    playlistBrowseSource,
    deviceBrowseSource
) {

    override fun getSource(type: BrowseSourceType): BrowseSource = when (type) {
        // VTUNER is served here, so the base provider is never asked for that type.
        BrowseSourceType.VTUNER -> vTunerBrowseSource
        else -> super.getSource(type)
    }

    /**
     * Every play source whose media type is INTERNET_RADIO browses through vTuner, returned as an
     * already-completed Single.
     */
    override fun getBrowse(source: PlaySourceEntity): Single<BrowseSource> = when (source.mediaType) {
        MediaTypeEntity.INTERNET_RADIO -> Single.just(vTunerBrowseSource)
        else -> super.getBrowse(source)
    }

    /**
     * The scheme is the text before the first colon, e.g. "vtuner:stations" gives "vtuner"; a path
     * without a colon is compared whole, so a bare "vtuner" also matches.
     */
    override fun getBrowse(path: String): Single<BrowseSource> = when (path.substringBefore(':')) {
        "vtuner" -> Single.just(vTunerBrowseSource)
        else -> super.getBrowse(path)
    }

}
