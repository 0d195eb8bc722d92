package de.talnedex.musicnavigator.cache.model

/**
 * Value holder for a player device in the cache; lastUsageTimestamp defaults to 0 when unset, and
 * data-class equality compares every field, timestamp included.
 */
data class CachedPlayerDevice(
	val uuid: String,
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
