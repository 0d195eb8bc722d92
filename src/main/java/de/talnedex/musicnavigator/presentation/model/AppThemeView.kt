package de.talnedex.musicnavigator.presentation.model

/**
 * App colour themes; constant names match AppTheme.
 */
enum class AppThemeView {
    /**
     * Renaming a constant breaks the name match with AppTheme.
     */
    DARK,
    LIGHT
}
