/*
 * Routes display info replies: COVER_ART replies with data are parsed into CoverArtInfo and
 * published on a subject. All others go to the base DisplayInfoHandler, which gets the same list,
 * append and source settings.
 */
package de.talnedex.musicnavigator.tunnel.microcontroller.caruso

import de.talnedex.musicnavigator.data.model.MediaTypeEntity
import de.talnedex.musicnavigator.tunnel.microcontroller.DisplayInfoHandler
import de.talnedex.musicnavigator.tunnel.microcontroller.core.command.displayInfo.AppendCommandHandler
import de.talnedex.musicnavigator.tunnel.microcontroller.core.command.displayInfo.DisplayInfoReply
import de.talnedex.musicnavigator.tunnel.microcontroller.core.command.displayInfo.InfoId
import de.talnedex.musicnavigator.tunnel.microcontroller.core.command.displayInfo.ListBrowseHandler
import de.talnedex.musicnavigator.tunnel.microcontroller.core.command.displayInfo.MediaType

import io.reactivex.subjects.BehaviorSubject

import javax.inject.Inject

import timber.log.Timber

/**
 * Display info handler of Caruso devices; adds the cover art info of the play screen.
 */
class CarusoDisplayInfoHandler @Inject constructor(
    listBrowseHandler: ListBrowseHandler,
    appendCommandHandler: AppendCommandHandler,
    browsableSources: List<MediaTypeEntity>,
    notAvailableSources: List<MediaTypeEntity>,
    hiddenSources: List<MediaTypeEntity>,
    mediaTypesMap: Map<Int, MediaType>
) : DisplayInfoHandler(listBrowseHandler, appendCommandHandler, browsableSources, notAvailableSources,
    hiddenSources, mediaTypesMap) {

    /**
     * Holds the latest cover art info. A new subscriber gets it at once, and gets nothing until
     * the first COVER_ART reply arrives.
     */
    val coverArtInfoSubject: BehaviorSubject<CoverArtInfo> = BehaviorSubject.create()

    override fun handle(reply: DisplayInfoReply) {
        // A COVER_ART reply without data falls through to the base handler instead of being
        // parsed.
        if (reply.infoId == InfoId.COVER_ART && reply.infoData != null) {
            val info = CoverArtInfo.parse(reply.infoData!!)
            Timber.d("<-- $info")
            coverArtInfoSubject.onNext(info)
        } else {
            super.handle(reply)
        }
    }
}
