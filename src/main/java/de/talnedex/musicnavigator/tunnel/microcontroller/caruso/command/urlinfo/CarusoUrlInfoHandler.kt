package de.talnedex.musicnavigator.tunnel.microcontroller.caruso.command.urlinfo

import de.talnedex.musicnavigator.tunnel.microcontroller.core.command.urlInfo.InfoId
import de.talnedex.musicnavigator.tunnel.microcontroller.core.command.urlInfo.UrlInfoHandler
import de.talnedex.musicnavigator.tunnel.microcontroller.core.command.urlInfo.UrlInfoReply

import io.reactivex.subjects.BehaviorSubject

import javax.inject.Inject

import timber.log.Timber

/**
 * This class allows the Caruso specific processing of the url info packets.
 * The response to url info requests is handled by the super class and board
 * specific stuff is handled in the below implemented handle method.
 */
class CarusoUrlInfoHandler @Inject constructor() : UrlInfoHandler() {
    /**
     * Starts as UNKNOWN so subscribers get a value before any status reply arrives; later
     * subscribers receive the latest status.
     */
    val headphonesStatus: BehaviorSubject<HeadphonesStatus> = BehaviorSubject.createDefault(HeadphonesStatus.UNKNOWN)

    /**
     * Only STATUS replies are handled here; every other info id falls through to the generic
     * handling in the super class.
     */
    override fun handle(reply: UrlInfoReply) {
        when (reply.infoId) {
            InfoId.STATUS -> handleStatusCommand(reply)
            else          -> super.handle(reply)
        }
    }

    private fun handleStatusCommand(reply: UrlInfoReply) {
        Timber.v("handleStatusCommand: $reply")
        // The non-null assertion throws if a STATUS reply carries no info data.
        val commandInfo = StatusCommandInfo.parse(reply.infoData!!)
        Timber.d("handleStatusCommand: $commandInfo")
        // Each status reply publishes CONNECTED or DISCONNECTED, so UNKNOWN is never emitted again
        // after the first reply.
        headphonesStatus.onNext(if (commandInfo.headphones) HeadphonesStatus.CONNECTED else HeadphonesStatus.DISCONNECTED)
    }
}
