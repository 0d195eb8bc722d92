/*
 * Forwards a SettingRowConfirmedAction to SettingsBrowseRepository.invokeConfirmedAction and hands
 * the resulting SettingRow stream, with the executors, to the FlowableUseCase base. Unlike
 * InvokeSettingAction, which returns a bare Completable, this yields rows the caller can display.
 */
package de.talnedex.musicnavigator.domain.interactor.settings

import de.talnedex.musicnavigator.domain.executor.PostExecutionThread
import de.talnedex.musicnavigator.domain.executor.ThreadExecutor
import de.talnedex.musicnavigator.domain.interactor.FlowableUseCase
import de.talnedex.musicnavigator.domain.model.SettingRow
import de.talnedex.musicnavigator.domain.model.SettingRowConfirmedAction
import de.talnedex.musicnavigator.domain.repository.SettingsBrowseRepository

import io.reactivex.Flowable

import javax.inject.Inject

/**
 * Runs a confirmed settings action and emits the row of its next step; a null action throws.
 */
class InvokeSettingConfirmedAction @Inject constructor(
    private val settingsBrowseRepository: SettingsBrowseRepository,
    threadExecutor: ThreadExecutor,
    postExecutionThread: PostExecutionThread
) : FlowableUseCase<SettingRow, SettingRowConfirmedAction>(threadExecutor, postExecutionThread) {

    override fun buildUseCaseObservable(params: SettingRowConfirmedAction?): Flowable<SettingRow> {
        // A null action fails as the Flowable is built, before the repository is called, so no
        // stream is returned.
        return settingsBrowseRepository.invokeConfirmedAction(params!!)
    }

}
