/*
 * Thrown when a reply line fails to parse; the processor logs it.
 */
package de.talnedex.musicnavigator.tunnel.streamingclient

class ResponseException(message: String) : Exception(message)
