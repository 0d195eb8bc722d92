package de.talnedex.musicnavigator.cache.db

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import de.talnedex.musicnavigator.cache.model.CachedPlayerDevice

/**
 * Players are keyed by uuid; saving a known player replaces its row.
 */
@Dao
interface CachedPlayerDeviceDao {

    /**
     * Replaces every column, including lastUsageTimestamp, of a player with the same uuid.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun savePlayer(player: CachedPlayerDevice)

    /**
     * The player used most recently; null when no player is stored.
     */
    @Query("SELECT * FROM CachedPlayerDevice ORDER BY lastUsageTimestamp DESC LIMIT 1")
    fun getLastPlayer(): CachedPlayerDevice

    /**
     * All stored players, in no given order.
     */
    @Query("SELECT * FROM CachedPlayerDevice")
    fun getAllPlayers(): List<CachedPlayerDevice>

    /**
     * Updates only name, address and timestamp of a stored player; an unknown uuid changes nothing.
     */
    @Query("UPDATE CachedPlayerDevice SET friendlyName = :friendlyName, ip = :ip, lastUsageTimestamp = :timestamp WHERE uuid = :uuid")
    fun saveLastUsage(uuid: String, friendlyName: String, ip: String, timestamp: Long)

    /**
     * An unknown uuid deletes nothing.
     */
    @Query("DELETE FROM CachedPlayerDevice WHERE uuid = :uuid")
    fun deletePlayer(uuid: String)
}
