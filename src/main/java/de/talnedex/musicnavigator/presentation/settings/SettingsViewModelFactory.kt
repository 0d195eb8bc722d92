/*
 * Creates SettingsViewModel from six injected settings interactors plus an optional root folder
 * held as factory state. Callers set the folder with withRootFolder before the view model is
 * requested, and create reads it at that moment.
 */
package de.talnedex.musicnavigator.presentation.settings

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import de.talnedex.musicnavigator.domain.interactor.settings.BrowseSettingRow
import de.talnedex.musicnavigator.domain.interactor.settings.GetSettingsRoot
import de.talnedex.musicnavigator.domain.interactor.settings.GetSettingsRows
import de.talnedex.musicnavigator.domain.interactor.settings.InvokeSettingConfirmedAction
import de.talnedex.musicnavigator.domain.interactor.settings.SendEnterCommand
import de.talnedex.musicnavigator.domain.interactor.settings.SendLeaveCommand
import de.talnedex.musicnavigator.presentation.model.SettingFolderView

import javax.inject.Inject

class SettingsViewModelFactory @Inject constructor(
    private val getSettingsRoot: GetSettingsRoot,
    private val getSettingsRows: GetSettingsRows,
    private val browseSettingRow: BrowseSettingRow,
    private val invokeSettingConfirmedAction: InvokeSettingConfirmedAction,
    private val sendEnterCommand: SendEnterCommand,
    private val sendLeaveCommand: SendLeaveCommand,
) : ViewModelProvider.Factory {

    /**
     * Stays null unless withRootFolder is called, and then null is what the view model receives. A
     * folder once set persists for later create calls until it is replaced.
     */
    private var rootFolder: SettingFolderView? = null

    /**
     * Returns the factory itself, so factory.withRootFolder(folder) can be passed straight to a
     * ViewModelProvider.
     */
    fun withRootFolder(folder: SettingFolderView) = apply {
        rootFolder = folder
    }

    override fun <T: ViewModel> create(modelClass: Class<T>): T {

        // The folder is read here, so setting it after the view model exists does not change that
        // view model.
        if (modelClass.isAssignableFrom(SettingsViewModel::class.java))
            return SettingsViewModel(
                getSettingsRoot, getSettingsRows, browseSettingRow, invokeSettingConfirmedAction,
                sendEnterCommand, sendLeaveCommand, rootFolder
            ) as T

        throw IllegalArgumentException("Unknown ViewModel class")
    }
}
