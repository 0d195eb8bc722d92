package de.talnedex.musicnavigator.presentation.model

/**
 * A row of a settings page; path names the setting, disabled rows are shown dimmed and ignore
 * taps.
 */
abstract class SettingModelView {
    /**
     * Data subclasses override these in their constructors, so their equality compares them.
     */
    abstract val path: String
    abstract val name: String
    abstract val disabled: Boolean
}
