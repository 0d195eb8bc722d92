/*
 * Turns settings data streamed from the microcontroller tunnel into a remote display of ordered
 * lines. Four tunnel streams are merged into one status entity, and items are cached by window
 * index in a map whose keys scroll events shift. Each status emission builds either a popup for
 * the active item or a list of a header plus up to three items from a sliding window. The result
 * goes to displaySubject, which getDisplay maps to the domain model. A header emission resets the
 * window, so the next list anchors at the current item.
 */
package de.talnedex.musicnavigator.data.remoteControl

import de.talnedex.musicnavigator.data.mapper.remoteControl.RemoteDisplayEntityMapper
import de.talnedex.musicnavigator.data.mapper.remoteControl.RemoteDisplayMapper
import de.talnedex.musicnavigator.data.mapper.remoteControl.RemoteSettingsItemMapper
import de.talnedex.musicnavigator.data.model.remoteControl.RemoteDisplayEntity
import de.talnedex.musicnavigator.data.model.remoteControl.RemoteSettingsItemEntity
import de.talnedex.musicnavigator.data.model.remoteControl.RemoteSettingsScrollEntity
import de.talnedex.musicnavigator.data.model.remoteControl.RemoteSettingsStatusEntity
import de.talnedex.musicnavigator.data.model.remoteControl.SettingItemTunnel
import de.talnedex.musicnavigator.data.model.remoteControl.SettingsStatusTunnel
import de.talnedex.musicnavigator.data.repository.Mk2MicrocontrollerTunnel
import de.talnedex.musicnavigator.domain.model.remoteControl.RemoteDisplay
import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import io.reactivex.functions.Function4
import io.reactivex.subjects.BehaviorSubject
import javax.inject.Inject

/**
 * a "display" provider for remote data about Settings
 * - meaning an ordered collection of "lines" to show a rendered remote UI
 */
