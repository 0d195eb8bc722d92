/*
 * Runs a session with the device over TunnelConnection. setup stores the IP, and connect opens the
 * socket on the io scheduler. When the connect succeeds, a RequestProcessor is wired to the output
 * stream and a ResponseProcessor to the input stream. The code then subscribes to incoming
 * responses and registers the app. selectItem, scroll and back send through the request processor
 * and return IllegalStateException before the first successful connect. Browse responses go to
 * BrowseInfoHandler, whose subject feeds getBrowse. A receive error starts a disconnect.
 */
package de.talnedex.musicnavigator.tunnel.ls9Tunnel

import android.content.Context
import android.provider.Settings
import de.talnedex.musicnavigator.data.model.BrowseRowEntity
import de.talnedex.musicnavigator.data.model.tunnel.LS9ListEntity
import de.talnedex.musicnavigator.data.model.tunnel.LS9ScrollDirection
import de.talnedex.musicnavigator.data.repository.LS9Tunnel
import de.talnedex.musicnavigator.tunnel.TunnelConnection
import de.talnedex.musicnavigator.tunnel.ls9Tunnel.commands.Back
import de.talnedex.musicnavigator.tunnel.ls9Tunnel.commands.GetUI
import de.talnedex.musicnavigator.tunnel.ls9Tunnel.commands.LS9CommandId
import de.talnedex.musicnavigator.tunnel.ls9Tunnel.commands.LS9Response
import de.talnedex.musicnavigator.tunnel.ls9Tunnel.commands.Register
import de.talnedex.musicnavigator.tunnel.ls9Tunnel.commands.Scroll
import de.talnedex.musicnavigator.tunnel.ls9Tunnel.commands.SelectItem
import de.talnedex.musicnavigator.tunnel.ls9Tunnel.mapper.LS9ResponceMapper
import de.talnedex.musicnavigator.tunnel.microcontroller.core.Hash
import io.reactivex.BackpressureStrategy
import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import timber.log.Timber

class LS9TunnelImpl @Inject constructor(
        private val connection: TunnelConnection,
        context: Context,
        private val browseInfoHandler: BrowseInfoHandler
) : LS9Tunnel {

    /**
     * Stays null until setup; connect checks it and returns an error while it is null.
     */
    private var deviceIp: String? = null
    private var requestProcessor: RequestProcessor? = null
    private var responseProcessor: ResponseProcessor? = null
    private var receiveDisposable: Disposable? = null
    /**
     * Sent with every command built in this class; computed once per instance.
     */
    private val appId: Int

    init {
        val androidId = Settings.Secure.getString(
                context.contentResolver,
                Settings.Secure.ANDROID_ID)
        // The mask keeps the low 16 bits of the hash, so appId always lies in 0..65535.
        appId = Hash.hash(androidId, 0x47110815) and 0xffff
    }

    override fun setup(ip: String) {
        deviceIp = ip
    }

    override fun connect(): Completable {
        if (deviceIp == null) {
            return Completable.error(IllegalStateException("LS9Tunnel: Device IP is not set"))
        }
        // When already connected, this completes without running handleConnectionCompleted again,
        // so the existing processors and receive subscription stay in place.
        if (connection.isConnected()) {
            return Completable.complete()
        }
        // doOnComplete runs after the socket connect succeeds, on the io thread that ran the
        // connect.
        return connection.connect(deviceIp!!)
                .subscribeOn(Schedulers.io())
                .doOnComplete { handleConnectionCompleted() }
                .doOnError { handleConnectionError(it) }
    }

    override fun isConnected(): Boolean {
        return connection.isConnected()
    }

    override fun disconnect(): Completable {
        if (!connection.isConnected()) {
            return Completable.complete()
        }
        return connection.disconnect()
                .doOnComplete {
                    // The response subscription is disposed only after the socket has been closed.
                    receiveDisposable?.dispose()
                }
    }

    private fun handleConnectionCompleted() {
        // The streams are read right after the connect action has set the socket.
        requestProcessor = RequestProcessor(connection.getOutputStream()!!)
        responseProcessor = ResponseProcessor(connection.getInputStream()!!)
        // Reading is subscribed on its own new thread, and each response is handed to
        // handleResponse on the io scheduler.
        receiveDisposable = responseProcessor!!.receive()
                .subscribeOn(Schedulers.newThread())
                .observeOn(Schedulers.io())
                .subscribe(
                        {
                            handleResponse(it)
                        },
                        {
                            handleResponseReceiveError(it)
                        },
                        {

                        }
                )
        // Registration is sent only after the receive subscription exists, so replies to Register
        // and GetUI are already being read.
        registerApp()
    }

    private fun handleConnectionError(it: Throwable) {
    }

    override fun selectItem(row: BrowseRowEntity): Completable {
        if (requestProcessor == null) {
            return Completable.error(IllegalStateException("LS9 is not connected"))
        }
        return requestProcessor!!.sendCommand(
                SelectItem(row.path.substringAfterLast("/").toInt(), appId)
        )
    }

    override fun scroll(direction: LS9ScrollDirection): Completable {
        if (requestProcessor == null) {
            return Completable.error(IllegalStateException("LS9 is not connected"))
        }
        return requestProcessor!!.sendCommand(
                Scroll(appId, direction)
        )
    }

    override fun back(): Completable {
        if (requestProcessor == null) {
            return Completable.error(IllegalStateException("LS9 is not connected"))
        }
        return requestProcessor!!.sendCommand(
                Back(appId)
        )
    }

    override fun getBrowse(): Flowable<LS9ListEntity> {
        // LATEST keeps only the newest browse info when the consumer falls behind, and each item
        // is mapped to a list entity.
        return browseInfoHandler.browseSubject.toFlowable(BackpressureStrategy.LATEST)
                .map { LS9ResponceMapper.mapToList(it) }
    }

    private fun registerApp() {
        // Sends Register, waits 500 ms, then sends GetUI. The GetUI write runs only when andThen
        // subscribes to it after the delay. Failures are only logged, and the returned Disposable
        // is not kept.
        requestProcessor!!.sendCommand(Register(deviceIp!!, connection.port, appId))
                .subscribeOn(Schedulers.io())
                .delay(500, TimeUnit.MILLISECONDS)
                .andThen(requestProcessor!!.sendCommand(GetUI(appId)))
                .subscribe(
                        {
                            Timber.v("LS9/connected and registered")
                        },
                        {
                            Timber.v("LS9/error sending register")
                        }
                )
    }

    private fun handleResponse(response: LS9Response) {
        // Only browse responses are acted on; all other command ids are dropped.
        when (response.command) {
            LS9CommandId.BROWSE -> browseInfoHandler.handle(response)
            else -> {
                // nothing
            }
        }
    }

    private fun handleResponseReceiveError(it: Throwable) {
        Timber.e(it, "handleResponseReceiveError: ${it.message}")
        // The disconnect is subscribed here without an error handler, because no caller is waiting
        // on it.
        disconnect()
                .subscribe()
    }

}
