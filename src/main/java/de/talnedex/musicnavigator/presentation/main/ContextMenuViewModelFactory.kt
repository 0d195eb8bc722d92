package de.talnedex.musicnavigator.presentation.main

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import de.talnedex.musicnavigator.domain.interactor.browse.GetContextMenu
import de.talnedex.musicnavigator.domain.interactor.browse.GetListContextMenu
import de.talnedex.musicnavigator.domain.interactor.browse.InvokeContextMenuAction
import de.talnedex.musicnavigator.domain.interactor.queue.GetQueueContextMenu
import de.talnedex.musicnavigator.domain.interactor.queue.InvokeQueueContextAction
import de.talnedex.musicnavigator.domain.repository.StringTranslation

import javax.inject.Inject

/**
 * Handles injection of view model with needed providers.
 *
 * @param getContextMenu use case used to fetch a context menu.
 * @param translation fetches translated strings.
 */
class ContextMenuViewModelFactory @Inject constructor(
        private val getContextMenu: GetContextMenu,
        private val getListContextMenu: GetListContextMenu,
        private val invokeContextMenuAction: InvokeContextMenuAction,
        private val getQueueContextMenu: GetQueueContextMenu,
        private val invokeQueueContextAction: InvokeQueueContextAction,
        private val translation: StringTranslation) :
        ViewModelProvider.Factory {

    /**
     * Creates view model ContextMenu with necessary use cases injected and passed in.
     *
     * @param T type of View Model
     * @return view model to be handed out to the lifecycle component.
     */
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // Matches ContextMenuViewModel or any supertype of it, so the unchecked cast to T cannot
        // fail.
        if (modelClass.isAssignableFrom(ContextMenuViewModel::class.java)) {
            // All six dependencies are passed in constructor order; a change to the view model
            // constructor has to be mirrored here.
            @Suppress("UNCHECKED_CAST")
            return ContextMenuViewModel(
                    getContextMenu,
                    getListContextMenu,
                    invokeContextMenuAction,
                    getQueueContextMenu,
                    invokeQueueContextAction,
                    translation) as T
        }
        // Requests for other view model classes are refused, so this factory cannot silently build
        // the wrong model.
        throw IllegalArgumentException("Unknown ViewModel class")
    }
}
