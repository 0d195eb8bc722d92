/*
 * Builds the Caruso device features on top of the shared microcontroller tunnel. Replies of type
 * CarusoInfoReply go to carusoInfoHandler, and all other replies go to the base class. The
 * handlers' subjects then feed the observable properties, which map their values to entity types.
 * The setter methods turn entities and credentials into command requests addressed to
 * masterAddress and send them through sendCommandRequest. Disconnecting clears carusoInfoHandler,
 * but only after the base disconnect completes.
 */
package de.talnedex.musicnavigator.tunnel.microcontroller.caruso

import de.talnedex.musicnavigator.data.model.MimeTypeEntity
import de.talnedex.musicnavigator.data.model.StreamingQualityEntity
import de.talnedex.musicnavigator.data.model.airable.AirableServiceCredentials
import de.talnedex.musicnavigator.data.model.tunnel.CarusoStreamSource
import de.talnedex.musicnavigator.data.model.tunnel.CoverArtInfoEntity
import de.talnedex.musicnavigator.data.model.tunnel.HeadphonesStateEntity
import de.talnedex.musicnavigator.data.model.tunnel.SelectedStationEntity
import de.talnedex.musicnavigator.data.repository.CarusoMicrocontrollerTunnel
import de.talnedex.musicnavigator.tunnel.TunnelConnection
import de.talnedex.musicnavigator.tunnel.microcontroller.MicrocontrollerTunnelImpl
import de.talnedex.musicnavigator.tunnel.microcontroller.caruso.command.carusoinfo.CarusoInfoReply
import de.talnedex.musicnavigator.tunnel.microcontroller.caruso.command.carusoinfo.DeviceLanguageInfo
import de.talnedex.musicnavigator.tunnel.microcontroller.caruso.command.carusoinfo.EncryptedStringInfoRequest
import de.talnedex.musicnavigator.tunnel.microcontroller.caruso.command.carusoinfo.InfoId
import de.talnedex.musicnavigator.tunnel.microcontroller.caruso.command.carusoinfo.StreamingQuality
import de.talnedex.musicnavigator.tunnel.microcontroller.caruso.command.carusoinfo.StreamingQualityInfo
import de.talnedex.musicnavigator.tunnel.microcontroller.caruso.command.carusoinfo.StringInfoRequest
import de.talnedex.musicnavigator.tunnel.microcontroller.caruso.command.urlinfo.CarusoUrlInfoHandler
import de.talnedex.musicnavigator.tunnel.microcontroller.caruso.command.urlinfo.SetTrackInfoRequest
import de.talnedex.musicnavigator.tunnel.microcontroller.core.CommandProcessorFactory
import de.talnedex.musicnavigator.tunnel.microcontroller.core.CommandReply
import de.talnedex.musicnavigator.tunnel.microcontroller.core.CommandReplyHandler
import de.talnedex.musicnavigator.tunnel.microcontroller.mapper.CoverArtMapper

import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single

import java.io.IOException

import javax.inject.Inject

/**
 * Implementation of [CarusoMicrocontrollerTunnel] on top of the common microcontroller tunnel.
 */
