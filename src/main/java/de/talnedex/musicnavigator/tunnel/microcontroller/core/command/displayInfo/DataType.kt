package de.talnedex.musicnavigator.tunnel.microcontroller.core.command.displayInfo

/**
 * Tag bytes of a configuration menu item. Each tag is followed by its value: `_8` one byte,
 * `_16`, ID and INFO_SIZE a big-endian two-byte value, TYPE and SHOW one byte, texts up to
 * SEPARATOR, ITEM_VALUES a `[type values ...]` array. The codes avoid the bracket bytes.
 */
enum class DataType(val value: Int) {
    /**
     * The codes run 0x01-0x0C without gaps. A new tag needs a byte that avoids the bracket bytes.
     */
    ID(0x01),
    TYPE(0x02),
    SHOW(0x03),
    ITEM_NAME(0x04),
    CURRENT_VALUE_8(0x05),
    CURRENT_VALUE_16(0x06),
    CURRENT_VALUE_TEXT(0x07),
    DEFAULT_VALUE_8(0x08),
    DEFAULT_VALUE_16(0x09),
    DEFAULT_VALUE_TEXT(0x0A),
    INFO_SIZE(0x0B),
    ITEM_VALUES(0x0C);

    /**
     * Returns null rather than throwing, unlike the enum's own valueOf(String).
     */
    companion object {
        /**
         * Returns null for an unknown tag.
         */
        fun valueOf(value: Int): DataType? = values().find { it.value == value }
    }
}
