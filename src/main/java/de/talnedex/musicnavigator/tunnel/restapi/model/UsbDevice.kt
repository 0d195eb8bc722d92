/*
 * Describes a USB device by id and name, with its partitions listed as plain strings.
 */
package de.talnedex.musicnavigator.tunnel.restapi.model

data class UsbDevice(
    val id: String,
    val name: String,
    val partitions: List<String>,
)
