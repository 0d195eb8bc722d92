/*
 * Has no setup method; every call names the device IP itself. Reads are one-shot Singles and the
 * one write is a Completable.
 */
package de.talnedex.musicnavigator.data.repository

import de.talnedex.musicnavigator.data.model.devicerest.AudioSourceEntity
import de.talnedex.musicnavigator.data.model.devicerest.EntryPointEntity
import de.talnedex.musicnavigator.data.model.devicerest.NetworkInfoEntity
import de.talnedex.musicnavigator.data.model.devicerest.RestBrowseListEntity
import de.talnedex.musicnavigator.data.model.devicerest.UsbDeviceEntity
import io.reactivex.Completable
import io.reactivex.Single

/**
 * The device's HTTP REST API.
 */
interface DeviceRestApi {
    fun getEntryPoint(deviceIp: String): Single<EntryPointEntity>

    fun getNetworkInterfaces(deviceIp: String): Single<List<NetworkInfoEntity>>

    /**
     * Writes one NetworkInfoEntity, the same type getNetworkInterfaces lists.
     */
    fun setNetworkConfiguration(deviceIp: String, network: NetworkInfoEntity): Completable

    fun getAudioSources(deviceIp: String): Single<List<AudioSourceEntity>>

    fun getUsbDevices(deviceIp: String): Single<List<UsbDeviceEntity>>

    /**
     * size and page are nullable, so a caller may omit paging.
     */
    fun browsePath(deviceIp: String, path: String, size: Int?, page: Int?): Single<RestBrowseListEntity>
}
