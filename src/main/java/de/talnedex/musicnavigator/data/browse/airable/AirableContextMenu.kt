/*
 * Builds context menus for Airable rows, lists and queue entries, and carries out the actions
 * chosen in them. The three getters record the list and row being shown and map them through
 * AirableContextMapper. For rows and lists they also put the shared actions from
 * MainContextMenuHandler ahead of the Airable ones. invokeContextAction hands actions for a given
 * row to the main handler. Actions without a row are resolved to a URL from the remembered row,
 * the last message or the last form, then fetched through AirableResourceManager. Message and form
 * replies are stored on the instance, so each action depends on the menu and replies that came
 * before it on the same instance.
 */
package de.talnedex.musicnavigator.data.browse.airable

import de.talnedex.musicnavigator.data.browse.MainContextMenuHandler
import de.talnedex.musicnavigator.data.mapper.AirableBrowseMapper
import de.talnedex.musicnavigator.data.mapper.AirableContextMapper
import de.talnedex.musicnavigator.data.model.BrowseRowEntity
import de.talnedex.musicnavigator.data.model.ContextActionEntity
import de.talnedex.musicnavigator.data.model.ContextActionReplyCloseEntity
import de.talnedex.musicnavigator.data.model.ContextActionReplyEntity
import de.talnedex.musicnavigator.data.model.ContextActionReplyInputEntity
import de.talnedex.musicnavigator.data.model.ContextActionReplyMessageEntity
import de.talnedex.musicnavigator.data.model.ContextActionReplyRedirectEntity
import de.talnedex.musicnavigator.data.model.ContextActionReplyReloadRowsEntity
import de.talnedex.musicnavigator.data.model.ContextActionReplyUpdateContextMenuEntity
import de.talnedex.musicnavigator.data.model.ContextActionTypeEntity
import de.talnedex.musicnavigator.data.model.ContextMenuEntity
import de.talnedex.musicnavigator.data.model.airable.AirableBrowseListEntity
import de.talnedex.musicnavigator.data.model.airable.AirableBrowseRowEntity
import de.talnedex.musicnavigator.data.model.airable.AirableFormEntity
import de.talnedex.musicnavigator.data.model.airable.AirableFormFieldTypeEntity
import de.talnedex.musicnavigator.data.model.airable.AirableIdEntity
import de.talnedex.musicnavigator.data.model.airable.AirableMessageEntity
import de.talnedex.musicnavigator.data.model.airable.AirableResource
import de.talnedex.musicnavigator.data.repository.AirableCache
import de.talnedex.musicnavigator.domain.repository.StringTranslation

import io.reactivex.Single

import java.net.URLEncoder
import javax.inject.Inject

