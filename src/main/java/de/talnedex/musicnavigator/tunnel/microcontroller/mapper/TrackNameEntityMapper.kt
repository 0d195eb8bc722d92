package de.talnedex.musicnavigator.tunnel.microcontroller.mapper

import de.talnedex.musicnavigator.data.model.tunnel.TrackNameEntity

/**
 * (full address of the source, UTF-8 bytes) from AppendCommandHandler.
 */
object TrackNameEntityMapper {

    /**
     * Invalid UTF-8 sequences decode to replacement characters, so nothing throws here.
     */
    fun mapFromTunnel(text: Pair<Int, ByteArray>): TrackNameEntity = TrackNameEntity(text.first, String(text.second, Charsets.UTF_8))
}
