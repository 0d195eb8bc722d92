package de.talnedex.musicnavigator.presentation.model

/**
 * Shows the filter field of the top browse page.
 */
class ContextActionReplyShowFilterView : ContextActionReplyView()
