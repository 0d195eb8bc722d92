/*
 * Turns CARUSO_INFO replies into the latest device values, each kept in a BehaviorSubject so a
 * subscriber gets the current value at once. Text ids go through a lookup table and are decoded as
 * UTF-8; streaming quality and device language come from the first data byte. reset returns only
 * the text subjects to UNDEFINED.
 */
package de.talnedex.musicnavigator.tunnel.microcontroller.caruso

import de.talnedex.musicnavigator.tunnel.microcontroller.caruso.command.carusoinfo.CarusoInfoReply
import de.talnedex.musicnavigator.tunnel.microcontroller.caruso.command.carusoinfo.InfoId
import de.talnedex.musicnavigator.tunnel.microcontroller.caruso.command.carusoinfo.StreamingQuality

import io.reactivex.subjects.BehaviorSubject

import javax.inject.Inject

import timber.log.Timber

/**
 * Keeps the Caruso info the device reports. Texts not reported yet, or forgotten by reset, read
 * "undefined".
 */
class CarusoInfoHandler @Inject constructor() {

    /**
     * Text subjects start at UNDEFINED, so a subscriber gets a string even before the device
     * reports.
     */
    val rootUrlSubject: BehaviorSubject<String> = BehaviorSubject.createDefault(UNDEFINED)
    val secretSubject: BehaviorSubject<String> = BehaviorSubject.createDefault(UNDEFINED)
    val deviceIdSubject: BehaviorSubject<String> = BehaviorSubject.createDefault(UNDEFINED)
    val tidalUserSubject: BehaviorSubject<String> = BehaviorSubject.createDefault(UNDEFINED)
    val tidalPasswordSubject: BehaviorSubject<String> = BehaviorSubject.createDefault(UNDEFINED)
    val qobuzUserSubject: BehaviorSubject<String> = BehaviorSubject.createDefault(UNDEFINED)
    val qobuzPasswordSubject: BehaviorSubject<String> = BehaviorSubject.createDefault(UNDEFINED)
    val deezerUserSubject: BehaviorSubject<String> = BehaviorSubject.createDefault(UNDEFINED)
    val deezerPasswordSubject: BehaviorSubject<String> = BehaviorSubject.createDefault(UNDEFINED)
    /**
     * No default here: nothing is emitted until the device first reports, and reset leaves these
     * alone.
     */
    val streamingQualitySubject: BehaviorSubject<StreamingQuality> = BehaviorSubject.create()
    val deviceLanguageSubject: BehaviorSubject<Int> = BehaviorSubject.create()

    /**
     * A getter, so the map is rebuilt on each access; it pairs all nine text ids with their
     * subjects.
     */
    private val textSubjects
        get() = mapOf(
            InfoId.ROOT_URL to rootUrlSubject,
            InfoId.SECRET to secretSubject,
            InfoId.DEVICE_ID to deviceIdSubject,
            InfoId.TIDAL_USER to tidalUserSubject,
            InfoId.TIDAL_PASSWORD to tidalPasswordSubject,
            InfoId.QOBUZ_USER to qobuzUserSubject,
            InfoId.QOBUZ_PASSWORD to qobuzPasswordSubject,
            InfoId.DEEZER_USER to deezerUserSubject,
            InfoId.DEEZER_PASSWORD to deezerPasswordSubject
        )

    fun handle(reply: CarusoInfoReply) {
        Timber.v("handle: ${reply.infoId}")
        when (val id = reply.infoId) {
            // The byte is read unsigned; empty data or a code with no StreamingQuality, e.g. 7,
            // emits nothing.
            InfoId.STREAMING_QUALITY ->
                reply.infoData.firstOrNull()?.let { StreamingQuality.valueOf(it.toInt() and 0xFF) }
                    ?.let { streamingQualitySubject.onNext(it) }
            InfoId.DEVICE_LANGUAGE ->
                reply.infoData.firstOrNull()?.let { deviceLanguageSubject.onNext(it.toInt() and 0xFF) }
            // infoId is null for an id byte not in InfoId and for empty reply data.
            null -> Timber.w("handle: unknown $reply")
            else -> textSubjects[id]?.onNext(String(reply.infoData, Charsets.UTF_8))
        }
    }

    fun reset() {
        textSubjects.values.forEach { it.onNext(UNDEFINED) }
    }

    companion object {
        const val UNDEFINED = "undefined"
    }
}
