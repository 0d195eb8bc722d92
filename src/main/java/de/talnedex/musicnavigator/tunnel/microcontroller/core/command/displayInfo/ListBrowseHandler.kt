/*
 * Turns LIST_BROWSE replies into per-source state that is observed through Rx subjects. handle()
 * reads the list type byte and passes the rest of the data on to row parsing, selection handling,
 * menu gathering or update parsing. Station lists, preset lists and selections are maps keyed by
 * full address and held in BehaviorSubjects, and every change emits a whole new map. Settings and
 * setting updates go out through PublishSubjects, so only subscribers present at that moment see
 * them. Menu items wait in pendingMenus until MENU_END.
 */
package de.talnedex.musicnavigator.tunnel.microcontroller.core.command.displayInfo

import de.talnedex.musicnavigator.data.model.DeviceBrowseListEntity
import de.talnedex.musicnavigator.data.model.DeviceBrowseRowEntity
import de.talnedex.musicnavigator.data.model.tunnel.SelectedPresetEntity
import de.talnedex.musicnavigator.data.model.tunnel.SelectedStationEntity
import de.talnedex.musicnavigator.data.model.tunnel.SelectionEntityMode
import de.talnedex.musicnavigator.data.model.tunnel.SettingEntity
import de.talnedex.musicnavigator.data.model.tunnel.SettingFieldDataType
import de.talnedex.musicnavigator.data.model.tunnel.SettingType
import de.talnedex.musicnavigator.data.model.tunnel.SettingUpdateEntity
import de.talnedex.musicnavigator.data.model.tunnel.SettingVisibility
import de.talnedex.musicnavigator.data.model.tunnel.SettingsListEntity
import de.talnedex.musicnavigator.data.model.tunnel.SettingsUpdatesListEntity
import de.talnedex.musicnavigator.data.model.tunnel.StationSelectionModeEntity
import de.talnedex.musicnavigator.tunnel.microcontroller.core.SEPARATOR
import de.talnedex.musicnavigator.tunnel.microcontroller.core.readArrayUtilSeparator
import de.talnedex.musicnavigator.tunnel.microcontroller.core.readInt
import de.talnedex.musicnavigator.tunnel.microcontroller.core.command.displayInfo.configurationMenu.ConfigurationItemUpdateParser
import de.talnedex.musicnavigator.tunnel.microcontroller.core.command.displayInfo.configurationMenu.ConfigurationMenuItemParser

import io.reactivex.Observable
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject

import java.io.ByteArrayInputStream

import timber.log.Timber

/**
 * Handles LIST_BROWSE: a list type byte, then its fields, for the source of the reply's full
 * address.
 * - STATIONS, PRESETS: rows of `[item no, 2 bytes][preset no, 2 bytes][name ... SEPARATOR]`
 * - SELECTION: `[SelectionMode][station, 2 bytes][preset, 2 bytes]`
 * - MENU_ITEM: `[parent id, 2 bytes]{tags...}`, one item of the configuration menu; MENU_END
 *   publishes the items gathered for the source
 * - MENU_UPDATE: `{tags...}`, changed fields of one item
 * Lists and selections are kept per source and replayed to new subscribers.
 */
class ListBrowseHandler {

    enum class ListType(val value: Int) {
        STATIONS(0x01),
        PRESETS(0x02),
        SELECTION(0x03),
        MENU_ITEM(0x04),
        MENU_END(0x05),
        MENU_UPDATE(0x06),
        // Requests only
        SELECT_STATION(0x11),
        SELECT_PRESET(0x12),
        DELETE_PRESET(0x13),
        MENU_ENTER(0x14),
        MENU_LEAVE(0x15);

        companion object {
            fun valueOf(value: Int): ListType? = values().find { it.value == value }
        }
    }

    /**
     * How the tuner station was chosen; the names match SelectionEntityMode.
     */
    enum class SelectionMode(val value: Int) {
        MANUAL(0),
        PRESET(1),
        STATION(2)
    }

