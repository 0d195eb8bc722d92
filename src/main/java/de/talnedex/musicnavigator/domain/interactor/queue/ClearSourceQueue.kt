package de.talnedex.musicnavigator.domain.interactor.queue

import de.talnedex.musicnavigator.domain.repository.LocalPlayer

import io.reactivex.Completable

import javax.inject.Inject

/**
 * Empties the local play queue when the player switches to a source that plays on its own.
 */
class ClearSourceQueue @Inject constructor(
    private val player: LocalPlayer
) {
    /**
     * The player's Completable is returned without any scheduler here. The caller chooses the
     * threads.
     */
    fun execute(): Completable = player.clearQueue()
}
