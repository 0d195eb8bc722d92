package de.talnedex.musicnavigator.tunnel.microcontroller.core.command.displayInfo

/**
 * Deletes the preset presetNumber of the source.
 */
class DeletePresetRequest(sourceId: Int, presetNumber: Int) :
    ListBrowseRequest(sourceId, ListBrowseHandler.ListType.DELETE_PRESET, ListBrowseRequest.int16(presetNumber))
