package de.talnedex.musicnavigator.data.model.airable

/**
 * A reply of the Airable server: a token, an error, a list, a row, a form, a message, ...
 */
interface AirableResource
