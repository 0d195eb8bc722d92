/*
 * Parses a space-separated credentials reply into AirableServiceCredentials.
 */
package de.talnedex.musicnavigator.tunnel.streamingclient

import de.talnedex.musicnavigator.data.model.airable.AirableServiceCredentials

class AirableCredentialsResponse(rawResponse: String) : Response<AirableServiceCredentials>(rawResponse) {
    companion object {
        const val NAME = "SERVICE_CREDENTIALS: "
    }

    override fun parse(): AirableServiceCredentials {
        if (rawResponse.contains(NAME)) {
            // Every copy of the marker is removed and the rest is split on single spaces, so
            // "SERVICE_CREDENTIALS: svc known u p" gives svc, known, u and p.
            val items = rawResponse.replace(NAME,"").split(" ")
            if(items.size < 2)
                throw ResponseException("AirableServiceCredentials: Error parsing response ${rawResponse}")
            val name = items[0]
            // Only the exact token "known" gives true. Any other second token gives false.
            val isKnown = (items[1] == "known")
            var user = ""
            var password = ""
            // User and password are optional and default to empty. Tokens after the fourth are
            // ignored.
            if(items.size > 2)
                user = items[2]
            if(items.size > 3)
                password = items[3]
            return AirableServiceCredentials(name, isKnown, user, password)
        }
        else
            throw ResponseException("Can't parse as ${this.javaClass.simpleName} response ${rawResponse}")
    }
}
