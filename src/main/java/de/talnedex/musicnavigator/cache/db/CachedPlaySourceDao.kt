package de.talnedex.musicnavigator.cache.db

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import de.talnedex.musicnavigator.cache.model.CachedPlaySource

/**
 * Sources are keyed by device and source id; saving a known source replaces its row.
 */
@Dao
interface CachedPlaySourceDao {

    /**
     * Replaces all columns of a stored source with the same device and id.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun saveSource(source: CachedPlaySource)

    /**
     * Only this device's source is removed; a source with the same id on another device stays.
     */
    @Query("DELETE FROM CachedPlaySource WHERE deviceId = :deviceId AND id = :id")
    fun deleteSource(deviceId: String, id: Int)

    /**
     * Removes every source of the device, whatever its id.
     */
    @Query("DELETE FROM CachedPlaySource WHERE deviceId = :deviceId")
    fun deleteDeviceSources(deviceId: String)

    /**
     * Sources missing from the list stay stored; delete the device's sources first to replace its
     * whole list.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun saveSourceList(sources: List<CachedPlaySource>)

    /**
     * The device's sources in their saved order.
     */
    @Query("SELECT * FROM CachedPlaySource WHERE deviceId = :deviceId ORDER BY `order`")
    fun getPlayerSources(deviceId: String): List<CachedPlaySource>
}
