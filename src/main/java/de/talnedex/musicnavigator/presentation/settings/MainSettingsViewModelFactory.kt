/*
 * Creates MainSettingsViewModel from five settings interactors given to its constructor and passes
 * them on unchanged. The constructor has no @Inject, so whoever creates the factory supplies the
 * interactors directly.
 */
package de.talnedex.musicnavigator.presentation.settings

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import de.talnedex.musicnavigator.domain.interactor.settings.ChangeSeekerSetting
import de.talnedex.musicnavigator.domain.interactor.settings.ChangeSetting
import de.talnedex.musicnavigator.domain.interactor.settings.InvokeSettingAction
import de.talnedex.musicnavigator.domain.interactor.settings.SelectSetting
import de.talnedex.musicnavigator.domain.interactor.settings.app.editable.AppThemeSection

class MainSettingsViewModelFactory constructor(
    private val invokeSettingAction: InvokeSettingAction,
    private val changeSetting: ChangeSetting,
    private val selectSetting: SelectSetting,
    private val changeSeekerSetting: ChangeSeekerSetting,
    private val appThemeSection: AppThemeSection,
) : ViewModelProvider.Factory {

    /**
     * isAssignableFrom lets modelClass be MainSettingsViewModel or a supertype of it. Each call
     * builds a fresh view model that shares the factory's interactors.
     */
    override fun <T: ViewModel> create(modelClass: Class<T>): T {

        if (modelClass.isAssignableFrom(MainSettingsViewModel::class.java))
            return MainSettingsViewModel(
                invokeSettingAction,
                changeSetting,
                selectSetting,
                changeSeekerSetting,
                appThemeSection,
            ) as T

        // Requests for other view model classes fail with this exception rather than returning
        // null.
        throw IllegalArgumentException("Unknown ViewModel class")
    }
}
