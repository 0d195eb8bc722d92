package de.talnedex.musicnavigator.tunnel.microcontroller.mk2.command.displayInfo

/**
 * Icon displayed with the corresponding line.
 */
internal enum class LineIcon(val value: Int) {
  NONE(0), // no icon
  FOLDER(1), // display a folder symbol
  TRACK(2), // display a track symbol
  UNAVAILABLE(3),
  FULL_LINE(0xff);

  companion object {
    /**
     * Unknown codes fall back to NONE instead of throwing, so a new device icon shows as no icon.
     */
    fun valueOf(value: Int): LineIcon {
      return values().find { it.value == value } ?: NONE
    }
  }
}
