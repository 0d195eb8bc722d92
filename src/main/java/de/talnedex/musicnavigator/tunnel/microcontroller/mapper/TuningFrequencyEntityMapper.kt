/*
 * Converts a tuner frequency reply into its entity, keyed by the reply's full address; every tuner
 * field copies by position and only the range converts, by enum name, so MHZ, KHZ and GHZ need
 * matching FrequencyRangeEntity names or valueOf throws.
 */
package de.talnedex.musicnavigator.tunnel.microcontroller.mapper

import de.talnedex.musicnavigator.data.model.tunnel.FrequencyRangeEntity
import de.talnedex.musicnavigator.data.model.tunnel.TuningFrequencyEntity
import de.talnedex.musicnavigator.tunnel.microcontroller.core.command.displayInfo.DisplayInfoReply
import de.talnedex.musicnavigator.tunnel.microcontroller.core.command.displayInfo.TuningFrequencyInfo

object TuningFrequencyEntityMapper {

    fun mapFromTunnel(reply: DisplayInfoReply, info: TuningFrequencyInfo): TuningFrequencyEntity =
        TuningFrequencyEntity(reply.fullAddress, info.above, info.middle, info.below, info.atten, info.wide,
            info.stereo, info.frequency, FrequencyRangeEntity.valueOf(info.range.name))
}
