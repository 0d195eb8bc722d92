/*
 * Holds the queue's shuffle, repeat-all and single-repeat flags as an immutable value and maps
 * them to and from MediaRepeatEntity. The toggle methods never change the object; each returns a
 * new state, so callers must keep the returned value. mediaRepeatState folds the three flags into
 * one entity value, and fromMediaRepeatState rebuilds the flags from the entity's three
 * predicates.
 */
package de.talnedex.musicnavigator.data.model.queue

import de.talnedex.musicnavigator.data.model.MediaRepeatEntity

data class QueueRepeatState(val shuffled : Boolean = false, val repeat: Boolean = false, val single: Boolean = false){

    // Toggle shuffle on or off; single repeat is always cleared
    fun toggleShuffle() : QueueRepeatState {
        if (shuffled)
            return QueueRepeatState(shuffled = false, repeat = repeat, single = false)
        else
            return QueueRepeatState(shuffled = true, repeat = repeat, single = false)
    }

    /**
     * Without shuffle, repeated calls cycle off, then single, then repeat-all, then off again;
     * with shuffle on, only repeat-all flips, and single is always cleared.
     */
    fun toggleRepeat(): QueueRepeatState {
        if (!shuffled){
            if (repeat == false && single == false)
                return QueueRepeatState(shuffled = shuffled, repeat = false, single = true)
            else if (repeat == false && single == true)
                return QueueRepeatState(shuffled = shuffled, repeat = true, single = false)
            else if (repeat == true && shuffled == false)
                return QueueRepeatState(shuffled = shuffled, repeat = false, single = false)
            else
                return QueueRepeatState(shuffled = shuffled, repeat = false, single = false)
        }
        else {
            if (repeat)
                return QueueRepeatState(shuffled = shuffled, repeat = false, single = false)
            else
                return QueueRepeatState(shuffled = shuffled, repeat = true, single = false)
        }
    }

    val mediaRepeatState : MediaRepeatEntity get() {
        // Shuffle wins over single, so shuffled with single set gives PLAY_SHUFFLE; repeat is
        // checked before single, so both set gives REPEAT_ALL.
        return if ( shuffled && repeat)
            MediaRepeatEntity.REPEAT_SHUFFLE
        else if ( shuffled && !repeat )
            MediaRepeatEntity.PLAY_SHUFFLE
        else if ( !shuffled && repeat )
            MediaRepeatEntity.REPEAT_ALL
        else if ( !shuffled && single )
            MediaRepeatEntity.REPEAT_SINGLE
        else if ( !shuffled && !repeat && !single )
            MediaRepeatEntity.NORMAL_PLAY
        else
            MediaRepeatEntity.NORMAL_PLAY
    }

    companion object {
        fun fromMediaRepeatState (state : MediaRepeatEntity ) : QueueRepeatState {
            return QueueRepeatState (
                shuffled = state.isShuffle(),
                repeat = state.isRepeat(),
                single = state.isSingleRepeat()
            )
        }
    }
}
