package de.talnedex.musicnavigator.tunnel.streamingclient

/**
 * One reply line of the streaming client, without its line end.
 */
abstract class Response<T>(val rawResponse: String) {

    /**
     * Throws ResponseException when the line is not this kind of reply.
     */
    abstract fun parse(): T
}
