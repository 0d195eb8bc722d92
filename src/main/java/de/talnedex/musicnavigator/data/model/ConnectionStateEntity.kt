/*
 * Enumerates four connection states, with BROKEN kept separate from DISCONNECTED.
 */
package de.talnedex.musicnavigator.data.model

enum class ConnectionStateEntity { DISCONNECTED, CONNECTING, CONNECTED, BROKEN }
