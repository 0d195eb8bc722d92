package de.talnedex.musicnavigator.presentation.model

/**
 * Replaces the content of the open context menu.
 */
data class ContextActionReplyUpdateContextMenuView(val menu: ContextMenuView) : ContextActionReplyView()
