package de.talnedex.musicnavigator.domain.model

/**
 * A row of a settings page; path names it and routes it to the source that handles it.
 */
abstract class SettingRow {
    abstract val path: String
    abstract val title: String
    /**
     * Every row type here defaults this to false in its constructor.
     */
    abstract val isHidden: Boolean
}
