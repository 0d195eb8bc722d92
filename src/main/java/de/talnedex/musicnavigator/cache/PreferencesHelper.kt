/*
 * Wraps one private SharedPreferences file that holds the app's settings, with a typed getter and
 * setter pair per key. Getters supply a fallback when a key is absent: an empty string for the
 * text settings, true for logging and fast connect, and false for the other flags. Setters use
 * apply, so a later getter sees the new value at once while the disk write happens in the
 * background.
 */
package de.talnedex.musicnavigator.cache

import android.content.Context
import android.content.SharedPreferences
import javax.inject.Inject

open class PreferencesHelper @Inject constructor(context: Context) {

    companion object {
        private const val PREF_NAME = "de.talnedex.musicnavigator.preferences"

        private const val KEY_BROWSE_MODE = "browse_mode"
        private const val KEY_BROWSE_FULL_SCREEN = "full_screen"
        private const val KEY_LOGGING_ENABLED = "logging_enabled"
        private const val KEY_PERMISSION_REQUESTED = "is_permition_requested"
        private const val KEY_APP_THEME = "app_theme"
        private const val KEY_BROWSE_GRID_SIZE = "browse_grid_size"
        private const val KEY_FAST_CONNECT = "fast_connect"
        private const val KEY_POWER_PLANT = "power_plant"
    }

    private val preferences: SharedPreferences =
        context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE)

    /**
     * The elvis covers the nullable return type of getString, so callers always get a non-null
     * String, empty when the key is unset.
     */
    fun getBrowseMode(): String = preferences.getString(KEY_BROWSE_MODE, "") ?: ""

    fun setBrowseMode(mode: String) = preferences.edit().putString(KEY_BROWSE_MODE, mode).apply()

    fun getBrowseFullScreen(): Boolean = preferences.getBoolean(KEY_BROWSE_FULL_SCREEN, false)

    fun setBrowseFullScreen(fullScreen: Boolean) = preferences.edit().putBoolean(KEY_BROWSE_FULL_SCREEN, fullScreen).apply()

    fun getLoggingEnabled(): Boolean = preferences.getBoolean(KEY_LOGGING_ENABLED, true)

    fun setLoggingEnabled(value: Boolean) = preferences.edit().putBoolean(KEY_LOGGING_ENABLED, value).apply()

    fun getPermissionRequested(): Boolean = preferences.getBoolean(KEY_PERMISSION_REQUESTED, false)

    fun setPermissionRequested(value: Boolean) = preferences.edit().putBoolean(KEY_PERMISSION_REQUESTED, value).apply()

    fun getAppTheme(): String = preferences.getString(KEY_APP_THEME, "") ?: ""

    fun setAppTheme(value: String) = preferences.edit().putString(KEY_APP_THEME, value).apply()

    fun getBrowseGridSize(): String = preferences.getString(KEY_BROWSE_GRID_SIZE, "") ?: ""

    fun setBrowseGridSize(value: String) = preferences.edit().putString(KEY_BROWSE_GRID_SIZE, value).apply()

    fun getFastConnect(): Boolean = preferences.getBoolean(KEY_FAST_CONNECT, true)

    fun setFastConnect(value: Boolean) = preferences.edit().putBoolean(KEY_FAST_CONNECT, value).apply()

    fun getPowerPlant(): Boolean = preferences.getBoolean(KEY_POWER_PLANT, false)

    fun setPowerPlant(value: Boolean) = preferences.edit().putBoolean(KEY_POWER_PLANT, value).apply()

    fun clearAppSettings() {
        // Only the logging key is removed. Afterwards getLoggingEnabled falls back to true, while
        // every other setting keeps its stored value.
        preferences.edit().remove(KEY_LOGGING_ENABLED).apply()
    }
}
