package de.talnedex.musicnavigator.tunnel.microcontroller.mk2.command.displayInfo

/**
 * Direction to scroll the list.
 */
enum class ListScroll {
  /**
   * These values have no wire codes attached; callers map them to codes themselves.
   */
  UP,// Scroll up
  DOWN// Scroll down
}
