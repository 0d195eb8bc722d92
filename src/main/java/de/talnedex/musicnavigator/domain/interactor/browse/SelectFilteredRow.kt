/*
 * Replaces the UPNP queue with a selection's filtered rows and starts playback from the selected
 * row. The player calls are chained, so each starts only after the previous one completes.
 */
package de.talnedex.musicnavigator.domain.interactor.browse

import de.talnedex.musicnavigator.domain.executor.PostExecutionThread
import de.talnedex.musicnavigator.domain.executor.ThreadExecutor
import de.talnedex.musicnavigator.domain.interactor.CompletableUseCase
import de.talnedex.musicnavigator.domain.model.BrowseSelection
import de.talnedex.musicnavigator.domain.model.QueueType
import de.talnedex.musicnavigator.domain.repository.LocalPlayer

import io.reactivex.Completable

import javax.inject.Inject

class SelectFilteredRow @Inject constructor(
        private val player: LocalPlayer,
        threadExecutor: ThreadExecutor,
        postExecutionThread: PostExecutionThread) :

        CompletableUseCase<BrowseSelection>(threadExecutor, postExecutionThread){




    override fun buildUseCaseObservable(params: BrowseSelection?): Completable {
        // Null params or null filteredRows throw while the Completable is being built, not as a
        // stream error.
        if(params?.filteredRows == null) throw java.lang.IllegalArgumentException()
        // The first filtered row's index is saved together with the count; an empty filteredRows
        // list makes first() throw NoSuchElementException.
        return player.saveQueueSize(params.filteredRows.size,
                                    params.filteredRows.first().index,
                                    QueueType.UPNP)
                .andThen(player.saveQueue(
                        params.filteredRows,
                        QueueType.UPNP))
                .andThen(player.startFromRow(params.row))

    }



}
