/*
 * Adapts the base microcontroller tunnel for Mk2 devices. Reply streams are exposed from the
 * subjects of Mk2DisplayInfoHandler and its two SeDMP handlers as Flowables with LATEST
 * backpressure, mapped to entities. Device status and next-track requests are also adjusted. Every
 * outgoing command passes through getPowerPlanRequest: once setPowerPlantEnabled(true) is called,
 * eligible requests are wrapped in a PowerPlantRequest addressed to the currently selected source,
 * or to the master address if none is selected. While the connection state is not CONNECTED, sends
 * return an already completed Completable and nothing is transmitted.
 */
package de.talnedex.musicnavigator.tunnel.microcontroller.mk2

import de.talnedex.musicnavigator.data.model.ConnectionStateEntity
import de.talnedex.musicnavigator.data.model.DeviceStatusEntity
import de.talnedex.musicnavigator.data.model.remoteControl.LineInfoEntity
import de.talnedex.musicnavigator.data.model.remoteControl.LineStatusEntity
import de.talnedex.musicnavigator.data.model.remoteControl.RemoteButtonEntity
import de.talnedex.musicnavigator.data.model.remoteControl.RemoteSettingsScrollEntity
import de.talnedex.musicnavigator.data.model.remoteControl.SettingItemTunnel
import de.talnedex.musicnavigator.data.model.remoteControl.SettingsStatusTunnel
import de.talnedex.musicnavigator.data.repository.Mk2MicrocontrollerTunnel
import de.talnedex.musicnavigator.tunnel.TunnelConnection
import de.talnedex.musicnavigator.tunnel.microcontroller.MicrocontrollerTunnelImpl
import de.talnedex.musicnavigator.tunnel.microcontroller.core.CommandId
import de.talnedex.musicnavigator.tunnel.microcontroller.core.CommandProcessorFactory
import de.talnedex.musicnavigator.tunnel.microcontroller.core.CommandReplyHandler
import de.talnedex.musicnavigator.tunnel.microcontroller.core.CommandRequest
import de.talnedex.musicnavigator.tunnel.microcontroller.core.command.displayInfo.SelectDeviceRequest
import de.talnedex.musicnavigator.tunnel.microcontroller.core.command.displayInfo.SelectSubdeviceRequest
import de.talnedex.musicnavigator.tunnel.microcontroller.core.command.urlInfo.UrlInfoHandler
import de.talnedex.musicnavigator.tunnel.microcontroller.mapper.LineInfoFromTunnel
import de.talnedex.musicnavigator.tunnel.microcontroller.mapper.LineStatusFromTunnel
import de.talnedex.musicnavigator.tunnel.microcontroller.mapper.SettingItemFromTunnelMapper
import de.talnedex.musicnavigator.tunnel.microcontroller.mapper.SettingsStatusFromTunnelMapper
import de.talnedex.musicnavigator.tunnel.microcontroller.mk2.command.PowerPlantRequest

import io.reactivex.BackpressureStrategy
import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Observable

import java.util.concurrent.TimeUnit

import javax.inject.Inject

/**
 * Reactive microcontroller tunnel access API
 */
