package de.talnedex.musicnavigator.tunnel.restapi.parser

import de.talnedex.musicnavigator.tunnel.restapi.model.ApiRequest
import de.talnedex.musicnavigator.tunnel.restapi.model.ApiResource

import java.lang.reflect.Type

import okhttp3.RequestBody
import okhttp3.ResponseBody

import retrofit2.Converter
import retrofit2.Retrofit

/**
 * Converts the device's HAL+JSON replies to ApiResource and ApiRequest bodies to JSON; other types
 * are left to the next converter.
 */
class DeviceRestApiConverterFactory : Converter.Factory() {

    /**
     * The type is matched by its raw class, so a parameterized ApiResource also gets this
     * converter. Returning null lets Retrofit try the next factory.
     */
    override fun responseBodyConverter(type: Type, annotations: Array<Annotation>, retrofit: Retrofit): Converter<ResponseBody, *>? =
        if (getRawType(type) == ApiResource::class.java) DeviceRestApiResponceConverter() else null

    /**
     * Only ApiRequest bodies are handled here; null hands any other body type to the next factory.
     */
    override fun requestBodyConverter(
        type: Type,
        parameterAnnotations: Array<Annotation>,
        methodAnnotations: Array<Annotation>,
        retrofit: Retrofit
    ): Converter<*, RequestBody>? =
        if (getRawType(type) == ApiRequest::class.java) DeviceRestApiRequestConverter() else null
}
