/*
 * Turns list and browse requests into ContentDirectory Browse actions. Both bind the UPnP service,
 * look up the server's ContentDirectory by uuid in the registry and run a DIRECT_CHILDREN browse
 * of one object id. list() asks for a single child as a preview, while browse() asks for a range
 * of rows. The reply's invocation and DIDL content come back as a Single, which is mapped to a
 * list entity or to rows.
 */
package de.talnedex.musicnavigator.upnp.browse

import de.talnedex.musicnavigator.data.model.BrowseListEntity
import de.talnedex.musicnavigator.data.model.BrowseRowEntity
import de.talnedex.musicnavigator.data.model.ServerDeviceEntity
import de.talnedex.musicnavigator.data.repository.UpnpBrowse
import de.talnedex.musicnavigator.upnp.UpnpServiceConnection
import de.talnedex.musicnavigator.upnp.mapper.BrowseListEntityMapper
import de.talnedex.musicnavigator.upnp.mapper.BrowseRowEntityMapper
import io.reactivex.Single
import org.fourthline.cling.model.action.ActionInvocation
import org.fourthline.cling.model.types.UDAServiceType
import org.fourthline.cling.model.types.UDN
import org.fourthline.cling.support.contentdirectory.callback.Browse
import org.fourthline.cling.support.model.BrowseFlag
import org.fourthline.cling.support.model.DIDLContent
import timber.log.Timber

/**
 * Browses the ContentDirectory of a media server found by discovery. Paths are ContentDirectory
 * object ids: a row's path is the id of its object, and browsing a list asks for the children of
 * the object its path names.
 */
class UpnpBrowseImpl(private val serviceConnection: UpnpServiceConnection) : UpnpBrowse {

    companion object {
        private const val CONTENT_DIRECTORY = "ContentDirectory"
        /**
         * Asks the server for every property of each object.
         */
        private const val FILTER_ALL = "*"
        // list() needs the child count and, for an album, its first track
        private const val LIST_PREVIEW_COUNT = 1L
    }

    override fun list(mediaServer: ServerDeviceEntity, parent: BrowseRowEntity): Single<BrowseListEntity> {
        // Only the first child is fetched; the parent, the invocation and the DIDL content all go
        // to the mapper, which builds the list entity from them.
        return browseChildren(mediaServer, parent.path, 0, LIST_PREVIEW_COUNT)
            .map { (invocation, didl) -> BrowseListEntityMapper.mapFromContainer(parent, invocation, didl) }
    }

    /**
     * Rows from..to, both inclusive; containers come before items, as they do in the server's
     * reply.
     */
    override fun browse(mediaServer: ServerDeviceEntity, parent: BrowseListEntity, from: Int, to: Int): Single<List<BrowseRowEntity>> {
        // The count includes both ends: from 10 to 19 asks for 10 rows starting at index 10. Each
        // row's index is from plus its position in the reply, so the first container gets 10.
        return browseChildren(mediaServer, parent.path, from.toLong(), (to - from + 1).toLong())
            .map { (_, didl) ->
                (didl.containers + didl.items).mapIndexed { index, didlObject ->
                    BrowseRowEntityMapper.mapFromDidlObject(from + index, didlObject)
                }
            }
    }

    private fun browseChildren(mediaServer: ServerDeviceEntity, objectId: String, first: Long, count: Long)
            : Single<Pair<ActionInvocation<*>, DIDLContent>> {
        // Nothing is sent until the Single is subscribed and the service is bound. A server
        // missing from the registry, or one without a ContentDirectory, fails the Single with
        // IllegalArgumentException, because Single.create turns the throw into an error.
        return serviceConnection.bind()
            .flatMap { service ->
                Single.create<Pair<ActionInvocation<*>, DIDLContent>> { emitter ->
                    val contentDirectory = service.registry.getRemoteDevice(UDN(mediaServer.uuid), true)
                        ?.findService(UDAServiceType(CONTENT_DIRECTORY))
                        ?: throw IllegalArgumentException("No ContentDirectory on MediaServer with uuid=${mediaServer.uuid}")
                    Timber.d("Browse ${mediaServer.friendlyName}: $objectId from $first, $count")

                    // The control point runs the action and answers through exactly one of
                    // received or failure below.
                    service.controlPoint.execute(object : Browse(contentDirectory, objectId,
                            BrowseFlag.DIRECT_CHILDREN, FILTER_ALL, first, count) {
                        override fun received(actionInvocation: ActionInvocation<*>, didl: DIDLContent) {
                            // The invocation travels with the DIDL content so that list() can hand
                            // it to its mapper.
                            emitter.onSuccess(actionInvocation to didl)
                        }

                        override fun updateStatus(status: Browse.Status) {
                            // Status changes are only logged; they neither complete nor fail the
                            // Single.
                            Timber.d("Browse $objectId: $status")
                        }

                        override fun failure(invocation: ActionInvocation<*>, defaultMsg: String) {
                            // tryOnError is used so that a failure arriving after the subscriber
                            // has disposed is dropped instead of going to RxJava's global error
                            // handler.
                            emitter.tryOnError(IllegalStateException(defaultMsg))
                        }
                    })
                }
            }
    }
}
