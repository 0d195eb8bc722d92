/*
 * Removes an entry from the device favorites. getAction builds a menu entry for a row, using the
 * row path. execute removes the favorite identified by source id and item number, then closes the
 * menu. No confirmation step is offered here.
 */
package de.talnedex.musicnavigator.domain.interactor.browse.context.action

import de.talnedex.musicnavigator.domain.model.BrowseRow
import de.talnedex.musicnavigator.domain.model.ContextAction
import de.talnedex.musicnavigator.domain.model.ContextActionIcon
import de.talnedex.musicnavigator.domain.model.ContextActionReply
import de.talnedex.musicnavigator.domain.model.ContextActionReplyClose
import de.talnedex.musicnavigator.domain.model.ContextActionType
import de.talnedex.musicnavigator.domain.repository.DeviceRepository
import de.talnedex.musicnavigator.domain.repository.StringTranslation

import io.reactivex.Single

import javax.inject.Inject

class RemoveFromFavorites @Inject constructor(
    private val translation: StringTranslation,
    private val deviceRepository: DeviceRepository
) {

    companion object {
        const val ACTION = "removeFromFavorites"
    }

    fun getAction(row: BrowseRow) =
        ContextAction(
            ACTION, row.path, ContextActionType.INVOKE, translation.get(
                StringTranslation.StringId.REMOVE_FROM_FAVORITES
            ), ContextActionIcon.REMOVE_FROM_PRESETS
        )

    fun execute(sourceId: Int, itemNumber: Int): Single<ContextActionReply> {

        // The close reply is emitted only after removeFavorite completes. An error from the device
        // ends the Single instead, so the menu gets no close reply.
        return deviceRepository.removeFavorite(sourceId, itemNumber).andThen(Single.just(ContextActionReplyClose())).map { it }
    }
}
