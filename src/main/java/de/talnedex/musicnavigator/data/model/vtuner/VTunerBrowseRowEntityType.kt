package de.talnedex.musicnavigator.data.model.vtuner

/**
 * The type of a Browse List item, determining the next call to be done
 */
enum class VTunerBrowseRowEntityType {
    /**
     * Declaration order fixes each constant's ordinal, so reordering changes any value derived
     * from ordinal.
     */
    DIRECTORY,
    STATION,
    SHOW_ON_DEMAND,
    EPISODE,
    DISPLAY,
}
