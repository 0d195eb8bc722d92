package de.talnedex.musicnavigator.tunnel.microcontroller.mapper

import de.talnedex.musicnavigator.data.model.tunnel.RdsTextEntity

/**
 * (full address of the source, bytes) from AppendCommandHandler; the entity keeps the bytes.
 */
object RdsTextEntityMapper {

    /**
     * Unlike the track and album text mappers, this one does no UTF-8 decoding.
     */
    fun mapFromTunnel(text: Pair<Int, ByteArray>): RdsTextEntity = RdsTextEntity(text.first, text.second)
}
