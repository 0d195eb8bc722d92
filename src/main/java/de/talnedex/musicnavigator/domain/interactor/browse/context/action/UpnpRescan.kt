/*
 * Restarts device discovery from a context menu. getAction builds the rescan entry for a row.
 * execute stops discovery, waits half a second, starts discovery again and closes the menu.
 */
package de.talnedex.musicnavigator.domain.interactor.browse.context.action

import de.talnedex.musicnavigator.domain.model.BrowseRow
import de.talnedex.musicnavigator.domain.model.ContextAction
import de.talnedex.musicnavigator.domain.model.ContextActionIcon
import de.talnedex.musicnavigator.domain.model.ContextActionReply
import de.talnedex.musicnavigator.domain.model.ContextActionReplyClose
import de.talnedex.musicnavigator.domain.model.ContextActionType
import de.talnedex.musicnavigator.domain.repository.DiscoveryRepository
import de.talnedex.musicnavigator.domain.repository.StringTranslation

import io.reactivex.Completable
import io.reactivex.Single

import java.util.concurrent.TimeUnit

import javax.inject.Inject

class UpnpRescan @Inject constructor(
    private val translation: StringTranslation,
    private val discoveryRepository: DiscoveryRepository
) : StaticContextAction {

    companion object {
        const val ACTION_ID = "upnp_rescan"
    }

    override fun getAction(row: BrowseRow): ContextAction {

        return ContextAction(
            ACTION_ID, row.path, ContextActionType.INVOKE,
            translation.get(StringTranslation.StringId.RESCAN), ContextActionIcon.RESCAN
        )
    }

    override fun execute(action: ContextAction, row: BrowseRow?): Single<ContextActionReply> {

        // The restart chain is subscribed inside fromAction and not awaited. The close reply is
        // therefore emitted right after the subscription is made, before discovery has actually
        // restarted.
        return Completable.fromAction {

            // The 500 ms delay starts once stopDiscovery completes, and startDiscovery runs only
            // after it. An error in either step is printed and then swallowed by onErrorComplete,
            // so it never reaches the returned Single.
            discoveryRepository.stopDiscovery()
                .delay(500, TimeUnit.MILLISECONDS)
                .andThen(
                    discoveryRepository.startDiscovery()
                )
                .doOnError { e -> println("UpnpRescan/error: $e") }
                .onErrorComplete().subscribe()
        }.andThen(
            Single.just(
                ContextActionReplyClose()
            )
        )
    }
}
