/*
 * Looks up the rows of one SettingSection through SettingsBrowseRepository.getRows. It hands that
 * Flowable of row lists to the FlowableUseCase base along with the executors, and each emitted
 * List<SettingRow> is passed on unchanged.
 */
package de.talnedex.musicnavigator.domain.interactor.settings

import de.talnedex.musicnavigator.domain.executor.PostExecutionThread
import de.talnedex.musicnavigator.domain.executor.ThreadExecutor
import de.talnedex.musicnavigator.domain.interactor.FlowableUseCase
import de.talnedex.musicnavigator.domain.model.SettingRow
import de.talnedex.musicnavigator.domain.model.SettingSection
import de.talnedex.musicnavigator.domain.repository.SettingsBrowseRepository

import io.reactivex.Flowable

import javax.inject.Inject

/**
 * Emits the rows of a settings section and each change of them; a null section throws.
 */
class GetSettingsRows @Inject constructor(
    private val settingsBrowseRepository: SettingsBrowseRepository,
    threadExecutor: ThreadExecutor,
    postExecutionThread: PostExecutionThread
) : FlowableUseCase<List<SettingRow>, SettingSection>(threadExecutor, postExecutionThread) {

    override fun buildUseCaseObservable(params: SettingSection?): Flowable<List<SettingRow>> {
        // A null section fails while the Flowable is built, so the repository never sees it and no
        // stream is returned.
        return settingsBrowseRepository.getRows(params!!)
    }

}
