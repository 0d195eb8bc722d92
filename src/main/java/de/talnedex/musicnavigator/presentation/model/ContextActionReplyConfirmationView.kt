package de.talnedex.musicnavigator.presentation.model

/**
 * Asks the user to confirm the action; the message carries the confirm and cancel actions.
 */
data class ContextActionReplyConfirmationView(val message: ContextMessageView) : ContextActionReplyView()