    /**
     * Each map subject starts out empty, so a new subscriber gets the current state at once, even
     * before any reply has arrived.
     */
    private val stationLists = BehaviorSubject.createDefault(mapOf<Int, DeviceBrowseListEntity>())
    private val presetLists = BehaviorSubject.createDefault(mapOf<Int, DeviceBrowseListEntity>())
    private val selectedStations = BehaviorSubject.createDefault(mapOf<Int, SelectedStationEntity>())
    private val selectedPresets = BehaviorSubject.createDefault(mapOf<Int, SelectedPresetEntity>())
    private val selectionModes = BehaviorSubject.createDefault(mapOf<Int, StationSelectionModeEntity>())
    /**
     * These two keep no state: an emission that happens before subscribing is lost.
     */
    private val settingsSubject = PublishSubject.create<SettingsListEntity>()
    private val settingsUpdateSubject = PublishSubject.create<SettingsUpdatesListEntity>()

    /** Menu items received for each source, published on MENU_END. */
    private val pendingMenus = HashMap<Int, MutableList<SettingEntity>>()

    /**
     * flatMapIterable emits every source's list on each map change, so replacing one source's list
     * sends all lists again. An empty map, as after reset, emits nothing.
     */
    fun getListBrowseSubject(): Observable<DeviceBrowseListEntity> = stationLists.flatMapIterable { it.values }

    fun getFavoriteListBrowseSubject(): Observable<DeviceBrowseListEntity> = presetLists.flatMapIterable { it.values }

    fun getSettingsSubject(): Observable<SettingsListEntity> = settingsSubject

    fun getSettingsUpdateSubject(): Observable<SettingsUpdatesListEntity> = settingsUpdateSubject

    fun getSelectedStationSubject(): Observable<Map<Int, SelectedStationEntity>> = selectedStations

    fun getSelectedFavoriteSubject(): Observable<Map<Int, SelectedPresetEntity>> = selectedPresets

    fun getSelectionMode(): Observable<Map<Int, StationSelectionModeEntity>> = selectionModes

    fun handle(reply: DisplayInfoReply) {
        // An id without data (infoData null) is ignored.
        val data = reply.infoData ?: return
        val source = reply.fullAddress
        // Skips the list type byte; with one byte of data the stream is empty.
        val stream = ByteArrayInputStream(data, 1, data.size - 1)
        // Unknown type bytes give null, and the request-only types match no branch, so both are
        // only logged.
        when (ListType.valueOf(data[0].toInt() and 0xFF)) {
            ListType.STATIONS -> stationLists.put(source, DeviceBrowseListEntity(source, parseRows(stream)))
            ListType.PRESETS -> presetLists.put(source, DeviceBrowseListEntity(source, parseRows(stream)))
            ListType.SELECTION -> handleSelection(source, stream)
            ListType.MENU_ITEM -> handleMenuItem(source, stream)
            // remove() both hands over the gathered items and clears them for the next menu; a
            // MENU_END with no items first publishes an empty list.
            ListType.MENU_END -> settingsSubject.onNext(SettingsListEntity(source, pendingMenus.remove(source) ?: listOf()))
            ListType.MENU_UPDATE -> handleMenuUpdate(source, stream.readBytes())
            else -> Timber.w("handle: unknown list browse $reply")
        }
    }

    /**
     * Forgets everything received, as for a new connection.
     */
    fun reset() {
        // Drops the lists and pending menu items first, then the three selection maps.
        onDeviceConfigurationChange()
        selectedStations.onNext(mapOf())
        selectedPresets.onNext(mapOf())
        selectionModes.onNext(mapOf())
    }

    /**
     * The device sends its lists again after a configuration change.
     */
    fun onDeviceConfigurationChange() {
        // Selections are kept here; only reset() clears them.
        pendingMenus.clear()
        stationLists.onNext(mapOf())
        presetLists.onNext(mapOf())
    }

