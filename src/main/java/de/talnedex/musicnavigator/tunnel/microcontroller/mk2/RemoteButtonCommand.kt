/*
 * Translates a remote-control button of the app into the command id sent to the device, one fixed
 * id per button.
 */
package de.talnedex.musicnavigator.tunnel.microcontroller.mk2

import de.talnedex.musicnavigator.data.model.remoteControl.RemoteButtonEntity
import de.talnedex.musicnavigator.tunnel.microcontroller.core.CommandId

/**
 * The command id each remote-control button sends.
 */
object RemoteButtonCommand {

    /**
     * The when is an expression with no else, so the compiler demands a branch for every
     * RemoteButtonEntity value; a button added there fails to build until it gets a line here.
     */
    fun getCommand(button: RemoteButtonEntity): Int = when (button) {
        RemoteButtonEntity.AUD -> CommandId.AUD
        RemoteButtonEntity.SRC -> CommandId.SRC
        RemoteButtonEntity.SYS -> CommandId.SYS
        // The tone buttons send LOUD and FLAT, whose names differ from the buttons'.
        RemoteButtonEntity.TONE_LOUD -> CommandId.LOUD
        RemoteButtonEntity.TONE_FLAT -> CommandId.FLAT
        RemoteButtonEntity.DISLIKE -> CommandId.DISLIKE
        // LIKE sends CMD_LIKE while DISLIKE sends DISLIKE, so the two ids are not named alike.
        RemoteButtonEntity.LIKE -> CommandId.CMD_LIKE
        RemoteButtonEntity.YELLOW -> CommandId.YELLOW
        RemoteButtonEntity.BLUE -> CommandId.BLUE
        RemoteButtonEntity.FAV -> CommandId.FAV
        RemoteButtonEntity.STORE -> CommandId.STORE
        RemoteButtonEntity.INFO -> CommandId.INFO
        RemoteButtonEntity.EYE -> CommandId.EYE
        RemoteButtonEntity.UP -> CommandId.UP
        RemoteButtonEntity.LEFT -> CommandId.LEFT
        RemoteButtonEntity.OK -> CommandId.OK
        RemoteButtonEntity.RIGHT -> CommandId.RIGHT
        RemoteButtonEntity.DOWN -> CommandId.DOWN
        // RND sends SHUFFLE, BACKWARD sends PREV and FORWARD sends NEXT, so search by command id
        // rather than by button name.
        RemoteButtonEntity.RND -> CommandId.SHUFFLE
        RemoteButtonEntity.REPEAT -> CommandId.REPEAT
        RemoteButtonEntity.STOP -> CommandId.STOP
        RemoteButtonEntity.PLAY -> CommandId.PLAY
        RemoteButtonEntity.BACKWARD -> CommandId.PREV
        RemoteButtonEntity.SEEK_MINUS -> CommandId.SEEK_MINUS
        RemoteButtonEntity.SEEK_PLUS -> CommandId.SEEK_PLUS
        RemoteButtonEntity.FORWARD -> CommandId.NEXT
        // The ten digit buttons map one to one onto BUTTON_0 to BUTTON_9.
        RemoteButtonEntity.BUTTON_0 -> CommandId.BUTTON_0
        RemoteButtonEntity.BUTTON_1 -> CommandId.BUTTON_1
        RemoteButtonEntity.BUTTON_2 -> CommandId.BUTTON_2
        RemoteButtonEntity.BUTTON_3 -> CommandId.BUTTON_3
        RemoteButtonEntity.BUTTON_4 -> CommandId.BUTTON_4
        RemoteButtonEntity.BUTTON_5 -> CommandId.BUTTON_5
        RemoteButtonEntity.BUTTON_6 -> CommandId.BUTTON_6
        RemoteButtonEntity.BUTTON_7 -> CommandId.BUTTON_7
        RemoteButtonEntity.BUTTON_8 -> CommandId.BUTTON_8
        RemoteButtonEntity.BUTTON_9 -> CommandId.BUTTON_9
    }
}
