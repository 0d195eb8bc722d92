package de.talnedex.musicnavigator.presentation.model

/**
 * Shows a progress dialog until a completed reply arrives.
 */
data class ContextActionReplyProgressView(val message: ContextMessageView) : ContextActionReplyView()
