/*
 * A stand-in for the device (the music player), not the device itself: its microcontroller
 * tunnel, the binary packets on TCP port 50001 (TunnelModule.MICROCONTROLLER_PORT), answered from
 * DeviceState. The codes and the framing are the app's own (CommandPacket, PacketType, CommandId,
 * InfoId and the layouts its Info classes read).
 */
package de.talnedex.musicnavigator.stubs.device

import de.talnedex.musicnavigator.data.queue.local_queue.MainTrackInfoSender
import de.talnedex.musicnavigator.tunnel.microcontroller.core.ChecksumException
import de.talnedex.musicnavigator.tunnel.microcontroller.core.CommandId
import de.talnedex.musicnavigator.tunnel.microcontroller.core.CommandPacket
import de.talnedex.musicnavigator.tunnel.microcontroller.core.CommandProcessor
import de.talnedex.musicnavigator.tunnel.microcontroller.core.CommandRequest
import de.talnedex.musicnavigator.tunnel.microcontroller.core.Hash
import de.talnedex.musicnavigator.tunnel.microcontroller.core.PacketType
import de.talnedex.musicnavigator.tunnel.microcontroller.core.SEPARATOR
import de.talnedex.musicnavigator.tunnel.microcontroller.core.UrlEncrypter
import de.talnedex.musicnavigator.tunnel.microcontroller.core.command.displayInfo.CurrentTrackTimeInfo
import de.talnedex.musicnavigator.tunnel.microcontroller.core.command.displayInfo.DataType
import de.talnedex.musicnavigator.tunnel.microcontroller.core.command.displayInfo.InfoId
import de.talnedex.musicnavigator.tunnel.microcontroller.core.command.displayInfo.ListBrowseHandler.ListType
import de.talnedex.musicnavigator.tunnel.microcontroller.core.command.displayInfo.ListBrowseHandler.SelectionMode
import de.talnedex.musicnavigator.tunnel.microcontroller.core.command.displayInfo.ListBrowseRequest.Companion.int16
import de.talnedex.musicnavigator.tunnel.microcontroller.core.command.displayInfo.MediaStatusInfo.Repeat
import de.talnedex.musicnavigator.tunnel.microcontroller.core.command.displayInfo.MediaStatusInfo.Status
import de.talnedex.musicnavigator.tunnel.microcontroller.core.command.displayInfo.MediaType
import de.talnedex.musicnavigator.tunnel.microcontroller.core.command.displayInfo.MenuItemVisibility
import de.talnedex.musicnavigator.tunnel.microcontroller.core.command.displayInfo.Range
import de.talnedex.musicnavigator.tunnel.microcontroller.core.command.displayInfo.UsbStatus
import de.talnedex.musicnavigator.tunnel.microcontroller.core.command.displayInfo.configurationMenu.ConfigurationItemUpdateParser
import de.talnedex.musicnavigator.tunnel.microcontroller.core.command.displayInfo.configurationMenu.ConfigurationMenuItemParser
import de.talnedex.musicnavigator.tunnel.microcontroller.core.command.displayInfo.configurationMenu.ConfigurationMenuItemParser.ItemDataType
import de.talnedex.musicnavigator.tunnel.microcontroller.core.command.urlInfo.InfoId as UrlInfoId
import de.talnedex.musicnavigator.tunnel.microcontroller.core.readInt
import java.io.BufferedInputStream
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.DataInputStream
import java.io.DataOutputStream
import java.io.IOException
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.ServerSocket
import java.net.Socket
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.Executors
import java.util.concurrent.ScheduledExecutorService
import java.util.concurrent.TimeUnit
import kotlin.concurrent.thread

/**
 * Every packet the app sends is confirmed with ACK (NAK for a bad checksum), then answered:
 * DISPLAY_INFO without data with all the display info, its keep-alive with SRC_ALIVE, its list
 * requests with the lists, URL_INFO by playing the URL, and the commands by changing the state.
 * What changes goes to every connected app as DISPLAY_INFO; while a track plays, its time goes out
 * every second, and a track that ends gives way to the next.
 */
class MicrocontrollerPort(private val state: DeviceState, private val port: Int) {

