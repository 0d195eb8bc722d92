package de.talnedex.musicnavigator.data.repository

import de.talnedex.musicnavigator.data.model.airable.AirableResource
import io.reactivex.Single

/**
 * The Airable server. A reply is one of the resource entities: a token, an error, a list, a form,
 * a message, ...
 */
interface Airable {
    fun getToken(authUrl: String): Single<AirableResource>

    /**
     * Every resource request carries a token and a password besides its URL.
     */
    fun getResource(url: String, token: String, password: String): Single<AirableResource>
}
