/*
 * Parses the MEDIA_STATUS payload into enums and flags. Status and repeat are found by scanning
 * their enum values, while the media type is looked up in the caller's mediaTypes map by its code
 * byte, so the caller decides which codes are known.
 */
package de.talnedex.musicnavigator.tunnel.microcontroller.core.command.displayInfo

import de.talnedex.musicnavigator.tunnel.microcontroller.core.bit

/**
 * Media status: `[status][media type code][repeat][flags]`, flags bit 0 gotoTime, 1 busy,
 * 2 noRepeat, 3 noShuffle. Unknown codes give UNDEFINED; missing bytes read as 0.
 */
data class MediaStatusInfo(
    val status: Status,
    val mediaType: MediaType,
    val repeat: Repeat,
    val gotoTime: Boolean,
    val busy: Boolean,
    val noRepeat: Boolean,
    val noShuffle: Boolean
) {
    /**
     * Playback status codes; the names match PlaybackStatusEntity.
     */
    enum class Status(val value: Int) {
        /**
         * Codes 0 to 15 run without gaps; NONE and UNDEFINED stand apart, so a 0xFF byte reads as
         * UNDEFINED whether it is matched or not.
         */
        FULL_STOP(0), STOP(1), PLAY(2), PAUSE(3), NEXT(4), PREV(5), SEARCH_FWD(6), SEARCH_BACK(7),
        SLOMO_FWD(8), SLOMO_BACK(9), STEP_FWD(10), STEP_BACK(11), OPEN(12), CLOSE(13), READING(14),
        ERROR(15), NONE(0x7F), UNDEFINED(0xFF)
    }

    /**
     * Repeat mode codes; the names match MediaRepeatEntity.
     */
    enum class Repeat(val value: Int) {
        NORMAL_PLAY(0), REPEAT_SINGLE(1), REPEAT_ALL(2), REPEAT_CHAPTER(3), REPEAT_TITLE(4),
        REPEAT_FOLDER(5), PLAY_PROGRAM(6), REPEAT_PROGRAM(7), RPT_AB_A(8), RPT_AB_B(9), RPT_AB(10),
        PLAY_SHUFFLE(11), REPEAT_SHUFFLE(12), REPEAT_SINGLE_SHUFFLE(13), UNDEFINED(0xFF)
    }

    companion object {
        /**
         * Missing bytes read as 0, so an empty array gives FULL_STOP and NORMAL_PLAY rather than
         * UNDEFINED, and the media type is whatever mediaTypes maps to 0, if anything.
         */
        fun parse(data: ByteArray, mediaTypes: Map<Int, MediaType>): MediaStatusInfo {
            val status = byteAt(data, 0)
            // Example: flags 0x05 sets gotoTime (bit 0) and noRepeat (bit 2), while busy and
            // noShuffle stay false.
            val flags = byteAt(data, 3)
            return MediaStatusInfo(
                status = Status.values().find { it.value == status } ?: Status.UNDEFINED,
                mediaType = mediaTypes[byteAt(data, 1)] ?: MediaType.UNDEFINED,
                repeat = Repeat.values().find { it.value == byteAt(data, 2) } ?: Repeat.UNDEFINED,
                gotoTime = flags.bit(0),
                busy = flags.bit(1),
                noRepeat = flags.bit(2),
                noShuffle = flags.bit(3)
            )
        }

        /**
         * Masking keeps codes at 128 and above (such as 0xFF) positive, so they can match the enum
         * values.
         */
        private fun byteAt(data: ByteArray, index: Int): Int =
            if (index < data.size) data[index].toInt() and 0xFF else 0
    }
}
