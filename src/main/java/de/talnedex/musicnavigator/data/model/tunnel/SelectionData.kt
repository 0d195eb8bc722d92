package de.talnedex.musicnavigator.data.model.tunnel

/**
 * Selection data the device reports for one source.
 */
abstract class SelectionData {
    /**
     * Lets preset and station selections be routed by their source id.
     */
    abstract val sourceId: Int
}
