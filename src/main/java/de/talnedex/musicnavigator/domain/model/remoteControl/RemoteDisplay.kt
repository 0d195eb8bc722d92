/*
 * Pairs a display status with its visible lines and can render both as one multi-line log string.
 */
package de.talnedex.musicnavigator.domain.model.remoteControl

data class RemoteDisplay(
    val status: RemoteDisplayStatus,
    val lines: List<RemoteDisplayLine>
) {
    /**
     * Each line goes on its own row after the tag, so tag "RC" with two lines ends in "[\nRC:
     * line1\nRC: line2\n])".
     */
    fun toLog(tag: String): String {
        return "RemoteDisplay(" +
                "${status.type}, total=${status.total}, current=${status.current}, [${
                    lines.joinToString(
                        separator = "\n$tag: ",
                        prefix = "\n$tag: ",
                        postfix = "\n"
                    )
                }])"
    }
}
