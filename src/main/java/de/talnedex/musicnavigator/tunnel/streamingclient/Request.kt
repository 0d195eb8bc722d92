package de.talnedex.musicnavigator.tunnel.streamingclient

/**
 * A text request of the streaming client: PREFIX, the command and its arguments, TERMINATOR.
 */
abstract class Request {

    /**
     * Must return the whole line, PREFIX through TERMINATOR, because sendRequest writes it
     * unchanged.
     */
    abstract fun build(): String

    companion object {
        const val PREFIX = "CMD "
        const val TERMINATOR = "\n"
    }
}
