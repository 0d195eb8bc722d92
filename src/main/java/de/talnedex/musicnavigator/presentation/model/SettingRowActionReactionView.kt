/*
 * Names the reactions a settings row action may carry.
 */
package de.talnedex.musicnavigator.presentation.model

enum class SettingRowActionReactionView {
    DEFAULT,
    OPEN_LINK,
    SEND_LOGS,
    SEND_FEEDBACK
}
