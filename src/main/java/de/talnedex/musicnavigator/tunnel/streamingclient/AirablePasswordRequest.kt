/*
 * Builds the password command with token and time joined by one space, placed after the trailing
 * space in name.
 */
package de.talnedex.musicnavigator.tunnel.streamingclient

class AirablePasswordRequest(private val token:String,private val time:Long) : Request() {
    private val name = "AIRABLE_PASSWORD "
    override fun build(): String {
        return PREFIX + name + token + " " + time + TERMINATOR
    }
}
