package de.talnedex.musicnavigator.cache.model

import androidx.room.Entity

/**
 * One cached play source of a device.
 */
@Entity(primaryKeys = ["deviceId", "id"])
data class CachedPlaySource(
    val deviceId: String,
    val id: Int,
    val selectCommand: Int,
    val name: String,
    val mediaType: String,
    val favorite: Boolean,
    val browsable: Boolean,
    val disabled: Boolean,
    val available: Boolean,
    val customIcon: String?,
    /** Sort position of the source; can be changed after creation. */
    var order: Int = 0,
)
