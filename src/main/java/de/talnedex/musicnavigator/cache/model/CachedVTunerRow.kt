/*
 * Room table row caching one entry of a listing, linked to its listing by parentUrl.
 */
package de.talnedex.musicnavigator.cache.model

import androidx.room.Entity

/**
 * The composite key lets the same url appear under several parents, but only once per parent.
 */
@Entity(primaryKeys = ["parentUrl", "url"])
data class CachedVTunerRow(
    val index: Int,
    val type: String,
    val name: String,
    val url: String,
    val urlBackup: String?,
    val logo: String?,
    val mimeType: String?,
    val bandWidth: String?,
    val bookmark: String?,
    val info: String?,
    val parentUrl: String
)
