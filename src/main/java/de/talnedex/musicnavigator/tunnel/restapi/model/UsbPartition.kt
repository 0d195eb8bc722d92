/*
 * Describes one partition, refers to its device by a string, and carries a browse link.
 */
package de.talnedex.musicnavigator.tunnel.restapi.model

data class UsbPartition(
    val id: String,
    val name: String,
    val device: String,
    val browseLink: String,
)
