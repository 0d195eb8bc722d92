package de.talnedex.musicnavigator.presentation.model

/**
 * Closes the context menu; with closeBrowse the browse page it was opened on closes as well.
 */
data class ContextActionReplyCloseView(val closeBrowse: Boolean = false) : ContextActionReplyView()
