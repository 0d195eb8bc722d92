package de.talnedex.musicnavigator.domain.interactor.source

import de.talnedex.musicnavigator.domain.executor.PostExecutionThread
import de.talnedex.musicnavigator.domain.executor.ThreadExecutor
import de.talnedex.musicnavigator.domain.interactor.CompletableUseCase
import de.talnedex.musicnavigator.domain.model.ConnectionState
import de.talnedex.musicnavigator.domain.model.PlaySource
import de.talnedex.musicnavigator.domain.repository.DeviceRepository
import de.talnedex.musicnavigator.domain.repository.SourceRepository

import io.reactivex.Completable

import javax.inject.Inject

/**
 * Selects a source on the current player for browsing; a null source throws.
 */
class SetActiveBrowseSource @Inject constructor(
    private val sourceRepository: SourceRepository,
    private val deviceRepository: DeviceRepository,
    threadExecutor: ThreadExecutor,
    postExecutionThread: PostExecutionThread
) : CompletableUseCase<PlaySource>(threadExecutor, postExecutionThread) {

    override fun buildUseCaseObservable(params: PlaySource?): Completable {
        // A null source throws here, before any subscription.
        val source = params!!
        // A source is selected on the player, so the selection waits for a connected player.
        return deviceRepository.getCurrentDevice()
            .filter { it.connectionState == ConnectionState.CONNECTED }
            .firstOrError()
            .flatMapCompletable { sourceRepository.setActiveBrowseSource(source) }
    }

}
