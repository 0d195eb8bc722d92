package de.talnedex.musicnavigator.domain.interactor.device

import de.talnedex.musicnavigator.domain.executor.PostExecutionThread
import de.talnedex.musicnavigator.domain.executor.ThreadExecutor
import de.talnedex.musicnavigator.domain.interactor.FlowableUseCase
import de.talnedex.musicnavigator.domain.repository.DeviceRepository
import de.talnedex.musicnavigator.domain.repository.SourceRepository
import io.reactivex.functions.BiFunction

import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import io.reactivex.Observable

import javax.inject.Inject

/**
 * Emits whether the browse tab is hidden: while the player is off or plays a source that cannot
 * be browsed.
 */
class GetHideBrowse @Inject constructor(
    private val deviceRepository: DeviceRepository,
    private val sourceRepository: SourceRepository,
    threadExecutor: ThreadExecutor,
    postExecutionThread: PostExecutionThread
) : FlowableUseCase<Boolean, Void?>(threadExecutor, postExecutionThread) {

    /**
     * Nothing is emitted until both the status and the play source have emitted once. Off and
     * browsable gives true, on and not browsable gives true, on and browsable gives false. Repeats
     * are dropped.
     */
    override fun buildUseCaseObservable(params: Void?): Flowable<Boolean> {
        // Browsing is hidden while the player is off or plays a source that cannot be browsed.
        return Observable.combineLatest(
            deviceRepository.getDeviceStatus().map { it.on },
            sourceRepository.getActivePlaySource().map { it.browsable },
            BiFunction<Boolean, Boolean, Boolean> { on, browsable -> !on || !browsable }
        )
            .distinctUntilChanged()
            .toFlowable(BackpressureStrategy.LATEST)
    }

}
