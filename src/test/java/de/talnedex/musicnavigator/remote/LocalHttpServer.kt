/*
 * Starts an HTTP server on a free loopback port when constructed and answers each request from the
 * replies map, keyed by the full request URI including its query. It keeps the last Authorization
 * header it received, and stop shuts it down at once.
 */
package de.talnedex.musicnavigator.remote

import com.sun.net.httpserver.HttpServer
import java.net.InetAddress
import java.net.InetSocketAddress

/**
 * Serves fixed replies by path and query on this machine, in place of an outside server.
 */
class LocalHttpServer(private val replies: Map<String, String>) {

    private val server = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0)
    var lastAuthorization: String? = null

    init {
        server.createContext("/") { exchange ->
            lastAuthorization = exchange.requestHeaders.getFirst("Authorization")
            val body = replies[exchange.requestURI.toString()]?.toByteArray()
            // A length of -1 sends the 404 for unknown URIs with no body.
            exchange.sendResponseHeaders(if (body != null) 200 else 404, body?.size?.toLong() ?: -1)
            body?.let { exchange.responseBody.write(it) }
            exchange.close()
        }
        server.start()
    }

    fun url(path: String) = "http://127.0.0.1:${server.address.port}$path"

    fun stop() = server.stop(0)
}