class Mk2MicrocontrollerTunnelImpl @Inject constructor(
    connection: TunnelConnection,
    commandProcessorFactory: CommandProcessorFactory,
    private val mk2DisplayInfoHandler: Mk2DisplayInfoHandler,
    urlInfoHandler: UrlInfoHandler,
    commandReplyHandler: CommandReplyHandler) : MicrocontrollerTunnelImpl(
    connection,
    commandProcessorFactory,
    mk2DisplayInfoHandler,
    urlInfoHandler,
    commandReplyHandler), Mk2MicrocontrollerTunnel {

    //---- Delegated public low level API ---------------------------------------------------
    /**
     * Gets the device status with the volume display always enabled.
     */
    override fun getDeviceStatus(): Observable<DeviceStatusEntity> =
        super.getDeviceStatus().map { it.copy(showVol = true) }

    /**
     * RxJava's delay also shifts emissions onto the computation scheduler, and errors are not
     * delayed.
     */
    override fun getNextTrackRequest(): Observable<Int> =
        // Delay each next track request by one second
        super.getNextTrackRequest().delay(1, TimeUnit.SECONDS)

    /**
     * Gets MAC address of microcontroller
     */
    override fun getMac(): Flowable<String> =
        mk2DisplayInfoHandler.macSubject.map { it.mac }.toFlowable(BackpressureStrategy.LATEST)

    /**
     * Goes through the overridden sendCommand, so the button command gets power-plant wrapping and
     * is dropped silently when not connected.
     */
    override fun sendRemoteButton(button: RemoteButtonEntity): Completable =
        sendCommand(RemoteButtonCommand.getCommand(button))

    /**
     * LATEST keeps only the newest status if the subscriber lags. Mapping to the entity happens
     * after that buffer, so skipped items are never mapped.
     */
    override fun getLineStatus(): Flowable<LineStatusEntity> =
        mk2DisplayInfoHandler.seDMPBrowseHandler.lineStatusSubject.toFlowable(
            BackpressureStrategy.LATEST).map { LineStatusFromTunnel.mapToEntity(it) }

    override fun getLine0(): Flowable<LineInfoEntity> =
        mk2DisplayInfoHandler.seDMPBrowseHandler.line0Subject.toFlowable(
            BackpressureStrategy.LATEST).map { LineInfoFromTunnel.mapToEntity(it) }

    override fun getLine1(): Flowable<LineInfoEntity> =
        mk2DisplayInfoHandler.seDMPBrowseHandler.line1Subject.toFlowable(
            BackpressureStrategy.LATEST).map { LineInfoFromTunnel.mapToEntity(it) }

    override fun getLine2(): Flowable<LineInfoEntity> =
        mk2DisplayInfoHandler.seDMPBrowseHandler.line2Subject.toFlowable(
            BackpressureStrategy.LATEST).map { LineInfoFromTunnel.mapToEntity(it) }

    /**
     * Gets the settings status for browsing the devices internal settings items.
     */
    override fun getSettingsStatus(): Flowable<SettingsStatusTunnel> =
        mk2DisplayInfoHandler.seDMPSettingsBrowseHandler.statusSubject.toFlowable(
            BackpressureStrategy.LATEST).map { SettingsStatusFromTunnelMapper.mapFromTunnel(it) }

    /**
     * Only the header text is passed on; any other fields of the emitted item are dropped.
     */
    override fun getSettingsHeader(): Flowable<String> =
        mk2DisplayInfoHandler.seDMPSettingsBrowseHandler.headerSubject.toFlowable(
            BackpressureStrategy.LATEST).map { it.text }

    /**
     * Emits the raw maximum item value from the settings browse handler.
     */
    override fun getSettingsMaxItems(): Flowable<Int> =
        mk2DisplayInfoHandler.seDMPSettingsBrowseHandler.itemMaxSubject.toFlowable(
            BackpressureStrategy.LATEST).map { it.value }

    /**
     * Emits the raw current item value; it is not checked against the maximum here.
     */
    override fun getSettingsCurrentItem(): Flowable<Int> =
        mk2DisplayInfoHandler.seDMPSettingsBrowseHandler.itemNumSubject.toFlowable(
            BackpressureStrategy.LATEST).map { it.value }

    /**
     * Gets the last scroll event when browsing the devices internal settings items.
     */
    override fun getSettingsScroll(): Flowable<RemoteSettingsScrollEntity> =
        mk2DisplayInfoHandler.seDMPSettingsBrowseHandler.scrollEventSubject.toFlowable(
            BackpressureStrategy.LATEST).map { RemoteSettingsScrollEntity.valueOf(it.name) }

    /**
     * Gets the settings item info when browsing the devices internal settings items.
     */
    override fun getSettingsItems(): Flowable<SettingItemTunnel> =
        mk2DisplayInfoHandler.seDMPSettingsBrowseHandler.settingsItemSubject.toFlowable(
            BackpressureStrategy.LATEST).map { SettingItemFromTunnelMapper.mapFromTunnel(it) }

    //---- Device power management -----------------------------------------------------------

    private var powerPlant = false

    /**
     * Sets the power plant enabled property.
     */
    override fun setPowerPlantEnabled(value: Boolean) {
        // Only read when a command is sent, so the change affects the next send. Requests already
        // wrapped keep their form.
        powerPlant = value

    }

    /**
     * Gets the power plant enabled property.
     */
    private val isPowerPlantEnabled: Boolean
        get() = powerPlant

    /**
     * Gets either the address to the source, or the master address if no source is currently
     * selected.
     */
    private val sourceAddress: Int
        get() = mk2DisplayInfoHandler.sourceSelectSubject.value?.let { (it shr 8) and 0xff }
                ?: masterAddress

    /**
     * Decides per request whether it is wrapped for forwarding; it is called by both send paths.
     */
    private fun getPowerPlanRequest(request: CommandRequest): CommandRequest {
        // Device and subdevice selection requests and master commands are never wrapped, and
        // nothing is wrapped while power plant is off. For example, with power plant on, a
        // non-master command is wrapped, while a SelectDeviceRequest passes through unchanged.
        val forwardAvailable = request !is SelectDeviceRequest &&
                request !is SelectSubdeviceRequest &&
                isPowerPlantEnabled && request.command !in CommandId.MASTER_COMMANDS

        return if (forwardAvailable) {
            // If sourceSelectSubject holds 0x1234, the destination is (0x1234 shr 8) and 0xff =
            // 0x12. If it holds no value, masterAddress is used.
            val destinationAddress = sourceAddress
            PowerPlantRequest(destinationAddress, request)
        } else {
            // Unwrapped requests keep their original destination.
            request
        }
    }

    //---- Send command functions -----------------------------------------------------------

    /**
     * Sends command with the given command value
     */
    override fun sendCommand(command: Int): Completable =
        if (connectionStateSubject.value != ConnectionStateEntity.CONNECTED) {
            // Callers see success even though nothing was sent.
            Completable.complete()
        } else {
            // Plain commands are addressed to the master and may then be wrapped for the selected
            // source.
            val commandRequest = getPowerPlanRequest(CommandRequest(masterAddress, command))
            commandProcessor.send(commandRequest)
        }

    /**
     * Sends command
     */
    override fun sendCommandRequest(request: CommandRequest, confirmation: Boolean): Completable {
        // Unlike sendCommand, the wrapped request is built before the connection check, so
        // sourceAddress is read even when nothing will be sent.
        val commandRequest = getPowerPlanRequest(request)
        return if (connectionStateSubject.value != ConnectionStateEntity.CONNECTED) {
            Completable.complete()
        } else if (confirmation) {
            // This path waits for the device's confirmation before completing.
            commandProcessor.send(commandRequest)
        } else {
            // Used when the caller passes confirmation = false.
            commandProcessor.sendWithoutConfirmation(commandRequest)
        }
    }
}