    companion object {
        /** Seconds a track from the app lasts here; the stand-in does not fetch the stream. */
        const val APP_TRACK_SECONDS = 180
        /** SEEK_PLUS and SEEK_MINUS move this many seconds. */
        const val SEEK_STEP = 10
        private const val ON_AIR = 1
    }

    private val sessions = CopyOnWriteArrayList<Session>()
    private var server: ServerSocket? = null
    private var clock: ScheduledExecutorService? = null

    fun start() {
        server = ServerSocket().apply {
            reuseAddress = true
            // Bound to the loopback address only, so only an app on this machine can connect,
            // while the music player itself is reached over the network.
            bind(InetSocketAddress(InetAddress.getLoopbackAddress(), port))
        }
        thread(name = "device-microcontroller", isDaemon = true) { accept(server!!) }
        clock = Executors.newSingleThreadScheduledExecutor { Thread(it, "device-clock").apply { isDaemon = true } }
            .apply { scheduleAtFixedRate({ tick() }, 1, 1, TimeUnit.SECONDS) }
    }

    fun stop() {
        clock?.shutdownNow()
        server?.close()
        sessions.forEach { it.close() }
    }

    private fun accept(server: ServerSocket) {
        while (!server.isClosed) {
            val socket = try {
                server.accept()
            } catch (e: IOException) {
                return
            }
            val session = Session(socket)
            sessions.add(session)
            thread(name = "device-microcontroller-session", isDaemon = true) { session.run() }
        }
    }

    /** One connected app. */
    private inner class Session(private val socket: Socket) {

        fun run() {
            val input = DataInputStream(BufferedInputStream(socket.getInputStream()))
            try {
                while (true) {
                    val typeByte = input.read()
                    if (typeByte == -1) break
                    val type = PacketType.valueOf(typeByte) ?: continue
                    val packet = CommandPacket(type)
                    try {
                        packet.parse(input)
                    } catch (e: ChecksumException) {
                        send(packet(PacketType.NAK, 0, null))
                        continue
                    }
                    if (type == PacketType.CMD || type == PacketType.ECMD) {
                        synchronized(state) { handle(this, packet) }
                    }
                }
            } catch (e: IOException) {
                // the app went away
            } finally {
                close()
            }
        }

        fun send(bytes: ByteArray) {
            try {
                synchronized(this) {
                    socket.getOutputStream().apply { write(bytes); flush() }
                }
            } catch (e: IOException) {
                close()
            }
        }

        fun close() {
            sessions.remove(this)
            socket.close()
        }
    }

    private fun broadcast(bytes: ByteArray) = sessions.forEach { it.send(bytes) }

    // ---------------------------------------------------------------------------------------
    // What the app sends

    private fun handle(session: Session, packet: CommandPacket) {
        val data = packet.data ?: ByteArray(0)
        session.send(packet(PacketType.ACK, 0, null))
        when (packet.command) {
            CommandId.DISPLAY_INFO -> displayInfoRequest(session, packet.to, data)
            CommandId.URL_INFO -> urlInfoRequest(data)
            else -> command(packet.to, packet.command, data)
        }
    }

    private fun displayInfoRequest(session: Session, device: Int, data: ByteArray) {
        if (data.size < 2) {
            state.log("display info requested")
            session.send(allInfo())
            return
        }
        val sub = data[0].toInt() and 0xFF
        when (data[1].toInt() and 0xFF) {
            InfoId.SRC_ALIVE.value -> session.send(info(0, InfoId.SRC_ALIVE, byteArrayOf(ON_AIR.toByte())))
            InfoId.LIST_BROWSE.value -> if (device == state.masterAddress) {
                state.source(sub)?.let { listRequest(session, it, sub, data.copyOfRange(2, data.size)) }
            }
        }
    }

    private fun command(device: Int, command: Int, data: ByteArray) {
        state.log("command ${"%02X".format(command)} to ${"%02X".format(device)}")
        when (command) {
            CommandId.TOGGLE_POWER -> setPower(!state.on)
            CommandId.POWER_ON -> setPower(true)
            else -> if (state.on) playerCommand(device, command, data)
        }
    }

