/*
 * Builds the root URL query, which takes no argument, so name has no trailing space.
 */
package de.talnedex.musicnavigator.tunnel.streamingclient

class AirableRootUrlRequest : Request() {
    private val name = "AIRABLE_ROOT_URL"
    override fun build(): String {
        return PREFIX + name + TERMINATOR
    }
}
