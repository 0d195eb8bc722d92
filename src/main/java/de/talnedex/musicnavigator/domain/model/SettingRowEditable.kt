package de.talnedex.musicnavigator.domain.model

/**
 * A row whose value the user changes in place.
 */
abstract class SettingRowEditable : SettingRow()
