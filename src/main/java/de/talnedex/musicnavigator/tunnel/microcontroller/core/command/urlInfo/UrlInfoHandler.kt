/*
 * Dispatches each parsed URL_INFO reply to one of four RxJava subjects chosen by its info id;
 * callers subscribe through the getters. PublishSubject keeps no value, so a subscriber sees only
 * events sent after it subscribed. Any other id, including STATUS and a null id, is only logged.
 */
package de.talnedex.musicnavigator.tunnel.microcontroller.core.command.urlInfo

import de.talnedex.musicnavigator.tunnel.microcontroller.core.readInt

import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject

import java.io.ByteArrayInputStream

import javax.inject.Inject

import timber.log.Timber

/**
 * Turns the device's URL info about the app's local queue into events.
 */
open class UrlInfoHandler @Inject constructor() {

    private val incrementIndexSubject = PublishSubject.create<Unit>()
    private val stopCurrentPlaylistSubject = PublishSubject.create<Unit>()
    private val currentUrlHashSubject = PublishSubject.create<Int>()
    private val requestTrackSubject = PublishSubject.create<Int>()

    /**
     * Typed as Observable, which offers callers no onNext.
     */
    fun getIncrementIndexSubject(): Observable<Unit> = incrementIndexSubject

    fun getStopCurrentPlaylistSubject(): Observable<Unit> = stopCurrentPlaylistSubject

    fun getCurrentUrlHashSubject(): Observable<Int> = currentUrlHashSubject

    fun getRequestTrackSubject(): Observable<Int> = requestTrackSubject

    open fun handle(reply: UrlInfoReply) {
        // infoData is null when the packet held only address and id, so an empty array is read
        // instead.
        val data = reply.infoData ?: ByteArray(0)
        when (reply.infoId) {
            InfoId.INCREMENT_INDEX -> incrementIndexSubject.onNext(Unit)
            InfoId.STOP_PLAYLIST -> stopCurrentPlaylistSubject.onNext(Unit)
            InfoId.URL_HASH -> ByteArrayInputStream(data).let {
                // The four-byte hash is built from two readInt calls, the first (read first, as
                // Kotlin evaluates left to right) shifted by 16, matching the single call for the
                // two-byte REQUEST_TRACK index; 0x1234 then 0x5678 give 0x12345678.
                currentUrlHashSubject.onNext((readInt(it) shl 16) or readInt(it))
            }
            InfoId.REQUEST_TRACK -> requestTrackSubject.onNext(readInt(ByteArrayInputStream(data)))
            else -> Timber.v("handle: unhandled $reply")
        }
    }
}
