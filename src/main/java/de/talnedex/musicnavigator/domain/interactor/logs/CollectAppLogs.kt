package de.talnedex.musicnavigator.domain.interactor.logs

import de.talnedex.musicnavigator.domain.executor.PostExecutionThread
import de.talnedex.musicnavigator.domain.executor.ThreadExecutor
import de.talnedex.musicnavigator.domain.interactor.FlowableUseCase
import de.talnedex.musicnavigator.domain.repository.LogsRepository

import io.reactivex.Flowable

import javax.inject.Inject

/**
 * Packs the app's own logs into an archive and emits its path; the timestamp names the files.
 */
class CollectAppLogs @Inject constructor(
    private val logsRepository: LogsRepository,
    threadExecutor: ThreadExecutor,
    postExecutionThread: PostExecutionThread
) : FlowableUseCase<String, Long>(threadExecutor, postExecutionThread) {

    override fun buildUseCaseObservable(params: Long?): Flowable<String> {
        // A null timestamp throws before the folder is cleared. The same timestamp is passed to
        // getAppLogs and formArchive. The flow emits one path and then completes, and if clearing
        // fails, nothing is collected.
        val timestamp = params!!
        // The folder is cleared first, so the archive holds only this collection.
        return logsRepository.clearArchiveFolder()
            .andThen(logsRepository.getAppLogs(timestamp))
            .flatMap { files -> logsRepository.formArchive(files, timestamp) }
            .toFlowable()
    }

}
