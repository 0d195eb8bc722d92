/*
 * Retrofit converter that reads the whole response body as a string and lets the response factory
 * choose the parser; a null body throws IllegalArgumentException.
 */
package de.talnedex.musicnavigator.tunnel.restapi.parser

import de.talnedex.musicnavigator.tunnel.restapi.model.ApiResource
import okhttp3.ResponseBody
import retrofit2.Converter

class DeviceRestApiResponceConverter : Converter<ResponseBody, ApiResource> {
    override fun convert(value: ResponseBody?): ApiResource? {
        val response = value ?: throw IllegalArgumentException("response is null")
        return DeviceRestApiResponseParserFactory().getParser(response.string()).parse()
    }
}
