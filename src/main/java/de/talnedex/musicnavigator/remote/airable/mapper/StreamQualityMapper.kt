/*
 * Copies a chosen stream's codec name, bitrate, sample rate and bit depth strings unchanged into a
 * StreamQualityEntity.
 */
package de.talnedex.musicnavigator.remote.airable.mapper

import de.talnedex.musicnavigator.data.model.StreamQualityEntity

internal object StreamQualityMapper {

    fun mapToQuality(streamInfo: AirableToRowMapper.StreamInfo): StreamQualityEntity = StreamQualityEntity(
        name = streamInfo.codecName,
        bitrate = streamInfo.bitrate,
        sampleRate = streamInfo.sampleRate,
        bitDepth = streamInfo.bitDepth
    )
}
