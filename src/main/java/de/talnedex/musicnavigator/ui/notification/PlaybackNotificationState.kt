/*
 * Bundles a browse row, a play state, a skip flag and a queue size; as a data class it gets value
 * equality and copy.
 */
package de.talnedex.musicnavigator.ui.notification

import de.talnedex.musicnavigator.presentation.model.BrowseRowView
import de.talnedex.musicnavigator.presentation.model.PlayStateView

data class PlaybackNotificationState(
		val row: BrowseRowView,
		val playState: PlayStateView,
		val hasSkips: Boolean,
		val queueSize: Int)
