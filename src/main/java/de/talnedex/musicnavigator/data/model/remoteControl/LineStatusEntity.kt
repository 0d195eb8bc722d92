/*
 * Immutable pair of integers holding a total count and a current value.
 */
package de.talnedex.musicnavigator.data.model.remoteControl

data class LineStatusEntity(val total: Int, val current: Int)
