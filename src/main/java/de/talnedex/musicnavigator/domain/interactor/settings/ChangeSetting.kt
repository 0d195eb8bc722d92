/*
 * Passes an edited SettingRowEditable to SettingsBrowseRepository.changeSetting and returns its
 * Completable through the CompletableUseCase base, which gets the executors. Unlike
 * ChangeSeekerSetting, each call passes one row with no throttling or deduplication.
 */
package de.talnedex.musicnavigator.domain.interactor.settings

import de.talnedex.musicnavigator.domain.executor.PostExecutionThread
import de.talnedex.musicnavigator.domain.executor.ThreadExecutor
import de.talnedex.musicnavigator.domain.interactor.CompletableUseCase
import de.talnedex.musicnavigator.domain.model.SettingRowEditable
import de.talnedex.musicnavigator.domain.repository.SettingsBrowseRepository

import io.reactivex.Completable

import javax.inject.Inject

/**
 * Sends the new value of an editable setting; a null row throws.
 */
class ChangeSetting @Inject constructor(
    private val settingsBrowseRepository: SettingsBrowseRepository,
    threadExecutor: ThreadExecutor,
    postExecutionThread: PostExecutionThread
) : CompletableUseCase<SettingRowEditable>(threadExecutor, postExecutionThread) {

    override fun buildUseCaseObservable(params: SettingRowEditable?): Completable {
        // The assertion runs as the Completable is built, so a null row fails this call before the
        // repository is asked.
        return settingsBrowseRepository.changeSetting(params!!)
    }

}
