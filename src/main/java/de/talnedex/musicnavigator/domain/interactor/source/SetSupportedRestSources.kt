/*
 * Keeps each play source's availability flag in line with the supported rest sources map, which is
 * keyed by media type. Every new map emission restarts a subscription to the play source list, and
 * that list is debounced by one second so a burst of updates collapses into one pass. Each pass
 * writes availability only for sources whose media type is a key in the map and whose current flag
 * differs from the mapped value, so sources that already match cause no writes.
 */
package de.talnedex.musicnavigator.domain.interactor.source

import de.talnedex.musicnavigator.domain.executor.PostExecutionThread
import de.talnedex.musicnavigator.domain.executor.ThreadExecutor
import de.talnedex.musicnavigator.domain.interactor.CompletableUseCase
import de.talnedex.musicnavigator.domain.repository.RestSourceRepository
import de.talnedex.musicnavigator.domain.repository.SourceRepository
import io.reactivex.Completable
import io.reactivex.Flowable
import java.util.concurrent.TimeUnit
import javax.inject.Inject

/**
 * Updates the availability of every play source whose media type is listed in the
 * supported rest sources, whenever it differs from the supported state.
 */
class SetSupportedRestSources @Inject constructor(
    private val sourcesRepository: SourceRepository,
    private val restSourceRepository: RestSourceRepository,
    threadExecutor: ThreadExecutor,
    postExecutionThread: PostExecutionThread
) : CompletableUseCase<Void?>(threadExecutor, postExecutionThread) {

    /**
     * Both switchMapCompletable calls drop an unfinished pass when newer data arrives: the inner
     * one when a newer list arrives, and the outer one when a new map arrives. For example, with
     * the map {A to true} and sources (1, A, false) and (2, B, false), only source 1 is set to
     * true. Source 2 is skipped because B is not a key.
     */
    override fun buildUseCaseObservable(params: Void?): Completable =
        restSourceRepository
            .getSupportedSources()
            .doOnNext { restSources -> println("SupportedRestSources: restSources = $restSources") }
            .switchMapCompletable { restSources ->
                sourcesRepository
                    .getPlaySources()
                    .debounce(1000, TimeUnit.MILLISECONDS)
                    .switchMapCompletable { sources ->
                        Flowable
                            .just(sources)
                            .doOnNext { sourcesList -> println("SupportedRestSources: sources = ${sourcesList.joinToString { "(${it.id}, ${it.mediaType}, ${it.available})" }}") }
                            .flatMapIterable { sources ->
                                sources
                            }
                            .filter { source ->
                                restSources.keys.contains(source.mediaType) && source.available != restSources[source.mediaType]
                            }
                            .flatMapCompletable { source ->
                                sourcesRepository
                                    .setSourceAvailability(source.id, restSources[source.mediaType] ?: false)
                            }
                    }
            }
}
