/*
 * Implements the DeviceRestApi repository over the Retrofit service. Each call builds an http URL
 * on port 8467 of the given device address, fetches a generic ApiResource, casts it to the model
 * that endpoint returns and maps it to a data entity. get and put put /v1 in front of the
 * endpoint, while browsePath takes the path as it is and can add paging. getNetworkInterfaces
 * chains two requests, reading the entry point first to find the network link.
 */
package de.talnedex.musicnavigator.tunnel.restapi

import de.talnedex.musicnavigator.data.model.devicerest.AudioSourceEntity
import de.talnedex.musicnavigator.data.model.devicerest.EntryPointEntity
import de.talnedex.musicnavigator.data.model.devicerest.NetworkInfoEntity
import de.talnedex.musicnavigator.data.model.devicerest.RestBrowseListEntity
import de.talnedex.musicnavigator.data.model.devicerest.UsbDeviceEntity
import de.talnedex.musicnavigator.data.repository.DeviceRestApi
import de.talnedex.musicnavigator.tunnel.restapi.mapper.AudioSourceMapper
import de.talnedex.musicnavigator.tunnel.restapi.mapper.BrowseMapper
import de.talnedex.musicnavigator.tunnel.restapi.mapper.EntryPointMapper
import de.talnedex.musicnavigator.tunnel.restapi.mapper.NetworkInfoFromRestMapper
import de.talnedex.musicnavigator.tunnel.restapi.mapper.NetworkInfoToRestMapper
import de.talnedex.musicnavigator.tunnel.restapi.mapper.UsbDeviceMapper
import de.talnedex.musicnavigator.tunnel.restapi.model.ApiRequest
import de.talnedex.musicnavigator.tunnel.restapi.model.ApiResource
import de.talnedex.musicnavigator.tunnel.restapi.model.AudioSources
import de.talnedex.musicnavigator.tunnel.restapi.model.EntryPoint
import de.talnedex.musicnavigator.tunnel.restapi.model.NetworkConfiguration
import de.talnedex.musicnavigator.tunnel.restapi.model.RestBrowseList
import de.talnedex.musicnavigator.tunnel.restapi.model.UsbDeviceInfo
import io.reactivex.Completable
import io.reactivex.Single
import java.net.SocketException
import javax.inject.Inject
import timber.log.Timber

class DeviceRestApiImpl @Inject constructor(
    private val deviceRestApi: DeviceRestApiService
) : DeviceRestApi {

    override fun getEntryPoint(deviceIp: String): Single<EntryPointEntity> {
        // If the response is not an EntryPoint, the cast throws inside map, and RxJava delivers
        // that as an error to the subscriber.
        return get(deviceIp, "/")
            .doOnSuccess { Timber.v("getEntryPoint: $it") }
            .map { entryPoint -> entryPoint as EntryPoint }
            .map { entryPoint -> EntryPointMapper.mapToEntity(entryPoint) }
    }

    override fun getNetworkInterfaces(deviceIp: String): Single<List<NetworkInfoEntity>> {
        return getEntryPoint(deviceIp)
            .flatMap { entryPoint ->
                val networkLink = entryPoint.networkConfig.firstOrNull { it.name == "network_config" }
                // A missing link becomes an error Single instead of a thrown exception, so the
                // chain ends in onError.
                if (networkLink != null)
                    get(deviceIp, networkLink.link)
                else Single.error(IllegalArgumentException("Network endpoint not found"))
            }
            .doOnSuccess { Timber.v("getNetworks: $it") }
            .map { networkConfiguration -> networkConfiguration as NetworkConfiguration }
            .map { networkConfiguration -> NetworkInfoFromRestMapper.mapToNetworkInfo(networkConfiguration.interfaces) }
    }

    override fun setNetworkConfiguration(
        deviceIp: String,
        network: NetworkInfoEntity
    ): Completable {
        // Writes to the endpoint carried by the entity. Only a SocketException is turned into
        // completion; any other error still fails the Completable.
        return put(deviceIp, network.endpoint, NetworkInfoToRestMapper.mapToApiRequest(network))
            .onErrorComplete { e ->
                Timber.v("setNetworkConfiguration: $e")
                // The device drops the connection when it applies a new network setup
                e is SocketException
            }
    }

    override fun getAudioSources(deviceIp: String): Single<List<AudioSourceEntity>> {
        return get(deviceIp, "/sources")
            .map { it as AudioSources }
            .map { audioSources ->
                audioSources.sources.map {
                    AudioSourceMapper.mapToEntity(it)
                }
            }
    }

    override fun getUsbDevices(deviceIp: String): Single<List<UsbDeviceEntity>> {
        return get(deviceIp, "/sources/strbo.usb")
            .doOnSuccess { Timber.v("getUsbDevice: $it") }
            .map { it as UsbDeviceInfo }
            .map { UsbDeviceMapper.mapToListEntity(it) }

    }

    override fun browsePath(deviceIp: String, path: String, size: Int?, page: Int?): Single<RestBrowseListEntity> {
        // Paging is added only when both size and page are given; if either is null, both are
        // dropped. Example: size 20 and page 2 give ?size=20&page=2.
        val pagination =
            if (size == null || page == null) ""
            else "?size=$size&page=$page"
        val completePath ="http://$deviceIp:8467${path}${pagination}"
        Timber.v("browsePath: [$completePath]")
        // Calls the service directly instead of get, so no /v1 prefix is added and path is used
        // exactly as passed.
        return deviceRestApi.getRequest(completePath)
            .map { it as RestBrowseList }
            .map { BrowseMapper.mapToEntity(it) }
    }

    /**
     * Shared by all the GET-based calls. The Accept header is left to the service default.
     */
    private fun get(deviceIp: String, endpoint: String): Single<ApiResource> {
        val url = "http://$deviceIp:8467/v1${endpoint}"
        Timber.v("get: $url")
        return deviceRestApi.getRequest(url)
    }

    /**
     * PUT counterpart of get, using the same URL scheme. The Completable reports only success or
     * failure.
     */
    private fun put(deviceIp: String, endpoint: String, payload: ApiRequest): Completable {
        val url = "http://$deviceIp:8467/v1${endpoint}"
        Timber.v("put: $url")
        return deviceRestApi.sendRequest(url, payload)
    }
}
