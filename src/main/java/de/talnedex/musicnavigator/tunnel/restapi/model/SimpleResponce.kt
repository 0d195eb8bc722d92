/*
 * Wraps a single reply string; self has a default, so callers may leave it out.
 */
package de.talnedex.musicnavigator.tunnel.restapi.model

data class SimpleResponce(val responce: String, override val self: String = "") : ApiResource
