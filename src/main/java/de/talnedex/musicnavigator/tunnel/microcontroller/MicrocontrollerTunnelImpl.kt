/*
 * Implements the microcontroller tunnel on top of a TunnelConnection: it opens the connection,
 * builds a CommandProcessor for it, and sends commands addressed to the current master device.
 * Commands leave through sendCommand and sendCommandRequest, and both do nothing unless the
 * connection state is CONNECTED. Replies arrive on the processor's receive stream and are passed
 * by type to the display-info, URL-info or command-reply handler, whose subjects feed most of the
 * getters here. The connection state subject, the three disposables, the failure counter and the
 * disconnecting flag are shared by the connect, receive, keep-alive and break paths. A connect
 * must finish, creating the processor and emitting CONNECTED, before any command is sent; each
 * received reply then settles the initial request and restarts the keep-alive timer.
 */
package de.talnedex.musicnavigator.tunnel.microcontroller

import de.talnedex.musicnavigator.data.model.ConnectionStateEntity
import de.talnedex.musicnavigator.data.model.DeviceBrowseListEntity
import de.talnedex.musicnavigator.data.model.DeviceStatusEntity
import de.talnedex.musicnavigator.data.model.MediaStatusEntity
import de.talnedex.musicnavigator.data.model.MimeTypeEntity
import de.talnedex.musicnavigator.data.model.PlaySourceEntity
import de.talnedex.musicnavigator.data.model.VolumeInfoEntity
import de.talnedex.musicnavigator.data.model.tunnel.AlbumArtistEntity
import de.talnedex.musicnavigator.data.model.tunnel.AlbumNameEntity
import de.talnedex.musicnavigator.data.model.tunnel.CurrentTrackEntity
import de.talnedex.musicnavigator.data.model.tunnel.CurrentTrackTimeEntity
import de.talnedex.musicnavigator.data.model.tunnel.PlaybackControlCommand
import de.talnedex.musicnavigator.data.model.tunnel.RdsPsEntity
import de.talnedex.musicnavigator.data.model.tunnel.RdsTextEntity
import de.talnedex.musicnavigator.data.model.tunnel.SelectedPresetEntity
import de.talnedex.musicnavigator.data.model.tunnel.SelectedStationEntity
import de.talnedex.musicnavigator.data.model.tunnel.SettingEntity
import de.talnedex.musicnavigator.data.model.tunnel.SettingType
import de.talnedex.musicnavigator.data.model.tunnel.SettingsListEntity
import de.talnedex.musicnavigator.data.model.tunnel.SettingsUpdatesListEntity
import de.talnedex.musicnavigator.data.model.tunnel.StationSelectionEntity
import de.talnedex.musicnavigator.data.model.tunnel.StationSelectionModeEntity
import de.talnedex.musicnavigator.data.model.tunnel.TotalMediaTimeEntity
import de.talnedex.musicnavigator.data.model.tunnel.TotalTrackTimeEntity
import de.talnedex.musicnavigator.data.model.tunnel.TrackArtistEntity
import de.talnedex.musicnavigator.data.model.tunnel.TrackNameEntity
import de.talnedex.musicnavigator.data.model.tunnel.TuningFrequencyEntity
import de.talnedex.musicnavigator.data.repository.MicrocontrollerTunnel
import de.talnedex.musicnavigator.tunnel.TunnelConnection
import de.talnedex.musicnavigator.tunnel.microcontroller.core.CommandId
import de.talnedex.musicnavigator.tunnel.microcontroller.core.CommandProcessor
import de.talnedex.musicnavigator.tunnel.microcontroller.core.CommandProcessorFactory
import de.talnedex.musicnavigator.tunnel.microcontroller.core.CommandReply
import de.talnedex.musicnavigator.tunnel.microcontroller.core.CommandReplyHandler
import de.talnedex.musicnavigator.tunnel.microcontroller.core.CommandRequest
import de.talnedex.musicnavigator.tunnel.microcontroller.core.PacketReply
import de.talnedex.musicnavigator.tunnel.microcontroller.core.command.PlayCommand
import de.talnedex.musicnavigator.tunnel.microcontroller.core.command.SetVolumeCommand
import de.talnedex.musicnavigator.tunnel.microcontroller.core.command.displayInfo.DeletePresetRequest
import de.talnedex.musicnavigator.tunnel.microcontroller.core.command.displayInfo.DisplayAllInfoRequest
import de.talnedex.musicnavigator.tunnel.microcontroller.core.command.displayInfo.DisplayInfoReply
import de.talnedex.musicnavigator.tunnel.microcontroller.core.command.displayInfo.KeepAliveRequest
import de.talnedex.musicnavigator.tunnel.microcontroller.core.command.displayInfo.SelectDeviceRequest
import de.talnedex.musicnavigator.tunnel.microcontroller.core.command.displayInfo.SelectPresetRequest
import de.talnedex.musicnavigator.tunnel.microcontroller.core.command.displayInfo.SelectStationRequest
import de.talnedex.musicnavigator.tunnel.microcontroller.core.command.displayInfo.SelectSubdeviceRequest
import de.talnedex.musicnavigator.tunnel.microcontroller.core.command.displayInfo.configurationMenu.ConfigurationMenuRequestProvider
import de.talnedex.musicnavigator.tunnel.microcontroller.core.command.urlInfo.SetCryptUrl
import de.talnedex.musicnavigator.tunnel.microcontroller.core.command.urlInfo.SetMimeType
import de.talnedex.musicnavigator.tunnel.microcontroller.core.command.urlInfo.SetUrlRequest
import de.talnedex.musicnavigator.tunnel.microcontroller.core.command.urlInfo.UrlInfoHandler
import de.talnedex.musicnavigator.tunnel.microcontroller.core.command.urlInfo.UrlInfoReply
import de.talnedex.musicnavigator.tunnel.microcontroller.mapper.AlbumArtistEntityMapper
import de.talnedex.musicnavigator.tunnel.microcontroller.mapper.AlbumNameEntityMapper
import de.talnedex.musicnavigator.tunnel.microcontroller.mapper.RdsTextEntityMapper
import de.talnedex.musicnavigator.tunnel.microcontroller.mapper.TrackArtistEntityMapper
import de.talnedex.musicnavigator.tunnel.microcontroller.mapper.TrackNameEntityMapper
import de.talnedex.musicnavigator.tunnel.microcontroller.mapper.VolumeInfoEntityMapper

