/*
 * Holds the latest state of the mk2 device display in BehaviorSubjects fed by handle with each
 * DisplayInfoReply; a subscriber gets the current value at once and then every update. Line and
 * append replies find their subject by the id byte's offset from the first id of their group.
 */
package de.talnedex.musicnavigator.tunnel.microcontroller.mk2.command

import de.talnedex.musicnavigator.tunnel.microcontroller.core.command.displayInfo.DisplayInfoReply
import de.talnedex.musicnavigator.tunnel.microcontroller.core.command.displayInfo.InfoId
import de.talnedex.musicnavigator.tunnel.microcontroller.mk2.command.displayInfo.AppendLineInfo
import de.talnedex.musicnavigator.tunnel.microcontroller.mk2.command.displayInfo.LineInfo
import de.talnedex.musicnavigator.tunnel.microcontroller.mk2.command.displayInfo.LineStatusInfo

import io.reactivex.subjects.BehaviorSubject

import javax.inject.Inject

import timber.log.Timber

/**
 * Keeps the three lines and the line status of the device display. An append reply adds its text
 * to the line last received.
 */
class SeDMPBrowseHandler @Inject constructor() {

    internal val lineStatusSubject: BehaviorSubject<LineStatusInfo> = BehaviorSubject.create()
    internal val line0Subject: BehaviorSubject<LineInfo> = BehaviorSubject.create()
    internal val line1Subject: BehaviorSubject<LineInfo> = BehaviorSubject.create()
    internal val line2Subject: BehaviorSubject<LineInfo> = BehaviorSubject.create()

    /**
     * Built anew on each access; the index must be 0 to 2, which holds only while LINE_1 and
     * LINE_2, and their appends, follow their group's first id by one and two.
     */
    private val lines get() = listOf(line0Subject, line1Subject, line2Subject)

    fun handle(reply: DisplayInfoReply) {
        val data = reply.infoData ?: ByteArray(0)
        Timber.d("handle: ${reply.infoId}")
        when (reply.infoId) {
            InfoId.LINE_0, InfoId.LINE_1, InfoId.LINE_2 -> {
                val line = reply.infoIdByte - InfoId.LINE_0.value
                lines[line].onNext(LineInfo.parse(line, data))
            }
            InfoId.LINE_0_APPEND, InfoId.LINE_1_APPEND, InfoId.LINE_2_APPEND -> {
                val append = AppendLineInfo.parse(reply.infoIdByte - InfoId.LINE_0_APPEND.value, data)
                val subject = lines[append.line]
                // An append that arrives before any full line of that index is dropped, as the
                // subject has no value yet; otherwise copy keeps the other fields and only extends
                // the text.
                subject.value?.let { subject.onNext(it.copy(text = it.text + append.text)) }
            }
            InfoId.LINE_STATUS -> lineStatusSubject.onNext(LineStatusInfo.parse(data))
            else -> {
            }
        }
    }
}
