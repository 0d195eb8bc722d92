package de.talnedex.musicnavigator.remote.airable

import de.talnedex.musicnavigator.remote.airable.model.Resource
import io.reactivex.Single
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Url

/**
 * The Airable server. Every url is absolute: the auth url comes from the device, the others from
 * earlier replies.
 */
interface AirableService {

    /** A Token, or an Error. */
    @GET
    fun getToken(@Url authUrl: String): Single<Resource>

    /** The resource at url; authorization is the token and its password as HTTP basic credentials. */
    @GET
    fun getResource(@Url url: String, @Header("Authorization") authorization: String): Single<Resource>
}