    /**
     * Reads rows until the stream is empty. Each row takes two two-byte values, then the name
     * bytes up to SEPARATOR; the name stays raw bytes.
     */
    private fun parseRows(stream: ByteArrayInputStream): List<DeviceBrowseRowEntity> {
        val rows = mutableListOf<DeviceBrowseRowEntity>()
        while (stream.available() > 0) {
            val itemNo = readInt(stream)
            val presetNo = readInt(stream)
            rows.add(DeviceBrowseRowEntity(itemNo, presetNo, readArrayUtilSeparator(stream, SEPARATOR)))
        }
        return rows
    }

    private fun handleSelection(source: Int, stream: ByteArrayInputStream) {
        val code = stream.read()
        // An unknown mode code falls back to MANUAL, and the station and preset are still read
        // after it.
        val mode = SelectionMode.values().find { it.value == code } ?: SelectionMode.MANUAL
        val station = readInt(stream)
        val preset = readInt(stream)
        // The three subjects emit one after another, mode first, so an observer of one subject may
        // run before the others are updated.
        selectionModes.put(source, StationSelectionModeEntity(source, SelectionEntityMode.valueOf(mode.name)))
        selectedStations.put(source, SelectedStationEntity(source, station))
        selectedPresets.put(source, SelectedPresetEntity(source, preset))
    }

    private fun handleMenuItem(source: Int, stream: ByteArrayInputStream) {
        // toShort() sign-extends the two-byte parent id: 0xFFFF becomes -1, the value
        // ListBrowseRequest.int16(-1) writes, while 0x0005 stays 5.
        val parentId = readInt(stream).toShort().toInt()
        var tags = stream.readBytes()
        // A leading OPEN_FIGURE byte is dropped before the tags go to the parser.
        if (tags.isNotEmpty() && tags[0].toInt() == ConfigurationMenuItemParser.OPEN_FIGURE) {
            tags = tags.copyOfRange(1, tags.size)
        }
        val item = ConfigurationMenuItemParser().parseItem(tags, source).build()
        // Items are appended in arrival order under their source; the list is created by the first
        // item.
        pendingMenus.getOrPut(source) { mutableListOf() }.add(
            SettingEntity(
                source = source,
                id = item.id,
                parentId = parentId,
                type = SettingType.valueOf(MenuItemType.valueOf(item.type).name),
                show = SettingVisibility.valueOf(MenuItemVisibility.valueOf(item.show).name),
                itemName = item.itemName,
                itemValues = item.itemValues?.map { it.toString() },
                currentValueInt = item.currentValueInt,
                currentValueString = item.currentValueString,
                defaultValueInt = item.defaultValueInt,
                defaultValueString = item.defaultValueString,
                infoSize = item.infoSize
            )
        )
    }

    /**
     * Each MENU_UPDATE emits a list with exactly one update. Fields whose value is null are
     * dropped, and each DataType is mapped by its name onto SettingFieldDataType.
     */
    private fun handleMenuUpdate(source: Int, tags: ByteArray) {
        val update = ConfigurationItemUpdateParser().parseItemUpdate(tags, source)
        val fields = HashMap<SettingFieldDataType, String>()
        update.properties.forEach { (type, value) ->
            if (value != null) fields[SettingFieldDataType.valueOf(type.name)] = value
        }
        settingsUpdateSubject.onNext(SettingsUpdatesListEntity(source, listOf(SettingUpdateEntity(source, update.id, fields))))
    }

    /**
     * Builds a new map instead of changing the old one. Example: {0x0201: A} put (0x0202, B) gives
     * {0x0201: A, 0x0202: B}, and then put (0x0201, C) replaces A.
     */
    private fun <T> BehaviorSubject<Map<Int, T>>.put(source: Int, value: T) {
        onNext((this.value ?: mapOf()) + (source to value))
    }
}