    private fun playerCommand(device: Int, command: Int, data: ByteArray) {
        val source = state.sources.find { it.selectCommand == command }
        when {
            // A source's own device gets its sub-device as data; a sub-device select goes to all.
            source != null && (device == state.masterAddress || device == CommandRequest.BROADCAST_ADDRESS) ->
                selectSource(if (data.isNotEmpty()) state.source(data[0].toInt() and 0xFF) ?: source else source)
            command == CommandId.MUTING -> { state.muted = !state.muted; broadcast(deviceStatus()) }
            command == CommandId.VOLUME_UP -> setVolume(state.volume + 1)
            // SET_VOLUME shares the id of VOLUME_DOWN; only SET_VOLUME carries the level.
            command == CommandId.SET_VOLUME -> setVolume(if (data.isNotEmpty()) data[0].toInt() and 0xFF else state.volume - 1)
            command == CommandId.PLAY -> if (data.size >= 4) seek(int32(data)) else togglePlay()
            command == CommandId.STOP -> stopPlay()
            command == CommandId.NEXT -> skip(1)
            command == CommandId.PREV -> skip(-1)
            command == CommandId.SEEK_PLUS -> seek(state.position + SEEK_STEP)
            command == CommandId.SEEK_MINUS -> seek(state.position - SEEK_STEP)
            command == CommandId.REPEAT -> setRepeat(nextRepeat(state.repeat))
            command == CommandId.SHUFFLE -> setRepeat(shuffled(state.repeat))
            command == CommandId.SP_A_TOGGLE -> setSpeakers(!state.speakerA, state.speakerB)
            // SP_A_ON shares its id with POWER_OFF, which the app does not send.
            command == CommandId.SP_A_ON -> setSpeakers(true, state.speakerB)
            command == CommandId.SP_A_OFF -> setSpeakers(false, state.speakerB)
            command == CommandId.SP_B_TOGGLE -> setSpeakers(state.speakerA, !state.speakerB)
            command == CommandId.SP_B_ON -> setSpeakers(state.speakerA, true)
            command == CommandId.SP_B_OFF -> setSpeakers(state.speakerA, false)
            // addPreset sends CMD_LIKE: the station that plays becomes a preset
            command == CommandId.CMD_LIKE -> addPreset()
        }
    }

    private fun listRequest(session: Session, source: DeviceState.Source, sub: Int, data: ByteArray) {
        if (data.isEmpty()) return
        val stream = ByteArrayInputStream(data, 1, data.size - 1)
        when (ListType.valueOf(data[0].toInt() and 0xFF)) {
            ListType.SELECT_STATION -> selectItem(source, readInt(stream))
            ListType.SELECT_PRESET -> state.presets.getOrNull(readInt(stream) - 1)
                ?.let { number -> tune(state.stations.first { it.number == number }, SelectionMode.PRESET) }
            ListType.DELETE_PRESET -> deletePreset(readInt(stream))
            // -1 (0xFFFF) asks for the whole menu of the sub-device
            ListType.MENU_ENTER -> if (readInt(stream) == 0xFFFF) session.send(menu(sub))
            ListType.MENU_UPDATE -> updateSetting(sub, stream.readBytes())
            else -> {}
        }
    }

    private fun urlInfoRequest(data: ByteArray) {
        if (data.size < 3) return
        val source = state.source(data[0].toInt() and 0xFF) ?: return
        val stream = ByteArrayInputStream(data, 2, data.size - 2)
        val index = stream.read()
        when (UrlInfoId.valueOf(data[1].toInt() and 0xFF)) {
            UrlInfoId.SET_URL -> queueUrl(source, index, String(lengthPrefixed(stream), Charsets.UTF_8))
            UrlInfoId.SET_CRYPT_URL -> queueUrl(source, index, String(unscramble(lengthPrefixed(stream)), Charsets.UTF_8))
            UrlInfoId.SET_MIME_TYPE -> {
                stream.read()
                nameTrack(index, String(lengthPrefixed(stream), Charsets.UTF_8))
            }
            else -> {}
        }
    }

    // ---------------------------------------------------------------------------------------
    // What the player does

    private fun setPower(on: Boolean) {
        if (state.on == on) return
        state.on = on
        if (!on && state.status == Status.PLAY) state.status = Status.PAUSE
        broadcast(deviceStatus() + mediaStatus(state.selected))
    }

    private fun setVolume(level: Int) {
        state.volume = level.coerceIn(0, state.maxVolume)
        broadcast(volume())
    }

