/*
 * Enumerates three auto-connect modes, NO, YES and NOW, carrying no extra data.
 */
package de.talnedex.musicnavigator.tunnel.restapi.model

enum class AutoConnectMode {
    NO,
    YES,
    NOW
}
