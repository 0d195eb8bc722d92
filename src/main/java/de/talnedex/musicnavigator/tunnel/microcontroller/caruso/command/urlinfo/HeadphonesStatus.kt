/*
 * Headphone state: UNKNOWN until a status reply reports connection.
 */
package de.talnedex.musicnavigator.tunnel.microcontroller.caruso.command.urlinfo

enum class HeadphonesStatus { UNKNOWN, CONNECTED, DISCONNECTED }
