/*
 * Keeps the power plant setting in AppSettingsCache and mirrors every value to the Mk2
 * microcontroller tunnel. powerPlantSubject holds the current value: the init block seeds it from
 * the cache and subscribes a forwarder to the tunnel, and setPowerPlantEnabled writes the cache
 * before publishing.
 */
package de.talnedex.musicnavigator.data

import de.talnedex.musicnavigator.data.repository.AppSettingsCache
import de.talnedex.musicnavigator.data.repository.Mk2MicrocontrollerTunnel
import de.talnedex.musicnavigator.domain.repository.Mk2AppSettingsRepository

import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import io.reactivex.subjects.BehaviorSubject

import javax.inject.Inject

class Mk2AppSettingsRepositoryImpl @Inject constructor(
        private val appSettingsCache: AppSettingsCache,
        private val mk2MicrocontrollerTunnel: Mk2MicrocontrollerTunnel
) : Mk2AppSettingsRepository {

    private val powerPlantSubject = BehaviorSubject.create<Boolean>()

    init {
        // Seeded before the forwarder subscribes, so the BehaviorSubject replays this value to it
        // and the cached setting reaches the tunnel at construction.
        powerPlantSubject.onNext(appSettingsCache.getPowerPlantEnabled())
        powerPlantSubject.doOnNext { mk2MicrocontrollerTunnel.setPowerPlantEnabled(it) }
                .subscribe()
    }

    override fun getPowerPlantEnabled(): Flowable<Boolean> = powerPlantSubject.toFlowable(BackpressureStrategy.LATEST)

    override fun setPowerPlantEnabled(enabled: Boolean) {
        // The cache is written first, so a reader reacting to the emission already finds the new
        // value stored.
        appSettingsCache.setPowerPlantEnabled(enabled)
        powerPlantSubject.onNext(enabled)
    }
}
