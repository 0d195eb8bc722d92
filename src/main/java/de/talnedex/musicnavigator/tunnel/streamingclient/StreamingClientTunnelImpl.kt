/*
 * Provides request/reply access to a streaming client on a device. Each query connects if needed
 * over the TunnelConnection to the IP given in setup, builds one RequestProcessor on that
 * connection's streams, sends a request and returns the first value the matching processor subject
 * emits. Call setup before the first query; if it was never called and the connection is down, the
 * query fails with IllegalStateException. The processor is shared state: it is created under a
 * lock and released and cleared by disconnect, which also runs when the processor reports an
 * error.
 */
package de.talnedex.musicnavigator.tunnel.streamingclient

import de.talnedex.musicnavigator.data.model.airable.AirableServiceCredentials
import de.talnedex.musicnavigator.data.repository.StreamingClientTunnel
import de.talnedex.musicnavigator.tunnel.TunnelConnection
import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import java.net.SocketException
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import timber.log.Timber

class StreamingClientTunnelImpl @Inject constructor(val connection: TunnelConnection) :
    StreamingClientTunnel {
    /**
     * Tested with isInitialized in connectIfNeeded, so a missing setup call becomes an error
     * signal instead of an UninitializedPropertyAccessException.
     */
    private lateinit var deviceIp: String
    /**
     * Null until a connect builds it, and set back to null by disconnect.
     */
    private var requestProcessor: RequestProcessor? = null
    private val requestProcessorLock = Any()

    companion object {
        // Seconds. Each query applies this to its whole chain, so a slow connect counts toward the
        // same limit.
        const val REQUEST_TIMEOUT = 5L
    }

    override fun setup(ip: String) {
        this.deviceIp = ip
    }

    /**
     * When the connection is already up, this completes at once and does not run
     * initRequestProcessor, so the processor is built only right after a fresh connect.
     */
    private fun connectIfNeeded(): Completable = if (connection.isConnected()) {
        Completable.complete()
    } else if (!this::deviceIp.isInitialized) {
        Completable.error(IllegalStateException("StreamingClient: Device IP is not initialized."))
    } else {
        connection.connect(deviceIp)
            .doOnComplete { Timber.d("connectIfNeeded: streamingClient Connected!!") }
            .andThen(initRequestProcessor())
    }


    /**
     * The lock keeps concurrent connects from building two processors; an existing processor is
     * kept. A SocketException from the stream getters is rethrown as IllegalStateException, so the
     * Completable fails with it.
     */
    private fun initRequestProcessor(): Completable = Completable.fromAction {
        synchronized(requestProcessorLock) {
            Timber.v("initRequestProcessor: ${requestProcessor?.hashCode()}")
            if (requestProcessor == null) {
                try {
                    val bis = connection.getInputStream()!!
                    val bos = connection.getOutputStream()!!
                    // onErrorAction lets the processor trigger a full disconnect when it hits an
                    // error.
                    requestProcessor = RequestProcessor(bis, bos, onErrorAction)
                } catch (e: SocketException) {
                    throw IllegalStateException("Can't create RequestProcessor", e)
                }
            }
        }
    }

    override fun disconnect(): Completable {
        Timber.v("disconnect: streamingClient ${connection.isConnected()}")
        // A disconnect while not connected releases and clears the processor, then completes.
        return if (!connection.isConnected()) {
            Completable.fromAction {
                requestProcessor?.release()
                requestProcessor = null
            }
        } else {
            // The processor is released and cleared before the connection is closed, and
            // connection.disconnect only starts after that action completes.
            Completable.fromAction {
                Timber.v("disconnect: streamingClient disconnecting...")
                requestProcessor?.release()
                requestProcessor = null
            }.andThen(
                connection.disconnect()
                    .doOnComplete { Timber.d("disconnect: streamingClient disconnected...") }
            )
        }
    }


    /**
     * Both zip sources are deferred so requestProcessor is read only after connectIfNeeded has
     * completed and set it. If the subject completes without a value, firstElement().toSingle()
     * fails with NoSuchElementException. If no value arrives, timeout fails the Single with a
     * TimeoutException 5 seconds after subscription.
     */
    override fun getAirableAuthUrl(language: String): Single<String> =
        Completable.fromAction { Timber.d("streamingClient  getAirableAuthUrl:") }
            .andThen(connectIfNeeded())
            .andThen(
                // Listen for the reply while the request is being sent; only the reply is kept.
                Single.zip(
                    Single.defer {
                        requestProcessor!!.airableAuthUtilSubject
                            .observeOn(Schedulers.io())
                            .firstElement()
                            .toSingle()
                    },
                    Completable.defer {
                        // toSingleDefault("") turns the send into a value that zip can pair with.
                        // The zipper drops this value, so a failed send fails the result.
                        requestProcessor!!.sendRequest(
                            AuthUrlRequest(
                                language,
                                deviceIp
                            )
                        )
                    }
                        .toSingleDefault(""),
                    { url, _ -> url }
                )
            ).timeout(REQUEST_TIMEOUT, TimeUnit.SECONDS)
            .doOnSuccess { url -> Timber.d("getAirableAuthUrl: [$url]") }

    /**
     * Same send-and-await pattern as getAirableAuthUrl, with a request that takes no arguments.
     */
    override fun getAirableRootUrl(): Single<String> =
        Completable.fromAction { Timber.d("streamingClient getAirableRootUrl:") }
            .andThen(connectIfNeeded())
            .andThen(
                Single.zip(
                    Single.defer {
                        requestProcessor!!.airableRootSubject
                            .observeOn(Schedulers.io())
                            .firstElement()
                            .toSingle()
                    },
                    Completable.defer {
                        requestProcessor!!.sendRequest(AirableRootUrlRequest())
                    }
                        .toSingleDefault(""),
                    { url, _ -> url }
                )
            ).timeout(REQUEST_TIMEOUT, TimeUnit.SECONDS)
            .doOnSuccess { url ->
                Timber.d("getAirableRootUrl: [$url]")
            }

    /**
     * The password itself is never logged; doOnSuccess records only that a reply arrived.
     */
    override fun getAirablePassword(token: String, time: Long): Single<String> =
        Completable.fromAction { Timber.d("streamingClient getAirablePassword:") }
            .andThen(connectIfNeeded())
            .andThen(
                Single.zip(
                    Single.defer {
                        requestProcessor!!.airablePasswordSubject
                            .observeOn(Schedulers.io())
                            .firstElement()
                            .toSingle()
                    },
                    Completable.defer {
                        requestProcessor!!.sendRequest(AirablePasswordRequest(token, time))
                    }
                        .toSingleDefault(""),
                    { password, _ -> password })
            )
            .timeout(REQUEST_TIMEOUT, TimeUnit.SECONDS)
            .doOnSuccess { Timber.d("getAirablePassword: received") }

    /**
     * The zipper keeps the credentials object from the subject. Unlike the other queries, there is
     * no success log.
     */
    override fun getServiceCredentials(service: String): Single<AirableServiceCredentials> =
        Completable.fromAction { Timber.d("streamingClient getServiceCredentials:") }
            .andThen(connectIfNeeded())
            .andThen(
                Single.zip(
                    Single.defer {
                        requestProcessor!!.airableCredentialsSubject
                            .observeOn(Schedulers.io())
                            .firstElement()
                            .toSingle()
                    },
                    Completable.defer {
                        requestProcessor!!.sendRequest(AirableCredentialsRequest(service))
                    }
                        .toSingleDefault(""),
                    { login, _ -> login }
                )
            )
            .timeout(REQUEST_TIMEOUT, TimeUnit.SECONDS)

    /**
     * Subscribes to disconnect without keeping the Disposable. Any error reported by the processor
     * therefore releases it and closes the connection, and the next query reconnects.
     */
    private val onErrorAction: (Throwable) -> Unit = { throwable ->
        Timber.e("StreamingClientTunnelImpl: error occurred: $throwable")
        disconnect().subscribe()
    }
}