    private fun setSpeakers(a: Boolean, b: Boolean) {
        state.speakerA = a
        state.speakerB = b
        broadcast(deviceStatus())
    }

    private fun selectSource(source: DeviceState.Source) {
        val previous = state.selected
        state.on = true
        state.selected = source
        state.position = 0
        state.trackIndex = 0
        state.status = when {
            state.isAppQueueSource(source) -> Status.STOP
            else -> Status.PLAY
        }
        if (state.isAppQueueSource(source)) state.appQueue.clear()
        broadcast(deviceStatus() + mediaStatus(previous) + mediaStatus(source) + sourceSelect() + playInfo())
    }

    private fun togglePlay() {
        if (state.tracks().isEmpty() && state.selected.mediaType != MediaType.FM_RADIO) return
        state.status = if (state.status == Status.PLAY) Status.PAUSE else Status.PLAY
        broadcast(mediaStatus(state.selected))
    }

    private fun stopPlay() {
        state.status = Status.STOP
        state.position = 0
        var bytes = mediaStatus(state.selected) + trackTime()
        if (state.isAppQueueSource(state.selected)) bytes += urlInfo(UrlInfoId.URL_HASH, int32(MainTrackInfoSender.NO_STREAM))
        broadcast(bytes)
    }

    private fun seek(seconds: Int) {
        val track = state.track() ?: return
        state.position = seconds.coerceIn(0, track.seconds)
        broadcast(trackTime())
    }

    /** Next or previous track or station; the app keeps the queue of its own sources itself. */
    private fun skip(step: Int) {
        val selected = state.selected
        when {
            state.isAppQueueSource(selected) -> broadcast(packet(PacketType.CMD, if (step > 0) CommandId.NEXT else CommandId.PREV, null))
            selected.mediaType == MediaType.FM_RADIO -> {
                val index = state.stations.indexOf(state.station)
                tune(state.stations[Math.floorMod(index + step, state.stations.size)], SelectionMode.STATION)
            }
            state.tracks().isNotEmpty() -> {
                // back within the first seconds goes to the previous track, later to the start
                val index = if (step < 0 && state.position > 3) state.trackIndex else state.trackIndex + step
                playTrack(Math.floorMod(index, state.tracks().size))
            }
        }
    }

    private fun playTrack(index: Int) {
        state.trackIndex = index
        state.position = 0
        state.status = Status.PLAY
        broadcast(mediaStatus(state.selected) + playInfo())
    }

    private fun selectItem(source: DeviceState.Source, number: Int) {
        if (state.selected != source) selectSource(source)
        when (source.mediaType) {
            MediaType.FM_RADIO -> state.stations.find { it.number == number }?.let { tune(it, SelectionMode.STATION) }
            MediaType.CD_DA -> if (number in 1..state.disc.size) playTrack(number - 1)
            else -> {}
        }
    }

    private fun tune(station: DeviceState.Station, mode: SelectionMode) {
        val tuner = state.sources.first { it.mediaType == MediaType.FM_RADIO }
        if (state.selected != tuner) selectSource(tuner)
        state.station = station
        state.stationSelection = mode
        state.status = Status.PLAY
        broadcast(mediaStatus(tuner) + tunerInfo())
    }

    private fun addPreset() {
        val number = state.station.number
        if (state.selected.mediaType != MediaType.FM_RADIO || number in state.presets) return
        state.presets.add(number)
        broadcast(stationLists())
    }

    private fun deletePreset(preset: Int) {
        if (preset !in 1..state.presets.size) return
        state.presets.removeAt(preset - 1)
        broadcast(stationLists())
    }

    private fun setRepeat(repeat: Repeat) {
        state.repeat = repeat
        broadcast(mediaStatus(state.selected))
    }

    private fun nextRepeat(repeat: Repeat) = when (repeat) {
        Repeat.NORMAL_PLAY -> Repeat.REPEAT_ALL
        Repeat.REPEAT_ALL -> Repeat.REPEAT_SINGLE
        Repeat.PLAY_SHUFFLE -> Repeat.REPEAT_SHUFFLE
        Repeat.REPEAT_SHUFFLE -> Repeat.REPEAT_SINGLE_SHUFFLE
        Repeat.REPEAT_SINGLE_SHUFFLE -> Repeat.PLAY_SHUFFLE
        else -> Repeat.NORMAL_PLAY
    }

