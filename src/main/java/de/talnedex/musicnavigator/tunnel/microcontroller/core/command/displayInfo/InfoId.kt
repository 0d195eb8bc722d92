package de.talnedex.musicnavigator.tunnel.microcontroller.core.command.displayInfo

/**
 * Ids of the display information, the second data byte of a DISPLAY_INFO packet (after the
 * sub-device address). The list item, value and attribute ids each take a block of 16, one id an
 * item: LIST_ITEM_0 + 2 is item 2.
 */
enum class InfoId(val value: Int) {
    NO_INFORMATION_AVAILABLE(0x00),
    DEVICE_IDENTIFICATION(0x01),
    DEVICE_IDENTIFICATION_2(0x02),
    DEVICE_STATUS(0x03),
    MEDIA_STATUS(0x04),
    AUDIO_STATUS(0x05),
    VOLUME(0x06),
    TUNING_FREQUENCY(0x07),
    HF_LEVEL(0x08),
    SOURCE_SELECT(0x09),
    CURRENT_TRACK_TIME(0x0A),
    TOTAL_TRACK_TIME(0x0B),
    TOTAL_MEDIA_TOME(0x0C),
    CURRENT_TRACK(0x0D),
    RDS_PS(0x0E),
    RDS_TEXT(0x0F),
    RDS_TEXT_APPEND(0x10),
    TRACK_NAME(0x11),
    TRACK_NAME_APPEND(0x12),
    TRACK_ARTIST(0x13),
    TRACK_ARTIST_APPEND(0x14),
    ALBUM_NAME(0x15),
    ALBUM_NAME_APPEND(0x16),
    ALBUM_ARTIST(0x17),
    ALBUM_ARTIST_APPEND(0x18),
    LIST_BROWSE(0x19),
    SRC_ALIVE(0x1A),
    MAC(0x1B),
    COVER_ART(0x1C),
    // SeDMP display lines
    LINE_0(0x20),
    LINE_1(0x21),
    LINE_2(0x22),
    LINE_0_APPEND(0x23),
    LINE_1_APPEND(0x24),
    LINE_2_APPEND(0x25),
    LINE_STATUS(0x26),
    // SeDMP settings list
    LIST_STATUS(0x30),
    LIST_HEADER(0x31),
    LIST_ITEM_NUM(0x32),
    LIST_ITEM_MAX(0x33),
    LIST_SCROLL_UP(0x34),
    LIST_SCROLL_DOWN(0x35),
    LIST_ITEM_0(0x40),
    LIST_ITEM_VALUE_0(0x50),
    LIST_ITEM_ATTR_0(0x60);

    companion object {
        /**
         * Each item block holds 16 ids. Widening the block would overlap the next block's first
         * id, for example 0x40 + 16 = 0x50.
         */
        private const val LIST_BLOCK = 16

        /**
         * until excludes the end, so LIST_ITEM is 0x40..0x4F.
         */
        val LIST_ITEM: IntRange = LIST_ITEM_0.value until LIST_ITEM_0.value + LIST_BLOCK
        val LIST_ITEM_VALUE: IntRange = LIST_ITEM_VALUE_0.value until LIST_ITEM_VALUE_0.value + LIST_BLOCK
        val LIST_ITEM_ATTR: IntRange = LIST_ITEM_ATTR_0.value until LIST_ITEM_ATTR_0.value + LIST_BLOCK

        val SEDMP_BROWSE_COMMANDS: Collection<InfoId> =
            listOf(LINE_0, LINE_1, LINE_2, LINE_0_APPEND, LINE_1_APPEND, LINE_2_APPEND, LINE_STATUS)

        /**
         * Holds ints, not InfoIds, because item ids after each block's first have no enum entry.
         */
        val SEDMP_LIST_COMMANDS: Collection<Int> =
            (LIST_STATUS.value..LIST_SCROLL_DOWN.value) + LIST_ITEM + LIST_ITEM_VALUE + LIST_ITEM_ATTR

        /**
         * An id inside an item block gives that block's first id (LIST_ITEM_0 + 2 gives
         * LIST_ITEM_0); an unknown id gives null.
         */
        fun valueOf(value: Int): InfoId? = when (value) {
            in LIST_ITEM -> LIST_ITEM_0
            in LIST_ITEM_VALUE -> LIST_ITEM_VALUE_0
            in LIST_ITEM_ATTR -> LIST_ITEM_ATTR_0
            else -> values().find { it.value == value }
        }
    }
}
