package de.talnedex.musicnavigator.domain.interactor.logs

import de.talnedex.musicnavigator.domain.executor.PostExecutionThread
import de.talnedex.musicnavigator.domain.executor.ThreadExecutor
import de.talnedex.musicnavigator.domain.interactor.FlowableUseCase
import de.talnedex.musicnavigator.domain.repository.DeviceRepository
import de.talnedex.musicnavigator.domain.repository.LogsRepository

import io.reactivex.Flowable

import javax.inject.Inject

/**
 * Packs the app's logs and the current player's logs into one archive and emits its path; fails
 * when the player's logs cannot be read.
 */
class CollectLogs @Inject constructor(
    private val logsRepository: LogsRepository,
    private val deviceRepository: DeviceRepository,
    threadExecutor: ThreadExecutor,
    postExecutionThread: PostExecutionThread
) : FlowableUseCase<String, Long>(threadExecutor, postExecutionThread) {

    /**
     * The chain is a Single, so at most one archive path is emitted. Clearing runs first, so a
     * later failure leaves the archive folder already emptied.
     */
    override fun buildUseCaseObservable(params: Long?): Flowable<String> {
        // A null timestamp throws here, before any stream exists. The same value goes to both log
        // reads and to the archive.
        val timestamp = params!!
        // The device logs are read from the player current at subscription.
        return logsRepository.clearArchiveFolder()
            .andThen(deviceRepository.getCurrentDevice().firstOrError())
            .flatMap { device ->
                logsRepository.getAppLogs(timestamp)
                    .flatMap { appLogs ->
                        logsRepository.getDeviceLogs(device.ip, timestamp).map { deviceLogs -> appLogs + deviceLogs }
                    }
            }
            .flatMap { files -> logsRepository.formArchive(files, timestamp) }
            .toFlowable()
    }

}
