package de.talnedex.musicnavigator.domain.interactor.device

import de.talnedex.musicnavigator.domain.executor.PostExecutionThread
import de.talnedex.musicnavigator.domain.executor.ThreadExecutor
import de.talnedex.musicnavigator.domain.interactor.CompletableUseCase
import de.talnedex.musicnavigator.domain.repository.DeviceRepository

import io.reactivex.Completable

import javax.inject.Inject

/**
 * Turns connecting to the saved player on its own on or off; a null flag throws.
 */
class SetAutoConnectEnabled @Inject constructor(
    private val deviceRepository: DeviceRepository,
    threadExecutor: ThreadExecutor,
    postExecutionThread: PostExecutionThread
) : CompletableUseCase<Boolean>(threadExecutor, postExecutionThread) {

    override fun buildUseCaseObservable(params: Boolean?): Completable {
        // A null flag throws here while the Completable is built, so there is no default. true and
        // false are passed on as they are.
        return deviceRepository.setAutoConnectEnabled(params!!)
    }

}
