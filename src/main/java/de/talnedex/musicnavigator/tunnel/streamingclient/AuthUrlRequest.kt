/*
 * Builds the authorization URL query with language and then deviceIp, each preceded by one space.
 */
package de.talnedex.musicnavigator.tunnel.streamingclient

class AuthUrlRequest(private val language:String,private val deviceIp:String) : Request() {
    private val name = "AIRABLE_AUTH_URL "
    override fun build(): String {
        return PREFIX + name + language + " " + deviceIp + TERMINATOR
    }
}
