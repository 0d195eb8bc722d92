package de.talnedex.musicnavigator.presentation.model

/**
 * Kind of a context action: FOLDER rows group child actions, BROWSE opens another list, OK and
 * CANCEL are the buttons of message dialogs; constant names match ContextActionType.
 */
enum class ContextActionTypeView {
    /**
     * Names must stay equal to ContextActionType for the by-name mapping.
     */
    INVOKE,
    FOLDER,
    BROWSE,
    OK,
    CANCEL
}
