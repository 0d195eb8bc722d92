/*
 * Keeps user app settings in PreferencesHelper, passing boolean flags straight through. Enum
 * settings are stored by constant name and read back with `valueOf`, and an empty stored string
 * means the setting was never chosen, so a fixed default is returned. `resetSettings` runs its
 * clear only when subscribed.
 */
package de.talnedex.musicnavigator.cache

import de.talnedex.musicnavigator.data.model.AppThemeEntity
import de.talnedex.musicnavigator.data.model.BrowseGridSizeEntity
import de.talnedex.musicnavigator.data.model.BrowseModeEntity
import de.talnedex.musicnavigator.data.repository.AppSettingsCache
import io.reactivex.Completable
import javax.inject.Inject

class AppSettingsCacheImpl @Inject constructor(private val preferences: PreferencesHelper) :
    AppSettingsCache {

    override fun getLoggingEnabled(): Boolean {
        return preferences.getLoggingEnabled()
    }

    override fun setLoggingEnabled(enabled: Boolean) {
        preferences.setLoggingEnabled(enabled)
    }

    override fun isPermissionRequested(): Boolean {
        return preferences.getPermissionRequested()
    }

    override fun setPermissionRequested(requested: Boolean) {
        preferences.setPermissionRequested(requested)
    }

    override fun getAppTheme(): AppThemeEntity {
        val theme = preferences.getAppTheme()
        // Empty means unset and gives DARK, while a stored "DARK" also gives DARK. Any non-empty
        // string that is not an AppThemeEntity constant name makes `valueOf` throw
        // IllegalArgumentException.
        return if (theme.isEmpty()) AppThemeEntity.DARK else AppThemeEntity.valueOf(theme)
    }

    override fun setAppTheme(theme: AppThemeEntity) {
        // `name` is stored so that `getAppTheme` can restore it with `valueOf`. Renaming a
        // constant would make previously stored values throw on read.
        preferences.setAppTheme(theme.name)
    }

    override fun getBrowseMode(): BrowseModeEntity {
        val mode = preferences.getBrowseMode()
        // Same rule as the theme: empty gives LIST, and an unknown name throws.
        return if (mode.isEmpty()) BrowseModeEntity.LIST else BrowseModeEntity.valueOf(mode)
    }

    override fun setBrowseMode(mode: BrowseModeEntity) {
        preferences.setBrowseMode(mode.name)
    }

    override fun getBrowseFullscreen(): Boolean {
        return preferences.getBrowseFullScreen()
    }

    override fun setBrowseFullscreen(value: Boolean) {
        preferences.setBrowseFullScreen(value)
    }

    override fun getBrowseGridSize(): BrowseGridSizeEntity {
        val size = preferences.getBrowseGridSize()
        // Same rule as the theme: empty gives NORMAL, and an unknown name throws.
        return if (size.isEmpty()) BrowseGridSizeEntity.NORMAL else BrowseGridSizeEntity.valueOf(size)
    }

    override fun setBrowseGridSize(gridSize: BrowseGridSizeEntity) {
        preferences.setBrowseGridSize(gridSize.name)
    }

    override fun isFastConnect(): Boolean {
        return preferences.getFastConnect()
    }

    override fun setFastConnect(value: Boolean) {
        preferences.setFastConnect(value)
    }

    override fun getPowerPlantEnabled(): Boolean {
        return preferences.getPowerPlant()
    }

    override fun setPowerPlantEnabled(enabled: Boolean) {
        preferences.setPowerPlant(enabled)
    }

    /**
     * `clearAppSettings` runs only when the returned Completable is subscribed, and any exception
     * it throws is delivered as onError.
     */
    override fun resetSettings(): Completable {
        return Completable.fromAction {
            preferences.clearAppSettings()
        }
    }
}
