package de.talnedex.musicnavigator.data.model

/**
 * What the app does itself when an action row is tapped, beside sending the action.
 */
enum class SettingRowActionReactionEntity {
    /**
     * DEFAULT means the action is only sent, with no reaction of the app's own.
     */
    DEFAULT,
    OPEN_LINK,
    SEND_LOGS,
    SEND_FEEDBACK
}
