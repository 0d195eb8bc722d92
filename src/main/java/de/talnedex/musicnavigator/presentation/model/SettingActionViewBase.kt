package de.talnedex.musicnavigator.presentation.model

/**
 * A row that runs an action when tapped.
 */
abstract class SettingActionViewBase : SettingModelView()
