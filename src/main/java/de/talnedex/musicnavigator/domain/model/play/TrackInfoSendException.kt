package de.talnedex.musicnavigator.domain.model.play

import de.talnedex.musicnavigator.domain.model.BrowseRow

/**
 * Exception thrown when track information could not be sent to the device.
 */
class TrackInfoSendException(message: String, val row: BrowseRow, val index: Int, cause: Throwable) :
    Exception(message, cause) {
    /**
     * Uses the cause as a type name only, and prints null in its place if no cause is set, so the
     * log text omits the cause message.
     */
    val logMessage: String
        get() = "Error sending Track to device. Cause = ${cause?.javaClass?.simpleName}, index = $index, row = $row"
}
