/*
 * Offers UNKNOWN alongside CONNECTED and DISCONNECTED, so the state has three values, not two.
 */
package de.talnedex.musicnavigator.data.model.tunnel

/**
 * Headphones connection state.
 */
enum class HeadphonesStateEntity {
    UNKNOWN,
    CONNECTED,
    DISCONNECTED
}
