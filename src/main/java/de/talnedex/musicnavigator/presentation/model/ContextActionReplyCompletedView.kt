package de.talnedex.musicnavigator.presentation.model

/**
 * Ends a running progress dialog with the given message.
 */
data class ContextActionReplyCompletedView(val message: String) : ContextActionReplyView()
