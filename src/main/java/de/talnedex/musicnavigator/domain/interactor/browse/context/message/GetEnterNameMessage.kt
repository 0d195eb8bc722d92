package de.talnedex.musicnavigator.domain.interactor.browse.context.message

import de.talnedex.musicnavigator.domain.model.ContextAction
import de.talnedex.musicnavigator.domain.model.ContextActionType
import de.talnedex.musicnavigator.domain.model.ContextMessage
import de.talnedex.musicnavigator.domain.repository.StringTranslation

import io.reactivex.Single

import javax.inject.Inject

/**
 * Builds the message that asks for a name, such as that of a new playlist. Its OK action comes
 * back with the entered name as value, its CANCEL action ends the input; both carry the given
 * action id and path.
 */
class GetEnterNameMessage @Inject constructor(
    private val translation: StringTranslation
) {

    /**
     * With startWithName the text field starts with the given name, as when renaming.
     */
    fun execute(actionId: String, path: String, name: String? = null, startWithName: Boolean = false): Single<ContextMessage> =
        Single.fromCallable {
            // The message is built inside fromCallable, so the translation lookup runs on each
            // subscription rather than at the call. Without startWithName the given name is
            // ignored and the text stays null. For example, execute("x", p, "Rock") starts with an
            // empty field.
            ContextMessage(
                path = path,
                title = translation.get(
                    if (startWithName) StringTranslation.StringId.ENTER_NEW_NAME
                    else StringTranslation.StringId.ENTER_NAME
                ),
                text = if (startWithName) name else null,
                actions = listOf(
                    ContextAction(actionId, path, ContextActionType.OK, ""),
                    ContextAction(actionId, path, ContextActionType.CANCEL, "")
                )
            )
        }
}
