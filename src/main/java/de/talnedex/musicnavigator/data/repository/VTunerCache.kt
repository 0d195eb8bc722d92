/*
 * Keeps vTuner browse rows under their parent url. saveRows stores a parent's rows, getRows reads
 * the from..to range of them, and deleteRows drops all of them.
 */
package de.talnedex.musicnavigator.data.repository

import de.talnedex.musicnavigator.data.model.vtuner.VTunerBrowseRowEntity
import io.reactivex.Completable
import io.reactivex.Single

interface VTunerCache {
    fun getRow(url: String): Single<VTunerBrowseRowEntity>

    fun getRows(parentUrl: String, from: Int, to: Int): Single<List<VTunerBrowseRowEntity>>

    fun saveRows(parentUrl: String, rows: List<VTunerBrowseRowEntity>): Completable

    fun deleteRows(parentUrl: String): Completable

    fun clearDatabase(): Completable
}
