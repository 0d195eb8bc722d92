/*
 * Tracks which media sources a device offers over REST, as a map from media type to a supported
 * flag. checkSources first resets every listed source to false and publishes that map. It then
 * reads the device's entry point and, only when the entry point lists audio sources, fetches them,
 * marks matching types true and publishes again. getSupportedSources gives observers the latest
 * map, with keys converted to domain media types.
 */
package de.talnedex.musicnavigator.data

import de.talnedex.musicnavigator.data.model.MediaTypeEntity
import de.talnedex.musicnavigator.data.model.devicerest.AudioSourceEntity
import de.talnedex.musicnavigator.data.model.devicerest.EntryPointEntity
import de.talnedex.musicnavigator.data.repository.DeviceRestApi
import de.talnedex.musicnavigator.domain.model.MediaType
import de.talnedex.musicnavigator.domain.repository.RestSourceRepository
import io.reactivex.Completable
import io.reactivex.Maybe
import io.reactivex.Observable
import io.reactivex.subjects.BehaviorSubject
import javax.inject.Inject

class RestSourceRepositoryImpl @Inject constructor(
    private val deviceRestApi: DeviceRestApi
) : RestSourceRepository {

    companion object {
        /**
         * Every reset writes each of these types as false, so observers see each listed type even
         * when the device check fails.
         */
        private val restSources = listOf(
            MediaTypeEntity.USB_MEDIA,
        )
    }

    private val supportedSourcesList = mutableMapOf<MediaTypeEntity, Boolean>()
    /**
     * Starts with an empty map, so a subscriber that arrives before the first check gets an empty
     * map at once instead of waiting.
     */
    private val supportedSources = BehaviorSubject.createDefault<Map<MediaTypeEntity, Boolean>>(
        emptyMap()
    )

    override fun checkSources(deviceIp: String): Completable
        = resetSupportedSources()
        .andThen(
            getEntryPoint(deviceIp)
                .flatMap { if (it.audioSources.isEmpty()) Maybe.empty() else Maybe.just(true) }
            .flatMap { Maybe.fromSingle(
                deviceRestApi.getAudioSources(deviceIp)
            )}
            .doOnSuccess { populateSupportedSources(it) }
            .ignoreElement()
    )


    private fun getEntryPoint(deviceIp: String): Maybe<EntryPointEntity>
        = Maybe.fromSingle(
            deviceRestApi.getEntryPoint(deviceIp)
        )
        .doOnError { e -> println("RestSourcesRepo: Maybe: can't access entry point: $e") }
        .onErrorComplete()



    private fun resetSupportedSources(): Completable
        = Completable
        .fromAction {
            supportedSourcesList.clear()
            for (source in restSources) {
                supportedSourcesList[source] = false
            }
            supportedSources.onNext(supportedSourcesList)
        }


    private fun populateSupportedSources(
        sources: List<AudioSourceEntity>
    ) {
        for (source in sources) {
            // Only this id is recognised and all other ids are ignored; for example, a list
            // holding this id and one other yields USB_MEDIA true and nothing else.
            when (source.id) {
                "strbo.usb" -> supportedSourcesList[MediaTypeEntity.USB_MEDIA] = true
            }
        }
        supportedSources.onNext(supportedSourcesList)
    }


    override fun getSupportedSources(): Observable<Map<MediaType, Boolean>>
        =
        supportedSources
        .map { i -> i.mapKeys { j -> MediaType.valueOf(j.key.name) } }


}
