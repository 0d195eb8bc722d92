/*
 * Offers the context-menu entry that puts a browse row, a single track or a whole list, into the
 * play queue right after the current track. It follows the same three steps as AddToQueue:
 * getAction builds the entry, getProgressReply wraps a copy of the action marked "execute" in a
 * progress message, and execute runs the addition. Only the id, the label, the icons and
 * QueueAdditionType.AFTER_CURRENT differ; the progress and completed texts reuse the
 * ADDING_TO_QUEUE and ADDED_TO_QUEUE strings.
 */
package de.talnedex.musicnavigator.domain.interactor.browse.context.action

import de.talnedex.musicnavigator.domain.interactor.queue.PreloadQueue
import de.talnedex.musicnavigator.domain.model.BrowseRow
import de.talnedex.musicnavigator.domain.model.BrowseRowType
import de.talnedex.musicnavigator.domain.model.ContextAction
import de.talnedex.musicnavigator.domain.model.ContextActionIcon
import de.talnedex.musicnavigator.domain.model.ContextActionReply
import de.talnedex.musicnavigator.domain.model.ContextActionReplyCompleted
import de.talnedex.musicnavigator.domain.model.ContextActionReplyProgress
import de.talnedex.musicnavigator.domain.model.ContextActionType
import de.talnedex.musicnavigator.domain.model.ContextMessage
import de.talnedex.musicnavigator.domain.model.QueueAdditionType
import de.talnedex.musicnavigator.domain.repository.StringTranslation

import io.reactivex.Single

import javax.inject.Inject

/**
 * Adds a track, or every track of a list, to the play queue right after the playing track.
 */
class AddToQueueNext @Inject constructor(
    private val translation: StringTranslation,
    private val preloadQueue: PreloadQueue
) : StaticContextAction {

    companion object {
        /**
         * Differs from AddToQueue.ACTION, so the two entries offered for the same row carry
         * distinct ids.
         */
        const val ACTION = "addToQueueNext"
    }

    /**
     * TRACK rows get the single-track "next" icon; any other row type gets the list variant.
     */
    override fun getAction(row: BrowseRow) = ContextAction(
        ACTION, row.path, ContextActionType.INVOKE, translation.get(StringTranslation.StringId.ADD_TO_QUEUE_NEXT),
        if (row.type == BrowseRowType.TRACK) ContextActionIcon.ADD_TRACK_NEXT else ContextActionIcon.ADD_LIST_NEXT
    )

    /**
     * The progress message carries the action again with a value, which the progress dialog
     * invokes to run the addition.
     */
    fun getProgressReply(action: ContextAction, row: BrowseRow): Single<ContextActionReply> = Single.just(
        ContextActionReplyProgress(
            ContextMessage(
                path = action.path,
                title = row.name,
                text = translation.get(StringTranslation.StringId.ADDING_TO_QUEUE),
                actions = listOf(action.copy(value = "execute"))
            )
        )
    )

    /**
     * The !! makes a null row fail with NullPointerException before the queue is touched. The
     * completed reply is created when execute runs but emitted only after the queue addition
     * finishes; a failed addition passes its error on in place of the reply.
     */
    override fun execute(action: ContextAction, row: BrowseRow?): Single<ContextActionReply> =
        preloadQueue.addTrackToQueue(row!!, QueueAdditionType.AFTER_CURRENT)
            .andThen(Single.just(ContextActionReplyCompleted(translation.get(StringTranslation.StringId.ADDED_TO_QUEUE))))
}
