package de.talnedex.musicnavigator.tunnel.microcontroller.core

/**
 * A command for the device at address. Commands that carry data return it from generate.
 */
open class CommandRequest(val address: Int, val command: Int) {

    /**
     * The data bytes of the packet, or null for a bare command.
     */
    open fun generate(): ByteArray? = null

    override fun toString(): String =
        "${javaClass.simpleName}(address=${hex(address)}, command=${hex(command)}, data=[${generate()?.let { toHexString(it) } ?: ""}])"

    /**
     * Calls generate, so logging a request builds its data again; null data prints as empty
     * brackets.
     */
    companion object {
        /**
         * Address of a request that any device answers, used before the master is known.
         */
        const val BROADCAST_ADDRESS = 0xFF
    }
}
