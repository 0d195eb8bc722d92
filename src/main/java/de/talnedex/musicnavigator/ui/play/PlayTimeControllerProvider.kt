/*
 * Injectable factory that builds a new PlayTimeController on each call.
 */
package de.talnedex.musicnavigator.ui.play

import de.talnedex.musicnavigator.presentation.play.PlayViewModel
import de.talnedex.musicnavigator.ui.ThemeUtils

import javax.inject.Inject

class PlayTimeControllerProvider @Inject constructor() {

    /**
     * Call only once the fragment's view exists, because PlayTimeController reads
     * fragment.requireView() when it is built.
     */
    fun getPlayTimeController(
        fragment: PlayFragment,
        playViewModel: PlayViewModel,
        themeUtils: ThemeUtils
    ): PlayTimeController {
        return PlayTimeController(fragment, playViewModel, themeUtils)
    }
}
