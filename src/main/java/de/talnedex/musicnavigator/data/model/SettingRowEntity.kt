package de.talnedex.musicnavigator.data.model

/**
 * A row of a settings list. disabled rows are shown but can't be used.
 */
abstract class SettingRowEntity {
    /**
     * Every kind of row has these three fields; the subclasses add their own.
     */
    abstract val path: String
    abstract val name: String
    abstract val disabled: Boolean
}
