/*
 * Reads the root URL by removing each copy of the marker. A reply without the marker throws
 * ResponseException.
 */
package de.talnedex.musicnavigator.tunnel.streamingclient

class AirableRootResponse(rawResponse: String) : Response<String>(rawResponse) {
    companion object {
        const val NAME = "AIRABLE_ROOT_URL: "
    }

    override fun parse(): String {
        if (rawResponse.contains(NAME)) {
            return rawResponse.replace(NAME,"")
        }
        else
            throw ResponseException("Can't parse as ${this.javaClass.simpleName} response ${rawResponse}")
    }
}
