/*
 * Room entity caching one player device, keyed by its uuid, with a setup flag and a last-usage
 * timestamp.
 */
package de.talnedex.musicnavigator.cache.model

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * lastUsageTimestamp defaults to 0 when the caller omits it.
 */
@Entity
data class CachedPlayerDevice(
	@PrimaryKey val uuid: String,
	val ip: String,
	val friendlyName: String,
	val modelName: String,
	val modelDescription: String,
	val modelNumber: String,
	val manufacturer: String,
	val iconUrl: String?,
	val smallIconUrl: String?,
	val setup: Boolean,
	val lastUsageTimestamp: Long = 0L
)
