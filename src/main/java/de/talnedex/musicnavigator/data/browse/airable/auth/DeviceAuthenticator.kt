/*
 * Implements AirableAuthenticator by passing every call to a StreamingClientTunnel. It also
 * watches the active browse source for its whole lifetime and disconnects the streaming client
 * when the source's media type is not one that AirableBrowseSource supports.
 */
package de.talnedex.musicnavigator.data.browse.airable.auth

import de.talnedex.musicnavigator.data.browse.airable.AirableBrowseSource
import de.talnedex.musicnavigator.data.mapper.PlaySourceMapper
import de.talnedex.musicnavigator.data.model.airable.AirableServiceCredentials
import de.talnedex.musicnavigator.data.repository.AirableAuthenticator
import de.talnedex.musicnavigator.data.repository.StreamingClientTunnel
import de.talnedex.musicnavigator.domain.repository.SourceRepository
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject

class DeviceAuthenticator @Inject constructor(
        sourceRepository: SourceRepository,
        private val tunnel: StreamingClientTunnel,
) : AirableAuthenticator {

    init {
        // Disconnect the streaming client whenever a non-airable source becomes active
        sourceRepository.getActiveBrowseSource()
                .observeOn(Schedulers.io())
                .map { PlaySourceMapper.mapToEntity(it) }
                .filter { !AirableBrowseSource.SUPPORTED_MEDIA_TYPES.contains(it.mediaType)}
                .flatMapCompletable { tunnel.disconnect().onErrorComplete() }
                .subscribe()
    }

    override fun getAirableAuthUrl(language: String): Single<String> = tunnel.getAirableAuthUrl(language)

    override fun getAirableRootUrl(): Single<String> = tunnel.getAirableRootUrl()

    override fun getAirablePassword(token: String, time: Long): Single<String> = tunnel.getAirablePassword(token, time)

    override fun getServiceCredentials(service: String): Single<AirableServiceCredentials> = tunnel.getServiceCredentials(service)

}
