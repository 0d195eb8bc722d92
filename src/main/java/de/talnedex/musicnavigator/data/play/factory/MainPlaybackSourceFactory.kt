/*
 * Chooses the main (non-Caruso) playback source implementation for a PlaySource by its media type,
 * creating a new instance on each call. It mirrors CarusoPlaybackSourceFactory but works over a
 * MicrocontrollerTunnel, passes no device repository, and hands a Logger to the local queue and
 * program sources. The when in createPlaybackSource covers every MediaType with no else branch, so
 * adding an enum value requires a branch here.
 */
package de.talnedex.musicnavigator.data.play.factory

import de.talnedex.musicnavigator.data.browse.queue.DeviceQueueBrowseSource
import de.talnedex.musicnavigator.data.play.main.AirablePlaybackSource
import de.talnedex.musicnavigator.data.play.main.AuxPlayableSource
import de.talnedex.musicnavigator.data.play.main.BluetoothPlaybackSource
import de.talnedex.musicnavigator.data.play.main.CdPlaybackSource
import de.talnedex.musicnavigator.data.play.main.DefaultPlaybackSource
import de.talnedex.musicnavigator.data.play.main.FmPlaybackSource
import de.talnedex.musicnavigator.data.play.main.LocalQueuePlaybackSource
import de.talnedex.musicnavigator.data.play.main.ProgramPlaybackSource
import de.talnedex.musicnavigator.data.play.main.RoonPlaybackSource
import de.talnedex.musicnavigator.data.play.main.UpnpPlaybackSource
import de.talnedex.musicnavigator.data.play.main.UsbPlaybackSource
import de.talnedex.musicnavigator.data.repository.MicrocontrollerTunnel
import de.talnedex.musicnavigator.data.repository.PlaybackSource
import de.talnedex.musicnavigator.domain.model.MediaType
import de.talnedex.musicnavigator.domain.model.PlaySource
import de.talnedex.musicnavigator.domain.repository.LocalPlayer
import de.talnedex.musicnavigator.domain.repository.Logger
import javax.inject.Inject

/**
 * [PlaybackSourceFactory] creating the main playback sources.
 */
class MainPlaybackSourceFactory @Inject constructor(
    private val tunnel: MicrocontrollerTunnel,
    private val deviceQueueBrowseSource: DeviceQueueBrowseSource,
    private val player: LocalPlayer,
    private val logger: Logger
) : PlaybackSourceFactory {

    override fun createPlaybackSource(source: PlaySource): PlaybackSource {
        // Only the airable, CD, FM, Bluetooth, USB, UPnP, aux and Roon branches get a
        // tunnel-backed source; every other type, including QQMUSIC, AIRPLAY, TUNEIN, ALEXA and
        // SPOTIFY, gets a DefaultPlaybackSource built from the source alone.
        return when (source.mediaType) {
            //airable internet radio
            MediaType.INTERNET_RADIO, MediaType.TIDAL, MediaType.QOBUZ, MediaType.DEEZER, MediaType.AIRABLE, MediaType.PODCASTS, MediaType.HIGHRESAUDIO -> {
                // HIGHRESAUDIO is grouped with the airable services here, unlike in the Caruso
                // factory.
                AirablePlaybackSource(tunnel, source)
            }
            //cd related media types
            MediaType.CD_DA, MediaType.SACD, MediaType.DVD, MediaType.BD, MediaType.VCD, MediaType.SVCD, MediaType.DATA_DISC, MediaType.DSD -> {
                CdPlaybackSource(tunnel, source, deviceQueueBrowseSource)
            }
            //fm radio
            MediaType.FM_RADIO, MediaType.FMHD_RADIO -> {
                FmPlaybackSource(tunnel, source, deviceQueueBrowseSource)
            }
            //dab radio
            MediaType.DAB_RADIO -> {
                // DAB shares the FM implementation and its queue browse source.
                FmPlaybackSource(tunnel, source, deviceQueueBrowseSource)
            }
            //bluetooth streaming
            MediaType.BLUETOOTH, MediaType.A2DP -> {
                BluetoothPlaybackSource(tunnel, source)
            }
            //usb playback
            MediaType.USB_MEDIA -> {
                // USB media gets UsbPlaybackSource with only the tunnel and source.
                UsbPlaybackSource(tunnel, source)
            }
            //upnp control
            MediaType.NETWORK -> {
                UpnpPlaybackSource(tunnel, source)
            }
            //optical or electrical input
            MediaType.ANALOG_INPUT -> {
                // Analog and digital inputs share AuxPlayableSource, which gets only the tunnel
                // and source.
                AuxPlayableSource(tunnel, source)
            }
            MediaType.DIGITAL_INPUT -> {
                AuxPlayableSource(tunnel, source)
            }
            //other / unsupported
            MediaType.QQMUSIC -> {
                DefaultPlaybackSource(source)
            }
            MediaType.AIRPLAY -> {
                DefaultPlaybackSource(source)
            }
            MediaType.TUNEIN -> {
                DefaultPlaybackSource(source)
            }
            MediaType.ALEXA -> {
                DefaultPlaybackSource(source)
            }
            MediaType.NONE -> {
                DefaultPlaybackSource(source)
            }
            MediaType.TV -> {
                DefaultPlaybackSource(source)
            }
            MediaType.USB_DAC -> {
                DefaultPlaybackSource(source)
            }
            MediaType.IPOD -> {
                DefaultPlaybackSource(source)
            }
            MediaType.AVCHD -> {
                DefaultPlaybackSource(source)
            }
            // Roon has a dedicated source here, while SPOTIFY falls to the default one.
            MediaType.ROON -> RoonPlaybackSource(tunnel, source)
            MediaType.SPOTIFY -> {
                DefaultPlaybackSource(source)
            }
            MediaType.APP_CONTROL -> {
                DefaultPlaybackSource(source)
            }
            MediaType.UNDEFINED -> {
                DefaultPlaybackSource(source)
            }
        }
    }

    override fun createLocalPlaybackSource(source: PlaySource): PlaybackSource {
        // Local queue playback ignores the media type and uses the LocalPlayer, tunnel and logger.
        return LocalQueuePlaybackSource(source, player, tunnel, logger)
    }

    override fun createProgramPlaybackSource(source: PlaySource): PlaybackSource {
        // Same dependencies as the local queue source; only the class differs.
        return ProgramPlaybackSource(source, player, tunnel, logger)
    }
}
