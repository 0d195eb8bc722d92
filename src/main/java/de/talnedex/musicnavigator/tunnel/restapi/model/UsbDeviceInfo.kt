/*
 * Groups the USB devices and partitions into one resource.
 */
package de.talnedex.musicnavigator.tunnel.restapi.model

data class UsbDeviceInfo(
    override val self: String,
    val id: String,
    val devices: List<UsbDevice>,
    val partitions: List<UsbPartition>,
) : ApiResource {
    companion object {
        /**
         * Path of this resource, held in the companion so it is readable without an instance.
         */
        const val ENDPOINT = "/strbo.usb"
    }
}