class RemoteSettingsDisplayProvider @Inject constructor(
    private val tunnel: Mk2MicrocontrollerTunnel
) : RemoteDisplayProvider {

    /**
     * Holds the latest merged status so updateDisplay can read it; it has no value until
     * listenStatus first emits.
     */
    private val statusSubject = BehaviorSubject.create<RemoteSettingsStatusEntity>()
    private val itemsSubject = BehaviorSubject.create<List<RemoteSettingsItemEntity>>()
    private val displaySubject = BehaviorSubject.create<RemoteDisplayEntity>()

    /**
     * Items are keyed by their index within the remote window, not by their position in the full
     * settings list.
     */
    private val items = HashMap<Int, RemoteSettingsItemEntity>()

    init {
        // combineLatest emits only after all four tunnel streams have emitted once, then again
        // whenever any one of them changes.
        listenStatus()
            .doOnNext { onStatus(it) }
            .subscribe()

        // A new header starts a new page of settings, so the old window position no longer
        // applies.
        tunnel.settingsHeader
            .doOnNext { resetWindow() }
            .subscribe()
        tunnel.settingsScroll
            .doOnNext { onScroll(it) }
            .subscribe()

        tunnel.settingsItems
            .doOnNext { onItem(it) }
            .subscribe()
    }

    /**
     * startWith(false) gives subscribers an answer before the tunnel reports, and
     * distinctUntilChanged suppresses repeated values.
     */
    override fun isAvailable(): Flowable<Boolean> =
        tunnel.settingsStatus
            .map { it.active }
            .startWith(false)
            .distinctUntilChanged()

    /**
     * LATEST keeps only the newest display when the consumer falls behind.
     */
    override fun getDisplay(): Flowable<RemoteDisplay> =
        displaySubject
            .toFlowable(BackpressureStrategy.LATEST)
            .map { RemoteDisplayMapper.mapFromEntity(it) }
            .doOnNext { log(it.toLog("RemoteControlSettingsRepo")) }

    // ---- Window logic

    private var windowStart: Int = -1

    /**
     * -1 marks the window as unset; the next calcWindow call anchors it at windowCurrentIndex.
     */
    private fun resetWindow() {
        log("resetWindow")

        windowStart = -1
    }

    // ---- Logic

    private fun listenStatus(): Flowable<RemoteSettingsStatusEntity> =
        Flowable.combineLatest(
            tunnel.settingsStatus,
            tunnel.settingsHeader,
            tunnel.settingsMaxItems,
            tunnel.settingsCurrentItem,
            Function4 { status: SettingsStatusTunnel, header: String, total: Int, current: Int ->
                RemoteSettingsStatusEntity(
                    active = status.active,
                    showValues = status.showValues,
                    editItem = status.editItem,
                    popupStyle = status.popupStyle,
                    windowSize = status.usedItems,
                    windowCurrentIndex = status.activeItem,
                    header = header,
                    totalItems = total,
                    currentIndex = current
                )
            }
        )

    private fun onScroll(direction: RemoteSettingsScrollEntity) {
        log("onScroll: " + direction)

        // Every cached item moves one slot: UP adds 1 and DOWN subtracts 1. For example, items
        // 0,1,2 scrolled UP become 1,2,3.
        val clone = items.values
            .map {
                it.copy(
                    index = when (direction) {
                        RemoteSettingsScrollEntity.UP -> it.index + 1
                        else -> it.index - 1
                    }
                )
            }
            .let {
                // One item is dropped by map iteration order, so the cache keeps its size while
                // the tunnel refills the freed slot.
                if (direction == RemoteSettingsScrollEntity.UP) {
                    it.dropLast(1)
                } else {
                    it.drop(1)
                }
            }
        // Clearing before reinserting removes keys that no longer belong to any shifted item.
        items.clear()
        clone.onEach { items[it.index] = it }
    }

    private fun onItem(item: SettingItemTunnel) {
        log("onNewItem: " + item)

        items[item.index] = RemoteSettingsItemMapper.mapFromTunnel(item)
        // toSortedMap orders the list by index, because HashMap iteration order is not defined by
        // its contract.
        itemsSubject.onNext(items.toSortedMap().values.toList())
    }

    private fun onStatus(status: RemoteSettingsStatusEntity) {
        log("onStatus: " + status)

        statusSubject.onNext(status)
        updateDisplay()
    }

    private fun updateDisplay() {
        // Nothing is built until a status exists; an inactive status leaves the last display in
        // place.
        val status = statusSubject.value ?: return

        if (!status.active) return

        log(
            "updateDisplay: " + "window=(" + status.windowCurrentIndex + "/"
                    + status.windowSize + "), " + "total=(" + status.currentIndex + "/"
                    + status.totalItems + "), " + "popup=" + status.popupStyle + ", " + "items="
                    + items.size
        )

        if (status.popupStyle) {
            formPopup(status)
        } else {
            formList(status)
        }
    }

    private fun formPopup(status: RemoteSettingsStatusEntity) {
        // If the active item is not yet cached, no popup is emitted.
        val active_item: RemoteSettingsItemEntity = items[status.windowCurrentIndex] ?: return

        log("formPopup: $active_item")

        displaySubject.onNext(RemoteDisplayEntityMapper.mapPopup(status, active_item))
    }

    private fun formList(status: RemoteSettingsStatusEntity) {
        val lines = mutableListOf<RemoteSettingsItemEntity>()

        // header line
        lines.add(RemoteSettingsItemEntity(index = - 1, name = status.header, value = null))

        // A windowSize of 0 yields only the header line.
        if (status.windowSize != 0) {
            val calculatedWindow = calcWindow(status)
            val window_start: Int = calculatedWindow.first
            val window_end: Int = calculatedWindow.second

            log("formList: " + "window=(" + window_start + " .. " + window_end + ")")

            // Indices with no cached item are skipped, so the list can have fewer than three
            // items.
            for (current_index in window_start..window_end) {
                val current: RemoteSettingsItemEntity? = items[current_index]
                if (current != null) {
                    lines.add(current)
                }
            }
        }
        displaySubject.onNext(RemoteDisplayEntityMapper.mapFromSettings(status, lines))
    }

    /**
     * we always show 3 lines
     *
     * @return Pair (int window_start, int window_end)
     */
    private fun calcWindow(status: RemoteSettingsStatusEntity): Pair<Int, Int> {
        log("caclWindow: windowStart=$windowStart")

        // The window moves by at most one per call. Example: windowStart 0 and windowCurrentIndex
        // 3 make windowStart 1. With windowSize 3 the end becomes min(3, 2) = 2, giving the range
        // 1..2.
        if (windowStart == -1) {
            windowStart = status.windowCurrentIndex
        } else {
            // scroll up
            if (status.windowCurrentIndex < windowStart) {
                windowStart--
            }
            // scroll down
            if (status.windowCurrentIndex > (windowStart + 2)) {
                windowStart++
            }
        }

        val index_max = status.windowSize - 1
        // The end is clamped to windowSize - 1 so the range never passes the last used item.
        return Pair(windowStart, minOf(windowStart + 2, index_max))
    }

    private fun log(message: String) {
        // Log output goes to standard output with a fixed prefix.
        println("RemoteControlSettingsRepo: $message")
    }
}
