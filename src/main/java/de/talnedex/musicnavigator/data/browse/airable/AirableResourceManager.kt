/*
 * Fetches Airable resources with a cached access token, and recovers from some replies by
 * re-authenticating or logging in before retrying once. getResource calls getResourceAuthorized,
 * which gets a token from getToken, asks the authenticator for a password tied to the token time,
 * and then requests the url on the io scheduler. The token, the locale it was fetched for and its
 * clock offset are shared mutable state. They are cleared when a different device becomes current
 * or the current device is removed. Error replies left after recovery are turned into
 * AirableErrorException by checkError.
 */
package de.talnedex.musicnavigator.data.browse.airable

import de.talnedex.musicnavigator.data.model.airable.AirableErrorEntity
import de.talnedex.musicnavigator.data.model.airable.AirableFormEntity
import de.talnedex.musicnavigator.data.model.airable.AirableMessageEntity
import de.talnedex.musicnavigator.data.model.airable.AirableResource
import de.talnedex.musicnavigator.data.model.airable.AirableServiceCredentials
import de.talnedex.musicnavigator.data.model.airable.AirableTokenEntity
import de.talnedex.musicnavigator.data.repository.Airable
import de.talnedex.musicnavigator.data.repository.AirableAuthenticator
import de.talnedex.musicnavigator.domain.model.AirableAuthException
import de.talnedex.musicnavigator.domain.model.AirableCredentials
import de.talnedex.musicnavigator.domain.model.AirableCredentialsException
import de.talnedex.musicnavigator.domain.model.AirableErrorException
import de.talnedex.musicnavigator.domain.model.AirableOAuth
import de.talnedex.musicnavigator.domain.repository.DeviceRepository
import de.talnedex.musicnavigator.domain.repository.LocaleManager
import de.talnedex.musicnavigator.domain.repository.StringTranslation

import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers

import java.net.URLEncoder

import javax.inject.Inject

/**
 * returnPath is only used as the encoded value substituted into OAuth button urls.
 */
