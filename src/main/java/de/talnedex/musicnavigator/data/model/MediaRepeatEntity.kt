/*
 * Lists playback repeat and shuffle modes, with three checks that sort them into groups that
 * overlap.
 */
package de.talnedex.musicnavigator.data.model

enum class MediaRepeatEntity {
    NORMAL_PLAY,
    REPEAT_SINGLE,
    REPEAT_ALL,
    REPEAT_CHAPTER,
    REPEAT_TITLE,
    REPEAT_FOLDER,
    PLAY_PROGRAM,
    REPEAT_PROGRAM,
    RPT_AB_A,
    RPT_AB_B,
    RPT_AB,
    PLAY_SHUFFLE,
    REPEAT_SHUFFLE,
    REPEAT_SINGLE_SHUFFLE,
    UNDEFINED;

    fun isRepeat(): Boolean {
        // REPEAT_SINGLE and REPEAT_CHAPTER are not in this list, so only isSingleRepeat is true
        // for them.
        return listOf(
            REPEAT_ALL, REPEAT_SHUFFLE, REPEAT_TITLE,
            REPEAT_FOLDER, REPEAT_PROGRAM, REPEAT_SINGLE_SHUFFLE,
        ).contains(this)
    }

    fun isSingleRepeat(): Boolean {
        // REPEAT_SINGLE_SHUFFLE is in all three lists, so it counts as repeat, single repeat and
        // shuffle.
        return listOf(REPEAT_SINGLE, REPEAT_CHAPTER, REPEAT_SINGLE_SHUFFLE)
            .contains(this)
    }

    fun isShuffle(): Boolean {
        return listOf(PLAY_SHUFFLE, REPEAT_SHUFFLE, REPEAT_SINGLE_SHUFFLE)
            .contains(this)
    }
}