    private fun shuffled(repeat: Repeat) = when (repeat) {
        Repeat.NORMAL_PLAY -> Repeat.PLAY_SHUFFLE
        Repeat.REPEAT_ALL -> Repeat.REPEAT_SHUFFLE
        Repeat.REPEAT_SINGLE -> Repeat.REPEAT_SINGLE_SHUFFLE
        Repeat.PLAY_SHUFFLE -> Repeat.NORMAL_PLAY
        Repeat.REPEAT_SHUFFLE -> Repeat.REPEAT_ALL
        Repeat.REPEAT_SINGLE_SHUFFLE -> Repeat.REPEAT_SINGLE
        else -> repeat
    }

    /** Index 0 plays at once, on the source the app sent it to; index 1 follows it. */
    private fun queueUrl(source: DeviceState.Source, index: Int, url: String) {
        state.log("url $index: $url")
        val live = source.mediaType == MediaType.INTERNET_RADIO
        state.appQueue[index] = DeviceState.Track(url.substringAfterLast('/'), "", "", if (live) 0 else APP_TRACK_SECONDS, url)
        if (index != 0) return
        state.appQueue.remove(1)
        if (state.selected != source) {
            val previous = state.selected
            state.selected = source
            broadcast(mediaStatus(previous) + sourceSelect())
        }
        state.on = true
        playAppTrack()
    }

    private fun playAppTrack() {
        val track = state.appQueue[0] ?: return
        state.trackIndex = 0
        state.position = 0
        state.status = Status.PLAY
        broadcast(mediaStatus(state.selected) + playInfo() + urlInfo(UrlInfoId.URL_HASH, int32(Hash.hash(track.url!!, 0))) +
            urlInfo(UrlInfoId.REQUEST_TRACK, int16(1)))
    }

    /** The mime name of the app is "title<GS>artist<GS>album". */
    private fun nameTrack(index: Int, name: String) {
        val track = state.appQueue[index] ?: return
        val parts = name.split('\u001d')
        state.appQueue[index] = DeviceState.Track(parts[0], parts.getOrElse(1) { "" }, parts.getOrElse(2) { "" }, track.seconds, track.url)
        if (index == 0 && state.isAppQueueSource(state.selected)) broadcast(playInfo())
    }

    private fun tick() = synchronized(state) {
        if (!state.on || state.status != Status.PLAY) return@synchronized
        val track = state.track() ?: return@synchronized
        state.position++
        if (track.seconds > 0 && state.position >= track.seconds) trackEnded() else broadcast(trackTime())
    }

    private fun trackEnded() {
        val repeat = state.repeat
        val single = repeat == Repeat.REPEAT_SINGLE || repeat == Repeat.REPEAT_SINGLE_SHUFFLE
        if (state.isAppQueueSource(state.selected)) {
            val next = if (single) state.appQueue[0] else state.appQueue.remove(1)
            if (next != null) {
                state.appQueue[0] = next
                broadcast(urlInfo(UrlInfoId.INCREMENT_INDEX, byteArrayOf()))
                playAppTrack()
            } else {
                state.appQueue.clear()
                state.status = Status.STOP
                state.position = 0
                broadcast(mediaStatus(state.selected) + urlInfo(UrlInfoId.URL_HASH, int32(MainTrackInfoSender.NO_STREAM)) +
                    urlInfo(UrlInfoId.STOP_PLAYLIST, byteArrayOf()))
            }
            return
        }
        val count = state.tracks().size
        val shuffle = repeat == Repeat.PLAY_SHUFFLE || repeat == Repeat.REPEAT_SHUFFLE
        val next = when {
            single -> state.trackIndex
            shuffle && count > 1 -> (state.trackIndex + 1 + (0 until count - 1).random()) % count
            state.trackIndex + 1 < count -> state.trackIndex + 1
            repeat == Repeat.REPEAT_ALL -> 0
            else -> -1
        }
        if (next >= 0) {
            playTrack(next)
        } else {
            state.trackIndex = 0
            state.status = Status.STOP
            state.position = 0
            broadcast(mediaStatus(state.selected) + playInfo())
        }
    }

