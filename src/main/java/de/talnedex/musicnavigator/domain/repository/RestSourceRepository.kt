/*
 * Checks the sources of a device given by IP and exposes, per MediaType, whether each is
 * supported.
 */
package de.talnedex.musicnavigator.domain.repository

import de.talnedex.musicnavigator.domain.model.MediaType

import io.reactivex.Completable
import io.reactivex.Observable

interface RestSourceRepository {
    fun checkSources(deviceIp: String): Completable
    fun getSupportedSources(): Observable<Map<MediaType, Boolean>>
}
