/*
 * Builds the Mk2 playback source that fits a PlaySource. For normal playback it picks the
 * implementation by media type, and local-queue and program playback each use one fixed class.
 * Radio, disc and default sources get the source exactly as passed. Network and internet-radio
 * sources, local-queue sources and program sources are instead given the device play source that
 * the repository maps it to.
 */
package de.talnedex.musicnavigator.data.play.factory

import de.talnedex.musicnavigator.data.play.main.ProgramPlaybackSource
import de.talnedex.musicnavigator.data.play.mk2.Mk2CdPlaybackSource
import de.talnedex.musicnavigator.data.play.mk2.Mk2DefaultPlaybackSource
import de.talnedex.musicnavigator.data.play.mk2.Mk2FmPlaybackSource
import de.talnedex.musicnavigator.data.play.mk2.Mk2LocalQueuePlaybackSource
import de.talnedex.musicnavigator.data.play.mk2.Mk2SCLPlaybackSource
import de.talnedex.musicnavigator.data.repository.MicrocontrollerTunnel
import de.talnedex.musicnavigator.data.repository.PlaybackSource
import de.talnedex.musicnavigator.domain.model.MediaType
import de.talnedex.musicnavigator.domain.model.PlaySource
import de.talnedex.musicnavigator.domain.repository.LocalPlayer
import de.talnedex.musicnavigator.domain.repository.Logger
import de.talnedex.musicnavigator.domain.repository.SourceRepository

import javax.inject.Inject

class Mk2PlaybackSourceFactory @Inject constructor(private val tunnel: MicrocontrollerTunnel,
                                                   private val sourcesRepository: SourceRepository,
                                                   private val player: LocalPlayer, private val logger: Logger) : PlaybackSourceFactory {
    override fun createPlaybackSource(source: PlaySource): PlaybackSource {
        // Building the log message already asks the repository for the device source, so for
        // network media getDevicePlaySource runs twice per call.
        logger.log(
            "PlaybackSourceFactory",
            "createPlaybackSource: ${source.name}(${source.id}), deviceSource=${sourcesRepository.getDevicePlaySource(source).id}"
        )
        // Only NETWORK and INTERNET_RADIO also receive the repository itself. For example,
        // DAB_RADIO shares the FM class, and any type not listed here, such as one the enum gains
        // later, falls to Mk2DefaultPlaybackSource.
        return when (source.mediaType) {
            MediaType.FM_RADIO, MediaType.DAB_RADIO -> Mk2FmPlaybackSource(tunnel, source)
            MediaType.DATA_DISC -> Mk2CdPlaybackSource(tunnel, source)
            MediaType.NETWORK, MediaType.INTERNET_RADIO -> Mk2SCLPlaybackSource(
                tunnel,
                sourcesRepository,
                sourcesRepository.getDevicePlaySource(source)
            )

            else -> Mk2DefaultPlaybackSource(tunnel, source)
        }
    }

    /**
     * The local player and logger are passed only to this and the program variant; the type-based
     * sources above work through the tunnel alone.
     */
    override fun createLocalPlaybackSource(source: PlaySource): PlaybackSource =
        Mk2LocalQueuePlaybackSource(sourcesRepository.getDevicePlaySource(source), player, tunnel, logger)

    override fun createProgramPlaybackSource(source: PlaySource): PlaybackSource =
        ProgramPlaybackSource(sourcesRepository.getDevicePlaySource(source), player, tunnel, logger)
}
