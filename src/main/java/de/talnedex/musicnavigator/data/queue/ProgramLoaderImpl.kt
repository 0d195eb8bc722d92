/*
 * Loads a program resource for a browse row and exposes its entries and skip info to later
 * callers. load resolves the row from the cache, fetches the resource at the row's url, and emits
 * the program into programSubject before saving it back to the cache as a list plus rows.
 * getProgramRows and getProgramSkips read from whichever subject is current when they are called,
 * so they should be called after load to see that load's program.
 */
package de.talnedex.musicnavigator.data.queue

import de.talnedex.musicnavigator.data.browse.airable.AirableResourceManager
import de.talnedex.musicnavigator.data.mapper.AirableBrowseMapper
import de.talnedex.musicnavigator.data.mapper.AirableProgramSkipMapper
import de.talnedex.musicnavigator.data.mapper.BrowseRowMapper
import de.talnedex.musicnavigator.data.model.airable.AirableBrowseListEntity
import de.talnedex.musicnavigator.data.model.airable.AirableProgramEntity
import de.talnedex.musicnavigator.data.repository.AirableCache
import de.talnedex.musicnavigator.domain.interactor.queue.ProgramLoader
import de.talnedex.musicnavigator.domain.model.BrowseRow
import de.talnedex.musicnavigator.domain.model.ProgramSkip
import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.subjects.SingleSubject
import javax.inject.Inject

class ProgramLoaderImpl @Inject constructor(
    private val airableManager: AirableResourceManager,
    private val airableCache: AirableCache
) : ProgramLoader {

    /**
     * Holds the most recently loaded program; callers wait on it until the program arrives.
     */
    private var programSubject = SingleSubject.create<AirableProgramEntity>()

    override fun load(row: BrowseRow, firstIndex: Int): Completable {
        // A SingleSubject can succeed only once, so each load needs a new one to emit its own
        // program.
        programSubject = SingleSubject.create()
        val rowId = AirableBrowseMapper.mapPathToRowId(row.path)
        return airableCache.getRow(rowId).flatMapCompletable { browseRow ->
            println("ProgramLoader/load: row.url = [${browseRow.url}, startIndex = $firstIndex]")
            // The program reaches programSubject inside loadProgram, before the cache writes run.
            loadProgram(browseRow.url)
                .flatMapCompletable { saveToCache(it) }
        }
    }

    override fun getProgramRows(): Single<List<BrowseRow>> = programSubject
        .doOnSuccess { program ->
            println("ProgramLoader/getRows: count = ${program.entries.size}")
        }
        .map { program ->
            program.entries.map {
                // Each entry is mapped with the program id before conversion to the domain row.
                AirableBrowseMapper.mapToBrowseRow(program.id, it)
            }
        }
        .map { list ->
            list.map { model ->
                BrowseRowMapper.mapFromEntity(model)
            }
        }

    override fun getProgramSkips(): Single<ProgramSkip> = programSubject
        .doOnSuccess { program ->
            println("ProgramLoader/getSkips: ${program.skip}")
        }
        .map { program ->
            program.skip?.let {
                // A program with no skip yields ProgramSkip(unknownIndex = true).
                AirableProgramSkipMapper.mapFromRemote(it)
            } ?: ProgramSkip(
                unknownIndex = true
            )
        }

    /**
     * If the resource is not an AirableProgramEntity, the cast throws inside map and load errors;
     * the subject then never succeeds.
     */
    private fun loadProgram(url: String): Single<AirableProgramEntity> = airableManager
        .getResource(url)
        .map { it as AirableProgramEntity }
        .doOnSuccess { programSubject.onSuccess(it) }

    /**
     * The list is stored first, then its rows.
     */
    private fun saveToCache(program: AirableProgramEntity): Completable = formAirableList(program)
        .doOnSuccess {
            println("ProgramLoader/saveToCache: $it")
        }
        .flatMapCompletable { entity ->
            airableCache.addList(entity)
                .andThen(airableCache.addRows(entity))
        }

    /**
     * Wraps the program's fields in a browse list with hasActions fixed to false.
     */
    private fun formAirableList(program: AirableProgramEntity): Single<AirableBrowseListEntity> =
        Single.just(
            AirableBrowseListEntity(
                id = program.id,
                title = program.name,
                url = program.url,
                detail = program.detail,
                albumArtUrls = program.albumArtUrls,
                entries = program.entries,
                hasActions = false
            )
        )
}
