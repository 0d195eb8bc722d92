/*
 * Builds a PlayQueueController from the fragment, view models and theme passed in on each call,
 * plus the adapter injected into this provider. Every controller from one provider instance gets
 * the same adapter object, so they share its rows, current index and delete marks.
 */
package de.talnedex.musicnavigator.ui.play

import de.talnedex.musicnavigator.presentation.main.ContextMenuViewModel
import de.talnedex.musicnavigator.presentation.play.PlayQueueViewModel
import de.talnedex.musicnavigator.presentation.play.PlayViewModel
import de.talnedex.musicnavigator.ui.ThemeUtils

import javax.inject.Inject

class PlayQueueControllerProvider @Inject constructor (
    private val adapter: PlayQueueAdapter
) {

    fun getPlayQueueController(fragment: PlayFragment,
                               playViewModel: PlayViewModel,
                               playQueueViewModel: PlayQueueViewModel,
                               contextMenuViewModel: ContextMenuViewModel,
                               themeUtils: ThemeUtils): PlayQueueController {
        return PlayQueueController(
                fragment,
                adapter,
                playViewModel,
                playQueueViewModel,
                contextMenuViewModel,
                themeUtils)
    }
}
