/*
 * Root resource of the REST API, grouping link lists by topic and adding the API version and a
 * monitor port.
 */
package de.talnedex.musicnavigator.tunnel.restapi.model

/** REST API entry point. */
data class EntryPoint(
    override val self: String,
    val airableLinks: List<ApiLink>,
    val recoveryData: List<ApiLink>,
    val networkConfig: List<ApiLink>,
    val audioSources: List<ApiLink>,
    val apiVersion: String,
    val monitorPort: Int
) : ApiResource {
    companion object {
        /**
         * The entry point sits at the bare root path.
         */
        const val ENDPOINT = "/"
    }
}
