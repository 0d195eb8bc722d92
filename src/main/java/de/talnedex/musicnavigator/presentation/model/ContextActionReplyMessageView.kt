package de.talnedex.musicnavigator.presentation.model

/**
 * Shows a message to the user.
 */
data class ContextActionReplyMessageView(val message: ContextMessageView) : ContextActionReplyView()
