package de.talnedex.musicnavigator.cache.db

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import de.talnedex.musicnavigator.cache.model.CachedBrowseRow

/**
 * Rows of media.db are looked up by path, or by parentPath and index; from 0 to 49 gives at most
 * 50 rows.
 */
@Dao
interface CachedRowDao {

    /**
     * null when no row is stored under path.
     */
    @Query("SELECT * FROM CachedBrowseRow WHERE path = :path")
    fun getRow(path: String): CachedBrowseRow

    /**
     * The rows of one list whose index lies in from..to, both ends included, in index order.
     */
    @Query("SELECT * FROM CachedBrowseRow WHERE parentPath = :parentPath AND `index` BETWEEN :from AND :to ORDER BY `index`")
    fun getRows(parentPath: String, from: Int, to: Int): List<CachedBrowseRow>

    /**
     * Rows outside the saved batch stay stored, so a list can be filled page by page.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun saveRows(rows: List<CachedBrowseRow>)
}
