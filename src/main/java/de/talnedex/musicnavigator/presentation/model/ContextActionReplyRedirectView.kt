package de.talnedex.musicnavigator.presentation.model

/**
 * Opens the given row as the next browse page, such as the album or artist of a track.
 */
data class ContextActionReplyRedirectView(val row: BrowseRowView) : ContextActionReplyView()
