package de.talnedex.musicnavigator.data.mapper

import de.talnedex.musicnavigator.data.model.airable.AirableServiceCredentials
import de.talnedex.musicnavigator.domain.model.AirableCredentials

/**
 * Converts the login of a streaming service into the credentials sent to the device; credentials
 * entered by the user count as known.
 */
object AirableCredentialsMapper {
    /**
     * Username and password are passed on as given; nothing here checks them for empty values.
     */
    fun mapToEntity(credentials: AirableCredentials) = AirableServiceCredentials(
        service = credentials.service,
        known = true,
        userName = credentials.username,
        password = credentials.password
    )
}
