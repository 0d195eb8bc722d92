/*
 * Three USB states: no USB, or one of two numbered values.
 */
package de.talnedex.musicnavigator.data.model

enum class UsbStatusEntity {
    NO_USB,
    USB_1,
    USB_2
}
