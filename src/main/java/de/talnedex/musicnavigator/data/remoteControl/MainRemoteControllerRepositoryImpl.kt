package de.talnedex.musicnavigator.data.remoteControl

import de.talnedex.musicnavigator.domain.model.remoteControl.RemoteButton
import de.talnedex.musicnavigator.domain.model.remoteControl.RemoteDisplay
import de.talnedex.musicnavigator.domain.repository.RemoteControlRepository

import io.reactivex.Completable
import io.reactivex.Flowable

/**
 * The players of this build have no remote control: there is no display, and no key can be sent.
 */
class MainRemoteControllerRepositoryImpl : RemoteControlRepository {
    /**
     * Completes at once without emitting a frame, so subscribers see no display rather than an
     * error.
     */
    override fun getDisplay(): Flowable<RemoteDisplay> = Flowable.empty()

    /**
     * Every key press fails, so callers must handle the error.
     */
    override fun sendButton(button: RemoteButton): Completable =
        Completable.error(UnsupportedOperationException("No remote control on this player"))
}
