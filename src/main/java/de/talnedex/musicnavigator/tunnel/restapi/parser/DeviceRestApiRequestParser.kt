/*
 * Base for parsers that turn one typed ApiRequest into the JsonObject sent as a request body.
 */
package de.talnedex.musicnavigator.tunnel.restapi.parser

import com.google.gson.JsonObject
import de.talnedex.musicnavigator.tunnel.restapi.model.ApiRequest

abstract class DeviceRestApiRequestParser<T : ApiRequest>(protected val request: T) {

    abstract fun parse(): JsonObject

}
