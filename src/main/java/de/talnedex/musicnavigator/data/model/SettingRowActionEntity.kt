package de.talnedex.musicnavigator.data.model

/**
 * intent carries what the reaction needs, e.g. the link to open.
 */
data class SettingRowActionEntity(
    override val path: String,
    override val name: String,
    override val disabled: Boolean = false,
    val reaction: SettingRowActionReactionEntity = SettingRowActionReactionEntity.DEFAULT,
    val intent: String? = null
) : SettingRowActionEntityBase()
