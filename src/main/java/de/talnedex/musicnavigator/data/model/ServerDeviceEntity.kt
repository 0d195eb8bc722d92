/*
 * Immutable value type for a server device; every field except iconUrl is non-null.
 */
package de.talnedex.musicnavigator.data.model

data class ServerDeviceEntity(val uuid: String, val ip: String, val port: Int, val friendlyName: String,
                              val modelName: String, val manufacturer: String, val iconUrl: String?)
