package de.talnedex.musicnavigator.data.model

/**
 * What the app does after a context action ran.
 */
sealed class ContextActionReplyEntity

/**
 * Closes the menu; closeBrowse also closes the browse view it was opened from.
 */
data class ContextActionReplyCloseEntity(val closeBrowse: Boolean = false) : ContextActionReplyEntity()

/**
 * Tells the app to load the rows of the list again.
 */
object ContextActionReplyReloadRowsEntity : ContextActionReplyEntity()

/**
 * Tells the app to show the filter.
 */
object ContextActionReplyShowFilterEntity : ContextActionReplyEntity()

/**
 * Opens the given row.
 */
data class ContextActionReplyRedirectEntity(val row: BrowseRowEntity) : ContextActionReplyEntity()

/**
 * Replaces the open menu.
 */
data class ContextActionReplyUpdateContextMenuEntity(val menu: ContextMenuEntity) : ContextActionReplyEntity()

/**
 * Shows a message that the user answers with one of its actions.
 */
data class ContextActionReplyMessageEntity(val message: ContextMessageEntity) : ContextActionReplyEntity()

/**
 * Asks the user for text; the OK action carries it back as its value.
 */
data class ContextActionReplyInputEntity(val message: ContextMessageEntity) : ContextActionReplyEntity()

/**
 * Shows progress while the message's first action runs.
 */
data class ContextActionReplyProgressEntity(val message: ContextMessageEntity) : ContextActionReplyEntity()

/**
 * Asks the user to confirm; the message's actions carry the possible answers.
 */
data class ContextActionReplyConfirmationEntity(val message: ContextMessageEntity) : ContextActionReplyEntity()

/**
 * Ends a progress reply with the given text.
 */
data class ContextActionReplyCompletedEntity(val message: String) : ContextActionReplyEntity()
