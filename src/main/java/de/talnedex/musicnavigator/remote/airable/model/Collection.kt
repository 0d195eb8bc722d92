/*
 * Paging values; Album starts its entry indexes at offset.
 */
package de.talnedex.musicnavigator.remote.airable.model

data class Collection(val size: Int, val limit: Int, val offset: Int)
