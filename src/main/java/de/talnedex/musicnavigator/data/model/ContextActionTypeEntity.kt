package de.talnedex.musicnavigator.data.model

/**
 * BROWSE is an Airable action that opens another list instead of running in the menu.
 */
enum class ContextActionTypeEntity {
    /**
     * For an input reply, the OK action carries the entered text as its value.
     */
    INVOKE,
    FOLDER,
    BROWSE,
    OK,
    CANCEL
}
