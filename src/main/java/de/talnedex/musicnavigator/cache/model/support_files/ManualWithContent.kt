package de.talnedex.musicnavigator.cache.model.support_files

import androidx.room.Embedded
import androidx.room.Relation

/**
 * One [CachedManual] with its content elements, in no particular order.
 */
class ManualWithContent {
    @Embedded
    lateinit var manual: CachedManual

    /**
     * Content rows whose manualKey equals this manual's key column are loaded here.
     */
    @Relation(parentColumn = "key", entityColumn = "manualKey")
    var content: List<CachedManualContent> = emptyList()
}
