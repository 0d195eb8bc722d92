package de.talnedex.musicnavigator.tunnel.restapi.model

/** Request bodies sent to the REST API. */
interface ApiRequest
