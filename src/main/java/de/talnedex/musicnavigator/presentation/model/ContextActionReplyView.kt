package de.talnedex.musicnavigator.presentation.model

/**
 * What the screen does after a context action ran: the context menu manager handles the dialog
 * replies, the main view model the navigation ones (close browse, reload, filter, redirect).
 */
sealed class ContextActionReplyView
