/*
 * Converts Caruso cover art info into its entity, copying fields positionally; the play screen
 * source maps by enum name, so valueOf throws on a name PlayScreenSource lacks.
 */
package de.talnedex.musicnavigator.tunnel.microcontroller.mapper

import de.talnedex.musicnavigator.data.model.tunnel.CoverArtInfoEntity
import de.talnedex.musicnavigator.data.model.tunnel.PlayScreenSource
import de.talnedex.musicnavigator.tunnel.microcontroller.caruso.CoverArtInfo

object CoverArtMapper {

    fun mapToEntity(info: CoverArtInfo): CoverArtInfoEntity =
        CoverArtInfoEntity(PlayScreenSource.valueOf(info.playScreenSource.name), info.gracenote, info.coverArtUrl,
            info.prevEnabled, info.nextEnabled, info.seekAvailable, info.seek15Enabled)
}
