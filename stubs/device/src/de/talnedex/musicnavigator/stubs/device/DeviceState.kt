/*
 * A stand-in for the device (the music player), not the device itself: the small state that the
 * stand-in keeps and answers the app from. No player is rebuilt here.
 */
package de.talnedex.musicnavigator.stubs.device

import de.talnedex.musicnavigator.tunnel.microcontroller.core.command.displayInfo.ListBrowseHandler
import de.talnedex.musicnavigator.tunnel.microcontroller.core.command.displayInfo.MediaStatusInfo
import de.talnedex.musicnavigator.tunnel.microcontroller.core.command.displayInfo.MediaType
import de.talnedex.musicnavigator.tunnel.microcontroller.core.command.displayInfo.MenuItemType
import de.talnedex.musicnavigator.tunnel.restapi.model.Ipv4Config
import de.talnedex.musicnavigator.tunnel.restapi.model.NetworkServiceConfig
import de.talnedex.musicnavigator.ui.injection.module.DataModule
import de.talnedex.musicnavigator.ui.injection.module.TunnelModule
import java.util.UUID

/**
 * The player as the app sees it: one device at [masterAddress] whose sub-devices are its sources,
 * one of them selected, its power, volume and speakers, what plays (a disc of a few tracks on the
 * CD source, the stations of the tuner, the queue that the app sends for its own sources), its
 * settings menu, its network, the USB stick in it and the service logins of its streaming client.
 *
 * Everything is read and changed under the lock of this object.
 */
