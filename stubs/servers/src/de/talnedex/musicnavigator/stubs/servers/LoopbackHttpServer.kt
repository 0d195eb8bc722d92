/*
 * Replaces nothing by itself: the plain HTTP server on this machine that the replacements of the
 * outside servers (AirableServer, SupportFilesServer) answer through. It listens on 127.0.0.1 only.
 */
package de.talnedex.musicnavigator.stubs.servers

import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

/**
 * Serves GET requests on 127.0.0.1:port (port 0 takes a free one); baseUrl, e.g.
 * "http://127.0.0.1:8090/", is known once started.
 */
abstract class LoopbackHttpServer(private val port: Int) {

    /**
     * path is decoded ("/radios/genres"), query holds the decoded parameters of the url.
     */
    class Request(val path: String, val query: Map<String, String>, val authorization: String?)

    class Reply(val status: Int, val contentType: String, val body: String)

    private var server: HttpServer? = null
    private var executor: ExecutorService? = null

    val baseUrl: String
        get() = server?.let { "http://${it.address.hostString}:${it.address.port}/" }
            ?: throw IllegalStateException("${javaClass.simpleName} is not started")

    @Synchronized
    fun start() {
        check(server == null) { "${javaClass.simpleName} is already started" }
        executor = Executors.newFixedThreadPool(4)
        server = HttpServer.create(InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0).apply {
            createContext("/") { exchange ->
                try {
                    reply(exchange)
                } finally {
                    exchange.close()
                }
            }
            setExecutor(executor)
            start()
        }
    }

    @Synchronized
    fun stop() {
        server?.stop(0)
        executor?.shutdown()
        server = null
        executor = null
    }

    protected abstract fun answer(request: Request): Reply

    private fun reply(exchange: HttpExchange) {
        // Any method other than GET gets a 405 here without reaching answer, whereas the JDK
        // HttpServer hands requests of every method to the context's handler.
        val reply = if (exchange.requestMethod != "GET") {
            Reply(405, "text/plain; charset=utf-8", "Only GET is served")
        } else try {
            answer(Request(exchange.requestURI.path, parseQuery(exchange.requestURI.rawQuery),
                exchange.requestHeaders.getFirst("Authorization")))
        } catch (e: RuntimeException) {
            Reply(500, "text/plain; charset=utf-8", e.toString())
        }
        val body = reply.body.toByteArray(Charsets.UTF_8)
        exchange.responseHeaders.set("Content-Type", reply.contentType)
        exchange.sendResponseHeaders(reply.status, body.size.toLong())
        exchange.responseBody.write(body)
    }

    private fun parseQuery(rawQuery: String?): Map<String, String> =
        rawQuery.orEmpty().split("&").filter { it.isNotEmpty() }.associate { parameter ->
            val name = parameter.substringBefore("=")
            val value = parameter.substringAfter("=", "")
            URLDecoder.decode(name, "UTF-8") to URLDecoder.decode(value, "UTF-8")
        }
}
