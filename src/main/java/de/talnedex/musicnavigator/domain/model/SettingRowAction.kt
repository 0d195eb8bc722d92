package de.talnedex.musicnavigator.domain.model

/**
 * An action row; reaction and intent tell the app what to do itself, such as opening a link.
 */
data class SettingRowAction(
    override val path: String,
    override val title: String,
    override val isHidden: Boolean = false,
    val reaction: SettingRowActionReaction = SettingRowActionReaction.DEFAULT,
    val intent: String? = null,
) : SettingRowActionBase()
