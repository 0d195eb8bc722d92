/*
 * Retrofit converter that serializes an ApiRequest into a request body: the request factory picks
 * a parser, whose JsonObject is stringified and sent as application/json.
 */
package de.talnedex.musicnavigator.tunnel.restapi.parser

import de.talnedex.musicnavigator.tunnel.restapi.model.ApiRequest
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import retrofit2.Converter

class DeviceRestApiRequestConverter : Converter<ApiRequest, RequestBody> {
    override fun convert(value: ApiRequest): RequestBody? {
        val body = DeviceRestApiRequestParserFactory().getParser(value).parse().toString()
        return body.toRequestBody(
            "application/json".toMediaTypeOrNull())
    }
}
