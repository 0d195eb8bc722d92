/*
 * Returns the authorization URL by stripping every copy of the marker from the reply. Without the
 * marker, parse throws ResponseException.
 */
package de.talnedex.musicnavigator.tunnel.streamingclient

class AuthUrlResponse(rawResponse: String) : Response<String>(rawResponse) {
    companion object {
        const val NAME = "AIRABLE_AUTH_URL: "
    }

    override fun parse(): String {
        if (rawResponse.contains(NAME)) {
            return rawResponse.replace(NAME,"")
        }
        else
            throw ResponseException("Can't parse as ${this.javaClass.simpleName} response ${rawResponse}")
    }
}
