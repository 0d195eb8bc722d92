/*
 * Offers a filter entry for a browse row. When invoked, it answers with the reply that asks for
 * the filter to be shown, doing no other work.
 */
package de.talnedex.musicnavigator.domain.interactor.browse.context.action

import de.talnedex.musicnavigator.domain.model.BrowseRow
import de.talnedex.musicnavigator.domain.model.ContextAction
import de.talnedex.musicnavigator.domain.model.ContextActionIcon
import de.talnedex.musicnavigator.domain.model.ContextActionReply
import de.talnedex.musicnavigator.domain.model.ContextActionReplyShowFilter
import de.talnedex.musicnavigator.domain.model.ContextActionType
import de.talnedex.musicnavigator.domain.repository.StringTranslation

import io.reactivex.Single

import javax.inject.Inject

class UpnpFilter @Inject constructor(
    private val translation: StringTranslation
) : StaticContextAction {

    companion object {
        const val ACTION_ID = "upnp_filter"
    }

    override fun getAction(row: BrowseRow): ContextAction {

        return ContextAction(
            ACTION_ID, row.path, ContextActionType.INVOKE,
            translation.get(StringTranslation.StringId.FILTER), ContextActionIcon.FILTER
        )
    }

    /**
     * No repository is involved and both the action and the row are ignored. The same reply
     * therefore comes back for any input, including a null row, and the Single never fails.
     */
    override fun execute(action: ContextAction, row: BrowseRow?): Single<ContextActionReply> {

        return Single.just(ContextActionReplyShowFilter)
    }
}
