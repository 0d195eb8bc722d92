/*
 * Reads and changes Caruso device settings (streaming quality, device language and airable
 * credentials) by translating between domain values and the tunnel's entity types. Streaming
 * quality is converted both ways by enum constant name, so both enums must share their names.
 * Device language is stored on the device as an index into a model-specific list of supported
 * languages, and the model comes from the current device reported by DeviceRepository.
 */
package de.talnedex.musicnavigator.data

import de.talnedex.musicnavigator.data.mapper.AirableCredentialsMapper
import de.talnedex.musicnavigator.data.model.StreamingQualityEntity
import de.talnedex.musicnavigator.data.repository.CarusoMicrocontrollerTunnel
import de.talnedex.musicnavigator.domain.model.AirableCredentials
import de.talnedex.musicnavigator.domain.model.CarusoDevice
import de.talnedex.musicnavigator.domain.model.DeviceLanguage
import de.talnedex.musicnavigator.domain.model.DeviceLanguageSetting
import de.talnedex.musicnavigator.domain.model.StreamingQuality
import de.talnedex.musicnavigator.domain.repository.CarusoSettingsRepository
import de.talnedex.musicnavigator.domain.repository.DeviceRepository

import io.reactivex.BackpressureStrategy
import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Observable

import javax.inject.Inject

class CarusoSettingsRepositoryImpl @Inject constructor(
    private val tunnel: CarusoMicrocontrollerTunnel,
    private val deviceRepository: DeviceRepository
) : CarusoSettingsRepository {

    // falls back to the languages of model "1.0" for unknown models
    private fun getSupportedLanguages(): Observable<List<DeviceLanguage>> = deviceRepository.getCurrentDevice().map { device ->
        CarusoDevice.SUPPORTED_LANGUAGES[device.modelNumber]
            ?: CarusoDevice.SUPPORTED_LANGUAGES["1.0"]
    }


    override fun getStreamingQuality(): Flowable<StreamingQuality> = tunnel.streamingQuality
        .toFlowable(BackpressureStrategy.LATEST)
        .map { StreamingQuality.valueOf(it.name) }

    override fun setStreamingQuality(value: StreamingQuality): Completable =
        tunnel.setStreamingQuality(StreamingQualityEntity.valueOf(value.name))

    /**
     * switchMap drops the previous language subscription whenever the device emits, so the saved
     * index is read against the current model's list. An index outside the list falls back to
     * ENGLISH; for example, with three supported languages a saved value of 5 yields ENGLISH.
     */
    override fun getDeviceLanguage(): Flowable<DeviceLanguageSetting> = getSupportedLanguages()
        .switchMap { languageList ->
            tunnel.deviceLanguage.map { savedLanguage ->
                DeviceLanguageSetting(languageList, languageList.getOrNull(savedLanguage) ?: DeviceLanguage.ENGLISH)
            }
        }
        .toFlowable(BackpressureStrategy.LATEST)

    /**
     * Uses only the first list from the current device and sends the position of value within that
     * list.
     */
    override fun setDeviceSettings(value: DeviceLanguage): Completable =
        getSupportedLanguages()
            .firstOrError()
            .map { it.indexOf(value) }
            .flatMapCompletable { tunnel.setDeviceLanguage(it) }

    override fun updateAirableCredentials(value: AirableCredentials): Completable =
        tunnel.setCredentials(AirableCredentialsMapper.mapToEntity(value))

}
