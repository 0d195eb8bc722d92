package de.talnedex.musicnavigator.domain.repository

import de.talnedex.musicnavigator.domain.model.remoteControl.RemoteButton
import de.talnedex.musicnavigator.domain.model.remoteControl.RemoteDisplay

import io.reactivex.Completable
import io.reactivex.Flowable

/**
 * The player's remote control: its display and its keys.
 */
interface RemoteControlRepository {
    /**
     * A stream, so display changes reach the app without it asking.
     */
    fun getDisplay(): Flowable<RemoteDisplay>
    fun sendButton(button: RemoteButton): Completable
}
