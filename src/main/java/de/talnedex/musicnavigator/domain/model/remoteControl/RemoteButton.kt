/*
 * Lists the button identifiers a remote control can send, as a fixed set of enum constants.
 */
package de.talnedex.musicnavigator.domain.model.remoteControl

enum class RemoteButton {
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
     * Digit keys run from BUTTON_0 to BUTTON_9 in numeric order, so their ordinals are
     * consecutive.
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
