package de.talnedex.musicnavigator.data.model

/**
 * A row whose value the user changes in place (switch, seeker, text input).
 */
abstract class SettingRowEditableEntity : SettingRowEntity()
