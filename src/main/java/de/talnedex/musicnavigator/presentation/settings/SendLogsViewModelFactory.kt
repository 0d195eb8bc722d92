/*
 * Creates SendLogsViewModel from the two log collectors, passing the same instances to each model
 * it builds.
 */
package de.talnedex.musicnavigator.presentation.settings

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import de.talnedex.musicnavigator.domain.interactor.logs.CollectAppLogs
import de.talnedex.musicnavigator.domain.interactor.logs.CollectLogs

class SendLogsViewModelFactory(
    private val collectLogs: CollectLogs,
    private val collectAppLogs: CollectAppLogs
) : ViewModelProvider.Factory {

    override fun <T: ViewModel> create(modelClass: Class<T>): T {

        if (modelClass.isAssignableFrom(SendLogsViewModel::class.java))
            return SendLogsViewModel(
                collectLogs, collectAppLogs
            ) as T

        // Any modelClass that cannot hold a SendLogsViewModel is rejected here.
        throw IllegalArgumentException("Unknown ViewModel class")
    }
}
