/*
 * Groups a service identifier with the username and password used for it.
 */
package de.talnedex.musicnavigator.domain.model

data class AirableCredentials(
		val service: String,
		val username: String,
		val password: String
)
