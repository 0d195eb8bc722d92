/*
 * Factory that can be injected and builds a PlayControlsController when asked, once the caller has
 * the fragment and view models it needs.
 */
package de.talnedex.musicnavigator.ui.play

import de.talnedex.musicnavigator.presentation.main.ContextMenuViewModel
import de.talnedex.musicnavigator.presentation.play.PlayQueueViewModel
import de.talnedex.musicnavigator.presentation.play.PlayViewModel

import javax.inject.Inject

class PlayControlsControllerProvider @Inject constructor() {

    fun getPlayControllsController(
            fragment: PlayFragment,
            playViewModel: PlayViewModel,
            playQueueViewModel: PlayQueueViewModel,
            contextMenuViewModel: ContextMenuViewModel
    ): PlayControlsController {

        // Each call creates a new controller, which binds listeners and observers again.
        return PlayControlsController(
                fragment,
                playViewModel,playQueueViewModel, contextMenuViewModel
        )
    }
}
