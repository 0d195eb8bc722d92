package de.talnedex.musicnavigator.cache.db

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import de.talnedex.musicnavigator.cache.model.CachedSetting
import io.reactivex.Flowable
import io.reactivex.Single

/**
 * Settings of each device and source, keyed by [CachedSetting.key]. The Flowable queries emit again
 * after every change of the table.
 */
@Dao
interface CachedSettingsDao {

    /**
     * Only ids that are stored come back; missing ids are left out rather than failing.
     */
    @Query("SELECT * FROM CachedSetting WHERE deviceId = :deviceId AND source = :source AND id IN (:ids)")
    fun getSettingsByIds(deviceId: String, source: Int, ids: List<Int>): Single<List<CachedSetting>>

    /**
     * Only the direct children of parent, for one device and source, ordered by id.
     */
    @Query("SELECT * FROM CachedSetting WHERE deviceId = :deviceId AND parentId = :parent AND source = :source ORDER BY id")
    fun getSettings(deviceId: String, parent: Int, source: Int): Flowable<List<CachedSetting>>

    /**
     * Room's Flowable emits nothing while the setting is missing, and emits again when it appears.
     */
    @Query("SELECT * FROM CachedSetting WHERE deviceId = :deviceId AND id = :rowId AND source = :source")
    fun getSetting(deviceId: String, rowId: Int, source: Int): Flowable<CachedSetting>

    /**
     * The rows under parent whose ids lie in from..to, both ends included.
     */
    @Query("SELECT * FROM CachedSetting WHERE deviceId = :deviceId AND parentId = :parent AND id BETWEEN :from AND :to ORDER BY id")
    fun getSettingsForSection(deviceId: String, parent: Int, from: Int, to: Int): Flowable<List<CachedSetting>>

    /**
     * Empties the settings table; the table itself stays.
     */
    @Query("DELETE FROM CachedSetting")
    fun dropTable()

    /**
     * Removes the device's settings of every source.
     */
    @Query("DELETE FROM CachedSetting WHERE deviceId = :deviceId")
    fun deleteDeviceSettings(deviceId: String)

    /**
     * Settings of the device's other sources stay.
     */
    @Query("DELETE FROM CachedSetting WHERE deviceId = :deviceId AND source = :source")
    fun deleteDeviceSourceSettings(deviceId: String, source: Int)

    /**
     * Keeps only the device's settings whose source is in sources.
     */
    @Query("DELETE FROM CachedSetting WHERE deviceId = :deviceId AND source NOT IN (:sources)")
    fun deleteSettingsWithoutSources(deviceId: String, sources: Set<Int>)

    /**
     * A setting that clashes with a stored one on its key replaces it.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun saveSettings(settings: List<CachedSetting>)
}
