package de.talnedex.musicnavigator.tunnel.microcontroller.core

import de.talnedex.musicnavigator.data.model.tunnel.PlaybackControlCommand

import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject

import javax.inject.Inject

import timber.log.Timber

/**
 * Handles the plain commands the device sends to the app: its NEXT and PREV keys skip the app's
 * local queue. Other commands are only logged.
 */
class CommandReplyHandler @Inject constructor() {

    private val playbackControlCommandsSubject = PublishSubject.create<PlaybackControlCommand>()

    fun handle(reply: CommandReply) {
        // PublishSubject: keys pressed before anyone subscribes are lost, not replayed.
        when (reply.commandId) {
            CommandId.NEXT -> playbackControlCommandsSubject.onNext(PlaybackControlCommand.NEXT)
            CommandId.PREV -> playbackControlCommandsSubject.onNext(PlaybackControlCommand.PREV)
            else -> Timber.v("handle: unhandled $reply")
        }
    }

    fun getPlaybackControlCommandsSubject(): Observable<PlaybackControlCommand> = playbackControlCommandsSubject
}