    private fun updateSetting(sub: Int, tags: ByteArray) {
        val update = ConfigurationItemUpdateParser().parseItemUpdate(tags, sub)
        val setting = state.setting(update.id) ?: return
        val text = update.properties[DataType.CURRENT_VALUE_TEXT]
        val number = (update.properties[DataType.CURRENT_VALUE_16] ?: update.properties[DataType.CURRENT_VALUE_8])?.toInt()
        setting.current = text ?: number ?: return
        state.log("setting ${setting.name} = ${setting.current}")
        when (setting.id) {
            DeviceState.PLAYER_NAME -> state.name = text ?: state.name
            DeviceState.APP_STANDBY -> state.appStandby = number == 1
            DeviceState.MAX_VOLUME -> number?.let { state.maxVolume = it }
        }
        broadcast(info(sub, InfoId.LIST_BROWSE,
            byteArrayOf(ListType.MENU_UPDATE.value.toByte(), ConfigurationItemUpdateParser.OPEN_FIGURE.toByte()) +
                    byteArrayOf(DataType.ID.value.toByte()) + int16(setting.id) + currentValue(setting) +
                    ConfigurationItemUpdateParser.CLOSE_FIGURE.toByte()))
        if (setting.id == DeviceState.MAX_VOLUME && state.volume > state.maxVolume) setVolume(state.maxVolume)
    }

    // ---------------------------------------------------------------------------------------
    // What the player sends

    private fun allInfo(): ByteArray {
        val bytes = ByteArrayOutputStream()
        // VOLUME first: it makes this device the app's master
        bytes.write(volume())
        bytes.write(deviceStatus())
        state.sources.forEach { bytes.write(identification(it) + mediaStatus(it)) }
        bytes.write(sourceSelect())
        bytes.write(playInfo())
        bytes.write(stationLists())
        bytes.write(discList())
        return bytes.toByteArray()
    }

    private fun identification(source: DeviceState.Source) =
        info(source.subDevice, InfoId.DEVICE_IDENTIFICATION, byteArrayOf(source.selectCommand.toByte()) + text(source.name))

    /** `[status][media type][repeat][flags]`, flags bit 0 gotoTime, 2 noRepeat, 3 noShuffle. */
    private fun mediaStatus(source: DeviceState.Source): ByteArray {
        val selected = source == state.selected
        val hasTracks = source.mediaType == MediaType.CD_DA || state.isAppQueueSource(source)
        val status = when {
            selected -> state.status
            source.mediaType in listOf(MediaType.ANALOG_INPUT, MediaType.BLUETOOTH) -> Status.NONE
            else -> Status.STOP
        }
        val repeat = if (selected && hasTracks) state.repeat else Repeat.NORMAL_PLAY
        val flags = if (hasTracks && source.mediaType != MediaType.INTERNET_RADIO) 0x01 else 0x0C
        return info(source.subDevice, InfoId.MEDIA_STATUS,
            byteArrayOf(status.value.toByte(), source.mediaTypeCode.toByte(), repeat.value.toByte(), flags.toByte()))
    }

    /** `[level][zeroLevel][maxLevel][levelZ2][levelZ3][levelZ4]`. */
    private fun volume() = info(0, InfoId.VOLUME, byteArrayOf(state.volume.toByte(), 0, state.maxVolume.toByte(), 0, 0, 0))

    /** The three bytes of DeviceStatusInfo. Powered off in app standby, the network stays up. */
    private fun deviceStatus(): ByteArray {
        var b0 = 0x80 or 0x20 // showVol, showSpAb
        if (state.speakerA) b0 = b0 or 0x01
        if (state.speakerB) b0 = b0 or 0x02
        if (state.muted) b0 = b0 or 0x04
        if (state.on) b0 = b0 or 0x40
        val usb = if (state.usbAttached) UsbStatus.USB_1 else UsbStatus.NO_USB
        var b1 = usb.value shl 2
        if (!state.on && state.appStandby) b1 = b1 or 0x20
        return info(0, InfoId.DEVICE_STATUS, byteArrayOf(b0.toByte(), b1.toByte(), 0))
    }

    private fun sourceSelect() = info(state.selected.subDevice, InfoId.SOURCE_SELECT, byteArrayOf(ON_AIR.toByte()))

