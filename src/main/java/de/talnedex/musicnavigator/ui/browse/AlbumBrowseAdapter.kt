/*
 * Adapts album track rows for the album browse list and derives album-wide summaries from them:
 * total duration, a stream info shared by every track, and the quality and content tags every
 * track carries. getCommonStreamInfo and getCommonTags store their results in fields that
 * onBindViewHolder passes to each AlbumBrowseItemViewHolder. They must therefore run after
 * setItems and before rows are bound, and they do not notify the adapter themselves. While the
 * list is empty or holds a placeholder row, each summary returns null and the stored fields keep
 * their earlier values.
 */
package de.talnedex.musicnavigator.ui.browse

import android.view.ViewGroup

import de.talnedex.musicnavigator.presentation.model.AirableTagView
import de.talnedex.musicnavigator.ui.ThemeUtils
import de.talnedex.musicnavigator.ui.base.timeToStringHours

import javax.inject.Inject

class AlbumBrowseAdapter @Inject constructor(
        themeUtils: ThemeUtils
) : BaseBrowseAdapter(themeUtils) {

    /**
     * Null either before any comparison or when tracks differ; hasStreamInfo tells these two cases
     * apart.
     */
    private var streamInfo: String? = null
    private var hasStreamInfo = false
    private var commonTags: Set<AirableTagView>? = null
    private var duration: Long? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseBrowseViewHolder {
        return AlbumBrowseItemViewHolder(parent, onItemSelectedAction, onItemContextMenuClickAction, themeUtils)
    }

    override fun onBindViewHolder(holder: BaseBrowseViewHolder, position: Int) {
        val viewHolder = holder as AlbumBrowseItemViewHolder
        // Per-track stream info is shown only once getCommonStreamInfo has compared the rows and
        // found that they differ.
        items[position].let { item ->
            // Show stream info per track only if the tracks do not share the same info.
            viewHolder.bind(item, commonTags = commonTags, showStreamInfo = hasStreamInfo && streamInfo == null)
        }
    }

    fun getDuration(): String? {
        return when {
            items.isEmpty() -> null
            items.any { (it.isPlaceholder) } -> null
            else -> {
                // Missing durations count as 0, so 180000, null and 240000 sum to 420000 before
                // formatting; a total of 0 yields null.
                duration = items.map { it.duration ?: 0L }.reduce { acc, t -> acc + t }
                    if (duration == 0L || duration == null) null
                    else duration!!.timeToStringHours()
            }
        }
    }

    fun getCommonStreamInfo(): String? {
        return when {
            items.isEmpty() -> null
            items.any { (it.isPlaceholder) } -> null
            else -> {
                hasStreamInfo = true
                streamInfo = items.first().streamInfoGrid
                items.forEach {
                    if (streamInfo != it.streamInfoGrid) {
                        streamInfo = null
                    }
                }
                streamInfo
            }
        }
    }

    fun getCommonTags(): Set<AirableTagView>? {
        return when {
            items.isEmpty() -> null
            items.any { (it.isPlaceholder) } -> null
            else -> {
                // Starts from all four tags and drops each one that any track lacks; HI_RES
                // survives when every track has either HI_RES or HI_RES_NO_STREAM.
                val hashSet = mutableSetOf(AirableTagView.PREVIEW, AirableTagView.HI_RES, AirableTagView.MQA, AirableTagView.EXPLICIT)
                items.forEach {
                    if(!it.tags.contains(AirableTagView.PREVIEW)) hashSet.remove(AirableTagView.PREVIEW)
                    if(!it.tags.contains(AirableTagView.HI_RES) && !it.tags.contains(AirableTagView.HI_RES_NO_STREAM)) hashSet.remove(AirableTagView.HI_RES)
                    if(!it.tags.contains(AirableTagView.MQA)) hashSet.remove(AirableTagView.MQA)
                    if(!it.tags.contains(AirableTagView.EXPLICIT)) hashSet.remove(AirableTagView.EXPLICIT)
                }
                commonTags = hashSet
                return hashSet
            }
        }
    }

}
