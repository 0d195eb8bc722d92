package de.talnedex.musicnavigator.data.repository

import de.talnedex.musicnavigator.data.model.airable.AirableServiceCredentials
import io.reactivex.Single

/**
 * The streaming client tunnel asks the device for the Airable urls, passwords and the credentials
 * of the music services.
 */
interface StreamingClientTunnel : AdditionalTunnel {
    fun getAirableAuthUrl(language: String): Single<String>

    fun getAirableRootUrl(): Single<String>

    /**
     * The device answers with the password for this token and time, so both are passed on each
     * call.
     */
    fun getAirablePassword(token: String, time: Long): Single<String>

    fun getServiceCredentials(service: String): Single<AirableServiceCredentials>
}
