/*
 * Returns the root SettingList stream of SettingsBrowseRepository.browseRoot through the
 * FlowableUseCase base, which is given the executors. The stream is passed on unchanged, so its
 * emissions are whatever the repository produces.
 */
package de.talnedex.musicnavigator.domain.interactor.settings

import de.talnedex.musicnavigator.domain.executor.PostExecutionThread
import de.talnedex.musicnavigator.domain.executor.ThreadExecutor
import de.talnedex.musicnavigator.domain.interactor.FlowableUseCase
import de.talnedex.musicnavigator.domain.model.SettingList
import de.talnedex.musicnavigator.domain.repository.SettingsBrowseRepository

import io.reactivex.Flowable

import javax.inject.Inject

/**
 * Emits the root sections of the settings, anew when the player connects or disconnects.
 */
class GetSettingsRoot @Inject constructor(
    private val settingsBrowseRepository: SettingsBrowseRepository,
    threadExecutor: ThreadExecutor,
    postExecutionThread: PostExecutionThread
) : FlowableUseCase<SettingList, Void?>(threadExecutor, postExecutionThread) {

    /**
     * Takes no input: the Void? parameter can only be null and is not read.
     */
    override fun buildUseCaseObservable(params: Void?): Flowable<SettingList> {
        return settingsBrowseRepository.browseRoot()
    }

}
