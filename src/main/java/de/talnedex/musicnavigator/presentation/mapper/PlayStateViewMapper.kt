package de.talnedex.musicnavigator.presentation.mapper

import de.talnedex.musicnavigator.domain.model.MediaRepeat
import de.talnedex.musicnavigator.domain.model.play.PlayState
import de.talnedex.musicnavigator.presentation.model.PlayStateView
import de.talnedex.musicnavigator.presentation.model.PlaybackStatusView
import de.talnedex.musicnavigator.presentation.model.RepeatStateView

/**
 * Maps the play state to the view. The device's repeat mode carries both repeat and shuffle; the
 * view splits it into a repeat state (single repeat wins over repeat all) and a shuffle flag.
 */
object PlayStateViewMapper {

    /**
     * These are the repeat modes that also shuffle. The shuffle flag is on exactly when the device
     * mode is one of them.
     */
    private val SHUFFLE_MODES = listOf(
        MediaRepeat.PLAY_SHUFFLE,
        MediaRepeat.REPEAT_SHUFFLE,
        MediaRepeat.REPEAT_SINGLE_SHUFFLE
    )

    fun mapToView(playState: PlayState): PlayStateView {
        return PlayStateView(
            busy = playState.busy,
            status = PlaybackStatusView.valueOf(playState.status.name),
            repeat = mapRepeat(playState.repeat),
            shuffle = playState.repeat in SHUFFLE_MODES
        )
    }

    /**
     * Branch order matters. If a single-repeat mode also reports isRepeat, swapping the first two
     * branches would turn it into ALL.
     */
    private fun mapRepeat(repeat: MediaRepeat): RepeatStateView = when {
        repeat.isSingleRepeat -> RepeatStateView.SINGLE
        repeat.isRepeat -> RepeatStateView.ALL
        else -> RepeatStateView.NONE
    }
}
