package de.talnedex.musicnavigator.presentation.model

/**
 * Asks the user for a text, such as a playlist name; the message carries the OK and cancel
 * actions.
 */
data class ContextActionReplyInputView(val message: ContextMessageView) : ContextActionReplyView()
