/*
 * Enumerates repeat and shuffle play modes and groups them through two derived flags.
 */
package de.talnedex.musicnavigator.domain.model

enum class MediaRepeat {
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
    UNDEFINED
    ;

    /**
     * True for six modes; REPEAT_SINGLE_SHUFFLE also counts in isSingleRepeat, so both flags can
     * hold at once.
     */
    val isRepeat
        get() = listOf(
            REPEAT_ALL,
            REPEAT_SHUFFLE,
            REPEAT_TITLE,
            REPEAT_FOLDER,
            REPEAT_PROGRAM,
            REPEAT_SINGLE_SHUFFLE,
        )
            .contains(this)

    /**
     * REPEAT_SINGLE itself is not counted by isRepeat.
     */
    val isSingleRepeat
        get() =
            listOf(REPEAT_SINGLE, REPEAT_CHAPTER, REPEAT_SINGLE_SHUFFLE)
                .contains(this)
}
