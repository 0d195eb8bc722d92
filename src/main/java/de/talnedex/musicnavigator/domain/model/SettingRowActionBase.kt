package de.talnedex.musicnavigator.domain.model

/**
 * A row that runs an action when tapped.
 */
abstract class SettingRowActionBase : SettingRow()
