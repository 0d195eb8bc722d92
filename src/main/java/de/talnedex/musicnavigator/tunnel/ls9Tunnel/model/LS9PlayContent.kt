/*
 * Holds one immutable playback snapshot as an LS9Resource: track metadata, stream details, times,
 * and play, repeat and shuffle settings.
 */
package de.talnedex.musicnavigator.tunnel.ls9Tunnel.model

/**
 * Here fav is a Boolean, while LS9BrowseContentItem stores fav as an Int, so moving it between
 * them needs a conversion.
 */
data class LS9PlayContent(
    val album: String,
    val artist: String,
    val bitrate: String,
    val controls: String,
    val coverArt: String,
    val currentSource: Int,
    val currentTime: Int,
    val fav: Boolean,
    val genre: String,
    val index: Int,
    val mime: String,
    val playState: Int,
    val playUrl: String,
    val repeat: Int,
    val sampleRate: String,
    val shuffle: Int,
    val singlePlay: Boolean,
    val totalTime: Int,
    val trackName: String
) : LS9Resource
