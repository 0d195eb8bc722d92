/*
 * A stand-in for the device (the music player), not the device itself: its streaming client, the
 * text lines on TCP port 8466 (TunnelModule.STREAMING_CLIENT_PORT), with which the app gets what it
 * needs to reach Airable: the root and auth urls, the password of each request and the service
 * logins. The requests are read in the app's own form (Request.PREFIX, TERMINATOR), the replies
 * named as its Response classes read them.
 */
package de.talnedex.musicnavigator.stubs.device

import de.talnedex.musicnavigator.stubs.servers.AirableServer
import de.talnedex.musicnavigator.tunnel.streamingclient.AirableCredentialsResponse
import de.talnedex.musicnavigator.tunnel.streamingclient.AirablePasswordResponse
import de.talnedex.musicnavigator.tunnel.streamingclient.AirableRootResponse
import de.talnedex.musicnavigator.tunnel.streamingclient.AuthUrlResponse
import de.talnedex.musicnavigator.tunnel.streamingclient.Request
import java.io.IOException
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.ServerSocket
import java.net.Socket
import java.net.URLEncoder
import java.security.SecureRandom
import kotlin.concurrent.thread

/**
 * The root url is [airableUrl], the base url of the Airable replacement (stubs/servers). The
 * player signs the auth url and makes each password with the secret it shares with that server,
 * as AirableServer describes: the auth url "<root>authentication?device=&locale=&salt=&signature=",
 * signature = sign(device + locale + salt + secret); a password = sign(token + secret + time).
 */
class StreamingClientPort(
    private val state: DeviceState,
    private val port: Int,
    private val airableUrl: String?,
    private val secret: String = AirableServer.DEVICE_SECRET
) {

    private var server: ServerSocket? = null
    private val random = SecureRandom()

    fun start() {
        server = ServerSocket().apply {
            reuseAddress = true
            bind(InetSocketAddress(InetAddress.getLoopbackAddress(), port))
        }
        thread(name = "device-streaming-client", isDaemon = true) {
            val server = server!!
            while (!server.isClosed) {
                val socket = try {
                    server.accept()
                } catch (e: IOException) {
                    break
                }
                thread(name = "device-streaming-client-session", isDaemon = true) { serve(socket) }
            }
        }
    }

    fun stop() {
        server?.close()
    }

    private fun serve(socket: Socket) = socket.use {
        val reader = socket.getInputStream().bufferedReader(Charsets.UTF_8)
        val output = socket.getOutputStream()
        try {
            while (true) {
                val line = reader.readLine() ?: break
                answer(line.removePrefix(Request.PREFIX))?.let {
                    output.write((it + Request.TERMINATOR).toByteArray(Charsets.UTF_8))
                    output.flush()
                }
            }
        } catch (e: IOException) {
            // the app went away
        }
    }

    /** The reply to one request line, or null for a request the player doesn't know. */
    private fun answer(request: String): String? {
        val words = request.trim().split(" ")
        val args = words.drop(1)
        synchronized(state) { state.log("streaming client: ${words.first()}") }
        return when (words.first()) {
            command(AuthUrlResponse.NAME) -> AuthUrlResponse.NAME + authUrl(args.getOrElse(0) { "en" })
            command(AirableRootResponse.NAME) -> AirableRootResponse.NAME + (airableUrl ?: "")
            command(AirablePasswordResponse.NAME) ->
                if (args.size < 2) null else AirablePasswordResponse.NAME + AirableServer.sign(args[0] + secret + args[1])
            command(AirableCredentialsResponse.NAME) -> {
                val service = args.getOrElse(0) { "" }
                val login = synchronized(state) { state.serviceLogins[service] }
                AirableCredentialsResponse.NAME + (login?.let { "$service known ${it.first} ${it.second}" } ?: "$service unknown")
            }
            else -> null
        }
    }

    /** The command of a request is the name of its reply without ": ". */
    private fun command(replyName: String) = replyName.substringBefore(':')

    private fun authUrl(locale: String): String {
        val salt = ByteArray(8).also { random.nextBytes(it) }.joinToString("") { "%02x".format(it) }
        val device = state.uuid
        return (airableUrl ?: "") + "authentication?device=${encode(device)}&locale=${encode(locale)}&salt=$salt" +
                "&signature=${AirableServer.sign(device + locale + salt + secret)}"
    }

    private fun encode(text: String) = URLEncoder.encode(text, "UTF-8")
}
