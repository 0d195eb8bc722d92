package de.talnedex.musicnavigator.presentation.model

/**
 * A row whose value is changed in place (switch, slider, text input).
 */
abstract class SettingEditableView : SettingModelView()
