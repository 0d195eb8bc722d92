/*
 * Thirty-six remote-control keys; to keep their names matching RemoteButton, every constant here
 * needs a counterpart of the same name there.
 */
package de.talnedex.musicnavigator.presentation.model.remoteControl

/**
 * Keys of the remote-control keyboard; constant names match RemoteButton.
 */
enum class RemoteButtonView {
    AUD,
    SRC,
    SYS,
    TONE_LOUD,
    TONE_FLAT,
    DISLIKE,
    LIKE,
    YELLOW,
    BLUE,
    FAV,
    STORE,
    INFO,
    EYE,
    UP,
    LEFT,
    OK,
    RIGHT,
    DOWN,
    RND,
    REPEAT,
    STOP,
    PLAY,
    BACKWARD,
    SEEK_MINUS,
    SEEK_PLUS,
    FORWARD,
    /**
     * The digit keys are declared in order, so a digit key's ordinal minus the ordinal of BUTTON_0
     * equals its digit.
     */
    BUTTON_0,
    BUTTON_1,
    BUTTON_2,
    BUTTON_3,
    BUTTON_4,
    BUTTON_5,
    BUTTON_6,
    BUTTON_7,
    BUTTON_8,
    BUTTON_9
}
