/*
 * Builds the credentials query for one service. The trailing space in name separates the command
 * from service.
 */
package de.talnedex.musicnavigator.tunnel.streamingclient

class AirableCredentialsRequest(private val service:String) : Request() {
    private val name = "SERVICE_CREDENTIALS "
    override fun build(): String {
        return PREFIX + name + service + TERMINATOR
    }
}
