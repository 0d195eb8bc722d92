package de.talnedex.musicnavigator.presentation.model

/**
 * Connection state of a player; constant names match ConnectionState.
 */
enum class ConnectionStateView { DISCONNECTED, CONNECTING, CONNECTED, BROKEN }
