package de.talnedex.musicnavigator.tunnel.microcontroller.core.command.displayInfo

/**
 * Plays the preset itemNumber of the source.
 */
class SelectPresetRequest(sourceId: Int, itemNumber: Int) :
    ListBrowseRequest(sourceId, ListBrowseHandler.ListType.SELECT_PRESET, ListBrowseRequest.int16(itemNumber))
