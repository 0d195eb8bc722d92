/*
 * Room table row caching one setting entry, holding its value and default as either an integer or
 * a string.
 */
package de.talnedex.musicnavigator.cache.model

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * The primary key is key alone, so two settings with the same key collide even when deviceId or
 * source differ.
 */
@Entity
data class CachedSetting(
    val deviceId: String,
    val source: Int,
    @PrimaryKey val key: String,
    val id: Int,
    val parentId: Int,
    val type: String,
    val show: String,
    val itemName: String,
    val itemValues: String?,
    val currentValueInt: Int?,
    val currentValueString: String?,
    val defaultValueInt: Int?,
    val defaultValueString: String?,
    val infoSize: Int?
)