class DeviceState(
    var name: String = "Stand-in Player",
    val uuid: String = UUID.nameUUIDFromBytes("musicnavigator-device-stand-in".toByteArray()).toString()
) {

    /** A source: sub-device of the player, the command that selects it, its name and media type. */
    class Source(val subDevice: Int, val selectCommand: Int, val name: String, val mediaType: MediaType) {
        /** The code of the media type on the tunnel, from the app's own table. */
        val mediaTypeCode: Int
            get() = TunnelModule.MEDIA_TYPES_MAP.entries.first { it.value == mediaType }.key
    }

    class Track(val title: String, val artist: String, val album: String, val seconds: Int, val url: String? = null)

    /** A tuner station; frequency in kHz. */
    class Station(val number: Int, val name: String, val frequency: Int)

    /** An item of the settings menu; parentId -1 is the top of the menu. */
    class Setting(
        val id: Int,
        val parentId: Int,
        val type: MenuItemType,
        val name: String,
        val values: List<Any> = emptyList(),
        var current: Any? = null,
        val default: Any? = null,
        val infoSize: Int? = null
    )

    /** A network service (a wired or wireless network) of an interface. */
    class NetworkService(
        val id: String,
        val ssid: String?,
        var state: String,
        val strength: Int?,
        val security: List<String>,
        var favorite: Boolean,
        var supposedConfig: NetworkServiceConfig
    )

    class NetworkInterface(val devname: String, val mac: String, val technology: String, val services: MutableList<NetworkService>)

    /** A file or folder of the USB stick; a folder has children. */
    class UsbEntry(val name: String, val type: String, val children: List<UsbEntry> = emptyList())

    // Identity, as the device description tells it
    val modelName: String = DataModule.SUPPORTED_PLAYER_DEVICES.first()
    val modelNumber = "1.0"
    val modelDescription = "Network music player (stand-in)"
    val manufacturer: String = DataModule.TA_MANUFACTURER

    /** The device address on the tunnel; its sub-device 0 holds the settings menu. */
    val masterAddress = 0x21

    var on = true
    /** Powered off, the player keeps its network up for the app. */
    var appStandby = true
    var muted = false
    var speakerA = true
    var speakerB = false

    var volume = 20
    var maxVolume = 60

    val sources = listOf(
        Source(0x00, 0x30, "Tuner", MediaType.FM_RADIO),
        Source(0x01, 0x31, "CD", MediaType.CD_DA),
        Source(0x02, 0x32, "Internet Radio", MediaType.INTERNET_RADIO),
        Source(0x03, 0x33, "Music Server", MediaType.NETWORK),
        Source(0x04, 0x34, "USB", MediaType.USB_MEDIA),
        Source(0x05, 0x35, "Analog In", MediaType.ANALOG_INPUT),
        Source(0x06, 0x36, "Bluetooth", MediaType.BLUETOOTH),
        Source(0x07, 0x37, "Qobuz", MediaType.QOBUZ)
    )
    var selected: Source = sources[1]

    var status = MediaStatusInfo.Status.PAUSE
    var repeat = MediaStatusInfo.Repeat.NORMAL_PLAY
    /** Seconds into the track that plays. */
    var position = 0
    var trackIndex = 0

    val disc = listOf(
        Track("Morning Light", "The Stand-ins", "Loopback Sessions", 184),
        Track("Port 50001", "The Stand-ins", "Loopback Sessions", 211),
        Track("Keep Alive", "The Stand-ins", "Loopback Sessions", 157),
        Track("Checksum Blues", "The Stand-ins", "Loopback Sessions", 243)
    )

    /**
     * The tracks the app sends for its own sources, by URL: index 0 plays, index 1 follows it.
     */
    val appQueue = mutableMapOf<Int, Track>()

    val stations = mutableListOf(
        Station(1, "Radio One", 98_500),
        Station(2, "Classic FM", 100_900),
        Station(3, "Jazz Radio", 104_300)
    )
    /** Station numbers, in preset order: preset n is presets[n - 1]. */
    val presets = mutableListOf(2)
    var station: Station = stations[0]
    /** How the station was chosen. */
    var stationSelection = ListBrowseHandler.SelectionMode.STATION

    /**
     * The menu of sub-device 0. The id tells the section: device 0x0000-0x1FFF, source
     * 0x2000-0x3FFF, amplifier 0x4000-0x5FFF.
     */
    val settings = listOf(
        Setting(SYSTEM_MENU, -1, MenuItemType.SUBMENU, "System"),
        Setting(PLAYER_NAME, SYSTEM_MENU, MenuItemType.TEXT_INPUT, "Player name", current = name, default = name, infoSize = 30),
        Setting(APP_STANDBY, SYSTEM_MENU, MenuItemType.BUTTON, "App standby", current = 1, default = 1),
        Setting(0x0004, SYSTEM_MENU, MenuItemType.TEXT_SELECT, "Display brightness", listOf("Low", "Medium", "High"), 1, 1),
        Setting(0x2001, -1, MenuItemType.SUBMENU, "Tuner"),
        Setting(0x2002, 0x2001, MenuItemType.BUTTON, "FM stereo", current = 1, default = 1),
        Setting(0x4001, -1, MenuItemType.SUBMENU, "Audio"),
        Setting(MAX_VOLUME, 0x4001, MenuItemType.SLIDER, "Maximum volume", listOf(10, 99, 1), maxVolume, maxVolume),
        Setting(0x4003, 0x4001, MenuItemType.BUTTON, "Loudness", current = 0, default = 0)
    )

    val network = listOf(
        NetworkInterface("eth0", "00:00:5e:00:53:01", "ethernet", mutableListOf(
            NetworkService("ethernet_1", null, "online", null, emptyList(), true, dhcp()))),
        NetworkInterface("wlan0", "00:00:5e:00:53:02", "wifi", mutableListOf(
            NetworkService("wifi_home", "Home", "idle", 72, listOf("psk"), false, dhcp()),
            NetworkService("wifi_guest", "Guest", "idle", 40, listOf("none"), false, dhcp())))
    )

    var usbAttached = true
    val usbDevice = "usb1"
    val usbPartition = "usb1p1"
    val usbContent = UsbEntry("MUSIC", "folder", listOf(
        UsbEntry("Loopback Sessions", "folder", listOf(
            UsbEntry("folder.jpg", "image"),
            UsbEntry("01 Morning Light.flac", "audio"),
            UsbEntry("02 Port 50001.flac", "audio"),
            UsbEntry("03 Keep Alive.mp3", "audio"))),
        UsbEntry("Live.wav", "audio")
    ))

    /** The logins the streaming client holds, by service; a missing service is unknown. */
    val serviceLogins = mutableMapOf("qobuz" to ("listener" to "loopback"))

    /** What the player did, newest last, for its journal: (time in ms, message). */
    val journal = mutableListOf<Pair<Long, String>>()

    fun source(subDevice: Int): Source? = sources.find { it.subDevice == subDevice }

    fun fullAddress(source: Source) = (masterAddress shl 8) or source.subDevice

    /** The tracks of the selected source: the disc, or the track that the app sent. */
    fun tracks(): List<Track> = when {
        selected.mediaType == MediaType.CD_DA -> disc
        isAppQueueSource(selected) -> listOfNotNull(appQueue[0])
        else -> emptyList()
    }

    fun track(): Track? = tracks().getOrNull(trackIndex)

    /** Sources whose queue the app keeps and sends by URL, from the app's own list. */
    fun isAppQueueSource(source: Source) = DataModule.LOCAL_PLAYBACK_SOURCES.any { it.name == source.mediaType.name }

    fun setting(id: Int): Setting? = settings.find { it.id == id }

    fun log(message: String) {
        journal.add(System.currentTimeMillis() to message)
    }

    companion object {
        /** The settings that change the player itself. */
        const val SYSTEM_MENU = 0x0001
        const val PLAYER_NAME = 0x0002
        const val APP_STANDBY = 0x0003
        const val MAX_VOLUME = 0x4002
    }

    private fun dhcp() = NetworkServiceConfig(null, null, null, Ipv4Config("dhcp", null, null, null), null, null)
}
