package de.talnedex.musicnavigator.tunnel.microcontroller.core.command.displayInfo

/**
 * Plays the station itemNumber of the source's station list.
 */
class SelectStationRequest(sourceId: Int, itemNumber: Int) :
    ListBrowseRequest(sourceId, ListBrowseHandler.ListType.SELECT_STATION, ListBrowseRequest.int16(itemNumber))
