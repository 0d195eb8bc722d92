/*
 * A stand-in for the device (the music player), not the device itself: the plain HTTP server
 * through which the stand-in serves its REST API, its event websocket and its logs. It listens on
 * 127.0.0.1 only.
 */
package de.talnedex.musicnavigator.stubs.device

import java.io.BufferedInputStream
import java.io.ByteArrayOutputStream
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.ServerSocket
import java.net.Socket
import java.net.URLDecoder
import java.security.MessageDigest
import java.util.Base64
import java.util.concurrent.CopyOnWriteArrayList
import kotlin.concurrent.thread

/**
 * HTTP/1.1, one request a connection. A GET to [webSocketPath] with "Upgrade: websocket" becomes a
 * websocket (RFC 6455) that [sendEvent] writes text frames to; every other request goes to answer.
 */
class PlainHttpServer(
    private val port: Int,
    private val webSocketPath: String? = null,
    private val answer: (Request) -> Response
) {

    /** path is decoded; headers have lower-case names. */
    class Request(val method: String, val path: String, val query: Map<String, String>, val headers: Map<String, String>, val body: ByteArray)

    class Response(val status: Int, val contentType: String = "application/json", val body: ByteArray = ByteArray(0)) {
        constructor(status: Int, contentType: String, text: String) : this(status, contentType, text.toByteArray(Charsets.UTF_8))
    }

    companion object {
        private const val WEBSOCKET_GUID = "258EAFA5-E914-47DA-95CA-C5AB0DC85B11"
        private const val OPCODE_TEXT = 0x1
        private const val OPCODE_CLOSE = 0x8
        private const val OPCODE_PING = 0x9
        private const val OPCODE_PONG = 0xA
        private val REASONS = mapOf(101 to "Switching Protocols", 200 to "OK", 204 to "No Content", 400 to "Bad Request", 404 to "Not Found")
    }

    private var server: ServerSocket? = null
    private val webSockets = CopyOnWriteArrayList<Socket>()

    fun start() {
        server = ServerSocket().apply {
            reuseAddress = true
            bind(InetSocketAddress(InetAddress.getLoopbackAddress(), port))
        }
        thread(name = "device-http-$port", isDaemon = true) {
            val server = server!!
            while (!server.isClosed) {
                val socket = try {
                    server.accept()
                } catch (e: IOException) {
                    break
                }
                thread(name = "device-http-$port-connection", isDaemon = true) { serve(socket) }
            }
        }
    }

    fun stop() {
        server?.close()
        webSockets.forEach { it.close() }
    }

    /** Sends a text frame to every open websocket. */
    fun sendEvent(text: String) = webSockets.forEach { socket ->
        try {
            synchronized(socket) { writeFrame(socket.getOutputStream(), OPCODE_TEXT, text.toByteArray(Charsets.UTF_8)) }
        } catch (e: IOException) {
            webSockets.remove(socket)
        }
    }

    private fun serve(socket: Socket) {
        try {
            val input = BufferedInputStream(socket.getInputStream())
            val request = readRequest(input) ?: return socket.close()
            if (request.path == webSocketPath && request.headers["upgrade"].equals("websocket", ignoreCase = true)) {
                openWebSocket(socket, input, request)
            } else {
                val response = try {
                    answer(request)
                } catch (e: RuntimeException) {
                    Response(400, "text/plain", e.toString())
                }
                writeResponse(socket.getOutputStream(), response)
                socket.close()
            }
        } catch (e: IOException) {
            socket.close()
        }
    }

    private fun readRequest(input: InputStream): Request? {
        val requestLine = readLine(input) ?: return null
        val (method, target) = requestLine.split(" ").let { if (it.size < 2) return null else it[0] to it[1] }
        val headers = HashMap<String, String>()
        while (true) {
            val line = readLine(input) ?: return null
            if (line.isEmpty()) break
            headers[line.substringBefore(':').trim().lowercase()] = line.substringAfter(':').trim()
        }
        val body = ByteArray(headers["content-length"]?.toIntOrNull() ?: 0)
        var read = 0
        while (read < body.size) {
            val n = input.read(body, read, body.size - read)
            if (n < 0) break
            read += n
        }
        val query = target.substringAfter('?', "").split('&').filter { it.isNotEmpty() }
            .associate { decode(it.substringBefore('=')) to decode(it.substringAfter('=', "")) }
        return Request(method, decode(target.substringBefore('?')), query, headers, body)
    }

    private fun readLine(input: InputStream): String? {
        val bytes = ByteArrayOutputStream()
        while (true) {
            val b = input.read()
            if (b == -1) return if (bytes.size() == 0) null else bytes.toString("UTF-8")
            if (b == '\n'.code) return bytes.toString("UTF-8").trimEnd('\r')
            bytes.write(b)
        }
    }

    private fun decode(text: String) = URLDecoder.decode(text.replace("+", "%2B"), "UTF-8")

    private fun writeResponse(output: OutputStream, response: Response) {
        val head = "HTTP/1.1 ${response.status} ${REASONS[response.status] ?: ""}\r\n" +
                "Content-Type: ${response.contentType}\r\n" +
                "Content-Length: ${response.body.size}\r\n" +
                "Connection: close\r\n\r\n"
        output.write(head.toByteArray(Charsets.UTF_8) + response.body)
        output.flush()
    }

    private fun openWebSocket(socket: Socket, input: InputStream, request: Request) {
        val accept = Base64.getEncoder().encodeToString(
            MessageDigest.getInstance("SHA-1").digest((request.headers["sec-websocket-key"] + WEBSOCKET_GUID).toByteArray()))
        socket.getOutputStream().apply {
            write(("HTTP/1.1 101 ${REASONS[101]}\r\nUpgrade: websocket\r\nConnection: Upgrade\r\n" +
                    "Sec-WebSocket-Accept: $accept\r\n\r\n").toByteArray(Charsets.UTF_8))
            flush()
        }
        webSockets.add(socket)
        try {
            // The app sends nothing but control frames; a close is answered and ends the socket.
            while (true) {
                val first = input.read()
                if (first == -1) break
                val opcode = first and 0x0F
                val payload = readFramePayload(input)
                when (opcode) {
                    OPCODE_PING -> synchronized(socket) { writeFrame(socket.getOutputStream(), OPCODE_PONG, payload) }
                    OPCODE_CLOSE -> {
                        synchronized(socket) { writeFrame(socket.getOutputStream(), OPCODE_CLOSE, payload) }
                        break
                    }
                }
            }
        } catch (e: IOException) {
            // the app went away
        } finally {
            webSockets.remove(socket)
            socket.close()
        }
    }

    /** The payload of a frame from the client, which masks it. */
    private fun readFramePayload(input: InputStream): ByteArray {
        val second = input.read()
        var length = (second and 0x7F).toLong()
        if (length == 126L) length = ((input.read() shl 8) or input.read()).toLong()
        else if (length == 127L) length = (0 until 8).fold(0L) { value, _ -> (value shl 8) or input.read().toLong() }
        val mask = if (second and 0x80 != 0) ByteArray(4) { input.read().toByte() } else null
        val payload = ByteArray(length.toInt()) { input.read().toByte() }
        mask?.let { payload.indices.forEach { i -> payload[i] = (payload[i].toInt() xor mask[i % 4].toInt()).toByte() } }
        return payload
    }

    /** A server frame: final, unmasked. */
    private fun writeFrame(output: OutputStream, opcode: Int, payload: ByteArray) {
        val head = ByteArrayOutputStream()
        head.write(0x80 or opcode)
        when {
            payload.size < 126 -> head.write(payload.size)
            payload.size < 0x10000 -> { head.write(126); head.write(payload.size shr 8); head.write(payload.size and 0xFF) }
            else -> { head.write(127); (7 downTo 0).forEach { head.write((payload.size.toLong() shr (it * 8)).toInt() and 0xFF) } }
        }
        output.write(head.toByteArray() + payload)
        output.flush()
    }
}
