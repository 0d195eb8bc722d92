/*
 * Applies the stored light or dark theme before the activity is created, then sets the screen
 * orientation from the device class: tablets follow the sensor and phones stay in portrait. The
 * chosen theme is kept in a field so subclasses can read it through the renamed getter.
 */
package de.talnedex.musicnavigator.ui.base

import android.content.pm.ActivityInfo
import android.os.Bundle
import dagger.android.support.DaggerAppCompatActivity
import de.talnedex.musicnavigator.cache.PreferencesHelper
import de.talnedex.musicnavigator.presentation.model.AppThemeView
import de.talnedex.musicnavigator.ui.R

abstract class BaseActivity : DaggerAppCompatActivity() {

    // Renamed getter avoids a clash with Activity.getTheme()
    @get:JvmName("getTheme_2")
    protected var theme: AppThemeView? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        val themeStr = PreferencesHelper(this).getAppTheme()
        // An empty stored value falls back to DARK; a non-empty value that names no AppThemeView
        // constant makes valueOf throw.
        val theme = if (themeStr.isEmpty()) AppThemeView.DARK else AppThemeView.valueOf(themeStr)
        this.theme = theme
        val themeId = if (theme == AppThemeView.LIGHT) R.style.AppTheme_Light else R.style.AppTheme_Dark
        // Applied before super.onCreate so the style is in place before any views are created.
        setTheme(themeId)

        super.onCreate(savedInstanceState)

        setOrientation()
    }

    private fun setOrientation() {
        requestedOrientation =
            if (isTabletDevice()) {
                ActivityInfo.SCREEN_ORIENTATION_FULL_SENSOR
            } else {
                ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
            }
    }
}
