/*
 * Enumerates the remote's buttons: function keys, the UP, LEFT, OK, RIGHT and DOWN keys, playback
 * and seek keys, and BUTTON_0 to BUTTON_9. Reordering entries changes each entry's ordinal.
 */
package de.talnedex.musicnavigator.data.model.remoteControl

enum class RemoteButtonEntity(){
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
