/*
 * Keeps a set of color ints resolved from the active app theme, so views can read them as plain
 * fields. On construction it subscribes to the theme setting. Each theme it emits is mapped to a
 * style resource and wrapped around the injected context. Each color attribute of that style is
 * then resolved into its field. Until the first emission, every color field is 0.
 */
package de.talnedex.musicnavigator.ui

import android.content.Context
import android.util.TypedValue

import androidx.annotation.ColorInt
import androidx.annotation.StyleRes
import androidx.appcompat.view.ContextThemeWrapper

import de.talnedex.musicnavigator.domain.interactor.settings.app.editable.AppThemeSection
import de.talnedex.musicnavigator.domain.model.AppTheme

import javax.inject.Inject

import timber.log.Timber

/**
 * Utility functions for theming.
 * Access to theme specific resources.
 */
class ThemeUtils @Inject constructor(
    val context: Context,
    val appThemeSection: AppThemeSection
) {
    /**
     * Each color field is overwritten whenever a theme is emitted, so a reader sees the colors of
     * the last theme bound.
     */
    @ColorInt
    var activeColor: Int = 0

    @ColorInt
    var inactiveColor: Int = 0

    @ColorInt
    var screenBackgroundColor: Int = 0

    @ColorInt
    var albumArtFilterColor: Int = 0

    @ColorInt
    var sourceFilterColor: Int = 0

    @ColorInt
    var swgTintColor: Int = 0

    /**
     * Every emitted theme re-runs bindColors, not only the first, so switching the setting updates
     * all fields in place.
     */
    init {
        appThemeSection.get()
                .doOnNext {
                    bindColors(it)
                }.subscribe()
    }

    private fun bindColors(appTheme: AppTheme) {
        Timber.v("bindColors: $appTheme")
        val themeContextWrapper = ContextThemeWrapper(context, getThemeResId(appTheme))
        // A single TypedValue is reused for all lookups, so each field must copy tv.data before
        // the next resolveAttribute overwrites it.
        val tv = TypedValue()

        themeContextWrapper.theme.resolveAttribute(R.attr.activeColor, tv, true)
        activeColor = tv.data

        themeContextWrapper.theme.resolveAttribute(R.attr.inactiveColor, tv, true)
        inactiveColor = tv.data

        themeContextWrapper.theme.resolveAttribute(R.attr.screenBackgroundColor, tv, true)
        screenBackgroundColor = tv.data

        themeContextWrapper.theme.resolveAttribute(R.attr.albumArtFilterColor, tv, true)
        albumArtFilterColor = tv.data

        // The attribute name differs from the field name: sourceItemFilterColor feeds
        // sourceFilterColor.
        themeContextWrapper.theme.resolveAttribute(R.attr.sourceItemFilterColor, tv, true)
        sourceFilterColor = tv.data

        themeContextWrapper.theme.resolveAttribute(R.attr.swgTint, tv, true)
        swgTintColor = tv.data
    }

    @StyleRes
    private fun getThemeResId(appTheme: AppTheme): Int {
        // The when is exhaustive over AppTheme, so adding a theme value will not compile until it
        // gets a style here.
        return when (appTheme) {
            AppTheme.DARK -> R.style.AppTheme_Dark
            AppTheme.LIGHT -> R.style.AppTheme_Light
        }
    }
}
