package de.talnedex.musicnavigator.tunnel.restapi.model

/** Any resource that the REST API may answer with. */
interface ApiResource {
    /**
     * Every resource carries its own self reference, as returned by the API.
     */
    val self: String
}
