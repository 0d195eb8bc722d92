package de.talnedex.musicnavigator.data.model

/**
 * A row that runs an action when tapped.
 */
abstract class SettingRowActionEntityBase : SettingRowEntity()
