package de.talnedex.musicnavigator.cache.model.support_files

import androidx.room.Embedded
import androidx.room.Relation

/**
 * One [CachedTutorial] with its content elements, in no particular order.
 */
class TutorialWithContent {
    @Embedded
    lateinit var tutorial: CachedTutorial

    /**
     * Content rows whose tutorialKey equals this tutorial's key column are loaded here.
     */
    @Relation(parentColumn = "key", entityColumn = "tutorialKey")
    var content: List<CachedTutorialContent> = emptyList()
}