    /** What plays on the selected source: the track with its names and times, or the station. */
    private fun playInfo(): ByteArray {
        val source = state.selected
        if (source.mediaType == MediaType.FM_RADIO) return tunerInfo()
        val track = state.track() ?: return ByteArray(0)
        val sub = source.subDevice
        var bytes = info(sub, InfoId.TRACK_NAME, text(track.title)) +
                info(sub, InfoId.TRACK_ARTIST, text(track.artist)) +
                info(sub, InfoId.ALBUM_NAME, text(track.album)) +
                info(sub, InfoId.ALBUM_ARTIST, text(track.artist)) +
                info(sub, InfoId.TOTAL_TRACK_TIME, int32(track.seconds))
        if (source.mediaType == MediaType.CD_DA) {
            bytes += info(sub, InfoId.CURRENT_TRACK, int16(state.trackIndex + 1)) +
                    info(sub, InfoId.TOTAL_MEDIA_TOME, int32(state.disc.sumOf { it.seconds }))
        }
        return bytes + trackTime()
    }

    private fun trackTime(): ByteArray =
        info(state.selected.subDevice, InfoId.CURRENT_TRACK_TIME,
            byteArrayOf(CurrentTrackTimeInfo.Kind.TRACK_PLAYING.value.toByte()) + int32(state.position))

    private fun tunerInfo(): ByteArray {
        val tuner = state.sources.first { it.mediaType == MediaType.FM_RADIO }
        val station = state.station
        val selection = byteArrayOf(ListType.SELECTION.value.toByte(), state.stationSelection.value.toByte()) +
                int16(station.number) + int16(state.presets.indexOf(station.number) + 1)
        return info(tuner.subDevice, InfoId.LIST_BROWSE, selection) +
                info(tuner.subDevice, InfoId.TUNING_FREQUENCY, frequency(station.frequency)) +
                info(tuner.subDevice, InfoId.RDS_PS, text(station.name))
    }

    /** Stations `[item no][preset no][name]` (preset 0: none) and presets `[preset no][preset no][name]`. */
    private fun stationLists(): ByteArray {
        val tuner = state.sources.first { it.mediaType == MediaType.FM_RADIO }
        val stations = state.stations.fold(byteArrayOf(ListType.STATIONS.value.toByte())) { bytes, station ->
            bytes + int16(station.number) + int16(state.presets.indexOf(station.number) + 1) + text(station.name)
        }
        val presets = state.presets.foldIndexed(byteArrayOf(ListType.PRESETS.value.toByte())) { index, bytes, number ->
            bytes + int16(index + 1) + int16(index + 1) + text(state.stations.first { it.number == number }.name)
        }
        return info(tuner.subDevice, InfoId.LIST_BROWSE, stations) + info(tuner.subDevice, InfoId.LIST_BROWSE, presets) + tunerInfo()
    }

    /** The tracks of the disc, as the list of the CD source. */
    private fun discList(): ByteArray {
        val cd = state.sources.first { it.mediaType == MediaType.CD_DA }
        val tracks = state.disc.foldIndexed(byteArrayOf(ListType.STATIONS.value.toByte())) { index, bytes, track ->
            bytes + int16(index + 1) + int16(0) + text(track.title)
        }
        return info(cd.subDevice, InfoId.LIST_BROWSE, tracks)
    }

    /**
     * The menu of the sub-device, item by item as MENU_ITEM `[parent]{tags}`, then MENU_END.
     */
    private fun menu(sub: Int): ByteArray {
        val items = if (sub == 0) state.settings else emptyList()
        return items.fold(ByteArray(0)) { bytes, setting -> bytes + info(sub, InfoId.LIST_BROWSE, menuItem(setting)) } +
                info(sub, InfoId.LIST_BROWSE, byteArrayOf(ListType.MENU_END.value.toByte()))
    }

    private fun menuItem(setting: DeviceState.Setting): ByteArray {
        val tags = ByteArrayOutputStream()
        fun tag(type: DataType, value: ByteArray) = tags.write(byteArrayOf(type.value.toByte()) + value)
        tag(DataType.ID, int16(setting.id))
        tag(DataType.TYPE, byteArrayOf(setting.type.value.toByte()))
        tag(DataType.SHOW, byteArrayOf(MenuItemVisibility.VISIBLE.value.toByte()))
        tag(DataType.ITEM_NAME, text(setting.name))
        if (setting.values.isNotEmpty()) tag(DataType.ITEM_VALUES, itemValues(setting.values))
        tags.write(currentValue(setting))
        when (val default = setting.default) {
            is String -> tag(DataType.DEFAULT_VALUE_TEXT, text(default))
            is Int -> tag(DataType.DEFAULT_VALUE_16, int16(default))
        }
        setting.infoSize?.let { tag(DataType.INFO_SIZE, int16(it)) }
        return byteArrayOf(ListType.MENU_ITEM.value.toByte()) + int16(setting.parentId) +
                ConfigurationMenuItemParser.OPEN_FIGURE.toByte() + tags.toByteArray() + ConfigurationMenuItemParser.CLOSE_FIGURE.toByte()
    }

