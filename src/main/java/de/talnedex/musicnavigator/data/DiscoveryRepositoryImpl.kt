/*
 * Tracks UPnP media renderers and media servers seen on the network and republishes them as domain
 * player and server lists. startDiscovery subscribes to the UpnpDiscovery stream and merges each
 * device into an in-memory list keyed by uuid. It pushes a copy of that list through a
 * BehaviorSubject, which getPlayers and getMediaServers map from. A periodic timer prunes silent
 * servers and then sends a new search. Separately, registerNetworkListeners relays Wi-Fi name and
 * type changes into subjects that are exposed as Flowables.
 */
package de.talnedex.musicnavigator.data

import de.talnedex.musicnavigator.data.mapper.DiscoveryModeMapper
import de.talnedex.musicnavigator.data.mapper.UpnpDeviceMapper
import de.talnedex.musicnavigator.data.model.DiscoveryModeEntity
import de.talnedex.musicnavigator.data.model.UpnpDeviceEntity
import de.talnedex.musicnavigator.data.repository.UpnpDiscovery
import de.talnedex.musicnavigator.domain.model.DiscoveryMode
import de.talnedex.musicnavigator.domain.model.PlayerDevice
import de.talnedex.musicnavigator.domain.model.ServerDevice
import de.talnedex.musicnavigator.domain.repository.DiscoveryRepository
import de.talnedex.musicnavigator.domain.repository.WifiConnectionManager
import de.talnedex.musicnavigator.domain.repository.WifiConnectionManager.NetworkType

import io.reactivex.BackpressureStrategy
import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.BehaviorSubject

import java.util.LinkedList
import java.util.concurrent.TimeUnit

import javax.inject.Inject

