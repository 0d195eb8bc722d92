package de.talnedex.musicnavigator.cache.db

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import de.talnedex.musicnavigator.cache.model.CachedVTunerRow

/**
 * Rows are keyed by their parent URL and their own URL.
 */
@Dao
interface VTunerDao {

    /**
     * One stored row with this URL, under any parent; null when there is none.
     */
    @Query("SELECT * FROM CachedVTunerRow WHERE url = :url LIMIT 1")
    fun getRow(url: String): CachedVTunerRow

    /**
     * The rows of one list whose index lies in from..to, both ends included, in index order.
     */
    @Query("SELECT * FROM CachedVTunerRow WHERE parentUrl = :parentUrl AND `index` BETWEEN :from AND :to ORDER BY `index`")
    fun getRows(parentUrl: String, from: Int, to: Int): List<CachedVTunerRow>

    /**
     * A row with the same parent URL and URL replaces the stored one.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun saveRows(rows: List<CachedVTunerRow>)

    /**
     * Clears only this list; rows with the same URL under other parents stay.
     */
    @Query("DELETE FROM CachedVTunerRow WHERE parentUrl = :parentUrl")
    fun deleteRows(parentUrl: String)
}