    private fun currentValue(setting: DeviceState.Setting): ByteArray = when (val value = setting.current) {
        is String -> byteArrayOf(DataType.CURRENT_VALUE_TEXT.value.toByte()) + text(value)
        is Int -> byteArrayOf(DataType.CURRENT_VALUE_16.value.toByte()) + int16(value)
        else -> ByteArray(0)
    }

    /** `[ type values ]`: texts to the separator, numbers of one byte. */
    private fun itemValues(values: List<Any>): ByteArray {
        val body = if (values.all { it is String }) {
            values.fold(byteArrayOf(ItemDataType.TEXT.value.toByte())) { bytes, value -> bytes + text(value as String) }
        } else {
            values.fold(byteArrayOf(ItemDataType.BIT_8.value.toByte())) { bytes, value -> bytes + (value as Int).toByte() }
        }
        return byteArrayOf(ConfigurationMenuItemParser.OPEN_SQUARE.toByte()) + body + ConfigurationMenuItemParser.CLOSE_SQUARE.toByte()
    }

    // ---------------------------------------------------------------------------------------
    // Framing

    private fun packet(type: PacketType, command: Int, data: ByteArray?): ByteArray {
        val bytes = ByteArrayOutputStream()
        CommandPacket(type, CommandProcessor.APP_ADDRESS, state.masterAddress, command)
            .apply { this.data = data }
            .generate(DataOutputStream(bytes))
        return bytes.toByteArray()
    }

    private fun info(sub: Int, id: InfoId, payload: ByteArray) =
        packet(PacketType.CMD, CommandId.DISPLAY_INFO, byteArrayOf(sub.toByte(), id.value.toByte()) + payload)

    private fun urlInfo(id: UrlInfoId, payload: ByteArray) =
        packet(PacketType.CMD, CommandId.URL_INFO, byteArrayOf(state.selected.subDevice.toByte(), id.value.toByte()) + payload)

    private fun text(value: String) = value.toByteArray(Charsets.UTF_8) + SEPARATOR

    private fun int32(value: Int) = byteArrayOf((value shr 24).toByte(), (value shr 16).toByte(), (value shr 8).toByte(), value.toByte())

    private fun int32(data: ByteArray) =
        ((data[0].toInt() and 0xFF) shl 24) or ((data[1].toInt() and 0xFF) shl 16) or
                ((data[2].toInt() and 0xFF) shl 8) or (data[3].toInt() and 0xFF)

    private fun lengthPrefixed(stream: ByteArrayInputStream): ByteArray {
        val length = readInt(stream)
        return ByteArray(length).also { stream.read(it) }
    }

    /** The URL scrambling of the app is an XOR with UrlEncrypter.KEY; the same XOR undoes it. */
    private fun unscramble(bytes: ByteArray): ByteArray {
        val key = UrlEncrypter.KEY.toByteArray(Charsets.UTF_8)
        return ByteArray(bytes.size) { i -> (bytes[i].toInt() xor key[i % key.size].toInt()).toByte() }
    }

    /** TUNING_FREQUENCY: range in bits 28-30, MHz and kHz in BCD below it, then the flags (stereo). */
    private fun frequency(kiloHertz: Int): ByteArray {
        val value = (Range.MHZ.value shl 28) or (bcd(kiloHertz / 1000) shl 12) or bcd(kiloHertz % 1000)
        return int32(value) + 0x80.toByte()
    }

    private fun bcd(value: Int): Int {
        var result = 0
        var shift = 0
        var rest = value
        while (rest > 0) {
            result = result or ((rest % 10) shl shift)
            shift += 4
            rest /= 10
        }
        return result
    }
}
