/*
 * Builds the signed Airable login URL, the root URL, a request password and per-service login data
 * from values read through the Caruso microcontroller tunnel. Most methods combine tunnel streams
 * with zip and give up after TUNNEL_DATA_TIMEOUT seconds. Both signatures are lowercase MD5 hex
 * strings made by generateSignature.
 */
package de.talnedex.musicnavigator.data.browse.airable.auth

import de.talnedex.musicnavigator.data.model.airable.AirableServiceCredentials
import de.talnedex.musicnavigator.data.repository.AirableAuthenticator
import de.talnedex.musicnavigator.data.repository.CarusoMicrocontrollerTunnel
import io.reactivex.Observable
import io.reactivex.Single
import java.security.MessageDigest
import java.util.concurrent.TimeUnit
import javax.inject.Inject

class AppAirableAuthenticator @Inject constructor(
    private val tunnel: CarusoMicrocontrollerTunnel,
) : AirableAuthenticator {

    /**
     * Zip waits until each of the three tunnel streams has emitted, then takes the first combined
     * URL. A fresh salt is made on every call. The signature covers devId + language + salt +
     * secret in that order, and the secret itself never appears in the URL. rootUrl is joined
     * straight to "authentication" with no separator added.
     */
    override fun getAirableAuthUrl(language: String): Single<String> = Observable.zip(tunnel.airableRootUrl, tunnel.airableSecret, tunnel.deviceId) { rootUrl, secret, devId ->
        val salt = generateSalt()
        "${rootUrl}authentication?device=${devId}&locale=${language}&salt=${salt}&signature=${generateSignature("${devId}$language${salt}$secret")}&name=$AIRABLE_CLIENT_NAME&version=$AIRABLE_VERSION"
    }
            .timeout(TUNNEL_DATA_TIMEOUT, TimeUnit.SECONDS)
            .firstOrError()

    override fun getAirableRootUrl(): Single<String> = tunnel.airableRootUrl
            .timeout(TUNNEL_DATA_TIMEOUT, TimeUnit.SECONDS)
            .firstOrError()

    /**
     * Takes the first secret emitted and hashes token, secret and time concatenated in that order.
     */
    override fun getAirablePassword(token: String, time: Long): Single<String> = tunnel.airableSecret
            .firstOrError()
            .map { secret -> generateSignature("$token$secret$time") }

    /**
     * An unknown service name gives an error Single rather than throwing.
     */
    override fun getServiceCredentials(service: String): Single<AirableServiceCredentials> {
        return when (service) {
            "deezer" -> getServiceCredentials(service, tunnel.deezerUser, tunnel.deezerPassword)
            "qobuz" -> getServiceCredentials(service, tunnel.qobuzUser, tunnel.qobuzPassword)
            "tidal" -> getServiceCredentials(service, tunnel.tidalUser, tunnel.tidalPassword)
            else -> Single.error(
                    IllegalArgumentException("Unknown service credential $service")
            )
        }
    }

    private fun getServiceCredentials(
            service: String,
            userSubject: Observable<String>,
            passwordSubject: Observable<String>
    ) =  Observable.zip(userSubject, passwordSubject) { user, pwd ->
        AirableServiceCredentials(service, user.isNotEmpty(), user, pwd)
    }
            .timeout(TUNNEL_DATA_TIMEOUT, TimeUnit.SECONDS)
            .firstOrError()

    /**
     * Returns 20 characters, since 0..19 is inclusive, each picked independently from the 62
     * letters and digits in the pool.
     */
    private fun generateSalt() : String = buildString {
        val pool = "0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz"
        for (i in 0..19) {
            append(pool.random())
        }
    }
    /**
     * Formats each digest byte as two lowercase hex digits, so the 16-byte MD5 digest becomes 32
     * characters.
     */
    private fun generateSignature(sig : String): String =  MessageDigest
            .getInstance("MD5")
            .digest(sig.toByteArray())
            .joinToString("") { "%02x".format(it) }

    companion object {
        const val AIRABLE_CLIENT_NAME = "TACARUSO"
        const val AIRABLE_VERSION = "1.0"
        const val TUNNEL_DATA_TIMEOUT = 2L
    }
}
