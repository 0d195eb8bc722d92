/*
 * Keeps one TCP socket to a fixed port and opens or closes it through RxJava Completables, which
 * do their work only when subscribed. connect and disconnect both hold socketLock, so creating,
 * connecting and clearing the socket never interleave. isConnected and the stream getters read the
 * field without the lock. They return false or null while no socket is held, so a caller must
 * subscribe to connect before it can get streams.
 */
package de.talnedex.musicnavigator.tunnel

import io.reactivex.Completable
import java.io.InputStream
import java.io.OutputStream
import java.net.InetSocketAddress
import java.net.Socket
import javax.inject.Inject
import timber.log.Timber

class TunnelConnection @Inject constructor(
        val port: Int
) {

    companion object {
        /**
         * Milliseconds passed to Socket.connect; a connect that takes longer fails with an
         * exception.
         */
        const val CONNECTION_TIMEOUT = 5000
    }

    private var socket: Socket? = null
    private val socketLock = Any()

    fun isConnected(): Boolean {
        return socket?.isConnected ?: false
    }

    fun getInputStream(): InputStream? {
        return socket?.getInputStream()
    }

    fun getOutputStream(): OutputStream? {
        return socket?.getOutputStream()
    }

    fun connect(ip: String): Completable {
        return Completable.fromAction {
            synchronized(socketLock) {
                Timber.v("connect: ip = $ip:${port}")
                // A second connect while a socket is held does nothing and completes, even if that
                // socket was never connected.
                if (socket == null) {
                    try {
                        socket = Socket()
                        socket!!.connect(InetSocketAddress(ip, port), CONNECTION_TIMEOUT)
                    } catch (err: Exception) {
                        // Clearing the field lets a later connect start over with a fresh socket;
                        // the rethrow delivers the failure to the subscriber.
                        socket = null
                        throw err
                    }
                } else {
                    Timber.d("connect: Connection is already established")
                }
            }
        }
    }

    fun disconnect(): Completable {
        return Completable.fromAction {
            synchronized(socketLock) {
                socket?.run {
                    if (!isClosed) {
                        close()
                    }
                    // The field is cleared even when the socket was already closed, so the next
                    // connect builds a new socket.
                    socket = null
                }
            }
        }
    }
}
