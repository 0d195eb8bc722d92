package de.talnedex.musicnavigator.cache.db

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import de.talnedex.musicnavigator.cache.model.CachedBrowseList

/**
 * Lists of media.db, looked up by their path.
 */
@Dao
interface CachedListDao {

    /**
     * null when no list is stored under path.
     */
    @Query("SELECT * FROM CachedBrowseList WHERE path = :path")
    fun getList(path: String): CachedBrowseList

    /**
     * A list that clashes with a stored one replaces it whole.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun saveList(list: CachedBrowseList)

    /**
     * Changes a stored list only; a list not stored yet is not added.
     */
    @Update
    fun updateList(list: CachedBrowseList)
}
