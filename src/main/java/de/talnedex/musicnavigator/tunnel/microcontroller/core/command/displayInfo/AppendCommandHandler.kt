package de.talnedex.musicnavigator.tunnel.microcontroller.core.command.displayInfo

import de.talnedex.musicnavigator.tunnel.microcontroller.core.SEPARATOR
import de.talnedex.musicnavigator.tunnel.microcontroller.core.readArrayUtilSeparator

import io.reactivex.Observable
import io.reactivex.subjects.BehaviorSubject

import java.io.ByteArrayInputStream

import javax.inject.Inject

/**
 * Joins texts that the device splits over several packets: TRACK_NAME starts a text (the bytes up
 * to SEPARATOR), each TRACK_NAME_APPEND adds to it, and so on for the other texts. Every packet
 * emits the whole text so far as (full address of the source, bytes); the bytes are joined before
 * decoding, so a character split between packets comes out whole.
 */
class AppendCommandHandler @Inject constructor() {

    /**
     * Each subject is a BehaviorSubject, so a new subscriber gets the latest text at once.
     */
    private val albumNameSubject = BehaviorSubject.create<Pair<Int, ByteArray>>()
    private val albumArtistSubject = BehaviorSubject.create<Pair<Int, ByteArray>>()
    private val trackNameSubject = BehaviorSubject.create<Pair<Int, ByteArray>>()
    private val trackArtistSubject = BehaviorSubject.create<Pair<Int, ByteArray>>()
    private val rdsTextSubject = BehaviorSubject.create<Pair<Int, ByteArray>>()

    /**
     * Keyed by (start id, full address), so each source and each kind of text is joined
     * separately.
     */
    private val texts = HashMap<Pair<InfoId, Int>, ByteArray>()

    fun getAlbumNameSubject(): Observable<Pair<Int, ByteArray>> = albumNameSubject

    fun getAlbumArtistSubject(): Observable<Pair<Int, ByteArray>> = albumArtistSubject

    fun getTrackNameSubject(): Observable<Pair<Int, ByteArray>> = trackNameSubject

    fun getTrackArtistSubject(): Observable<Pair<Int, ByteArray>> = trackArtistSubject

    fun getRdsTextSubject(): Observable<Pair<Int, ByteArray>> = rdsTextSubject

    fun handleCommand(reply: DisplayInfoReply) {
        val (start, subject) = when (reply.infoId) {
            InfoId.ALBUM_NAME, InfoId.ALBUM_NAME_APPEND -> Pair(InfoId.ALBUM_NAME, albumNameSubject)
            InfoId.ALBUM_ARTIST, InfoId.ALBUM_ARTIST_APPEND -> Pair(InfoId.ALBUM_ARTIST, albumArtistSubject)
            InfoId.TRACK_NAME, InfoId.TRACK_NAME_APPEND -> Pair(InfoId.TRACK_NAME, trackNameSubject)
            InfoId.TRACK_ARTIST, InfoId.TRACK_ARTIST_APPEND -> Pair(InfoId.TRACK_ARTIST, trackArtistSubject)
            InfoId.RDS_TEXT, InfoId.RDS_TEXT_APPEND -> Pair(InfoId.RDS_TEXT, rdsTextSubject)
            else -> return
        }
        val key = Pair(start, reply.fullAddress)
        // Missing infoData reads as an empty part. Bytes after SEPARATOR are dropped.
        val part = readArrayUtilSeparator(ByteArrayInputStream(reply.infoData ?: ByteArray(0)), SEPARATOR)
        // The read, join and store happen under one lock, so concurrent calls cannot drop a part.
        val text = synchronized(texts) {
            // A start id replaces the stored text, and an append with nothing stored starts from
            // empty. For example, "Ab" followed by an append of "c" gives "Abc".
            val joined = if (reply.infoId == start) part else (texts[key] ?: ByteArray(0)) + part
            texts[key] = joined
            joined
        }
        subject.onNext(Pair(reply.fullAddress, text))
    }
}