class AirableResourceManager @Inject constructor(
    private val airable: Airable,
    private val authenticator: AirableAuthenticator,
    deviceRepository: DeviceRepository,
    private val translation: StringTranslation,
    private val localeManager: LocaleManager,
    private val returnPath: String
    ) {

    companion object {
        /**
         * Only these service types are checked by checkCredentials; any other service is reported
         * as fine.
         */
        val SERVICES_WITH_CREDENTIALS = listOf("qobuz", "deezer", "highresaudio")
    }

    /**
     * Holds the last successful token; null forces getToken to request a new one.
     */
    private var currentToken: AirableTokenEntity? = null
    /**
     * Locale used for the last token request; it is set when the request starts, before the token
     * arrives.
     */
    private var tokenLocale: String? = null
    /**
     * Seconds between the local clock and the token's own time. For example, with a token time of
     * 1000 received at local second 1010, the offset is 10.
     */
    private var tokenTimeOffset: Long = 0

    init {
        // distinctUntilChanged on uuid drops the token only when a device with another uuid is
        // emitted, not on every update of the same device.
        deviceRepository.getCurrentDevice()
            .distinctUntilChanged { old, device ->
                old.uuid == device.uuid
            }
            .doOnNext {
                setCurrentToken(null)
            }
            .subscribe()
        deviceRepository.getCurrentDeviceRemoved()
            .doOnNext {
                setCurrentToken(null)
            }
            .subscribe()
    }

    private fun getCurrentTimeSeconds(): Long = System.currentTimeMillis() / 1000
    /**
     * Converts local time into the token's timeline: with offset 10 at local second 1070 this
     * gives 1060.
     */
    private fun getTokenTime(): Long = getCurrentTimeSeconds() - tokenTimeOffset
    private fun setCurrentToken(value: AirableTokenEntity?) {
        currentToken = value
        // A null token resets the offset to 0.
        tokenTimeOffset = value?.let { getCurrentTimeSeconds() - value.time } ?: 0L
    }

    fun getRootUrl(): Single<String> = authenticator.getAirableRootUrl()

    fun getResource(url: String): Single<AirableResource> =
        getResourceAuthorized(url)
            .flatMap {
                // Each recovery branch retries only once. The retried result is not inspected
                // again, so a second authorization error ends as AirableErrorException in
                // checkError.
                when(it) {
                    is AirableErrorEntity ->
                        when (it.id.id) {
                            "authorization" -> {
                                setCurrentToken(null)
                                getResourceAuthorized(url)
                            }
                            else -> Single.just(it)
                        }
                    is AirableFormEntity ->
                        when(it.id.id) {
                                "login" ->
                                    loginToService(it)
                                        .andThen(getResourceAuthorized(url))
                                else ->
                                    Single.just(it)
                        }
                    is AirableMessageEntity ->
                        when(it.id.id) {
                                "oauth" ->
                                    loginWithOAuth(it)
                                        .andThen(getResourceAuthorized(url))
                                else ->
                                    Single.just(it)
                        }
                    else -> Single.just(it)
                }
            }
            .flatMap { checkError(it) }

    /**
     * Only services in SERVICES_WITH_CREDENTIALS query the authenticator; unknown stored
     * credentials fail the Single instead of returning false.
     */
    fun checkCredentials(service: String): Single<Boolean> =
        if (!SERVICES_WITH_CREDENTIALS.contains(service))
            Single.just(true)
        else
            authenticator.getServiceCredentials(service)
                .map { credentials ->
                    if (!credentials.known)
                        throw AirableCredentialsException(
                            credentials.service,
                            translation.get(StringTranslation.StringId.UNKNOWN_SERVICE_CREDENTIALS)
                        )
                    true
                }

    /**
     * Turns an error reply into a failed Single, so callers of getResource never receive an
     * AirableErrorEntity as a value.
     */
    private fun checkError(it: AirableResource): Single<AirableResource> =
        if (it is AirableErrorEntity) {
            Single.error<AirableResource>(AirableErrorException(it.message))
        } else {
            Single.just(it)
        }

    /**
     * The cached token is reused only while the locale matches. Otherwise the let yields null, and
     * the elvis branch requests a fresh token for the current locale.
     */
    private fun getToken(): Single<AirableTokenEntity> =
        currentToken?.let {
            if (tokenLocale == localeManager.getCurrentLocale()) {
                Single.just(it)
            } else {
                // Authentication request url depends on current locale
                // If locale is changed, old token is not valid anymore
                null
            }
        } ?: localeManager.getCurrentLocale().let { locale ->
            tokenLocale = locale
            authenticator.getAirableAuthUrl(locale)
                .doOnSuccess { println("StreamingClientTunnelImpl: getAirableAuthUrl: $it") }
                .flatMap {
                    // The auth url depends on the locale, so the token request targets the
                    // locale-specific endpoint.
                    airable.getToken(it)
                }
                .flatMap {
                    // Only a token reply succeeds; an error reply or any other resource type fails
                    // with AirableAuthException.
                    when (it) {
                        is AirableTokenEntity -> Single.just<AirableTokenEntity>(it)
                        is AirableErrorEntity -> Single.error<AirableTokenEntity>(
                            AirableAuthException(it.message)
                        )
                        else -> Single.error<AirableTokenEntity>(
                            AirableAuthException(
                                translation.get(StringTranslation.StringId.UNEXPECTED_REPLY_TYPE)
                            )
                        )
                    }
                }
                .doOnSuccess {
                    // Caching happens only on success, so a failed request leaves currentToken
                    // untouched.
                    setCurrentToken(it)
                }
        }

    /**
     * getTokenTime is read when the password is requested, so the password reflects the
     * token-relative time at that moment.
     */
    private fun getResourceAuthorized(url: String): Single<AirableResource> =
        getToken()
            .flatMap { token ->
                authenticator.getAirablePassword(token.token, getTokenTime())
                    .doOnSuccess { println("StreamingClientTunnelImpl: getAirablePassword") }
                    .observeOn(Schedulers.io())
                    .flatMap { password ->
                        airable.getResource(url, token.token, password)
                    }
            }

    /**
     * Stored credentials are submitted through the form's submit url. Any reply other than an
     * error or a message counts as a successful login.
     */
    private fun loginToService(loginForm: AirableFormEntity): Completable =
        authenticator.getServiceCredentials(loginForm.id.sType)
            .flatMapCompletable { credentials ->
                if (!credentials.known)
                    throw AirableCredentialsException(
                        credentials.service,
                        translation.get(StringTranslation.StringId.UNKNOWN_SERVICE_CREDENTIALS)
                    )
                // getLoginUrl runs inside the flatMapCompletable lambda, so its missing-button
                // exception becomes an error of the Completable.
                getResourceAuthorized(getLoginUrl(loginForm, credentials))
                    .flatMapCompletable {
                        println("AirableManager: loginError = $it")
                        // A message reply means the service rejected the login. Its description
                        // and the credentials used are passed along in
                        // AirableCredentialsException.
                        when (it) {
                            is AirableErrorEntity ->
                                Completable.error(AirableAuthException(it.message))
                            is AirableMessageEntity ->
                                Completable.error(
                                AirableCredentialsException(
                                    credentials.service,
                                    it.description,
                                    AirableCredentials(
                                        credentials.service,
                                        credentials.userName,
                                        credentials.password
                                    )
                                ))
                            else -> Completable.complete()
                        }
                    }
            }

    // Builds the url of the form's submit button with the credentials as query parameters
    private fun getLoginUrl(
        loginForm: AirableFormEntity,
        credentials: AirableServiceCredentials
    ): String {
        // Picks the first button whose id is "submit"; the form's other buttons are ignored.
        val submitUrl = loginForm.buttons.firstOrNull { it.id.id == "submit" }?.url
            ?: throw IllegalArgumentException("Login form is without submit button")
        // Values are form-encoded, so a user name "a b" is sent as "a+b".
        return "${submitUrl}" +
                "?username=${URLEncoder.encode(credentials.userName, "utf-8")}" +
                "&password=${URLEncoder.encode(credentials.password, "utf-8")}"
    }

    /**
     * Never completes normally. It always emits AirableOAuth, so the retry chained with andThen in
     * getResource does not run, and the caller must handle the OAuth flow.
     */
    private fun loginWithOAuth(loginForm: AirableMessageEntity): Completable {
        val serviceType = loginForm.id.sType
        val oauthUrl = loginForm.buttons
            .firstOrNull { it.id.id == "oauth" }
            ?.url
            ?.replace(":return:", URLEncoder.encode(returnPath, "utf-8"))
        // A missing code object yields empty strings for both the code and its url.
        val code = loginForm.code?.code ?: ""
        val url = loginForm.code?.url ?: ""
        val message = loginForm.description
        return Completable.error(AirableOAuth(serviceType, oauthUrl, code, url, message))
    }
}
