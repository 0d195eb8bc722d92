package de.talnedex.musicnavigator.data.mapper

import de.talnedex.musicnavigator.data.model.ContextActionEntity
import de.talnedex.musicnavigator.data.model.ContextActionIconEntity
import de.talnedex.musicnavigator.data.model.ContextActionTypeEntity
import de.talnedex.musicnavigator.data.model.ContextMenuEntity
import de.talnedex.musicnavigator.data.model.ContextMessageEntity
import de.talnedex.musicnavigator.data.model.airable.AirableActionEntity
import de.talnedex.musicnavigator.data.model.airable.AirableBrowseListEntity
import de.talnedex.musicnavigator.data.model.airable.AirableBrowseRowEntity
import de.talnedex.musicnavigator.data.model.airable.AirableFormEntity
import de.talnedex.musicnavigator.data.model.airable.AirableFormFieldTypeEntity
import de.talnedex.musicnavigator.data.model.airable.AirableMessageEntity
import de.talnedex.musicnavigator.domain.repository.StringTranslation

/**
 * Turns the actions, messages and forms of Airable into context menus and messages. Every action
 * gets the path of its Airable id, so AirableContextMenu finds its url again; an action that
 * points to another resource opens it (BROWSE) and carries the target's path as its value.
 */
object AirableContextMapper {
    /**
     * Every action id is this prefix, a colon and the Airable id, e.g. "airable:album" for an
     * action whose id is "album".
     */
    private const val ID_PREFIX = "airable"
    /**
     * In a message, only the button with exactly this id becomes a CANCEL action; every other
     * button becomes OK.
     */
    private const val BUTTON_CANCEL = "cancel"
    /**
     * Forms drop the button with this id; all their remaining buttons become CANCEL actions.
     */
    private const val BUTTON_FORWARD = "forward"

    /**
     * Actions that open another resource are offered only when the browsed source is the one
     * playing.
     */
    fun mapToBrowseContextMenu(
        list: AirableBrowseListEntity,
        row: AirableBrowseRowEntity,
        translation: StringTranslation,
        matchingSource: Boolean
    ): ContextMenuEntity {
        // The menu takes its path from the mapped row, so the menu and its row share one path.
        val browseRow = AirableBrowseMapper.mapToBrowseRow(list.id, row)
        return ContextMenuEntity(
            path = browseRow.path,
            title = row.name,
            row = browseRow,
            actions = row.actions.orEmpty()
                .filter { it.redirectId == null || matchingSource }
                .map { mapAction(it, translation) }
        )
    }

    /**
     * The title may be a string id and is translated, while the description is shown as sent.
     */
    fun mapToContextMessageEntity(message: AirableMessageEntity, translation: StringTranslation) = ContextMessageEntity(
        path = AirableBrowseMapper.mapIdToPath(message.id),
        title = translate(message.title, translation),
        text = message.description,
        actions = message.buttons.map { mapButton(it, translation) }
    )

    /**
     * A form to choose a playlist: each option of its select field is one action, which carries
     * the option's key as its value, followed by the form's cancel button.
     */
    fun mapToSelectMenuEntity(form: AirableFormEntity, parentAction: ContextActionEntity) = ContextMenuEntity(
        path = parentAction.path,
        title = form.title,
        row = null,
        actions = form.fields
            .filter { it.type == AirableFormFieldTypeEntity.SELECT }
            .flatMap { field ->
                field.options.orEmpty().map { (key, title) ->
                    ContextActionEntity(
                        id = "$ID_PREFIX:${field.id.id}",
                        path = AirableBrowseMapper.mapIdToPath(field.id),
                        type = ContextActionTypeEntity.INVOKE,
                        name = title,
                        icon = ContextActionIconEntity.ADD_TO_PLAYLIST,
                        value = key
                    )
                }
            } + cancelButtons(form)
    )

    /**
     * A form asking for a name: its OK action stands for the first text field and carries the
     * text the user enters as its value.
     */
    fun mapToInputEntity(form: AirableFormEntity, translation: StringTranslation): ContextMessageEntity {
        // first() throws NoSuchElementException when the form has no text field; the form is
        // expected to hold one.
        val field = form.fields.first { it.type == AirableFormFieldTypeEntity.TEXT }
        return ContextMessageEntity(
            path = AirableBrowseMapper.mapIdToPath(form.id),
            title = form.title,
            text = form.description ?: translation.get(StringTranslation.StringId.ENTER_NAME),
            actions = listOf(
                ContextActionEntity(
                    id = "$ID_PREFIX:${field.id.id}",
                    path = AirableBrowseMapper.mapIdToPath(field.id),
                    type = ContextActionTypeEntity.OK,
                    name = field.title ?: translation.get(StringTranslation.StringId.CREATE_NEW_PLAYLIST),
                    icon = ContextActionIconEntity.NEW_PLAYLIST,
                    value = field.value
                )
            ) + cancelButtons(form)
        )
    }

    /**
     * An action with a redirect id becomes BROWSE and carries the target's path as its value; any
     * other becomes INVOKE with a null value.
     */
    private fun mapAction(action: AirableActionEntity, translation: StringTranslation) = ContextActionEntity(
        id = "$ID_PREFIX:${action.id.id}",
        path = AirableBrowseMapper.mapIdToPath(action.id),
        type = if (action.redirectId != null) ContextActionTypeEntity.BROWSE else ContextActionTypeEntity.INVOKE,
        name = translate(action.title, translation),
        icon = mapIcon(action),
        value = action.redirectId?.let { AirableBrowseMapper.mapIdToPath(it) }
    )

    /**
     * Message buttons get no value and always the default icon.
     */
    private fun mapButton(button: AirableActionEntity, translation: StringTranslation) = ContextActionEntity(
        id = "$ID_PREFIX:${button.id.id}",
        path = AirableBrowseMapper.mapIdToPath(button.id),
        type = if (button.id.id == BUTTON_CANCEL) ContextActionTypeEntity.CANCEL else ContextActionTypeEntity.OK,
        name = translate(button.title, translation),
        icon = ContextActionIconEntity.DEFAULT
    )

    /**
     * Every button but forward becomes CANCEL whatever its id, and its title is used as sent,
     * without translation.
     */
    private fun cancelButtons(form: AirableFormEntity) = form.buttons
        .filter { it.id.id != BUTTON_FORWARD }
        .map {
            ContextActionEntity(
                id = "$ID_PREFIX:${it.id.id}",
                path = AirableBrowseMapper.mapIdToPath(it.id),
                type = ContextActionTypeEntity.CANCEL,
                name = it.title,
                icon = ContextActionIconEntity.DEFAULT
            )
        }

    /**
     * "album" and "artist" must match exactly, while "playlist" may appear anywhere in the id,
     * e.g. "add_to_playlist". All three checks are case-sensitive.
     */
    private fun mapIcon(action: AirableActionEntity) = when (action.id.id) {
        "album" -> ContextActionIconEntity.SHOW_ALBUM
        "artist" -> ContextActionIconEntity.SHOW_ARTIST
        else -> if (action.id.id.contains("playlist")) ContextActionIconEntity.ADD_TO_PLAYLIST
                else ContextActionIconEntity.DEFAULT
    }

    /**
     * Titles the app itself gives to actions are string ids (e.g. "REDIRECT_TO_ALBUM"); every
     * other title comes translated from the server.
     */
    private fun translate(title: String, translation: StringTranslation) =
        StringTranslation.StringId.values().firstOrNull { it.name == title }
            ?.let { translation.get(it) }
            ?: title
}
