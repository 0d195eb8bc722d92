package de.talnedex.musicnavigator.cache.db

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import de.talnedex.musicnavigator.cache.model.CachedAirableAction
import de.talnedex.musicnavigator.cache.model.CachedAirableList
import de.talnedex.musicnavigator.cache.model.CachedAirableRelations
import de.talnedex.musicnavigator.cache.model.CachedAirableRow
import de.talnedex.musicnavigator.cache.model.RowAndRelation
import de.talnedex.musicnavigator.cache.model.RowWithActions
import io.reactivex.Single

/**
 * Lists, rows and actions are keyed by their serialised Airable ids. A relation puts a row at an
 * index of a list; saving another row at the same index of the list replaces the relation.
 */
@Dao
interface AirableCacheDao {

    /**
     * Saving a list whose id is already stored replaces the whole stored row, not only the changed
     * columns.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun saveList(list: CachedAirableList)

    /**
     * The Single fails with EmptyResultSetException when no list has this id.
     */
    @Query("SELECT * FROM CachedAirableList WHERE id = :id")
    fun getList(id: String): Single<CachedAirableList>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun saveRows(rows: List<CachedAirableRow>)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun saveActions(actions: List<CachedAirableAction>)

    /**
     * A relation that clashes with a stored one replaces it, so saving a list again moves rows to
     * their new indexes.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun addRelations(relations: List<CachedAirableRelations>)

    /**
     * The list's rows with their relations, in index order.
     */
    @Query("SELECT * FROM CachedAirableRelations INNER JOIN CachedAirableRow ON CachedAirableRow.id = CachedAirableRelations.rowId WHERE CachedAirableRelations.listId = :listId ORDER BY CachedAirableRelations.rowIndex")
    fun getRowsForList(listId: String): Single<List<RowAndRelation>>

    /**
     * The Single fails with EmptyResultSetException when no row has this id.
     */
    @Query("SELECT * FROM CachedAirableRow WHERE id = :id")
    fun getRow(id: String): Single<CachedAirableRow>

    /**
     * The row and its actions are read in one transaction, so both come from the same state of the
     * database.
     */
    @Transaction
    @Query("SELECT * FROM CachedAirableRow WHERE id = :id")
    fun getRowWithActions(id: String): Single<RowWithActions>
}
