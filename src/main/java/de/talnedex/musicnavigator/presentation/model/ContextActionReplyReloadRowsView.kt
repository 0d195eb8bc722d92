package de.talnedex.musicnavigator.presentation.model

/**
 * The rows of the open browse pages changed and are loaded again.
 */
class ContextActionReplyReloadRowsView : ContextActionReplyView()
