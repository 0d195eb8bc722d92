/*
 * Maps an ApiRequest to its body parser; only NewNetworkConfiguration has one.
 */
package de.talnedex.musicnavigator.tunnel.restapi.parser

import de.talnedex.musicnavigator.tunnel.restapi.model.ApiRequest
import de.talnedex.musicnavigator.tunnel.restapi.model.NewNetworkConfiguration

class DeviceRestApiRequestParserFactory {
    fun getParser(request: ApiRequest): DeviceRestApiRequestParser<ApiRequest> {

        when (request) {
            is NewNetworkConfiguration ->
                return NewNetworkConfigurationParser(request) as DeviceRestApiRequestParser<ApiRequest>
        }

        // Any other request type ends here, naming its class in the exception.
        throw IllegalArgumentException("Parser not found for ApiRequest type ${request::class.java.simpleName}")

    }
}
