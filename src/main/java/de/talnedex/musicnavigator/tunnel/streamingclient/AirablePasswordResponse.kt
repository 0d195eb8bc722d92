/*
 * Extracts the password by deleting every copy of the marker. Any other text, including text
 * before the marker, is returned unchanged.
 */
package de.talnedex.musicnavigator.tunnel.streamingclient

class AirablePasswordResponse(rawResponse: String) : Response<String>(rawResponse) {
    companion object {
        const val NAME = "AIRABLE_PASSWORD: "
    }

    override fun parse(): String {
        if (rawResponse.contains(NAME)) {
            return rawResponse.replace(NAME,"")
        }
        else
            throw ResponseException("Can't parse as ${this.javaClass.simpleName} response ${rawResponse}")
    }
}
