/*
 * Forwards a SettingRowActionBase to SettingsBrowseRepository.invokeRowAction and returns that
 * Completable through the CompletableUseCase base with the executors. How the action is chosen and
 * carried out is left to the repository.
 */
package de.talnedex.musicnavigator.domain.interactor.settings

import de.talnedex.musicnavigator.domain.executor.PostExecutionThread
import de.talnedex.musicnavigator.domain.executor.ThreadExecutor
import de.talnedex.musicnavigator.domain.interactor.CompletableUseCase
import de.talnedex.musicnavigator.domain.model.SettingRowActionBase
import de.talnedex.musicnavigator.domain.repository.SettingsBrowseRepository

import io.reactivex.Completable

import javax.inject.Inject

/**
 * Runs the action of a settings row; a null action throws.
 */
class InvokeSettingAction @Inject constructor(
    private val settingsBrowseRepository: SettingsBrowseRepository,
    threadExecutor: ThreadExecutor,
    postExecutionThread: PostExecutionThread
) : CompletableUseCase<SettingRowActionBase>(threadExecutor, postExecutionThread) {

    override fun buildUseCaseObservable(params: SettingRowActionBase?): Completable {
        // The assertion runs as the Completable is built, so a null action fails this call itself.
        return settingsBrowseRepository.invokeRowAction(params!!)
    }

}
