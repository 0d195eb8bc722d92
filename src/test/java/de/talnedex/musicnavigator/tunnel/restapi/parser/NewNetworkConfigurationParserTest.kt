/*
 * Turns a NewNetworkConfiguration into the JSON body sent to the device, using the parser the
 * factory picks for it. The tests check the snake_case field names, that a null IPv6 config is
 * written as JSON null, and that WLAN info with neither a name nor an SSID makes parse throw
 * IllegalArgumentException.
 */
package de.talnedex.musicnavigator.tunnel.restapi.parser

import de.talnedex.musicnavigator.tunnel.restapi.model.AutoConnectMode
import de.talnedex.musicnavigator.tunnel.restapi.model.Ipv4Config
import de.talnedex.musicnavigator.tunnel.restapi.model.NetworkServiceConfig
import de.talnedex.musicnavigator.tunnel.restapi.model.NewNetworkConfiguration
import de.talnedex.musicnavigator.tunnel.restapi.model.WlanInfo
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

class NewNetworkConfigurationParserTest {

    /**
     * Only the WLAN info differs between the tests; the IPv4 config asks for DHCP with one DNS
     * server.
     */
    private fun request(wlanInfo: WlanInfo) = NewNetworkConfiguration(
        AutoConnectMode.NOW, "secret",
        NetworkServiceConfig(listOf("192.168.1.1"), null, null, Ipv4Config("dhcp", null, null, null), null, null),
        wlanInfo
    )

    @Test
    fun wlanSetUpRequestBecomesTheDeviceBody() {
        val body = DeviceRestApiRequestParserFactory().getParser(request(WlanInfo("psk", "Home", null))).parse()

        assertEquals("now", body["auto_connect"].asString)
        assertEquals("secret", body["passphrase"].asString)
        assertEquals("Home", body["wlan_info"].asJsonObject["name"].asString)
        val config = body["supposed_config"].asJsonObject
        assertEquals("dhcp", config["ipv4_config"].asJsonObject["dhcp_method"].asString)
        // The key is present with an explicit JSON null rather than left out; a missing key would
        // give null here and fail.
        assertTrue(config["ipv6_config"].isJsonNull)
        assertEquals("192.168.1.1", config["dns_servers"].asJsonArray[0].asString)
    }

    @Test(expected = IllegalArgumentException::class)
    fun wlanWithoutNameOrSsidIsRefused() {
        DeviceRestApiRequestParserFactory().getParser(request(WlanInfo("psk", null, null))).parse()
    }
}
