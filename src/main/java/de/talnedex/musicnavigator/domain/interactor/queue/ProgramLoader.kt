package de.talnedex.musicnavigator.domain.interactor.queue

import de.talnedex.musicnavigator.domain.model.BrowseRow
import de.talnedex.musicnavigator.domain.model.ProgramSkip

import io.reactivex.Completable
import io.reactivex.Single

/**
 * Loads a program (a list of tracks the service plays in turn) and gives its tracks and skips.
 */
interface ProgramLoader {
    /**
     * Loads the program of the given row; the getters wait until a program is loaded.
     */
    fun load(row: BrowseRow, firstIndex: Int): Completable
    /**
     * PreloadProgram reads this only after load completes, so the rows match the row just loaded.
     */
    fun getProgramRows(): Single<List<BrowseRow>>
    fun getProgramSkips(): Single<ProgramSkip>
}
