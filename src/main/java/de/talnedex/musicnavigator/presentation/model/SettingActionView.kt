package de.talnedex.musicnavigator.presentation.model

/**
 * An action row; reaction and intent tell the app what to do itself, such as opening the link
 * named by intent.
 */
data class SettingActionView(
    override val path: String,
    override val name: String,
    override val disabled: Boolean,
    val reaction: SettingRowActionReactionView,
    val intent: String?,
) : SettingActionViewBase()
