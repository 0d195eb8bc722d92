/*
 * Passes a SettingRowSelect to SettingsBrowseRepository.selectRow and returns its Completable
 * through the CompletableUseCase base, which also receives the executors. The base gets nothing
 * else from this class.
 */
package de.talnedex.musicnavigator.domain.interactor.settings

import de.talnedex.musicnavigator.domain.executor.PostExecutionThread
import de.talnedex.musicnavigator.domain.executor.ThreadExecutor
import de.talnedex.musicnavigator.domain.interactor.CompletableUseCase
import de.talnedex.musicnavigator.domain.model.SettingRowSelect
import de.talnedex.musicnavigator.domain.repository.SettingsBrowseRepository

import io.reactivex.Completable

import javax.inject.Inject

/**
 * Chooses an entry of a settings page; a null row throws.
 */
class SelectSetting @Inject constructor(
    private val settingsBrowseRepository: SettingsBrowseRepository,
    threadExecutor: ThreadExecutor,
    postExecutionThread: PostExecutionThread
) : CompletableUseCase<SettingRowSelect>(threadExecutor, postExecutionThread) {

    override fun buildUseCaseObservable(params: SettingRowSelect?): Completable {
        // The assertion runs as the Completable is built, so a null row fails here before the
        // repository is asked.
        return settingsBrowseRepository.selectRow(params!!)
    }

}
