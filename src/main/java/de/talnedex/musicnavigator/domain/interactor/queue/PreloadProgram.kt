package de.talnedex.musicnavigator.domain.interactor.queue

import de.talnedex.musicnavigator.domain.model.BrowseSelection
import de.talnedex.musicnavigator.domain.model.QueueType
import de.talnedex.musicnavigator.domain.repository.LocalPlayer

import io.reactivex.Completable
import io.reactivex.subjects.CompletableSubject

import javax.inject.Inject

/**
 * Loads the program of the selected row into the local queue, with its skips, and starts playback
 * from its first track. The counterpart of PreloadQueue for program queues.
 */
class PreloadProgram @Inject
constructor(
    private val localPlayer: LocalPlayer,
    private val programLoader: ProgramLoader
) {

    // Written on the subscribing thread, read from any.
    @Volatile
    private var executing = false

    /**
     * Completes to end the running preload; a fresh one is made for each run.
     */
    private var stopSignal = CompletableSubject.create()

    fun isExecuting(): Boolean = executing

    // Ends only the run subscribed at that time; execute makes a fresh signal, so an earlier stop
    // does not end a later run.
    fun stop() {
        log("stop preload")
        stopSignal.onComplete()
    }

    fun execute(selection: BrowseSelection): Completable = Completable.defer {
        // Made at subscription, inside defer, so each subscriber gets its own signal.
        stopSignal = CompletableSubject.create()
        log("selection = ${selection.row}")
        // If stopSignal completes first, ambWith completes and disposes the loading.
        programLoader.load(selection.row, selection.row.index)
            .andThen(programLoader.getProgramRows())
            .flatMapCompletable { rows ->
                log("program rows = ${rows.size}")
                // The size is saved before the busy flag and the rows. On any error the busy flag
                // is cleared again.
                localPlayer.saveQueueSize(rows.size, 0, QueueType.DEEZER_PROGRAM)
                    .andThen(localPlayer.setQueueBusyState(true))
                    .andThen(localPlayer.saveQueue(rows, QueueType.DEEZER_PROGRAM))
                    .andThen(programLoader.getProgramSkips().flatMapCompletable { localPlayer.saveSkips(it) })
                    .andThen(localPlayer.setQueueType(QueueType.DEEZER_PROGRAM))
                    .andThen(
                        // An empty program leaves the queue saved but starts nothing, so it is not busy.
                        rows.firstOrNull()?.let { localPlayer.startFromRow(it) } ?: localPlayer.setQueueBusyState(false)
                    )
                    .doOnError { localPlayer.setQueueBusyState(false).onErrorComplete().subscribe() }
            }
            .ambWith(stopSignal)
            .doOnSubscribe { executing = true }
            .doFinally { executing = false }
    }

    private fun log(msg: String) {
        println("ProgramPreload: $msg")
    }
}
