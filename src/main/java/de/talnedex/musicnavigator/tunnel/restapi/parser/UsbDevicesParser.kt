/*
 * Turns a device REST API JSON reply into a UsbDeviceInfo listing USB devices and their
 * partitions. parse reads the data part and passes its "devices" and "partitions" objects to the
 * two helpers. It then combines their lists with the self reference and the root id. Devices and
 * partitions refer to each other only by id strings.
 */
package de.talnedex.musicnavigator.tunnel.restapi.parser

import com.google.gson.JsonObject
import de.talnedex.musicnavigator.tunnel.restapi.model.ApiResource
import de.talnedex.musicnavigator.tunnel.restapi.model.UsbDevice
import de.talnedex.musicnavigator.tunnel.restapi.model.UsbDeviceInfo
import de.talnedex.musicnavigator.tunnel.restapi.model.UsbPartition

class UsbDevicesParser(json: JsonObject) : DeviceRestApiParser(json) {

    override fun parse(): ApiResource {
        // The !! throws a NullPointerException when there is no data part, so the whole parse
        // fails.
        val data = getDataPart()!!
        val deviceJson = data.find("devices")?.asJsonObject
        val partitionsJson = data.find("partitions")?.asJsonObject
        val selfRef = getSelf()
        val rootId = data.find("id")?.asString ?: ""

        // A missing section gives an empty list rather than an error.
        val devices = deviceJson?.let { parseDevices(it) } ?: emptyList()
        val partitions = partitionsJson?.let { parsePartitions(it) } ?: emptyList()

        return UsbDeviceInfo(
            self = selfRef,
            id = rootId,
            devices = devices,
            partitions = partitions
        )
    }

    private fun parseDevices(json: JsonObject): List<UsbDevice> {
        // Each member key becomes the device id. Its value must be a JSON object, or Gson's
        // asJsonObject throws.
        return json.entrySet().map { (devId, value) ->
            val obj = value.asJsonObject
            UsbDevice(
                id = devId,
                name = obj.find("name")?.asString ?: "",
                partitions = obj.find("partitions")?.asJsonArray?.map { it.asString } ?: emptyList()
            )
        }
    }

    private fun parsePartitions(json: JsonObject): List<UsbPartition> {
        return json.entrySet().map { (partId, value) ->
            val obj = value.asJsonObject
            UsbPartition(
                id = partId,
                name = obj.find("name")?.asString ?: "",
                device = obj.find("device")?.asString ?: "",
                browseLink = obj.find("browse_href")?.asString ?: ""
            )
        }
    }
}
