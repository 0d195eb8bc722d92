/*
 * Identifier of a remote resource: service type, data type and id.
 */
package de.talnedex.musicnavigator.remote.airable.model

data class Id(
    override val serviceType: String,
    override val dataType: String,
    override val id: String,
) : Resource.Id
