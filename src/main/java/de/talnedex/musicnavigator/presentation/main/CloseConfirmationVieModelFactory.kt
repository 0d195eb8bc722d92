/*
 * Supplies the ViewModelProvider with a CloseConfirmationViewModel built from the three queue and
 * browse-cache use cases this factory holds.
 */
package de.talnedex.musicnavigator.presentation.main

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import de.talnedex.musicnavigator.domain.interactor.browse.ClearBrowseCache
import de.talnedex.musicnavigator.domain.interactor.queue.ClearQueue
import de.talnedex.musicnavigator.domain.interactor.queue.GetQueueActive

class CloseConfirmationVieModelFactory (
        private val getQueueActive: GetQueueActive,
        private val clearBrowseCache: ClearBrowseCache,
        private val clearQueue: ClearQueue) :
        ViewModelProvider.Factory {

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // Passes when the requested class is CloseConfirmationViewModel or one of its supertypes,
        // such as ViewModel, so the unchecked cast below holds.
        if (modelClass.isAssignableFrom(CloseConfirmationViewModel::class.java)) {
            @Suppress("UNCHECKED_CAST")
            return CloseConfirmationViewModel(getQueueActive, clearBrowseCache, clearQueue) as T
        }
        // Any other requested class, for example ContextMenuViewModel, fails here.
        throw IllegalArgumentException("Unknown ViewModel class")
    }

}
