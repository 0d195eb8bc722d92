/*
 * Chooses the Caruso playback source implementation for a PlaySource by its media type, creating a
 * new instance on every call. The injected tunnel, device repository and device queue browse
 * source are handed on only to the implementations whose constructors take them, so aux and
 * default sources get fewer dependencies. createPlaybackSource has a branch per MediaType value
 * and no else, so a new MediaType value must get a branch here before it compiles. Local queue and
 * program sources ignore the media type and are built from the local player and source repository
 * instead.
 */
package de.talnedex.musicnavigator.data.play.factory

import de.talnedex.musicnavigator.data.browse.queue.DeviceQueueBrowseSource
import de.talnedex.musicnavigator.data.play.caruso.CarusoAirablePlaybackSource
import de.talnedex.musicnavigator.data.play.caruso.CarusoAirplayPlaybackSource
import de.talnedex.musicnavigator.data.play.caruso.CarusoAlexaPlaybackSource
import de.talnedex.musicnavigator.data.play.caruso.CarusoAuxPlayableSource
import de.talnedex.musicnavigator.data.play.caruso.CarusoBluetoothPlaybackSource
import de.talnedex.musicnavigator.data.play.caruso.CarusoCdPlaybackSource
import de.talnedex.musicnavigator.data.play.caruso.CarusoDefaultPlaybackSource
import de.talnedex.musicnavigator.data.play.caruso.CarusoExternalAppPlaybackSource
import de.talnedex.musicnavigator.data.play.caruso.CarusoFmPlaybackSource
import de.talnedex.musicnavigator.data.play.caruso.CarusoLocalQueuePlaybackSource
import de.talnedex.musicnavigator.data.play.caruso.CarusoProgramPlaybackSource
import de.talnedex.musicnavigator.data.play.caruso.CarusoUpnpPlaybackSource
import de.talnedex.musicnavigator.data.play.caruso.CarusoUsbPlaybackSource
import de.talnedex.musicnavigator.data.repository.CarusoMicrocontrollerTunnel
import de.talnedex.musicnavigator.data.repository.PlaybackSource
import de.talnedex.musicnavigator.domain.model.MediaType
import de.talnedex.musicnavigator.domain.model.PlaySource
import de.talnedex.musicnavigator.domain.repository.DeviceRepository
import de.talnedex.musicnavigator.domain.repository.LocalPlayer
import de.talnedex.musicnavigator.domain.repository.SourceRepository
import javax.inject.Inject

/**
 * [PlaybackSourceFactory] creating the caruso playback sources.
 */
class CarusoPlaybackSourceFactory @Inject constructor(
    private val tunnel: CarusoMicrocontrollerTunnel,
    private val deviceQueueBrowseSource: DeviceQueueBrowseSource,
    private val player: LocalPlayer,
    private val deviceRepository: DeviceRepository,
    private val sourceRepository: SourceRepository
) : PlaybackSourceFactory {

    override fun createPlaybackSource(source: PlaySource): PlaybackSource {
        // Several media types share one implementation: streaming services go to the airable
        // source, disc formats to the CD source, and the types listed with
        // CarusoDefaultPlaybackSource receive only the source.
        return when (source.mediaType) {
            //airable internet radio
            MediaType.INTERNET_RADIO, MediaType.TIDAL, MediaType.QOBUZ, MediaType.DEEZER, MediaType.AIRABLE, MediaType.PODCASTS -> {
                CarusoAirablePlaybackSource(tunnel, source, deviceRepository)
            }
            //cd related media types
            MediaType.CD_DA, MediaType.SACD, MediaType.DVD, MediaType.BD, MediaType.VCD, MediaType.SVCD, MediaType.DATA_DISC, MediaType.DSD -> {
                CarusoCdPlaybackSource(tunnel, source, deviceRepository, deviceQueueBrowseSource)
            }
            //fm radio
            MediaType.FM_RADIO, MediaType.FMHD_RADIO -> {
                CarusoFmPlaybackSource(tunnel, source, deviceRepository, deviceQueueBrowseSource)
            }
            //dab radio
            MediaType.DAB_RADIO -> {
                // DAB reuses the FM implementation and its queue browse source.
                CarusoFmPlaybackSource(tunnel, source, deviceRepository, deviceQueueBrowseSource)
            }
            //bluetooth streaming
            MediaType.BLUETOOTH, MediaType.A2DP -> {
                CarusoBluetoothPlaybackSource(tunnel, source, deviceRepository)
            }
            //upnp control
            MediaType.NETWORK -> {
                CarusoUpnpPlaybackSource(tunnel, source, deviceRepository)
            }
            //optical or electrical input
            MediaType.ANALOG_INPUT -> {
                // The aux source gets no device repository; the same class also serves digital
                // input, QQMUSIC and TUNEIN below.
                CarusoAuxPlayableSource(tunnel, source)
            }
            MediaType.DIGITAL_INPUT -> {
                CarusoAuxPlayableSource(tunnel, source)
            }
            //the qqmusic
            MediaType.QQMUSIC -> {
                CarusoAuxPlayableSource(tunnel, source)
            }
            //airplay
            MediaType.AIRPLAY -> {
                CarusoAirplayPlaybackSource(tunnel, source, deviceRepository)
            }
            //tunein
            MediaType.TUNEIN -> {
                CarusoAuxPlayableSource(tunnel, source)
            }
            //the alexa streaming
            MediaType.ALEXA -> {
                CarusoAlexaPlaybackSource(tunnel, source, deviceRepository)
            }
            MediaType.NONE -> {
                CarusoDefaultPlaybackSource(source)
            }
            MediaType.TV -> {
                CarusoDefaultPlaybackSource(source)
            }
            MediaType.USB_DAC -> {
                CarusoDefaultPlaybackSource(source)
            }
            MediaType.IPOD -> {
                CarusoDefaultPlaybackSource(source)
            }
            MediaType.AVCHD -> {
                CarusoDefaultPlaybackSource(source)
            }
            MediaType.ROON -> {
                // ROON and SPOTIFY share the external app source, which also gets the device
                // repository.
                CarusoExternalAppPlaybackSource(tunnel, source, deviceRepository)
            }
            MediaType.SPOTIFY -> {
                CarusoExternalAppPlaybackSource(tunnel, source, deviceRepository)
            }
            MediaType.APP_CONTROL -> {
                CarusoDefaultPlaybackSource(source)
            }
            MediaType.HIGHRESAUDIO -> {
                // HIGHRESAUDIO gets the default source here, while MainPlaybackSourceFactory
                // routes it to its airable source.
                CarusoDefaultPlaybackSource(source)
            }

            MediaType.UNDEFINED -> {
                CarusoDefaultPlaybackSource(source)
            }
            // USB media gets a source that builds its own PlayDataHolder from the tunnel and
            // source.
            MediaType.USB_MEDIA -> CarusoUsbPlaybackSource(tunnel, source, deviceRepository)

        }
    }

    override fun createLocalPlaybackSource(source: PlaySource): PlaybackSource {
        // The local queue source takes the LocalPlayer and SourceRepository instead of the device
        // repository, whatever the source's media type.
        return CarusoLocalQueuePlaybackSource(source, player, tunnel, sourceRepository)
    }

    override fun createProgramPlaybackSource(source: PlaySource): PlaybackSource {
        // Built from the same dependencies as the local queue source; only the class differs.
        return CarusoProgramPlaybackSource(source, player, tunnel, sourceRepository)
    }
}
