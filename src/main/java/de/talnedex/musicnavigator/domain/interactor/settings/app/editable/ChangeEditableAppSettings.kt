/*
 * Writes a toggled app-settings switch to the one setting class whose PATH equals the row's path.
 * The work runs inside a Completable, so nothing happens until it is subscribed. Four switches are
 * routed: logging, browser grid, browser fullscreen and fast connect.
 */
package de.talnedex.musicnavigator.domain.interactor.settings.app.editable

import de.talnedex.musicnavigator.domain.interactor.settings.app.browse.BrowserFullscreenSetting
import de.talnedex.musicnavigator.domain.interactor.settings.app.browse.BrowserGridSetting
import de.talnedex.musicnavigator.domain.interactor.settings.app.browse.FastConnectSetting
import de.talnedex.musicnavigator.domain.model.SettingRowEditable
import de.talnedex.musicnavigator.domain.model.SettingRowSwitcher

import io.reactivex.Completable

import javax.inject.Inject

/**
 * Stores a changed switch of the app settings, chosen by the row's path.
 */
class ChangeEditableAppSettings @Inject constructor(
    private val logEnabled: LogEnabledSetting,
    private val browserGridSettingProvider: BrowserGridSetting,
    private val browserFullscreenSettingProvider: BrowserFullscreenSetting,
    private val fastConnectSettingProvider: FastConnectSetting,
) {

    /**
     * The app settings hold switches only; any other row, or an unknown path, fails the
     * Completable.
     */
    fun execute(row: SettingRowEditable): Completable = Completable.fromAction {
        // The safe cast gives null for any row that is not a SettingRowSwitcher, so the elvis
        // throws before the path is checked. Because the throw happens inside fromAction, it
        // reaches the subscriber as the Completable's error.
        val isChecked = (row as? SettingRowSwitcher)?.isChecked
            ?: throw IllegalArgumentException("Unable to change ${row.path}")
        // Paths are matched by exact string equality, unlike the prefix matching that
        // SelectAppSettingRow uses for select rows.
        when (row.path) {
            LogEnabledSetting.PATH -> logEnabled.set(isChecked)
            BrowserGridSetting.PATH -> browserGridSettingProvider.set(isChecked)
            BrowserFullscreenSetting.PATH -> browserFullscreenSettingProvider.set(isChecked)
            FastConnectSetting.PATH -> fastConnectSettingProvider.set(isChecked)
            else -> throw IllegalArgumentException("Unable to change ${row.path}")
        }
    }
}
