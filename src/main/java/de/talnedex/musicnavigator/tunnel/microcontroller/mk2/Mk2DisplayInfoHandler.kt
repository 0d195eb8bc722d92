/*
 * Routes each display-info reply from the microcontroller to the right handler: MAC replies are
 * parsed here and pushed onto macSubject, which as a BehaviorSubject replays the last MAC to late
 * subscribers. SeDMP browse and list replies go to the two SeDMP handlers, and all other replies
 * go to the base DisplayInfoHandler. Device identification replies are also turned into a play
 * source entity here and published on the inherited playSourceSubject, using the source lists
 * passed to the constructor.
 */
package de.talnedex.musicnavigator.tunnel.microcontroller.mk2

import de.talnedex.musicnavigator.data.model.MediaTypeEntity
import de.talnedex.musicnavigator.tunnel.microcontroller.DisplayInfoHandler
import de.talnedex.musicnavigator.tunnel.microcontroller.core.hex
import de.talnedex.musicnavigator.tunnel.microcontroller.core.command.displayInfo.AppendCommandHandler
import de.talnedex.musicnavigator.tunnel.microcontroller.core.command.displayInfo.DeviceIdentificationInfo
import de.talnedex.musicnavigator.tunnel.microcontroller.core.command.displayInfo.DisplayInfoReply
import de.talnedex.musicnavigator.tunnel.microcontroller.core.command.displayInfo.InfoId
import de.talnedex.musicnavigator.tunnel.microcontroller.core.command.displayInfo.ListBrowseHandler
import de.talnedex.musicnavigator.tunnel.microcontroller.core.command.displayInfo.MacInfo
import de.talnedex.musicnavigator.tunnel.microcontroller.core.command.displayInfo.MediaType
import de.talnedex.musicnavigator.tunnel.microcontroller.mapper.PlaySourceEntityMapper
import de.talnedex.musicnavigator.tunnel.microcontroller.mk2.command.SeDMPBrowseHandler
import de.talnedex.musicnavigator.tunnel.microcontroller.mk2.command.SeDMPSettingsBrowseHandler

import io.reactivex.subjects.BehaviorSubject

import javax.inject.Inject

import timber.log.Timber

/**
 * Handler for display information responses
 */
class Mk2DisplayInfoHandler @Inject constructor(
    listBrowseHandler: ListBrowseHandler,
    appendCommandHandler: AppendCommandHandler,
    val seDMPBrowseHandler: SeDMPBrowseHandler,
    val seDMPSettingsBrowseHandler: SeDMPSettingsBrowseHandler,
    browsableSources: List<MediaTypeEntity>,
    notAvailableSources: List<MediaTypeEntity>,
    hiddenSources: List<MediaTypeEntity>,
    mediaTypesMap: Map<Int, MediaType>) : DisplayInfoHandler(listBrowseHandler,
                                                    appendCommandHandler,
                                                    browsableSources,
                                                    notAvailableSources,
                                                    hiddenSources,
                                                    mediaTypesMap) {

    /**
     * Emits MAC address information
     */
    var macSubject: BehaviorSubject<MacInfo> = BehaviorSubject.create()

    //---- Implementation -------------------------------------------------------------------

    override fun handle(reply: DisplayInfoReply) {
        // The hex form is only built when infoId is non-null; a null infoId logs as "null(null)".
        Timber.d("handle: ${reply.infoId}(${reply.infoId?.let { hex(it.value) }})")
        // Branches are tried top to bottom, so an id matching more than one case is handled only
        // by the first match, with MAC checked first.
        when {
            reply.infoId == InfoId.MAC                      -> handleMac(reply)
            reply.infoId in InfoId.SEDMP_BROWSE_COMMANDS    -> seDMPBrowseHandler.handle(reply)
            // This set is checked against the raw numeric value rather than the InfoId itself. A
            // null infoId gives a null value, which falls through to the base handler.
            reply.infoId?.value in InfoId.SEDMP_LIST_COMMANDS -> seDMPSettingsBrowseHandler.handle(
                reply)
            else                                            -> super.handle(reply)

        }
    }


    /**
     * Handles reply, that contains MAC address.
     */
    private fun handleMac(reply: DisplayInfoReply) {
        // The reply must carry info data; a MAC reply with null infoData throws here before
        // anything is emitted.
        val info = MacInfo.parse(reply.infoData!!)
        Timber.d("<-- $info")
        // Send on subject
        macSubject.onNext(info)
    }
    
    /**
     * Overrides the base handler's device identification path for both identification reply ids.
     */
    override fun handleDeviceIdentificationReply(reply: DisplayInfoReply) {
        // The flag is true only for DEVICE_IDENTIFICATION_2, and any other id routed here parses
        // with false.
        val deviceReply = reply.infoId == InfoId.DEVICE_IDENTIFICATION_2
        // As with MAC replies, infoData must be non-null or this throws.
        val info = DeviceIdentificationInfo.parse(deviceReply, reply.infoData!!)
        // The media type is not known from this reply, so UNDEFINED is passed to the mapper.
        Timber.d("<-- address = ${hex(reply.fullAddress)}, $info")
        // Send on subject
        playSourceSubject.onNext(
            PlaySourceEntityMapper.mapFromTunnel(
                reply.fullAddress,
                info,
                MediaTypeEntity.UNDEFINED,
                browsableSources,
                notAvailableSources,
                hiddenSources))
    }
}
