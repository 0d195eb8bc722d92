package de.talnedex.musicnavigator.domain.interactor.settings

import de.talnedex.musicnavigator.domain.executor.PostExecutionThread
import de.talnedex.musicnavigator.domain.executor.ThreadExecutor
import de.talnedex.musicnavigator.domain.interactor.CompletableUseCase
import de.talnedex.musicnavigator.domain.repository.DeviceSettingsRepository

import io.reactivex.Completable

import javax.inject.Inject

/**
 * Tells the player that its settings menu at the given path was left; null stands for the root.
 */
class SendLeaveCommand @Inject constructor(
    private val deviceSettingsRepository: DeviceSettingsRepository,
    threadExecutor: ThreadExecutor,
    postExecutionThread: PostExecutionThread
) : CompletableUseCase<String?>(threadExecutor, postExecutionThread) {

    override fun buildUseCaseObservable(params: String?): Completable {
        // The params are passed on unchanged, null included, with no check here.
        return deviceSettingsRepository.sendLeaveSection(params)
    }

}
