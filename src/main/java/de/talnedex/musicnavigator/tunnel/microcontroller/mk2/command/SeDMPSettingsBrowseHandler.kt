/*
 * Turns display-info replies for a settings list into RxJava streams. handle picks a parser by the
 * reply's info id byte. Status, header, item count and item max go to BehaviorSubjects, which
 * replay the latest value to new subscribers. Scroll events and item updates go to
 * PublishSubjects, which reach only current subscribers. Name, value and attribute replies for an
 * item arrive separately and are merged by index. A header reply clears that merge state, so a new
 * list starts empty.
 */
package de.talnedex.musicnavigator.tunnel.microcontroller.mk2.command

import de.talnedex.musicnavigator.tunnel.microcontroller.core.command.displayInfo.DisplayInfoReply
import de.talnedex.musicnavigator.tunnel.microcontroller.core.command.displayInfo.InfoId
import de.talnedex.musicnavigator.tunnel.microcontroller.mk2.command.displayInfo.ListHeaderInfo
import de.talnedex.musicnavigator.tunnel.microcontroller.mk2.command.displayInfo.ListItemAttrInfo
import de.talnedex.musicnavigator.tunnel.microcontroller.mk2.command.displayInfo.ListItemInfo
import de.talnedex.musicnavigator.tunnel.microcontroller.mk2.command.displayInfo.ListItemMaxInfo
import de.talnedex.musicnavigator.tunnel.microcontroller.mk2.command.displayInfo.ListItemNumInfo
import de.talnedex.musicnavigator.tunnel.microcontroller.mk2.command.displayInfo.ListItemValueInfo
import de.talnedex.musicnavigator.tunnel.microcontroller.mk2.command.displayInfo.ListScroll
import de.talnedex.musicnavigator.tunnel.microcontroller.mk2.command.displayInfo.ListStatusInfo

import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject

import javax.inject.Inject

import timber.log.Timber

class SeDMPSettingsBrowseHandler @Inject constructor() {

    /**
     * Fields stay null until the matching reply for this index has arrived, so subscribers must
     * accept partly filled items.
     */
    data class SettingsItem(
        val index: Int,
        val name: String? = null,
        val value: String? = null,
        val attributes: ListItemAttrInfo? = null
    )

    val statusSubject: BehaviorSubject<ListStatusInfo> = BehaviorSubject.create()
    val headerSubject: BehaviorSubject<ListHeaderInfo> = BehaviorSubject.create()
    val itemNumSubject: BehaviorSubject<ListItemNumInfo> = BehaviorSubject.create()
    val itemMaxSubject: BehaviorSubject<ListItemMaxInfo> = BehaviorSubject.create()
    /**
     * No replay here, so scroll events and item updates sent before a subscription are lost to
     * that subscriber.
     */
    val scrollEventSubject: PublishSubject<ListScroll> = PublishSubject.create()
    val settingsItemSubject: PublishSubject<SettingsItem> = PublishSubject.create()

    // Items merged by index from the separate name, value and attribute replies
    private val settingItems: HashMap<Int, SettingsItem> = HashMap()

    fun handle(reply: DisplayInfoReply) {
        Timber.d("handle: 0x${reply.infoIdByte}, ${reply.infoId}")

        /**
         * Exact id matches are tested before the range checks made with in. A reply whose id
         * matches no branch is ignored without any emission.
         */
        when {
            reply.infoIdByte == InfoId.LIST_STATUS.value -> handleListStatus(reply)
            reply.infoIdByte == InfoId.LIST_HEADER.value -> handleListHeader(reply)
            reply.infoIdByte == InfoId.LIST_ITEM_NUM.value -> handleListItemNum(reply)
            reply.infoIdByte == InfoId.LIST_ITEM_MAX.value -> handleListItemMax(reply)
            reply.infoIdByte == InfoId.LIST_SCROLL_UP.value -> handleScrollUp()
            reply.infoIdByte == InfoId.LIST_SCROLL_DOWN.value -> handleScrollDown()
            reply.infoIdByte in InfoId.LIST_ITEM -> handleListItem(reply)
            reply.infoIdByte in InfoId.LIST_ITEM_VALUE -> handleListItemValue(reply)
            reply.infoIdByte in InfoId.LIST_ITEM_ATTR -> handleListItemAttr(reply)
        }
    }

    private fun handleListStatus(reply: DisplayInfoReply) {
        // A reply without infoData throws here, and nothing is emitted. The other parsing branches
        // behave the same way.
        val info = ListStatusInfo.parse(reply.infoData!!)
        Timber.d("handleListStatus: $info")
        statusSubject.onNext(info)
    }

    private fun handleListHeader(reply: DisplayInfoReply) {
        val info = ListHeaderInfo.parse(reply.infoData!!)
        Timber.d("handleListHeader: $info")
        // Clearing before the header is emitted means later item replies for this list never merge
        // into entries left from the previous list.
        settingItems.clear()
        headerSubject.onNext(info)
    }

    private fun handleListItemNum(reply: DisplayInfoReply) {
        val info = ListItemNumInfo.parse(reply.infoData!!)
        Timber.d("handleListItemNum: $info")
        itemNumSubject.onNext(info)
    }

    private fun handleListItemMax(reply: DisplayInfoReply) {
        val info = ListItemMaxInfo.parse(reply.infoData!!)
        Timber.d("handleListItemMax: $info")
        itemMaxSubject.onNext(info)
    }

    private fun handleScrollUp() {
        scrollEventSubject.onNext(ListScroll.UP)
    }

    private fun handleScrollDown() {
        scrollEventSubject.onNext(ListScroll.DOWN)
    }

    private fun handleListItem(reply: DisplayInfoReply) {
        val info = ListItemInfo.parse(reply)
        val existingItem = settingItems[info.index]
        // For example, a name reply for index 3 creates SettingsItem(3, name). A later value reply
        // for index 3 copies that item, keeping the name and adding the value.
        val item = existingItem?.copy(
            name = info.name
        ) ?: SettingsItem(index = info.index, name = info.name)
        Timber.d("handleListItem: $item, info=$info")
        settingItems[info.index] = item
        // The whole merged item is emitted on every partial reply, so the same index can appear
        // several times, each time more complete.
        settingsItemSubject.onNext(item)
    }

    private fun handleListItemValue(reply: DisplayInfoReply) {
        val info = ListItemValueInfo.parse(reply)
        val existingItem = settingItems[info.index]
        val item = existingItem?.copy(
            value = info.value
        ) ?: SettingsItem(index = info.index, value = info.value)
        Timber.d("handleListItemValue: $item, info=$info")
        settingItems[info.index] = item
        settingsItemSubject.onNext(item)
    }

    private fun handleListItemAttr(reply: DisplayInfoReply) {
        val info = ListItemAttrInfo.parse(reply)
        val existingItem = settingItems[info.index]
        val item = existingItem?.copy(
            attributes = info
        ) ?: SettingsItem(index = info.index, attributes = info)
        Timber.d("handleListItemAttr: $item")
        settingItems[info.index] = item
        settingsItemSubject.onNext(item)
    }
}
