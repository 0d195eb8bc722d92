/*
 * Forwards settings edits from the UI to domain interactors and exposes two LiveData streams back
 * to it. Each public method maps its view object through SettingsViewMapper and executes one
 * interactor with a LogErrorCompletableObserver, so failures are only logged. A subscription
 * opened in init turns app theme emissions into AppThemeView values until onCleared disposes it.
 * Slider drags follow a start, change, stop order: startTrackSeeker begins a send cycle,
 * changeSeekerSetting feeds it while it is active, and stopTrackSeeker cancels it and sends the
 * final value through changeSetting.
 */
package de.talnedex.musicnavigator.presentation.settings

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import de.talnedex.musicnavigator.domain.interactor.settings.ChangeSeekerSetting
import de.talnedex.musicnavigator.domain.interactor.settings.ChangeSetting
import de.talnedex.musicnavigator.domain.interactor.settings.InvokeSettingAction
import de.talnedex.musicnavigator.domain.interactor.settings.SelectSetting
import de.talnedex.musicnavigator.domain.interactor.settings.app.editable.AppThemeSection
import de.talnedex.musicnavigator.presentation.mapper.SettingsViewMapper
import de.talnedex.musicnavigator.presentation.model.AppThemeView
import de.talnedex.musicnavigator.presentation.model.SettingActionViewBase
import de.talnedex.musicnavigator.presentation.model.SettingEditableView
import de.talnedex.musicnavigator.presentation.model.SettingInputView
import de.talnedex.musicnavigator.presentation.model.SettingSeekerView
import de.talnedex.musicnavigator.presentation.model.SettingSelectView
import de.talnedex.musicnavigator.presentation.observers.LogErrorCompletableObserver

import io.reactivex.disposables.Disposable

import javax.inject.Inject

import timber.log.Timber

class MainSettingsViewModel @Inject constructor(
    private val invokeSettingAction: InvokeSettingAction,
    private val changeSetting: ChangeSetting,
    private val selectSetting: SelectSetting,
    private val changeSeekerSetting: ChangeSeekerSetting,
    appThemeSection: AppThemeSection,
) : ViewModel() {

    /**
     * Kept so onCleared can end the theme subscription, which would otherwise keep posting into a
     * cleared view model.
     */
    private val appThemeListener: Disposable

    /**
     * Holds a setting path paired with the text now shown for it, written on the main thread by
     * changeInputSetting and selectSetting.
     */
    val inputSettingValues = MutableLiveData<Pair<String, String>>()
    val appTheme = MutableLiveData<AppThemeView>()

    init {
        // postValue is valid from any thread, whichever thread the theme stream emits on. The
        // theme is matched by enum constant name, so valueOf throws if AppThemeView has no
        // constant with that name.
        appThemeListener = appThemeSection.get()
            .doOnNext { appTheme.postValue(AppThemeView.valueOf(it.name)) }
            .subscribe()
    }

    override fun onCleared() {
        super.onCleared()
        appThemeListener.dispose()
    }

    fun invokeAction(action: SettingActionViewBase) {
        Timber.d("invokeAction: $action")
        invokeSettingAction.execute(LogErrorCompletableObserver(), SettingsViewMapper.mapActionFromView(action))
    }

    fun changeInputSetting(setting: SettingInputView) {
        Timber.d("changeInputSetting: ${setting.name}")
        changeSetting.execute(LogErrorCompletableObserver(), SettingsViewMapper.mapFromViewEditable(setting))
        // When the input has no value, the default is published instead: a null value with default
        // "10" gives path to "10".
        inputSettingValues.setValue(setting.path to (setting.value ?: setting.default))
    }

    fun changeSetting(setting: SettingEditableView) {
        Timber.d("changeSetting: $setting")
        changeSetting.execute(LogErrorCompletableObserver(), SettingsViewMapper.mapFromViewEditable(setting))
    }

    fun startTrackSeeker(setting: SettingSeekerView) {
        Timber.v("startTrackSeeker: $setting")
        changeSeekerSetting.execute(LogErrorCompletableObserver(), SettingsViewMapper.mapFromViewEditable(setting))
    }

    fun stopTrackSeeker(setting: SettingSeekerView) {
        Timber.d("stopTrackSeeker: $setting")
        // The seeker cycle is cancelled before the final value goes out through changeSetting, so
        // later changeSeekerSetting calls take the direct path.
        changeSeekerSetting.cancel()
        changeSetting.execute(LogErrorCompletableObserver(), SettingsViewMapper.mapFromViewEditable(setting))
    }

    fun changeSeekerSetting(setting: SettingEditableView) {
        Timber.d("changeSeekerSetting: $setting, isExecuting = ${changeSeekerSetting.isSendCycleActive()}")
        // While a cycle started by startTrackSeeker is running, each value is queued on it instead
        // of starting its own request. Otherwise the value is sent directly.
        if (changeSeekerSetting.isSendCycleActive()) {
            changeSeekerSetting.addNextValue(SettingsViewMapper.mapFromViewEditable(setting))
        } else {
            changeSetting.execute(LogErrorCompletableObserver(), SettingsViewMapper.mapFromViewEditable(setting))
        }
    }

    fun selectSetting(setting: SettingSelectView) {
        Timber.d("selectSetting: $setting")
        selectSetting.execute(LogErrorCompletableObserver(), SettingsViewMapper.mapSelectFromView(setting))
        // The key is the parent path, so "audio/mode/stereo" gives "audio/mode", paired with the
        // selected option's name. A path without "/" is kept whole.
        inputSettingValues.setValue(setting.path.substringBeforeLast("/") to setting.name)
    }
}