import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Function3
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject

import java.net.SocketException
import java.util.concurrent.TimeUnit

import javax.inject.Inject

import timber.log.Timber

/**
 * Dependencies arrive through the injected constructor. The class is open, and its processor,
 * state subject and send methods are protected, so subclasses can replace how replies are routed
 * and how commands are sent.
 */
open class MicrocontrollerTunnelImpl @Inject constructor(
        private val connection: TunnelConnection,
        private val commandProcessorFactory: CommandProcessorFactory,
        private val displayInfoHandler: DisplayInfoHandler,
        private val urlInfoHandler: UrlInfoHandler,
        private val commandReplyHandler: CommandReplyHandler
) : MicrocontrollerTunnel {

    /**
     * Assigned only in handleConnectionComplete, just before CONNECTED is emitted. The send
     * methods check for CONNECTED before touching it, so they do not reach it before the first
     * successful connect.
     */
    protected lateinit var commandProcessor: CommandProcessor
    /**
     * Holds the latest connection state. connect returns this subject, and both send methods read
     * its current value to decide whether to send at all.
     */
    protected val connectionStateSubject: BehaviorSubject<ConnectionStateEntity> = BehaviorSubject.create()
    /**
     * Emits only when a DisplayAllInfoRequest fails while the failure counter is already at
     * MAX_FAILED_INITIAL_REQUESTS.
     */
    private var connectionErrorSubject: PublishSubject<Throwable> = PublishSubject.create()
    private var receiveDisposable: Disposable? = null
    private var keepAliveDisposable: Disposable? = null
    /**
     * Counts failed initial requests that were KeepAliveRequests. It is reset to 0 when an initial
     * request completes and whenever any reply is received.
     */
    private var initialRequestFails = 0
    private var initialRequestDisposable: Disposable? = null
    /**
     * True from the moment disconnect is subscribed until it completes. While it is set,
     * receive-stream errors caused by closing the connection do not break the connection.
     */
    private var disconnecting = false

    companion object {
        /**
         * Example: two reconnects in a row whose KeepAliveRequest fails bring the counter from 0
         * to 2. The next initial request is then a DisplayAllInfoRequest, and if that one fails
         * too, the error is passed to connectionErrorSubject.
         */
        const val MAX_FAILED_INITIAL_REQUESTS = 2
        /**
         * The keep-alive interval counts ticks from 0. Ticks 0, 1 and 2 each send a keep-alive,
         * and tick 3 breaks the connection, unless a reply restarts the timer first.
         */
        const val MAX_FAILED_ALIVE_ATTEMPTS = 3
        /**
         * Time in milliseconds between keep-alive ticks. With the defaults, the connection breaks
         * 30000 ms after the last reply (four ticks of 7500 ms).
         */
        const val ALIVE_INTERVAL = 7500L
    }

    /**
     * Falls back to 0 when no master device is known. sendInitialRequest treats a 0 address as a
     * first connection.
     */
    protected val masterAddress: Int
        get() = displayInfoHandler.masterDevice ?: 0

    /**
     * Sets the disconnecting flag when subscribed. After the connection closes, it publishes
     * DISCONNECTED, resets the display-info handler and stops the keep-alive timer.
     */
    override fun disconnect(): Completable {
        return connection.disconnect()
                .doOnSubscribe { disconnecting = true }
                .doOnComplete {
                    connectionStateSubject.onNext(ConnectionStateEntity.DISCONNECTED)
                    Timber.d("Tunnel disconnected, state = ${connectionStateSubject.value}")
                    displayInfoHandler.reset()
                    keepAliveDisposable?.dispose()
                    disconnecting = false
                }
    }

    /**
     * The connection attempt runs inside doOnSubscribe, so each subscription starts a new attempt.
     * The attempt runs on the io scheduler: success goes to handleConnectionComplete, and failure
     * sets BROKEN and stops keep-alive.
     */
    override fun connect(ip: String, newConnection: Boolean): Observable<ConnectionStateEntity> {
        return connectionStateSubject
                .doOnSubscribe {
                    Timber.d("Tunnel connect $ip")
                    // Emitted before the subscriber is added to the subject; the subject then
                    // replays this latest value, so the new subscriber starts with CONNECTING.
                    connectionStateSubject.onNext(ConnectionStateEntity.CONNECTING)

                    connection.connect(ip)
                            .subscribeOn(Schedulers.io())
                            .subscribe({
                                handleConnectionComplete(newConnection)
                            }, { e ->
                                Timber.e(e, "Unable to establish tunnel connection to $ip")
                                connectionStateSubject.onNext(ConnectionStateEntity.BROKEN)
                                keepAliveDisposable?.dispose()
                            })
                }
    }

    /**
     * Emits only from sendInitialRequest's error path, at the point its log marks as going to
     * discovery.
     */
    override fun getConnectionError(): Observable<Throwable> {
        return connectionErrorSubject
    }

    /**
     * masterAddress is read when this method is called, not when the Single is subscribed.
     */
    override fun masterAddress(): Single<Int> {
        return Single.just(masterAddress)
    }

    override fun getPlaySources(): Observable<PlaySourceEntity> {
        return displayInfoHandler.playSourceSubject
    }

    override fun getMediaStatus(): Observable<MediaStatusEntity> {
        return displayInfoHandler.mediaStatusSubject
    }

    override fun getSourceSelect(): Observable<Int> {
        return displayInfoHandler.sourceSelectSubject
    }

    override fun selectSource(source: PlaySourceEntity): Completable {
        return sendCommandRequest(SelectDeviceRequest(source.id, source.selectCommand))
    }

    override fun selectSubdevice(selectCommand: Int): Completable {
        // Selecting a subdevice is sent without waiting for confirmation, unlike selecting a
        // source.
        return sendCommandRequest(SelectSubdeviceRequest(selectCommand), false)
    }

    override fun getDeviceStatus(): Observable<DeviceStatusEntity> {
        return displayInfoHandler.deviceStatusSubject
    }

    override fun togglePower(): Completable {
        return sendCommand(CommandId.TOGGLE_POWER)
    }

    override fun powerOn(): Completable {
        return sendCommand(CommandId.POWER_ON)
    }

    override fun powerOff(): Completable {
        return sendCommand(CommandId.POWER_OFF)
    }

    override fun getBrowseList(): Observable<DeviceBrowseListEntity> {
        return displayInfoHandler.listBrowseHandler.getListBrowseSubject()
    }

    override fun getFavoritesList(): Observable<DeviceBrowseListEntity> {
        return displayInfoHandler.listBrowseHandler.getFavoriteListBrowseSubject()
    }

    override fun selectItem(sourceId: Int, itemNumber: Int): Completable {
        return sendCommandRequest(SelectStationRequest(sourceId, itemNumber))
    }

    override fun selectPreset(sourceId: Int, itemNumber: Int): Completable {
        return sendCommandRequest(SelectPresetRequest(sourceId, itemNumber))
    }

    override fun removePreset(sourceId: Int, presetNumber: Int): Completable {
        return sendCommandRequest(DeletePresetRequest(sourceId, presetNumber))
    }

    override fun addPreset(): Completable {
        // Passes the command number directly to sendCommand rather than going through CommandId.
        return sendCommand(9)
    }

    override fun getVolumeInfo(): Observable<VolumeInfoEntity> {
        // Each raw volume emission from the display-info handler is converted by
        // VolumeInfoEntityMapper.
        return displayInfoHandler.volumeSubject
                .map(VolumeInfoEntityMapper::mapToEntity)
    }

    override fun setVolume(volume: Int): Completable {
        // Volume changes are sent without confirmation, so the Completable does not wait for the
        // device to confirm the command.
        return sendCommandRequest(SetVolumeCommand(masterAddress, volume), confirmation = false)
    }

    override fun volumeUp(): Completable {
        return sendCommandRequest(CommandRequest(masterAddress, CommandId.VOLUME_UP), confirmation = false)
    }

    override fun volumeDown(): Completable {
        return sendCommandRequest(CommandRequest(masterAddress, CommandId.VOLUME_DOWN), confirmation = false)
    }

    override fun mute(): Completable {
        return sendCommand(CommandId.MUTING)
    }

    override fun getCurrentTrackTime(): Observable<CurrentTrackTimeEntity> {
        return displayInfoHandler.currentTrackTimeSubject
    }

    override fun getTotalMediaTime(): Observable<TotalMediaTimeEntity> {
        return displayInfoHandler.totalMediaTimeSubject
    }

    override fun getTotalTrackTime(): Observable<TotalTrackTimeEntity> {
        return displayInfoHandler.totalTrackTimeSubject
    }

    override fun getAlbumName(): Observable<AlbumNameEntity> {
        // The album, artist, track and RDS text getters read from the append-command handler and
        // map each value with its own mapper.
        return displayInfoHandler.appendCommandHandler.getAlbumNameSubject()
                .map(AlbumNameEntityMapper::mapFromTunnel)
    }

    override fun getAlbumArtist(): Observable<AlbumArtistEntity> {
        return displayInfoHandler.appendCommandHandler.getAlbumArtistSubject()
                .map(AlbumArtistEntityMapper::mapFromTunnel)
    }

    override fun getTrackName(): Observable<TrackNameEntity> {
        return displayInfoHandler.appendCommandHandler.getTrackNameSubject()
                .map(TrackNameEntityMapper::mapFromTunnel)
    }

    override fun getTrackArtist(): Observable<TrackArtistEntity> {
        return displayInfoHandler.appendCommandHandler.getTrackArtistSubject()
                .map(TrackArtistEntityMapper::mapFromTunnel)
    }

    override fun getRdsText(): Observable<RdsTextEntity> {
        return displayInfoHandler.appendCommandHandler.getRdsTextSubject()
                .map(RdsTextEntityMapper::mapFromTunnel)
    }

    override fun getCurrentTrack(): Observable<CurrentTrackEntity> {
        return displayInfoHandler.currentTrackSubject
    }

    override fun getTuningFrequency(): Observable<TuningFrequencyEntity> {
        return displayInfoHandler.tuningFrequencySubject
    }

    override fun getRdsPs(): Observable<RdsPsEntity> {
        return displayInfoHandler.rdsPsSubject
    }

    override fun stopPlayBack(): Completable {
        return sendCommand(CommandId.STOP)
    }

    override fun togglePlayback(): Completable {
        // PlayCommand without a time toggles playback; seekToTime sends the same command with a
        // time added.
        return sendCommandRequest(PlayCommand(masterAddress))
    }

    override fun prevPlayback(): Completable {
        return sendCommand(CommandId.PREV)
    }

    override fun nextPlayback(): Completable {
        return sendCommand(CommandId.NEXT)
    }

    override fun repeatPlayback(): Completable {
        return sendCommand(CommandId.REPEAT)
    }

    override fun shufflePlayback(): Completable {
        return sendCommand(CommandId.SHUFFLE)
    }

    override fun fastForward(): Completable {
        return sendCommand(CommandId.SEEK_PLUS)
    }

    override fun fastBackward(): Completable {
        return sendCommand(CommandId.SEEK_MINUS)
    }

    override fun toggleTray(): Completable {
        return sendCommand(CommandId.TOGGLE_TRAY)
    }

    override fun seekToTime(time: Int): Completable {
        return sendCommandRequest(PlayCommand(masterAddress, time))
    }

    override fun toggleSpA(): Completable {
        return sendCommand(CommandId.SP_A_TOGGLE)
    }

    override fun toogleSpB(): Completable {
        return sendCommand(CommandId.SP_B_TOGGLE)
    }

    override fun turnSpAOn(): Completable {
        return sendCommand(CommandId.SP_A_ON)
    }

    override fun turnSpAOff(): Completable {
        return sendCommand(CommandId.SP_A_OFF)
    }

    override fun turnSpBOn(): Completable {
        return sendCommand(CommandId.SP_B_ON)
    }

    override fun turnSpBOff(): Completable {
        return sendCommand(CommandId.SP_B_OFF)
    }

    override fun switchVolumeZone(): Completable {
        // Passes the command number directly to sendCommand, like addPreset.
        return sendCommand(5)
    }

    override fun getSettings(): Observable<SettingsListEntity> {
        return displayInfoHandler.listBrowseHandler.getSettingsSubject()
    }

    override fun getSettingUpdates(): Observable<SettingsUpdatesListEntity> {
        return displayInfoHandler.listBrowseHandler.getSettingsUpdateSubject()
    }

    override fun sendEnterMenu(id: Int, source: Int): Completable {
        // A new ConfigurationMenuRequestProvider is created for every menu request; the enter,
        // leave and update requests are built by the provider.
        return sendCommandRequest(ConfigurationMenuRequestProvider().getEnterRequest(source, id))
    }

    override fun sendLeaveMenu(id: Int, source: Int): Completable {
        return sendCommandRequest(ConfigurationMenuRequestProvider().getLeaveRequest(source, id))
    }

    override fun sendUpdateMenu(setting: SettingEntity): Completable {
        Timber.v("sendUpdateMenu settings: $setting")

        // Slider settings are sent without confirmation; every other setting type is sent with
        // confirmation.
        return sendCommandRequest(ConfigurationMenuRequestProvider().getUpdateRequest(setting), setting.type != SettingType.SLIDER)
    }

    override fun sendTrackUrl(sourceId: Int, index: Int, url: String): Completable {
        return sendCommandRequest(SetUrlRequest(sourceId, index, url))
    }

    override fun sendCryptTrackUrl(sourceId: Int, index: Int, url: String): Completable {
        return sendCommandRequest(SetCryptUrl(sourceId, index, url))
    }

    override fun sendTrackMime(sourceId: Int, index: Int, mimeType: MimeTypeEntity, mimeName: String): Completable {
        return sendCommandRequest(SetMimeType(sourceId, index, mimeType, mimeName))
    }

    override fun getIncrementTrackCounter(): Observable<Unit> {
        // The URL-info getters expose the URL-info handler's subjects unchanged.
        return urlInfoHandler.getIncrementIndexSubject()
    }

    override fun getPlaylistStopEvent(): Observable<Unit> {
        return urlInfoHandler.getStopCurrentPlaylistSubject()
    }

    override fun getCurrentUrlHash(): Observable<Int> {
        return urlInfoHandler.getCurrentUrlHashSubject()
    }

    override fun getNextTrackRequest(): Observable<Int> {
        return urlInfoHandler.getRequestTrackSubject()
    }

    override fun deviceConfigurationChanged(): Observable<Unit> {
        return displayInfoHandler.deviceConfigurationChangedSubject
    }

    /**
     * The handler emits maps keyed by source id. The filter drops any map that has no entry for
     * this source, so nothing is emitted until the source appears.
     */
    protected fun getSelectedStation(sourceId: Int): Observable<SelectedStationEntity> {
        return displayInfoHandler.listBrowseHandler.getSelectedStationSubject()
                .filter { it.contains(sourceId) }
                .map { it[sourceId] }
    }

    /**
     * Same filtering as getSelectedStation, applied to the selected-favorite map.
     */
    private fun getSelectedPreset(sourceId: Int): Observable<SelectedPresetEntity> {
        return displayInfoHandler.listBrowseHandler.getSelectedFavoriteSubject()
                .filter { it.contains(sourceId) }
                .map { it[sourceId] }
    }

    /**
     * Same filtering as getSelectedStation, applied to the selection-mode map.
     */
    private fun getStationSelectionMode(sourceId: Int): Observable<StationSelectionModeEntity> {
        return displayInfoHandler.listBrowseHandler.getSelectionMode()
                .filter { it.contains(sourceId) }
                .map { it[sourceId] }
    }

    /**
     * combineLatest waits until all three streams have emitted an entry for the source. After
     * that, any change to one of them emits a new selection, and distinctUntilChanged drops a
     * result equal to the previous one by equals.
     */
    override fun getStationSelectionForSource(sourceId: Int): Observable<StationSelectionEntity> {
        return Observable.combineLatest(
                getSelectedStation(sourceId),
                getSelectedPreset(sourceId),
                getStationSelectionMode(sourceId),
                Function3<SelectedStationEntity, SelectedPresetEntity, StationSelectionModeEntity, StationSelectionEntity> { station, preset, mode ->
                    StationSelectionEntity(
                            mode.mode,
                            preset.preset,
                            station.station
                    )
                }
        ).distinctUntilChanged()
    }

    override fun getPlaybackControlCommands(): Observable<PlaybackControlCommand> {
        return commandReplyHandler.getPlaybackControlCommandsSubject()
    }

    /**
     * Runs after connection.connect completes. It checks the connection, creates the processor,
     * publishes CONNECTED, starts receiving replies and then sends the initial request. Any
     * failure before CONNECTED goes through handleConnectError, which breaks the connection.
     */
    private fun handleConnectionComplete(newConnection: Boolean) {
        Timber.d("handleConnectionComplete: connected = ${connection.isConnected()}")
        // The connection is checked again here even though the connect completed; a closed
        // connection is treated as a connect error.
        if (!connection.isConnected()) {
            Timber.e("handleConnectionComplete: connection not connected!!")
            handleConnectError(IllegalStateException("Connection is not connected"))
            return
        }

        // Only a SocketException from the factory is caught and turned into a broken connection.
        try {
            commandProcessor = commandProcessorFactory.create(connection)
        } catch (e: SocketException) {
            Timber.e("handleConnectionComplete: error while initializing connection")
            handleConnectError(e)
            return
        }
        // Published only after commandProcessor is assigned, so a send that passes the CONNECTED
        // check always has a processor to use.
        connectionStateSubject.onNext(ConnectionStateEntity.CONNECTED)

        // Replies are read on a new thread and handled on the io scheduler. A failure while
        // handling one reply is logged and swallowed so the stream continues, while an error from
        // the stream itself goes to handleCommandReceiveError.
        receiveDisposable = commandProcessor.receive()
                .subscribeOn(Schedulers.newThread())
                .observeOn(Schedulers.io())
                .flatMapCompletable { reply ->
                    handleCommandReceived(reply)
                            .onErrorResumeNext { e ->
                                handleCommandParseError(e)
                                // Continue on receiving replies
                                Completable.complete()
                            }
                }
                .subscribe({
                    Timber.v("receiveCommand.onComplete: ")
                }, { e ->
                    handleCommandReceiveError(e)
                })

        // Sent after the receive stream is subscribed, so the reply to this request is seen by
        // handleCommandReceived.
        sendInitialRequest(newConnection)
    }

    /**
     * Chooses between a full DisplayAllInfoRequest and a lighter KeepAliveRequest, and counts
     * failures so that repeated keep-alive failures escalate first to a full request and then to a
     * connection error.
     */
    private fun sendInitialRequest(newConnection: Boolean) {
        val deviceStatus = displayInfoHandler.deviceStatusSubject.value
        // A null device status counts as not app startup.
        val isAppStartup = deviceStatus != null && deviceStatus.appStartup
        Timber.v("sendInitialRequest: newConnection = $newConnection, masterAddress = ${masterAddress == 0}, deviceStatus.appStartup = $isAppStartup")
        // Request all display info on a first connection or after too many failed keep alive requests
        val firstTime = newConnection || masterAddress == 0 || isAppStartup
        // Example: newConnection false, masterAddress 5, no app startup and 1 failure sends
        // KeepAliveRequest(5). With 2 failures it sends DisplayAllInfoRequest, and with
        // newConnection true it sends DisplayAllInfoRequest whatever the count.
        val request = if (firstTime || initialRequestFails == MAX_FAILED_INITIAL_REQUESTS) {
            DisplayAllInfoRequest()
        } else {
            KeepAliveRequest(masterAddress)
        }

        // Disposes any earlier initial request so only one is pending at a time.
        initialRequestDisposable?.dispose()
        initialRequestDisposable = sendCommandRequest(request, true)
                .subscribe({
                    Timber.d("sendInitialRequest: onComplete")
                    initialRequestFails = 0
                }, { e ->
                    Timber.d("sendInitialRequest: onError firstTime = $firstTime, failed = $initialRequestFails")

                    // Count failures to discover devices after period of time on app startup
                    if (request is KeepAliveRequest) {
                        // Only keep-alive failures raise the counter. A failing
                        // DisplayAllInfoRequest leaves it unchanged, so once the counter is at 2,
                        // every failed full request emits a connection error.
                        initialRequestFails++
                    }

                    if (request is DisplayAllInfoRequest && initialRequestFails == MAX_FAILED_INITIAL_REQUESTS) {
                        Timber.d("sendInitialRequest: go to discovery")
                        connectionErrorSubject.onNext(e)
                    }

                    // Every failed initial request, of either kind, breaks the connection.
                    handleConnectError(IllegalStateException("error while send initial request", e))
                })
    }

    /**
     * The code before the return runs at once, when flatMapCompletable calls this method for the
     * reply. Passing the reply to a handler is deferred into the returned Completable and runs
     * when the receive stream subscribes to it.
     */
    private fun handleCommandReceived(reply: CommandReply): Completable {
        // Do not log packet replies
        if (reply !is PacketReply) {
            Timber.v("<- $reply")
        }

        // Receiving any reply means the initial request succeeded
        val disposable = initialRequestDisposable
        // Any reply, not only the one answering the initial request, counts as success. Disposing
        // the pending request means its error callback no longer runs, so it no longer adds to the
        // counter or breaks the connection.
        if (disposable != null) {
            Timber.d("handleCommandReceived: initial request completed")
            initialRequestFails = 0
            disposable.dispose()
            initialRequestDisposable = null
        }

        // Restart keep alive attempts after receiving reply
        keepAlive()

        return Completable.fromAction {
            redirectReplyToHandler(reply)
        }
    }

    /**
     * Routes a reply by its type. Packet replies go to no handler, and any type not listed falls
     * through to the command-reply handler.
     */
    protected open fun redirectReplyToHandler(reply: CommandReply) {
        when (reply) {
            is DisplayInfoReply -> displayInfoHandler.handle(reply)
            is UrlInfoReply -> urlInfoHandler.handle(reply)
            is PacketReply -> Completable.complete()
            else -> commandReplyHandler.handle(reply)
        }
    }

    /**
     * Error from the receive stream as a whole. It is ignored while a user disconnect is in
     * progress or after DISCONNECTED is published, because closing the connection can end the
     * stream with an error.
     */
    private fun handleCommandReceiveError(e: Throwable) {
        // If disconnected by user - no action is required
        if (!disconnecting && connectionStateSubject.value != ConnectionStateEntity.DISCONNECTED) {
            Timber.e("$e")
            breakConnection()
        }
    }

    /**
     * Logs the cause and breaks the connection with the default BROKEN state.
     */
    private fun handleConnectError(e: Throwable) {
        Timber.e(e, "handleConnectError: ")
        breakConnection()
    }

    /**
     * Every call here uses the default BROKEN state.
     */
    private fun breakConnection(state: ConnectionStateEntity = ConnectionStateEntity.BROKEN) {
        // The new state and the keep-alive disposal happen only after the underlying connection
        // has finished disconnecting. If disconnect fails, the error is logged and both still
        // happen.
        connection.disconnect()
                .doOnError { e -> Timber.e(e, "breakConnection: ") }
                .onErrorComplete()
                .subscribe {
            connectionStateSubject.onNext(state)
            keepAliveDisposable?.dispose()
            Timber.d("breakConnection: tunnel disconnected, state = ${connectionStateSubject.value}")
        }
    }

    /**
     * Only logs the error; the caller's onErrorResumeNext keeps the receive stream alive.
     */
    private fun handleCommandParseError(e: Throwable) {
        Timber.e(e)
    }

    /**
     * Replaces any running keep-alive timer with a new one that counts from 0. The only caller
     * uses the defaults, so the first tick comes after one ALIVE_INTERVAL; with delayFirst false
     * it would come at once.
     */
    private fun keepAlive(
            failedCount: Int = MAX_FAILED_ALIVE_ATTEMPTS,
            delayFirst: Boolean = true
    ) {
        keepAliveDisposable?.dispose()
        keepAliveDisposable = Flowable
                .interval(
                        if (delayFirst) ALIVE_INTERVAL else 0,
                        ALIVE_INTERVAL,
                        TimeUnit.MILLISECONDS
                )
                .flatMapCompletable { counter ->
                    if (counter >= failedCount) {
                        Completable.fromAction {
                            Timber.d("keepAlive: $counter, terminate connection...")
                            breakConnection()
                        }
                    } else {
                        // Keep-alives are sent without confirmation, so a silent device is
                        // detected by the counter rather than by an error. An error from the send
                        // ends the interval and is only logged.
                        sendCommandRequest(KeepAliveRequest(masterAddress), false)
                    }
                }
                .subscribe({
                }, { e ->
                    Timber.e(e, "keepAlive: ")
                })
    }

    /**
     * When the state is not CONNECTED, it completes at once without sending, so callers cannot
     * tell a dropped command from a sent one. When connected, it sends with confirmation,
     * addressed to the master device.
     */
    protected open fun sendCommand(command: Int): Completable {
        return if (connectionStateSubject.value != ConnectionStateEntity.CONNECTED) {
            Completable.complete()
        } else {
            commandProcessor.send(CommandRequest(masterAddress, command))
        }
    }

    /**
     * Same CONNECTED check as sendCommand. confirmation selects between the processor's send and
     * sendWithoutConfirmation, and it defaults to true.
     */
    protected open fun sendCommandRequest(request: CommandRequest, confirmation: Boolean = true): Completable {
        return if (connectionStateSubject.value != ConnectionStateEntity.CONNECTED) {
            Completable.complete()
        } else {
            if (confirmation) {
                commandProcessor.send(request)
            } else {
                commandProcessor.sendWithoutConfirmation(request)
            }
        }
    }
}
