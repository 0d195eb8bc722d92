package de.talnedex.musicnavigator.data.remoteControl

import de.talnedex.musicnavigator.domain.model.remoteControl.RemoteDisplay

import io.reactivex.Flowable

/**
 * A source of remote "display" data: whether it currently has something to show, and the display
 * frames it renders.
 */
interface RemoteDisplayProvider {
    /**
     * A stream, so availability can change while subscribed.
     */
    fun isAvailable(): Flowable<Boolean>
    fun getDisplay(): Flowable<RemoteDisplay>
}