class AirableContextMenu @Inject constructor(
    private val airableManager: AirableResourceManager,
    private val airableCache: AirableCache,
    private val mainContextMenuHandler: MainContextMenuHandler,
    private val translation: StringTranslation
) {
    companion object {
        /**
         * Prefixes that mark the playlist-choose and new-playlist forms; a form reply with any
         * other id makes handleFormReply throw, and getFormActionUrl returns null for it.
         */
        const val ID_PLAYLIST_CHOOSE = "playlist.choose"
        const val ID_PLAYLIST_NEW = "playlist.new"
    }

    /**
     * Set by the getters; "action" paths are looked up in currentRow, and both URLs detect actions
     * that point back at what is shown.
     */
    private var currentList: AirableBrowseListEntity? = null
    private var currentRow: AirableBrowseRowEntity? = null
    /**
     * Last form and message replies; form is read with !!, so a field action before any form reply
     * throws.
     */
    private var form: AirableFormEntity? = null
    private var message: AirableMessageEntity? = null

    fun getContextMenu(
        row: AirableBrowseRowEntity,
        list: AirableBrowseListEntity,
        matchingSource: Boolean
    ): Single<ContextMenuEntity> {
        // fromCallable defers the state writes until subscription, so currentList and currentRow
        // change only when the Single runs.
        return Single.fromCallable {
            currentList = list
            currentRow = row
            AirableContextMapper.mapToBrowseContextMenu(currentList!!, row, translation, true)
        }
            .map { contextMenu ->
                val mappedRow = AirableBrowseMapper.mapToBrowseRow(list.id, row)
                val mainActions = mainContextMenuHandler.getRowActions(mappedRow, matchingSource)
                    .toMutableList()
                // Main handler actions come first and the Airable actions are appended after them.
                mainActions.addAll(contextMenu.actions)
                contextMenu.copy(actions = mainActions)
            }
    }

    fun getListContextMenu(
        rootRow: AirableBrowseRowEntity,
        list: AirableBrowseListEntity,
        matchingSource: Boolean
    ): Single<ContextMenuEntity> {
        return Single.fromCallable {
            currentList = list
            currentRow = rootRow
            AirableContextMapper.mapToBrowseContextMenu(currentList!!, rootRow, translation, true)
        }
            .map { contextMenu ->
                val mappedRow = AirableBrowseMapper.mapToBrowseRow(list.id, rootRow)
                val mappedList = AirableBrowseMapper.mapToBrowseList(list)
                val mainActions = mainContextMenuHandler.getListActions(mappedList, mappedRow, matchingSource)
                    .toMutableList()
                mainActions.addAll(contextMenu.actions)
                contextMenu.copy(actions = mainActions)
            }
    }

    fun getQueueContextMenu(
        row: AirableBrowseRowEntity,
        list: AirableBrowseListEntity,
        matchingSource: Boolean
    ): Single<ContextMenuEntity> {
        return Single.fromCallable {
            currentList = list
            currentRow = row
            // Unlike the other getters, passes matchingSource on to the mapper and adds no main
            // actions.
            AirableContextMapper.mapToBrowseContextMenu(currentList!!, row, translation, matchingSource)
        }
    }

    fun invokeContextAction(action: ContextActionEntity, row: BrowseRowEntity?): Single<ContextActionReplyEntity> {
        // A null row marks an action from an Airable menu, message or form; any other row goes to
        // the shared handler.
        return if (row == null) {
            invokeAirableAction(action)
        } else {
            mainContextMenuHandler.invokeAction(action, row)
        }
    }

    private fun invokeAirableAction(action: ContextActionEntity): Single<ContextActionReplyEntity> {
        val actionUrl = getActionUrl(action)
        println("AirableContextMenu: invokeContextAction: $action, actionUrl = $actionUrl")
        // Null when the path's id matches nothing in the stored message, row actions or form.
        if (actionUrl.isNullOrEmpty()) {
            return Single.error(IllegalStateException("Unknown action url"))
        }

        // An action pointing back at the shown list or row needs no request: cancel closes the
        // menu, anything else reloads the rows.
        if (actionUrl == currentList?.url || actionUrl == currentRow?.url) {
            return Single.just(
                if (action.type == ContextActionTypeEntity.CANCEL) {
                    ContextActionReplyCloseEntity()
                } else {
                    ContextActionReplyReloadRowsEntity
                }
            )
        }

        // After "finish" on a message whose id ends in "deleted", the menu closes with true and
        // the message is cleared when list and row share a URL; otherwise only the rows reload.
        if (action.path.endsWith("finish") && message?.id?.id?.endsWith("deleted") == true) {
            return Single.just(
                if (currentList?.url == currentRow?.url) {
                    message = null
                    ContextActionReplyCloseEntity(true)
                } else {
                    ContextActionReplyReloadRowsEntity
                }
            )
        }

        // Browse actions produce a local redirect instead of fetching the URL.
        if (action.type == ContextActionTypeEntity.BROWSE) {
            return handleRedirect(action)
        }

        // The fetched resource must be a message or a form; any other type throws inside map and
        // reaches the subscriber as an error.
        return airableManager.getResource(actionUrl)
            .map { reply -> handleActionReply(reply, action) }
            .doOnSuccess { reply -> println("AirableContextMenu: result $reply") }
    }

    private fun getActionUrl(action: ContextActionEntity): String? {
        val id = AirableBrowseMapper.mapPathToId(action.path)
        // The id type picks the lookup: "button" tries the message buttons first, then the form.
        // An unknown type throws here, before any Single is built.
        return when (id.iType) {
            "button" -> {
                message?.buttons?.find { it.id == id }?.url ?: getFormActionUrl(id, action)
            }
            "message" -> {
                message?.buttons?.find { it.id == id }?.url
            }
            "action" -> currentRow?.actions?.find { it.id == id }?.url
            "field" -> getFormActionUrl(id, action)
            else -> throw IllegalArgumentException("Can't find action source $id")
        }
    }

    private fun getFormActionUrl(id: AirableIdEntity, action: ContextActionEntity): String? {
        // Cancel looks up the form button directly. For a choose form the field id becomes the
        // parameter name. For a new-playlist form, the first field's id is used, so that form
        // needs at least one field.
        return if (action.type == ContextActionTypeEntity.CANCEL) {
            form!!.buttons.find { it.id == id }?.url
        } else if (form!!.id.id.startsWith(ID_PLAYLIST_CHOOSE)) {
            getAddToPlaylistActionUrl(id.id, action)
        } else if (form!!.id.id.startsWith(ID_PLAYLIST_NEW)) {
            getAddToPlaylistActionUrl(form!!.fields[0].id.id, action)
        } else {
            null
        }
    }

    private fun getAddToPlaylistActionUrl(
        paramName: String,
        action: ContextActionEntity
    ): String? {
        // Null when the form has no "forward" button. Example: URL "u", parameter "p", value "a
        // b", hidden field h=1 gives "u?p=a+b&h=1". The chosen value is URL-encoded, but hidden
        // values are appended as they are.
        return form!!.buttons.find { it.id.id == "forward" }?.url?.let { url ->
            "$url?$paramName=${action.value?.let { URLEncoder.encode(it, "UTF-8") }}" + getHiddenFormParameters(form!!)
        }
    }

    /**
     * Each hidden field adds "&name=value"; a null value leaves just "&name=".
     */
    private fun getHiddenFormParameters(form: AirableFormEntity): String {
        return StringBuilder().apply {
            for (p in form.fields) {
                if (p.type == AirableFormFieldTypeEntity.HIDDEN) {
                    append("&${p.id.id}=")
                    p.value?.let { append(it) }
                }
            }
        }
            .toString()
    }

    private fun handleActionReply(
        reply: AirableResource,
        parentAction: ContextActionEntity
    ): ContextActionReplyEntity {
        // Called from map, so an exception here fails the Single.
        return when (reply) {
            is AirableMessageEntity -> handleMessageReply(reply)
            is AirableFormEntity -> handleFormReply(reply, parentAction)
            else -> throw IllegalArgumentException("Unexpected action reply: ${reply.javaClass.simpleName}")
        }
    }

    private fun handleMessageReply(reply: AirableMessageEntity): ContextActionReplyEntity {
        // Kept so later "button" and "message" paths resolve against this reply.
        message = reply
        return ContextActionReplyMessageEntity(AirableContextMapper.mapToContextMessageEntity(reply, translation))
    }

    private fun handleFormReply(
        reply: AirableFormEntity,
        parentAction: ContextActionEntity
    ): ContextActionReplyEntity {
        // Kept so later "field" and "button" paths, and the playlist URL builders, read this form.
        form = reply
        return if (form!!.id.id.startsWith(ID_PLAYLIST_CHOOSE)) {
            // A choose form becomes a selection inside the open context menu, and a new-playlist
            // form becomes a text input.
            ContextActionReplyUpdateContextMenuEntity(AirableContextMapper.mapToSelectMenuEntity(form!!, parentAction))
        } else if (form!!.id.id.startsWith(ID_PLAYLIST_NEW)) {
            ContextActionReplyInputEntity(AirableContextMapper.mapToInputEntity(form!!, translation))
        } else {
            throw IllegalArgumentException("Unknown Airable form")
        }
    }

    private fun handleRedirect(action: ContextActionEntity): Single<ContextActionReplyEntity> {
        // action.value holds the target path; the row gets position 0, an empty name and the
        // action URL, and either !! throws on null.
        val row = AirableBrowseMapper.mapPathToId(action.value!!).let { id ->
            AirableBrowseRowEntity(id, 0, "", getActionUrl(action)!!)
        }
        // The redirect reply is emitted only after addRow completes; if addRow fails, the Single
        // fails with it.
        return Single.just(row)
            .flatMap { brw ->
                airableCache.addRow(brw).andThen(
                    Single.just<ContextActionReplyEntity>(
                        ContextActionReplyRedirectEntity(
                            BrowseRowEntity(
                                AirableBrowseMapper.mapIdToPathRedirect(brw.id),
                                0,
                                AirableBrowseMapper.mapIdToRowType(brw.id),
                                brw.name
                            )
                        )
                    )
                )
            }
    }
}
