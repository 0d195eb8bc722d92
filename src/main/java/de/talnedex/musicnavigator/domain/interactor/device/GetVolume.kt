/*
 * Forwards the repository's volume levels as a Flowable; the parameter is unused.
 */
package de.talnedex.musicnavigator.domain.interactor.device

import de.talnedex.musicnavigator.domain.executor.PostExecutionThread
import de.talnedex.musicnavigator.domain.executor.ThreadExecutor
import de.talnedex.musicnavigator.domain.interactor.FlowableUseCase
import de.talnedex.musicnavigator.domain.model.VolumeInfo
import de.talnedex.musicnavigator.domain.repository.DeviceRepository

import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable

import javax.inject.Inject

/**
 * Emits the volume levels of the current player and each change of them.
 */
class GetVolume @Inject constructor(
    private val deviceRepository: DeviceRepository,
    threadExecutor: ThreadExecutor,
    postExecutionThread: PostExecutionThread
) : FlowableUseCase<VolumeInfo, Void?>(threadExecutor, postExecutionThread) {

    override fun buildUseCaseObservable(params: Void?): Flowable<VolumeInfo> {
        // Under LATEST, if three values arrive while the subscriber has no outstanding request,
        // only the third reaches it, so a run of quick changes can appear as one jump.
        return deviceRepository.getVolume().toFlowable(BackpressureStrategy.LATEST)
    }

}
