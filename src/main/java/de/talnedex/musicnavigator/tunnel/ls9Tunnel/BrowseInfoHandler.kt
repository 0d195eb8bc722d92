/*
 * Turns browse responses from the device into LS9BrowseInfo values and republishes them. handle
 * decodes the payload as text and parses it. It pushes the result to browseSubject only when the
 * parsed command id is browse info; any other result is just logged. Because browseSubject is a
 * BehaviorSubject, a late subscriber first receives the most recent info.
 */
package de.talnedex.musicnavigator.tunnel.ls9Tunnel

import de.talnedex.musicnavigator.tunnel.ls9Tunnel.commands.LS9Response
import de.talnedex.musicnavigator.tunnel.ls9Tunnel.model.LS9BrowseInfo
import de.talnedex.musicnavigator.tunnel.ls9Tunnel.parser.LS9ParserFactory
import io.reactivex.subjects.BehaviorSubject
import javax.inject.Inject
import timber.log.Timber

class BrowseInfoHandler @Inject constructor() {

    val browseSubject = BehaviorSubject.create<LS9BrowseInfo>()

    fun handle(response: LS9Response) {
        // String(ByteArray) decodes with the platform's default charset.
        val content = String(response.payload)
        Timber.d("LS9/handle: payload = $content")
        // A new parser is made for each response and starts at offset 0 of the decoded text.
        val data = LS9ParserFactory().getParser(content, 0).parseInfo()
        Timber.d("LS9/handle: $data")
        // command id 1 carries browse list info
        if (data.commandInfo.cmdId == LS9ParserFactory.BROWSE_INFO) {
            // The cast depends on the command id check above; parsed data of another type with
            // this id would throw ClassCastException.
            browseSubject.onNext(data as LS9BrowseInfo)
        }
    }
}
