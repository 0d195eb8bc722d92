package de.talnedex.musicnavigator.domain.model

/**
 * What the app does after a context action ran.
 */
sealed class ContextActionReply

/**
 * Closes the menu; closeBrowse also closes the browse view it was opened from.
 */
data class ContextActionReplyClose(val closeBrowse: Boolean = false) : ContextActionReply()

/**
 * Objects carry no data, so every use shares one instance. A new reply subclass must be handled in
 * every exhaustive when over ContextActionReply.
 */
object ContextActionReplyReloadRows : ContextActionReply()

/**
 * This carries no data either, so equality checks work by identity.
 */
object ContextActionReplyShowFilter : ContextActionReply()

/**
 * Opens the given row.
 */
data class ContextActionReplyRedirect(val row: BrowseRow) : ContextActionReply()

/**
 * Replaces the open menu.
 */
data class ContextActionReplyUpdateContextMenu(val menu: ContextMenu) : ContextActionReply()

data class ContextActionReplyMessage(val message: ContextMessage) : ContextActionReply()

/**
 * Asks the user for text; the first action carries it back as its value.
 */
data class ContextActionReplyInput(val message: ContextMessage) : ContextActionReply()

/**
 * Shows progress while the message's first action runs.
 */
data class ContextActionReplyProgress(val message: ContextMessage) : ContextActionReply()

data class ContextActionReplyConfirmation(val message: ContextMessage) : ContextActionReply()

/**
 * Ends a progress reply with the given text.
 */
data class ContextActionReplyCompleted(val message: String) : ContextActionReply()
