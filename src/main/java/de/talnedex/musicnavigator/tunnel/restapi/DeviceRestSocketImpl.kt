/*
 * Keeps one OkHttp WebSocket open to a device's event endpoint and turns its text frames into a
 * stream of event names. start and close both wait on the state subject: start opens a connection
 * only once the state is CLOSED, and close acts only once the state is no longer CONNECTING. The
 * listener callbacks move the state forward: onOpen sets CONNECTED, while onClosed and onFailure
 * clear the socket and set CLOSED. Each text frame is cut to its outermost braces and parsed as
 * JSON, and its "event" string is published through messages().
 */
package de.talnedex.musicnavigator.tunnel.restapi

import com.google.gson.JsonParser
import com.google.gson.JsonSyntaxException

import de.talnedex.musicnavigator.data.repository.DeviceRestSocket

import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject

import javax.inject.Inject

import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import okhttp3.WebSocket
import okhttp3.WebSocketListener

import okio.ByteString

import timber.log.Timber

class DeviceRestSocketImpl @Inject constructor(
        private val okHttpClient: OkHttpClient
) : WebSocketListener(), DeviceRestSocket {

    private var socket: WebSocket? = null
    private val socketMessages = PublishSubject.create<String>()
    /**
     * A BehaviorSubject replays its latest value to each new subscriber, so start and close react
     * to the current state at once.
     */
    private val socketState = BehaviorSubject.createDefault(SocketState.CLOSED)
    enum class SocketState {CLOSED, CONNECTED, CONNECTING}

    /**
     * If the state is not CLOSED, this waits until a callback emits CLOSED. It completes right
     * after newWebSocket returns, not once the socket is open.
     */
    override fun start(deviceIp: String): Completable =
            socketState.filter { it == SocketState.CLOSED }
                    .firstOrError()
                    .flatMapCompletable {
                        Completable.fromAction { openConnection(deviceIp) }
                    }


    private fun openConnection(deviceIp: String) {
        Timber.v("openConnection: $deviceIp")
        // Any start subscribed after this point sees CONNECTING and waits instead of opening a
        // second socket.
        socketState.onNext(SocketState.CONNECTING)
        val request = Request.Builder()
                .url("ws://$deviceIp:8467/events")
                .build()

        // Passing this as the listener lets the callbacks below drive socketState.
        socket = okHttpClient.newWebSocket(request, this)

    }

    override fun close(): Completable {
        return if (socket == null) {
            Completable.complete()
        } else {
            // While connecting or closing, this waits for the state to settle. A settled CLOSED
            // does nothing, and only CONNECTED calls closeConnection.
            socketState.filter { it != SocketState.CONNECTING }
                    .firstOrError()
                    .flatMapCompletable { state ->
                        Completable.fromAction { if (state == SocketState.CONNECTED) closeConnection() }
                    }
        }
    }

    private fun closeConnection() {
        Timber.v("close:")
        // CONNECTING here marks a close in progress, so a further close() waits until onClosed
        // reports CLOSED.
        socketState.onNext(SocketState.CONNECTING)
        // 1000 is the WebSocket normal-closure status code.
        socket?.close(1000, null)
    }

    /**
     * This is true from openConnection until onClosed or onFailure, so it is also true while the
     * socket is still connecting.
     */
    override fun isConnected() = socket != null

    override fun messages(): Observable<String> = socketMessages

    /////////////////////////////////// WebSocketListener
    override fun onClosed(webSocket: WebSocket, code: Int, reason: String) {
        Timber.v("onClosed: code=$code, reason=$reason")
        socket = null
        socketState.onNext(SocketState.CLOSED)
    }

    override fun onClosing(webSocket: WebSocket, code: Int, reason: String) {
        Timber.v("onClosing: code=$code, reason=$reason")
    }

    override fun onFailure(webSocket: WebSocket, t: Throwable, response: Response?) {
        Timber.e(t, "onFailure: response=[${response}]")
        socket = null
        socketState.onNext(SocketState.CLOSED)
    }

    override fun onMessage(webSocket: WebSocket, text: String) {
        Timber.v("onMessage: string= [${text}]")
        // For example, the frame `data: {"event":"play"}\n` becomes `{"event":"play"}`. It keeps
        // the text from the first "{" to the last "}" and then adds the braces back.
        if (text.contains("{") && text.contains("}")) {
            val messageText = "{" + text.substringAfter("{").substringBeforeLast("}") + "}"
            val event = parseMessage(messageText)
            // An empty result means bad JSON or a missing "event" key, and such frames are
            // dropped.
            if (event.isNotEmpty()) {
                socketMessages.onNext(event)
            }
        }
    }
    override fun onMessage(webSocket: WebSocket, bytes: ByteString) {
        // not used
    }

    override fun onOpen(webSocket: WebSocket, response: Response) {
        Timber.v("onOpen: response=[${response}]")
        socketState.onNext(SocketState.CONNECTED)
    }

    /**
     * Returns the "event" member as a string, or "" when the JSON syntax fails or the key is
     * absent.
     */
    private fun parseMessage(message: String): String {
        try {
            val json = JsonParser().parse(message).asJsonObject
            if (json.has("event")) {
                return json.get("event").asString
            }
        } catch (e: JsonSyntaxException) {
            Timber.e(e, "parseMessage: [${message}]" )
        }
        return ""
    }
}