class DiscoveryRepositoryImpl @Inject constructor(
  private val discovery: UpnpDiscovery,
  private val playerManufacturer: String?,
  private val supportedPlayerPredicate: (entity: UpnpDeviceEntity) -> Boolean,
  private val wifiConnectionManager: WifiConnectionManager
) : DiscoveryRepository {

  /**
   * Stays null until the first startDiscovery call; stopDiscovery only clears it, so the same
   * container can be refilled later.
   */
  private var discoveryDisposable: CompositeDisposable? = null
  /**
   * Holds at most one entry per uuid because addDevice replaces matches in place; it is mutated
   * only inside the handlers and the Completables below.
   */
  private val discoveredDevices = LinkedList<UpnpDeviceEntity>()
  /**
   * Has no initial value, so getPlayers and getMediaServers emit nothing until the first device
   * event or stopDiscovery. Each emission is a toList copy, so later edits to the LinkedList never
   * change a list already sent.
   */
  private val discoveredDevicesSubject:
      BehaviorSubject<List<UpnpDeviceEntity>> = BehaviorSubject.create()
  /**
   * Starts with filterPlayers true, so players must pass supportedPlayerPredicate until the mode
   * is changed.
   */
  private var discoveryMode: BehaviorSubject<DiscoveryModeEntity> =
      BehaviorSubject.createDefault(DiscoveryModeEntity(true))

  /**
   * Replaced on every register call, because a disposed CompositeDisposable immediately disposes
   * anything added to it.
   */
  private var networkSubscriptions = CompositeDisposable()
  private val networkTypeSubject: BehaviorSubject<NetworkType> = BehaviorSubject.create()
  private val networkNameSubject: BehaviorSubject<String> = BehaviorSubject.create()

  override fun startDiscovery(): Completable {
    return Completable.fromAction {
      discoveryDisposable?.clear()
      discoveryDisposable = CompositeDisposable()
      // The extra type filter drops any device whose type is not in DEVICE_TYPES, even if the
      // discovery stream emits it.
      discoveryDisposable!!.add(
          discovery
              .discovery(DEVICE_TYPES)
              .filter { it.type in DEVICE_TYPES }
              .subscribe { handleDevice(it) })
      // The first tick comes after 550 ms and later ticks every SEARCH_INTERVAL (120000 ms). Each
      // tick runs checkDeviceAnswers before sendSearch. That step bumps every device's lost-answer
      // count, then removes servers whose count has reached LOST_ANSWERS_COUNT. An error from
      // either step ends this interval stream.
      discoveryDisposable!!.add(
          Flowable.interval(550, SEARCH_INTERVAL, TimeUnit.MILLISECONDS)
              .flatMapCompletable { checkDeviceAnswers().andThen(discovery.sendSearch(DEVICE_TYPES)) }
              .subscribe(
                  {},
                  { e ->
                    e.printStackTrace()
                    println("DiscoveryRepo: search error: $e")
                    // The interval stream cannot resume after an error, so the whole discovery is
                    // rebuilt instead.
                    restartDiscovery()
                  }))
    }
  }

  /**
   * Stops discovery, waits 500 ms, then starts it again. The subscription is not kept, so nothing
   * can cancel this chain.
   */
  private fun restartDiscovery() {
    stopDiscovery()
        .delay(500, TimeUnit.MILLISECONDS)
        .andThen(startDiscovery())
        .subscribe()
  }

  override fun stopDiscovery(): Completable {
    return Completable.fromAction {
      discoveryDisposable?.clear()
      discoveredDevices.clear()
      // Emitting the empty list tells observers that every device is gone.
      discoveredDevicesSubject.onNext(discoveredDevices.toList())
    }
  }

  /**
   * Asks discovery to re-add the server uuids it still holds. The isNotEmpty filter makes an empty
   * result complete without calling addDevices.
   */
  override fun restoreLastServers(): Completable =
      discovery
          .getDiscoveredDevices()
          .flattenAsFlowable { it }
          .filter { it.type == SERVER_DEVICE_TYPE }
          .toList()
          .doOnSuccess { servers ->
            println(
                "DiscoveryRepo: restoreLastServers: " +
                    servers.joinToString { "(${it.friendlyName}, ${it.answersLost})" })
          }
          .map { servers -> servers.map { it.uuid } }
          .filter { it.isNotEmpty() }
          .flatMapCompletable { discovery.addDevices(it) }
          .doOnComplete { println("DiscoveryRepo: restoreLastServers complete") }

  /**
   * A renderer is kept only if it matches the manufacturer (when one is set) and passes
   * isDeviceSupported. For example, when playerManufacturer is null and filterPlayers is false,
   * every MediaRenderer is listed.
   */
  override fun getPlayers(): Observable<List<PlayerDevice>> =
      discoveredDevicesSubject
          .map { devices ->
            devices
                .filter { it.type == PLAYER_DEVICE_TYPE }
                .filter { playerManufacturer == null || it.manufacturer == playerManufacturer }
                .filter { isDeviceSupported(it) }
                .map { UpnpDeviceMapper.mapFromPlayerEntity(it) }
          }

  override fun getMediaServers(): Observable<List<ServerDevice>> =
      discoveredDevicesSubject
          .map { devices ->
            devices
                .filter { it.type == SERVER_DEVICE_TYPE }
                .map { UpnpDeviceMapper.mapFromServerEntity(it) }
          }

  override fun removePlayer(player: PlayerDevice): Completable {
    return Completable.fromAction {
      // Removes the stored element equal to the entity mapped back from the player; if none is
      // equal, the list is unchanged but is still re-emitted.
      discoveredDevices.remove(UpnpDeviceMapper.mapToPlayerEntity(player))
      discoveredDevicesSubject.onNext(discoveredDevices.toList())
    }
  }

  override fun setDiscoveryMode(mode: DiscoveryMode): Completable {
    return Completable.fromAction {
      // getPlayers does not re-emit on a mode change; the new mode is applied at the next
      // device-list emission.
      discoveryMode.onNext(DiscoveryModeMapper.mapToEntity(mode))
    }
  }

  override fun getDiscoveryMode(): Observable<DiscoveryMode> =
      discoveryMode
          .map { DiscoveryModeMapper.mapFromEntity(it) }

  override fun registerNetworkListeners(): Completable =
    Completable
        .fromAction {
          networkSubscriptions.dispose()
          networkSubscriptions = CompositeDisposable()
          // The connectivity listener is registered before the change streams are subscribed.
          wifiConnectionManager.registerConnectivityListener()
          networkSubscriptions.add(
            wifiConnectionManager.getNetworkChange()
              .subscribe(
                { networkNameSubject.onNext(it) },
                { e -> println("DiscoveryRepo: listenNetworkName: error: $e") },
                {}
              )
          )
          networkSubscriptions.add(
            wifiConnectionManager.getNetworkTypeChange()
              .subscribe(
                { networkTypeSubject.onNext(it) },
                { e -> println("DiscoveryRepo: listenNetworkType: error: $e") },
                {}
              )
          )
        }

  override fun unregisterNetworkListeners(): Completable =
      Completable
          .fromAction {
            // Disposes rather than clears, so a later register call must create a fresh container,
            // which it does.
            networkSubscriptions.dispose()
            wifiConnectionManager.unregisterConnectivityListener()
          }

  override fun getNetworkType(): Flowable<NetworkType> =
      networkTypeSubject.toFlowable(BackpressureStrategy.LATEST)

  override fun getNetworkName(): Flowable<String> =
      networkNameSubject.toFlowable(BackpressureStrategy.LATEST)

  // Drops media servers that missed too many search answers in a row.
  private fun checkDeviceAnswers(): Completable =
      discovery
          .incrementDevicesAnswerCount()
          .andThen(Single.defer { discovery.getDiscoveredDevices() })
          .flattenAsFlowable { it }
          .filter { it.type == SERVER_DEVICE_TYPE }
          .filter { it.answersLost >= LOST_ANSWERS_COUNT }
          .toList()
          .doOnSuccess { servers ->
            println(
                "DiscoveryRepo: checkDeviceAnswers: " +
                    servers.joinToString { "(${it.friendlyName}, ${it.answersLost})" })
          }
          .map { servers -> servers.map { it.uuid } }
          .filter { it.isNotEmpty() }
          .flatMapCompletable { discovery.removeDevices(it) }

  private fun handleDevice(device: UpnpDeviceEntity) {
    if (device.removed) {
      // Entities flagged as removed are dropped; all others are inserted or updated. Either way a
      // snapshot is published.
      discoveredDevices.remove(device)
    } else {
      addDevice(device)
    }
    discoveredDevicesSubject.onNext(discoveredDevices.toList())
  }

  private fun addDevice(device: UpnpDeviceEntity) {
    // For example, if the list holds [A(uuid 1), B(uuid 2)] and a new entity for uuid 2 arrives,
    // index is 1 and B is replaced in place, keeping the order.
    val index = discoveredDevices.indexOfFirst { it.uuid == device.uuid }
    if (index == -1) {
      discoveredDevices.add(device)
    } else {
      discoveredDevices.set(index, device)
    }
  }

  private fun isDeviceSupported(device: UpnpDeviceEntity): Boolean =
      if (discoveryMode.value?.filterPlayers == false) {
        true
      } else {
        supportedPlayerPredicate(device)
      }

  companion object {

    const val PLAYER_DEVICE_TYPE = "MediaRenderer"
    const val SERVER_DEVICE_TYPE = "MediaServer"

    val DEVICE_TYPES = arrayOf(PLAYER_DEVICE_TYPE, SERVER_DEVICE_TYPE)

    const val LOST_ANSWERS_COUNT = 3
    /**
     * Two minutes, in milliseconds.
     */
    const val SEARCH_INTERVAL = 60000L * 2L
  }
}
