/*
 * Stores and reads Airable browse lists, rows and row actions in the Airable database through its
 * single DAO, converting between domain entities and cached records with AirableCacheMapper. Each
 * write is wrapped in a Completable, so nothing is written until a subscriber subscribes. Reads
 * return the DAO's Singles with the mapping applied in `map`. Lists are identified by the
 * serialised form of their id, and `addList` also stores the list itself as a row. `clear` empties
 * every table of that database.
 */
package de.talnedex.musicnavigator.cache

import de.talnedex.musicnavigator.cache.db.AirableCacheDatabase
import de.talnedex.musicnavigator.cache.mapper.AirableCacheMapper
import de.talnedex.musicnavigator.data.model.airable.AirableBrowseListEntity
import de.talnedex.musicnavigator.data.model.airable.AirableBrowseRowEntity
import de.talnedex.musicnavigator.data.model.airable.AirableIdEntity
import de.talnedex.musicnavigator.data.repository.AirableCache
import io.reactivex.Completable
import io.reactivex.Single
import javax.inject.Inject
import timber.log.Timber

class AirableCacheImpl @Inject constructor(
    private val airableDatabase: AirableCacheDatabase
) : AirableCache {

    /**
     * The list record is saved first, and only after that completes does the row built from
     * `list.asRow()` get saved. `addRow` and `asRow` are called immediately when this Completable
     * is built, but that row's write is deferred until the first write succeeds.
     */
    override fun addList(list: AirableBrowseListEntity): Completable {
        return Completable
            .fromAction { airableDatabase.airableCacheDao().saveList(AirableCacheMapper.mapListToCache(list)) }
            .andThen(addRow(list.asRow()))
    }

    override fun getList(id: AirableIdEntity): Single<AirableBrowseListEntity> {
        return airableDatabase.airableCacheDao().getList(AirableCacheMapper.serialiseId(id)).map {
            AirableCacheMapper.mapListFromCache(it)
        }
    }

    override fun addRow(row: AirableBrowseRowEntity): Completable {
        return Completable.fromAction {
            val cachedRows = listOf(row)
                .map { AirableCacheMapper.mapRowToCache(it) }

            airableDatabase.airableCacheDao().saveRows(cachedRows)

            // When `actions` is null, no action write happens; otherwise each action is stored
            // with `row.id` as its owner so `getRowWithActions` can find it.
            row.actions?.let { actions ->
                airableDatabase.airableCacheDao().saveActions(
                    actions.map {
                        AirableCacheMapper.mapActionToCache(it, row.id)
                    }
                )
            }
        }
    }

    /**
     * These are three separate DAO calls run in order: list-to-row relations, then the rows, then
     * their actions. If a later call throws, the Completable errors after the earlier writes have
     * already run.
     */
    override fun addRows(list: AirableBrowseListEntity): Completable {
        return Completable.fromAction {
            airableDatabase.airableCacheDao().addRelations(
                AirableCacheMapper.getRelationsList(list)
            )

            val rows = list.entries.map { AirableCacheMapper.mapRowToCache(it) }
            airableDatabase.airableCacheDao().saveRows(rows)
            airableDatabase.airableCacheDao().saveActions(AirableCacheMapper.getActionsList(list))
        }
    }

    override fun getRows(
        list: AirableBrowseListEntity,
        from: Int,
        to: Int
    ): Single<List<AirableBrowseRowEntity>> {

        return airableDatabase.airableCacheDao().getRowsForList(
            AirableCacheMapper.serialiseId(
                list.id
            )
        ).map { relations ->
            relations.filter { it.relation.rowIndex in from..to }.map {
                AirableCacheMapper.mapFromRowsRelation(it)
            }
        }
    }

    override fun getRow(id: AirableIdEntity): Single<AirableBrowseRowEntity> {
        return airableDatabase.airableCacheDao().getRow(AirableCacheMapper.serialiseId(id))
            .map { AirableCacheMapper.mapRowFromCache(it) }
    }

    /**
     * Unlike `getRow`, this uses the DAO query that also returns the row's stored actions and maps
     * them with it.
     */
    override fun getRowWithActions(id: AirableIdEntity): Single<AirableBrowseRowEntity> {
        return airableDatabase.airableCacheDao()
            .getRowWithActions(AirableCacheMapper.serialiseId(id))
            .map { AirableCacheMapper.mapRowWithActions(it) }
    }

    override fun clear(): Completable {
        return Completable.fromAction {
            Timber.v("clearCache: ")
            airableDatabase.clearAllTables()
        }
    }
}