class CarusoMicrocontrollerTunnelImpl @Inject constructor(
    connection: TunnelConnection,
    commandProcessorFactory: CommandProcessorFactory,
    private val carusoDisplayInfoHandler: CarusoDisplayInfoHandler,
    private val carusoUrlInfoHandler: CarusoUrlInfoHandler,
    commandReplyHandler: CommandReplyHandler,
    private val carusoInfoHandler: CarusoInfoHandler,
) : MicrocontrollerTunnelImpl(
    connection,
    commandProcessorFactory,
    carusoDisplayInfoHandler,
    carusoUrlInfoHandler,
    commandReplyHandler,
), CarusoMicrocontrollerTunnel {

    override val airableRootUrl: Observable<String>
        get() {
            // The literal string "undefined" is dropped here, so subscribers never receive it. The
            // same filter appears on every string getter down to deezerPassword, and it is the
            // only filtering those getters do.
            return carusoInfoHandler.rootUrlSubject.filter { it != "undefined" }
        }
    override val airableSecret: Observable<String>
        get() {
            return carusoInfoHandler.secretSubject.filter { it != "undefined" }
        }
    override val deviceId: Observable<String>
        get() {
            return carusoInfoHandler.deviceIdSubject.filter { it != "undefined" }
        }
    override val tidalUser: Observable<String>
        get() {
            return carusoInfoHandler.tidalUserSubject.filter { it != "undefined" }
        }
    override val tidalPassword: Observable<String>
        get() {
            return carusoInfoHandler.tidalPasswordSubject.filter { it != "undefined" }
        }
    override val qobuzUser: Observable<String>
        get() {
            return carusoInfoHandler.qobuzUserSubject.filter { it != "undefined" }
        }
    override val qobuzPassword: Observable<String>
        get() {
            return carusoInfoHandler.qobuzPasswordSubject.filter { it != "undefined" }
        }
    override val deezerUser: Observable<String>
        get() {
            return carusoInfoHandler.deezerUserSubject.filter { it != "undefined" }
        }
    override val deezerPassword: Observable<String>
        get() {
            return carusoInfoHandler.deezerPasswordSubject.filter { it != "undefined" }
        }
    override val streamingQuality: Observable<StreamingQualityEntity>
        get() {
            // The conversion matches enum constants by name. If StreamingQuality has a constant
            // with no StreamingQualityEntity of the same name, valueOf throws
            // IllegalArgumentException and the stream ends with that error.
            return carusoInfoHandler.streamingQualitySubject
                .map { StreamingQualityEntity.valueOf(it.name) }
        }
    override val deviceLanguage: Observable<Int>
        get() {
            // This stream is passed through unchanged. Unlike the string getters, it has no
            // "undefined" filter.
            return carusoInfoHandler.deviceLanguageSubject
        }
    override val headphonesStatus: Observable<HeadphonesStateEntity>
        get() {
            // The conversion matches enum constants by name, so a status name with no matching
            // HeadphonesStateEntity fails the stream with IllegalArgumentException.
            return carusoUrlInfoHandler.headphonesStatus.map { HeadphonesStateEntity.valueOf(it.name) }
        }
    override val coverArtInfo: Observable<CoverArtInfoEntity>
        get() {
            // CoverArtMapper converts each emitted cover art value into the entity type that
            // callers of the repository interface receive.
            return carusoDisplayInfoHandler.coverArtInfoSubject
                .map { CoverArtMapper.mapToEntity(it) }
        }

    override fun disconnect(): Completable {
        // The reset runs only when the base disconnect completes. If it errors, carusoInfoHandler
        // keeps its values and its subjects do not change.
        return super.disconnect()
            .doOnComplete { carusoInfoHandler.reset() }
    }

    override fun stationSelectForSource(sourceId: Int): Observable<SelectedStationEntity> {
        // This method adds nothing to the base getSelectedStation lookup for the given source.
        return getSelectedStation(sourceId)
    }

    override fun sendTrackInfo(
        sourceId: Int,
        index: Int,
        mimeType: MimeTypeEntity,
        url: String,
        title: String,
        artist: String,
        album: String,
        coverArt: String,
        streamSource: CarusoStreamSource,
        controlsFlag: String,
        live: String,
    ): Completable {
        // All arguments go into SetTrackInfoRequest in the order received. The returned
        // Completable finishes when the send finishes and fails when the send fails.
        return sendCommandRequest(
            SetTrackInfoRequest(
                sourceId,
                index,
                mimeType,
                url,
                title,
                artist,
                album,
                coverArt,
                streamSource,
                controlsFlag,
                live,
            )
        )
    }

    override fun setCredentials(credentials: AirableServiceCredentials): Completable {
        // The service lookup runs inside fromCallable, so it happens at subscription time. An
        // unknown service then makes the returned Completable fail instead of making this call
        // throw. Matching is exact and case-sensitive: "Tidal" fails, while "tidal" selects
        // TIDAL_USER and TIDAL_PASSWORD.
        return Single.fromCallable {
            val user: InfoId
            val password: InfoId
            when (credentials.service) {
                "tidal" -> {
                    user = InfoId.TIDAL_USER
                    password = InfoId.TIDAL_PASSWORD
                }
                "qobuz" -> {
                    user = InfoId.QOBUZ_USER
                    password = InfoId.QOBUZ_PASSWORD
                }
                "deezer" -> {
                    user = InfoId.DEEZER_USER
                    password = InfoId.DEEZER_PASSWORD
                }
                else -> throw IllegalArgumentException("Can't match service ${credentials.service}")
            }
            Pair(user, password)
        }.flatMapCompletable { ids ->
            val user = ids.first
            val password = ids.second
            // The user name is sent first as a plain StringInfoRequest, and the password follows
            // as an EncryptedStringInfoRequest. Because of andThen, the password request is sent
            // only after the user request completes, and it is skipped if that request fails.
            return@flatMapCompletable sendCommandRequest(
                StringInfoRequest(
                    masterAddress,
                    user,
                    credentials.userName
                )
            )
                .andThen(
                    sendCommandRequest(
                        EncryptedStringInfoRequest(
                            masterAddress,
                            password,
                            credentials.password
                        )
                    )
                )
        }
    }

    override fun setStreamingQuality(value: StreamingQualityEntity): Completable {
        // StreamingQuality.valueOf runs as soon as this method is called, not at subscription. An
        // entity with no same-named StreamingQuality constant therefore throws
        // IllegalArgumentException directly instead of producing a failed Completable.
        return sendCommandRequest(
            StreamingQualityInfo.formRequest(
                masterAddress,
                StreamingQuality.valueOf(value.name),
            )
        )
    }

    override fun setDeviceLanguage(value: Int): Completable {
        // The language value is passed to DeviceLanguageInfo.formRequest unchanged. This method
        // does no checking or mapping of it.
        return sendCommandRequest(
            DeviceLanguageInfo.formRequest(
                masterAddress,
                value,
            )
        )
    }

    @Throws(IOException::class)
    override fun redirectReplyToHandler(reply: CommandReply) {
        // This is the only path that fills carusoInfoHandler's subjects, and therefore the source
        // of the values behind the info getters. Any other reply type goes to the base
        // implementation, which may throw IOException.
        if (reply is CarusoInfoReply) {
            carusoInfoHandler.handle(reply)
        } else {
            super.redirectReplyToHandler(reply)
        }
    }
}
