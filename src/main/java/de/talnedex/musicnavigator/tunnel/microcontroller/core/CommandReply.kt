package de.talnedex.musicnavigator.tunnel.microcontroller.core

/**
 * A packet received from the device: who sent it, its command id and its data.
 */
open class CommandReply(val from: ByteInt, val commandId: ByteInt) {

    var data: ByteArray? = null
        private set

    /**
     * Takes the data bytes of the packet. Subclasses split them into their own fields.
     */
    open fun parse(data: ByteArray) {
        this.data = data
    }

    override fun toString(): String =
        "${javaClass.simpleName}(from=${hex(from)}, commandId=${hex(commandId)}, data=[${data?.let { toHexString(it) } ?: ""}])"
}
