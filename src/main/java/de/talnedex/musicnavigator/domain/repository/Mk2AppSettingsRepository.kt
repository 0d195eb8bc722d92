package de.talnedex.musicnavigator.domain.repository

import io.reactivex.Flowable

/**
 * App settings of the Mk2 devices.
 */
interface Mk2AppSettingsRepository {
    fun getPowerPlantEnabled(): Flowable<Boolean>
    /**
     * Unlike the other setters here, this returns nothing to wait on or to take errors from.
     */
    fun setPowerPlantEnabled(enabled: Boolean)
}
