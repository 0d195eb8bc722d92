/*
 * Retrofit interface for all device requests. Each method takes the full URL at call time through
 * @Url. GET responses are parsed as ApiResource, and PUT sends an ApiRequest body.
 */
package de.talnedex.musicnavigator.tunnel.restapi

import de.talnedex.musicnavigator.tunnel.restapi.model.ApiRequest
import de.talnedex.musicnavigator.tunnel.restapi.model.ApiResource
import io.reactivex.Completable
import io.reactivex.Single
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.PUT
import retrofit2.http.Url

interface DeviceRestApiService {

    /**
     * Unless a caller passes another value, the Accept header asks for HAL+JSON.
     */
    @GET
    fun getRequest(@Url url: String,
                   @Header("Accept") accept: String = "application/hal+json"
    ): Single<ApiResource>

    /**
     * Any response body is ignored; only the outcome reaches the Completable.
     */
    @PUT
    fun sendRequest(@Url url: String, @Body requestBody: ApiRequest): Completable

}
