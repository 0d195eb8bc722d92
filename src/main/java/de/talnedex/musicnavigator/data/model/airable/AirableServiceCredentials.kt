/*
 * Pairs a service name and known flag with a username and password.
 */
package de.talnedex.musicnavigator.data.model.airable

data class AirableServiceCredentials(
    val service: String,
    val known: Boolean,
    val userName: String,
    val password: String,
)
