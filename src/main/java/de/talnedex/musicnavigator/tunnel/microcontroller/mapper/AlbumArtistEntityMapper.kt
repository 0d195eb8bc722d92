package de.talnedex.musicnavigator.tunnel.microcontroller.mapper

import de.talnedex.musicnavigator.data.model.tunnel.AlbumArtistEntity

/**
 * (full address of the source, UTF-8 bytes) from AppendCommandHandler.
 */
object AlbumArtistEntityMapper {

    /**
     * Bytes that are not valid UTF-8 become replacement characters rather than throwing.
     */
    fun mapFromTunnel(text: Pair<Int, ByteArray>): AlbumArtistEntity = AlbumArtistEntity(text.first, String(text.second, Charsets.UTF_8))
}
