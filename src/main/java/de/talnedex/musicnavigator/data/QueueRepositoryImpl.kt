/*
 * Manages the playback queue on top of one queue source per queue type, and tracks which source is
 * current, the queue type, whether the queue is active and the current track index. Sources are
 * created lazily when a size is saved or a media type is selected. Once created, a source is kept
 * in a map and reused when its type is selected again. Most commands pass the current index to the
 * current source and get back a NextTrackChange. When its newZero is not -1 and differs from the
 * index, that value becomes the new index. Public streams use switchMap on the current source, so
 * subscribers follow source changes without subscribing again.
 */
package de.talnedex.musicnavigator.data

import de.talnedex.musicnavigator.data.browse.airable.AirableBrowseSource
import de.talnedex.musicnavigator.data.browse.airable.AirableResourceManager
import de.talnedex.musicnavigator.data.browse.device.DeviceBrowseSource
import de.talnedex.musicnavigator.data.mapper.BrowseRowMapper
import de.talnedex.musicnavigator.data.model.MediaRepeatEntity
import de.talnedex.musicnavigator.data.model.MediaTypeEntity
import de.talnedex.musicnavigator.data.model.queue.NextTrackChange
import de.talnedex.musicnavigator.data.queue.LocalQueueSource
import de.talnedex.musicnavigator.data.queue.ProgramQueueSource
import de.talnedex.musicnavigator.data.repository.QueueRepository
import de.talnedex.musicnavigator.data.repository.QueueSource
import de.talnedex.musicnavigator.domain.model.AirableProgramNoSkipsAvailable
import de.talnedex.musicnavigator.domain.model.BrowseRow
import de.talnedex.musicnavigator.domain.model.MediaRepeat
import de.talnedex.musicnavigator.domain.model.MediaType
import de.talnedex.musicnavigator.domain.model.ProgramSkip
import de.talnedex.musicnavigator.domain.model.QueueAdditionType
import de.talnedex.musicnavigator.domain.model.QueueType
import de.talnedex.musicnavigator.domain.model.TrackMove
import de.talnedex.musicnavigator.domain.repository.Logger
import de.talnedex.musicnavigator.domain.repository.StringTranslation

import io.reactivex.BackpressureStrategy
import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Maybe
import io.reactivex.Single
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject

import javax.inject.Inject

/**
 * Of the constructor dependencies, the resource manager is only handed to program sources, the
 * translation only supplies the no-skips error message, and supportedSources only gates USB
 * selection in setQueueType.
 */
class QueueRepositoryImpl
@Inject constructor(
    private val airableResourceManager: AirableResourceManager,
    private val translation: StringTranslation,
    private val logger: Logger,
    private val supportedSources: List<MediaType>,
) : QueueRepository {

    // Holds one source per queue type. createAndSetQueueSource replaces an entry with a fresh
    // source, and clearQueue walks all entries.
    private val queueSources = HashMap<QueueType, QueueSource>()
    // Starts empty. Every method that reads value!! needs a source to have been set first, through
    // saveQueueSize or setQueueType. Streams built with toFlowable just wait for the first source
    // instead.
    private val currentQueueSource: BehaviorSubject<QueueSource> =
        BehaviorSubject.create()
    // UNDEFINED until a size is saved or a media type is selected.
    private val queueTypeSubject = BehaviorSubject.createDefault(QueueType.UNDEFINED)
    // While false, addQueueRows leaves the index alone, its result is false, and AFTER_CURRENT
    // positions resolve to 0.
    private val queueActiveSubject = BehaviorSubject.createDefault(false)
    // Starts at 0. clearQueue writes -1 to mean no current track, which currentRow filters out and
    // setQueueRepeatState treats as nothing to do.
    private val currentTrackSubject = BehaviorSubject.createDefault(0)
    // A PublishSubject keeps no last value, so an error only reaches subscribers present when
    // onError is called.
    private val playbackErrorSubject = PublishSubject.create<Throwable>()
    // Emits the index playback should restart from: after startFromRow, a shuffle toggle, or a
    // shuffle change during a repeat change.
    private val newQueueSubject = PublishSubject.create<Int>()

    // LATEST backpressure means slow consumers of these streams only see the newest value.
    override val newQueueEvent: Flowable<Int> get() = newQueueSubject.toFlowable(BackpressureStrategy.LATEST)
    override val queueActive: Flowable<Boolean> get() = queueActiveSubject.toFlowable(BackpressureStrategy.LATEST)
    override val queueType: Flowable<QueueType> get() = queueTypeSubject.toFlowable(BackpressureStrategy.LATEST)

    // The work runs on subscribe. Program queues get special handling before the size is forwarded
    // to the source for the given type.
    override fun saveQueueSize(size: Int, firstRowIndex: Int, queueType: QueueType) =
        Completable.fromAction {
            logger.log(
                TAG,
                "saveQueueSize type = $queueType, size = $size, currentQueueType = ${queueTypeSubject.value}"
            )
            // A program size always switches the type and creates a fresh program source,
            // replacing any earlier one. The map then holds it, so the creation step below is
            // skipped.
            if (queueType == QueueType.DEEZER_PROGRAM) {
                queueTypeSubject.onNext(QueueType.DEEZER_PROGRAM)
                createAndSetQueueSource(queueType)
            } else if (queueTypeSubject.value == QueueType.DEEZER_PROGRAM){
                // This must run before setCurrentSource, because it clears whatever source is
                // current, which at this point is still the program source.
                resetProgramQueue()
                setCurrentSource(queueType)
                queueTypeSubject.onNext(queueType)
            }

            // Creating a source also makes it current, so saving a size for a type that has no
            // source yet switches the current source to it.
            if(!queueSources.containsKey(queueType)){
                createAndSetQueueSource(queueType)
            }
            // Types that createAndSetQueueSource does not handle never get a map entry, so their
            // size is dropped.
            queueSources[queueType]?.saveQueueSize(size, firstRowIndex)
        }

    // Only writes to a source that already exists for the type. An unknown type completes without
    // doing anything.
    override fun saveQueue(queueRows: List<BrowseRow>, queueType: QueueType): Completable {
        logger.log(TAG, "saveQueue type = $queueType, rows = ${queueRows.size}")
        val queueSource = queueSources[queueType]
        return queueSource?.saveQueue(queueRows.map(BrowseRowMapper::mapToEntity))
            ?: Completable.complete()
    }

    // Inserts rows either into the source of the given type or, when the type is null, into the
    // current source. If needed, it then shifts the current index so the same track stays current.
    // It returns true only when the rows landed directly after the current track of an active
    // queue.
    override fun addQueueRows(
        rows: List<BrowseRow>,
        position: Int,
        queueType: QueueType?
    ): Single<Boolean> =
        Single
            .just(rows)
            .map{it.map(BrowseRowMapper::mapToEntity)}
            .flatMapCompletable { it ->
                println("QueueRepo: addQueueRows: rows=${rows.size}, position=$position, currentTrack=${currentTrackSubject.value}")
                    // An explicit type with no source completes without inserting.
                    if (queueType != null) {
                        queueSources[queueType]?.addRows(it, position) ?: Completable.complete()
                    } else {
                        currentQueueSource.value!!.addRows(it, position)
                    }
            }
            .doOnComplete {
                if(queueActiveSubject.value == false) return@doOnComplete
                // Only insertions into the queue type being shown, or into the current source,
                // move the index. The shift check below is the body of this if.
                if(queueType == queueTypeSubject.value || queueType == null)
                // The shift happens only when the index is strictly greater than position. For
                // example, with current track 5 and 3 rows inserted at 2, the index becomes 8. An
                // insertion exactly at the index leaves it unchanged.
                if (currentTrackSubject.value!! > position) {
                    println("QueueRepo: addQueueRows: shift current track index to ${currentTrackSubject.value!! + rows.size}")
                    currentTrackSubject.onNext(currentTrackSubject.value!! + rows.size)
                }
            }
            .andThen(
                Single.fromCallable {
                    // This is evaluated after the shift. For example, with current track 3, an
                    // insertion at position 4 returns true while the queue is active.
                    currentTrackSubject.value!! + 1 == position && queueActiveSubject.value!!
                }
            )

    // The when runs and any blockingGet calls finish when this method is called, not on subscribe,
    // because Single.just takes an already computed value.
    override fun getAddPosition(additionType: QueueAdditionType, queueType: QueueType?) = Single.just(
        when (additionType) {
            // -1 is handed as is to addRows.
            QueueAdditionType.AT_START -> -1
            // With an explicit type that has no source, this gives 0. With no type, it uses the
            // size of the current source, which must exist.
            QueueAdditionType.AT_END -> queueType?.let { queueSources[queueType]?.getQueueSize()?.blockingGet() ?: 0 } ?: currentQueueSource.value!!.getQueueSize().blockingGet()
            // For example, an active queue on track 4 gives 5. An inactive queue gives 0.
            QueueAdditionType.AFTER_CURRENT -> if (queueActiveSubject.value == true) currentTrackSubject.value!! + 1 else 0
        }
    )

    override fun saveSkips(skips: ProgramSkip): Completable {
        logger.log(TAG, "saveSkips type = $skips")
        return currentQueueSource.value!!.setSkipsCount(skips)
    }

    // Clears every source one after another. toList waits for all of them, and an empty map
    // completes at once. The index is then set to -1 and the queue marked inactive.
    override fun clearQueue(): Completable = Flowable.fromIterable(queueSources.values)
        .flatMap { it.clearQueue().andThen(Flowable.just(it)) }
        .toList()
        .ignoreElement()
        .andThen(setCurrentTrack(-1))
        .doOnComplete {
            logger.log(TAG, "clearQueue: ")
            queueActiveSubject.onNext(false)
            if (queueTypeSubject.value == QueueType.DEEZER_PROGRAM) {
                // A program queue falls back to the plain DEEZER selection. setQueueType may pick
                // the program source again if its size is not -1.
                setQueueType(
                    MediaType.DEEZER
                )
                // setQueueType(DEEZER) resets the index to 0, so -1 has to be written again
                // afterwards.
                currentTrackSubject.onNext(-1)
            }
        }

    // switchMap drops the readiness stream of the previous source whenever the current source
    // changes.
    override val queueReady
        get() =
            currentQueueSource.toFlowable(BackpressureStrategy.LATEST).switchMap { it.getQueueReady() }

    // A program source reports a size that depends on the current index, so it is queried again on
    // each distinct index change. Other sources are queried once, with 0.
    override fun getQueueSize(): Flowable<Int> = currentQueueSource.toFlowable(BackpressureStrategy.LATEST)
        .switchMap { source ->
        if(source is ProgramQueueSource)
            currentTrackSubject.toFlowable(BackpressureStrategy.LATEST).distinctUntilChanged().flatMap {
                source.getQueueSize(it)
            }
                .doOnNext { totalQueueSize ->
                    logger.log("PlayQueueViewModel QueueRepo", "getQueueSize = $totalQueueSize, source = ${source.hashCode()}")
                }
        else
            source.getQueueSize(0)
    }

    override val queueDuration get() = currentQueueSource.toFlowable(BackpressureStrategy.LATEST).switchMap { source -> source.getQueueDuration() }

    // Passes the current index along so the source can resolve rows relative to it. A source must
    // already be set.
    override fun getQueueRows(from: Int, to: Int): Single<List<BrowseRow>> {
        logger.log(TAG, "getQueueRows: from = $from, to = $to")
        return currentQueueSource.value!!.getQueueRows(
            from,
            to,
            currentTrackSubject.value!!
        ).map { rows -> rows.map(BrowseRowMapper::mapFromEntity) }
    }

    override val currentTrack: Flowable<Int> get() = currentTrackSubject.toFlowable(BackpressureStrategy.LATEST)

    // Looks up the row's index by path. It emits the new-queue event with that index before the
    // index itself is updated, so listeners to both see the event first.
    override fun startFromRow(row: BrowseRow) =
        currentQueueSource.value!!
        .findRowPositionByPath(row.path)
        .flatMapCompletable { queueIndex ->
            logger.log(TAG, "startFromRow: queueIndex = $queueIndex, row = $row")
            newQueueSubject.onNext(queueIndex)
            setCurrentTrack(queueIndex)
        }

    // Unlike the value!! callers, this waits for the first source. The index becomes that of the
    // first enabled row the source finds starting from position.
    override fun startFromTrack(position: Int): Completable {
        return currentQueueSource.toFlowable(BackpressureStrategy.LATEST)
            .firstOrError()
            .flatMapCompletable { source ->
                source.getNextEnabledRow(position)
                    .toSingle()
                    .doOnSuccess {
                        logger.log(
                            "queue playback",
                            "startFromTrack: (${it.index} - [${it.name}])"
                        )
                        currentTrackSubject.onNext(
                            it.index
                        )
                    }
                    .doOnError {
                        logger.logError(
                            "queue playback",
                            "startFromTrack: error",
                            it
                        )
                        // An empty Maybe makes toSingle fail. The current index is re-emitted so
                        // subscribers get a value again, and the error still reaches the caller.
                        currentTrackSubject.onNext(currentTrackSubject.blockingFirst())
                    }
                    .ignoreElement()
            }
    }

    // Each non-negative index is resolved to a row of the current source. A disabled row emits
    // nothing, so subscribers keep the last enabled one.
    override val currentRow: Flowable<BrowseRow>
        get() = currentQueueSource.toFlowable(BackpressureStrategy.LATEST)
            .switchMap { source ->
                currentTrackSubject.toFlowable(BackpressureStrategy.LATEST)
                    .filter { it >= 0 }
                    .flatMapSingle {
                        source.getRow(it)
                    }
            }
            .map(BrowseRowMapper::mapFromEntity)
            .filter { !it.disabled }

    override fun setQueueActive(state: Boolean): Completable {
        return Completable.fromAction{ queueActiveSubject.onNext(state) }
    }

    // A newZero of -1 means the source made no move, and false is returned. Otherwise the result
    // is true, and the index is written only when it really changes, which avoids a duplicate
    // emission from the subject.
    override fun moveToNext(path: String): Single<Boolean> {
        return currentQueueSource.value!!
            .moveToNext(path, currentTrackSubject.value!!)
            .map{ nextTrackChange ->
                if(nextTrackChange.newZero != -1) {
                    nextTrackChange.newZero.takeIf { it != currentTrackSubject.value }?.also { currentTrackSubject.onNext(
                        it
                    ) }
                    return@map true
                } else {
                    return@map false
                }
            }
    }

    // Maps the entity enum by constant name. A name missing from MediaRepeat makes valueOf throw.
    override fun getQueueRepeatState(): Flowable<MediaRepeat>
        = currentQueueSource.toFlowable(BackpressureStrategy.LATEST).switchMap { it.getQueueRepeatState() }
            .map { MediaRepeat.valueOf(it.name) }

    // Returns NextTrackChange(-1), meaning nothing for the caller to act on, for program sources,
    // when there is no current track, and for internet radio. Otherwise it waits until the current
    // source reports ready, applies the new state, and then filters the source's answer.
    override fun setQueueRepeatState(repeat: MediaRepeat): Single<NextTrackChange> {
        return currentQueueSource.toFlowable(BackpressureStrategy.LATEST).firstOrError()
            .flatMap { queueSource ->
                logger.log(
                    "queue playback",
                    "setQueueRepeat: source = [${queueTypeSubject.value}] currentTrack = ${currentTrackSubject.value}"
                )
                if (queueSource is ProgramQueueSource) {
                    return@flatMap Single.just(
                        NextTrackChange(
                            -1
                        )
                    )
                }
                // Blocks the chain until readiness is true, so the state is never applied to a
                // queue still being filled.
                queueReady
                    .filter { it }
                    .firstOrError()
                    .flatMap {
                        logger.log(
                            "queue playback",
                            "setQueueRepeat: ready source = [${queueTypeSubject.value}] currentTrack = ${currentTrackSubject.value}"
                        )
                        if (currentTrackSubject.value?.equals(-1) == true) {
                            return@flatMap Single.just(
                                NextTrackChange(
                                    -1
                                )
                            )
                        }
                        if (queueTypeSubject.value == QueueType.INTERNET_RADIO) {
                            return@flatMap Single.just(
                                NextTrackChange(
                                    -1
                                )
                            )
                        }

                        // This relies on MediaRepeat and MediaRepeatEntity sharing constant names.
                        val repeatEntity = MediaRepeatEntity.valueOf(repeat.name)

                        return@flatMap queueSource.setQueueRepeatState(
                            repeatEntity,
                            currentTrackSubject.value ?: 0
                        )
                            .map { nextTrackChange ->
                                logger.log(
                                    "queue playback",
                                    "setQueueRepeat: applied state = $repeat, currentTrack = ${currentTrackSubject.value}, next = $nextTrackChange"
                                )

                                // -1 from the source is passed through unchanged.
                                if (nextTrackChange.newZero == -1) return@map nextTrackChange
                                // A shuffle change that moves the track updates the index and
                                // restarts the queue at it. If the index does not move, the code
                                // falls through to the repeat check.
                                if (nextTrackChange.shuffleChanged) {
                                    nextTrackChange.newZero
                                        .takeIf {it != currentTrackSubject.value }
                                        ?.also {
                                            currentTrackSubject.onNext(it)
                                            newQueueSubject.onNext(it)
                                            // This labelled return leaves the map lambda from
                                            // inside also, so the repeat check is skipped only
                                            // when the index actually changed.
                                            return@map nextTrackChange
                                        }
                                }
                                if (nextTrackChange.repeatChanged) {
                                    logger.log(
                                        "queue playback",
                                        "setQueueRepeat: repeatChanged new=$repeat, currentTrack=${currentTrackSubject.value}, nextChange=$nextTrackChange"
                                    )

                                    // With single repeat, the source's answer is returned as is.
                                    if (repeat.isSingleRepeat) return@map nextTrackChange

                                    // If the source points away from the current track, the caller
                                    // is told to go to the following track instead. For example,
                                    // with current 4 and newZero 0, the result has newZero 5. The
                                    // index itself is not changed here.
                                    nextTrackChange.newZero
                                        .takeIf { it != currentTrackSubject.value }
                                        ?.also { return@map nextTrackChange.copy(newZero = currentTrackSubject.value!! + 1 )  }

                                    return@map nextTrackChange
                                }

                                // When neither shuffle nor repeat changed, there is nothing to act
                                // on.
                                return@map NextTrackChange(-1)
                            }
                    }
            }
    }

    override fun skipsAvailable(): Flowable<Boolean> = currentQueueSource.toFlowable(BackpressureStrategy.LATEST).switchMap { queueSource -> queueSource.skipAvailable() }

    // Only computes the next index and never stores it. For example, with queue size 5, track 2
    // gives 3, and track 4 gives 0 with repeat on or stays 4 with repeat off.
    override fun incrementCurrentTrack(): Single<Int?> {
        return currentQueueSource.value!!
            .getQueueSize()
            .map { queueSize ->
                currentTrackSubject.value?.let {
                    if(it + 1 == queueSize) {
                        // Reading the repeat state blocks the calling thread until the current
                        // source reports it.
                        if (getCurrentQueueRepeatState().isRepeat) 0
                        else it
                    } else
                        it + 1
                }
            }
    }

    // Mirrors incrementCurrentTrack. For example, with size 5, track 0 gives 4 with repeat on or
    // stays 0 with repeat off. Any other track steps back by one.
    override fun decrementCurrentTrack(): Single<Int?> {
        return currentQueueSource.value!!
            .getQueueSize()
            .map { queueSize ->
                currentTrackSubject.value?.let {
                    if(it != 0)
                        it - 1
                    else
                        if (getCurrentQueueRepeatState().isRepeat) queueSize - 1
                        else it
                }
            }
    }

    override fun getActualQueueSize(): Single<Int> {
        return currentQueueSource.value!!
            .getQueueSize()
    }

    override fun getNextEnabledRow(position: Int): Maybe<BrowseRow> =
        currentQueueSource.value!!
            .getNextEnabledRow(position)
            .map(BrowseRowMapper::mapFromEntity)

    // The same source lookup with the reverse flag set searches backwards from position.
    override fun getPrevEnabledRow(position: Int): Maybe<BrowseRow> =
        currentQueueSource.value!!
            .getNextEnabledRow(position, true)
            .map(BrowseRowMapper::mapFromEntity)

    // The index is written only when the Completable is subscribed, which lets clearQueue chain it
    // after clearing.
    override fun setCurrentTrack(value: Int) = Completable.fromAction { currentTrackSubject.onNext(value) }

    override fun onError(exception: Throwable) {
        playbackErrorSubject.onNext(exception)
    }

    override val errors: Flowable<Throwable> get() = playbackErrorSubject.toFlowable(BackpressureStrategy.LATEST)

    override fun disableTrack(position: Int): Completable {
        return currentQueueSource.value!!
            .disableTrack(position)
    }

    // Leaves the index alone when the source reports -1 or the same index, and otherwise follows
    // the moved current track.
    override fun moveTrack(move: TrackMove): Single<NextTrackChange> {
        return currentQueueSource.value!!
            .moveTrack(move.from, move.to, currentTrackSubject.value!!)
            .map { nextTrackChange ->
                logger.log(TAG, "moveTrack $move")
                if(nextTrackChange.newZero != -1) {
                    nextTrackChange.newZero.takeIf { it != currentTrackSubject.value }?.run {
                        currentTrackSubject.onNext(this)
                    }
                    return@map nextTrackChange
                } else {
                    return@map NextTrackChange(-1)
                }
            }
    }

    override fun removeTracks(positions: List<Int>): Single<NextTrackChange> =
        currentQueueSource.value!!
            .removeTracks(positions, currentTrackSubject.value!!)
            .map { nextTrackChange ->
                logger.log(
                    TAG,
                    "removeTrack $nextTrackChange, currentTrack = ${currentTrackSubject.value}"
                )
                // -42: the whole queue was removed, -1: current track unchanged
                if(nextTrackChange.newZero == NextTrackChange.STOP_PLAYBACK) {
                    // After the whole queue is removed, the index goes back to 0 and a fresh
                    // result carrying the same constant is returned.
                    currentTrackSubject.onNext(0)
                    return@map NextTrackChange(NextTrackChange.STOP_PLAYBACK)
                } else if(nextTrackChange.newZero != -1) {
                    nextTrackChange.newZero.takeIf { it != currentTrackSubject.value }?.run {
                        currentTrackSubject.onNext(this)
                    }
                    return@map nextTrackChange
                } else {
                    return@map NextTrackChange(-1)
                }
            }

    // Going back is allowed for every source except a program source.
    override fun skipToPrev(): Single<Boolean> {
        return currentQueueSource.toFlowable(BackpressureStrategy.LATEST).firstOrError().map {
            it !is ProgramQueueSource
        }
    }

    // Skipping is refused only on the last index with neither repeat nor single repeat. For
    // example, with size 5, current 4 and repeat off, the result is false. A program source also
    // has to grant the skip itself.
    override fun skipToNext(): Single<Boolean> {
        return currentQueueSource.toFlowable(BackpressureStrategy.LATEST)
            .firstOrError()
            .flatMap { queueSource ->
                queueSource.getQueueSize()
                    .flatMap { queueSize ->
                        val repeat = getCurrentQueueRepeatState()
                        logger.log(
                            TAG,
                            "skipToNext: current track = ${currentTrackSubject.value}, queueSize = $queueSize, shuffleRepeat = $repeat"
                        )
                        queueSize
                            .takeIf { currentTrackSubject.value?.equals(queueSize - 1) != true || repeat.isRepeat || repeat.isSingleRepeat }
                            ?.run {
                                if (queueSource is ProgramQueueSource)
                                    queueSource.skipTrack().flatMap {
                                        // A refused program skip fails with
                                        // AirableProgramNoSkipsAvailable, carrying the translated
                                        // no-skips message, instead of returning false.
                                        it.takeIf { it }?.run{ Single.just(true) } ?: Single.error(AirableProgramNoSkipsAvailable(translation.get(StringTranslation.StringId.NO_SKIPS_AVAILABLE)))
                                    }
                                else
                                    Single.just(true)
                            }
                            ?: Single.just(false)
                    }
            }
            .doOnSuccess { logger.log(TAG, "skipToNext: $it") }
    }

    // When shuffling moves the current track, the index is updated and a new-queue event restarts
    // playback from it.
    override fun toggleShuffle(): Single<NextTrackChange> {
        return currentQueueSource.value!!
            .toggleShuffle(currentTrackSubject.value!!)
            .doOnSuccess { nextTrackChange ->
                logger.log(TAG, "shuffle $nextTrackChange, currentTrack = ${currentTrackSubject.value}")

                nextTrackChange.newZero
                    .takeIf { it != currentTrackSubject.value }
                    ?.also {
                        currentTrackSubject.onNext(it)
                        newQueueSubject.onNext(it)
                    }
            }
    }

    // Unlike setQueueRepeatState, this never moves the index. The source's answer is only passed
    // on when it points at the current track, and anything else becomes -1.
    override fun toggleRepeat(): Single<NextTrackChange> {
        return currentQueueSource.value!!
            .toggleRepeat(currentTrackSubject.value!!)
            .map { nextTrackChange ->
                if(nextTrackChange.newZero != currentTrackSubject.value)
                    NextTrackChange(-1)
                else
                    nextTrackChange
            }
    }

    // The when branches are tested in order, so a type in the device set never reaches a later
    // branch. Each branch other than the device one, the program case and the else first checks
    // whether the requested queue is already active, and then does nothing.
    override fun setQueueType(mediaType: MediaType){
        val supported = supportedSources
            .contains(mediaType)
        logger.log(TAG, "setQueueType: old = ${queueTypeSubject.value}, mediatype = $mediaType, queueActive = ${queueActiveSubject.value}, supported = $supported")
        // From here, mediaType refers to the entity value. The domain value was only needed for
        // the supported check above.
        val mediaType = MediaTypeEntity.valueOf(mediaType.name)
        when(mediaType){
            in DeviceBrowseSource.SUPPORTED_MEDIA_TYPES -> {
                // Device types deactivate the queue and set the type without selecting a source.
                // createAndSetQueueSource has no DEVICE case.
                queueActiveSubject.onNext(false)
                currentTrackSubject.onNext(0)
                queueTypeSubject.onNext(QueueType.DEVICE)
            }
            MediaTypeEntity.NETWORK -> {
                if(queueActiveSubject.value == false || queueTypeSubject.value != QueueType.UPNP) {
                    currentTrackSubject.onNext(0)
                    queueTypeSubject.onNext(QueueType.UPNP)
                    setCurrentSource(QueueType.UPNP)
                }
            }
            MediaTypeEntity.DEEZER -> {
                // An active queue already on DEEZER is kept. An active program queue does not
                // match this check, so it goes through the program selection again.
                if(queueActiveSubject.value != false && queueTypeSubject.value == QueueType.valueOf(mediaType.name)) {
                    return
                }

                // blockingGet calls here and below wait synchronously for the program source's
                // size.
                logger.log(TAG, "setQueueType: DEEZER, programSource = ${queueSources[QueueType.DEEZER_PROGRAM]?.getQueueSize()?.blockingGet()}")
                currentTrackSubject.onNext(0)
                // a program queue is resumed unless its size is reported as -1
                if(queueSources[QueueType.DEEZER_PROGRAM] != null && queueSources[QueueType.DEEZER_PROGRAM]?.getQueueSize()?.blockingGet() != -1) {
                    logger.log(TAG, "setQueueType: DEEZER_PROGRAM")
                    queueTypeSubject.onNext(QueueType.DEEZER_PROGRAM)
                    setCurrentSource(QueueType.DEEZER_PROGRAM)
                    return
                } else {
                    logger.log(TAG, "setQueueType: DEEZER")
                    queueTypeSubject.onNext(QueueType.valueOf(mediaType.name))
                    setCurrentSource(QueueType.valueOf(mediaType.name))
                }
            }
            in AirableBrowseSource.SUPPORTED_MEDIA_TYPES -> {
                // For Airable types, this relies on QueueType having a constant with the same name
                // as the entity. Otherwise valueOf throws.
                if(queueActiveSubject.value == false || queueTypeSubject.value != QueueType.valueOf(mediaType.name)) {
                    currentTrackSubject.onNext(0)
                    queueTypeSubject.onNext(QueueType.valueOf(mediaType.name))
                    setCurrentSource(QueueType.valueOf(mediaType.name))
                }
            }
            MediaTypeEntity.USB_MEDIA -> {
                // When USB is not among supportedSources, nothing changes, not even the active
                // flag.
                if(supported){
                    if(queueActiveSubject.value != false && queueTypeSubject.value == QueueType.USB) {
                        return
                    }
                    currentTrackSubject.onNext(0)
                    queueTypeSubject.onNext(QueueType.USB)
                    setCurrentSource(QueueType.USB)
                }
            }
            else -> {
                // Unknown types only deactivate the queue and keep the current type and source.
                queueActiveSubject.onNext(false)
            }
        }
    }

    // Clearing starts here without being awaited. stopQueue keeps its default of false at its one
    // call in this class.
    private fun resetProgramQueue(stopQueue: Boolean = false){
        currentQueueSource.value!!
            .clearQueue()
            .subscribe()
        if(stopQueue) queueActiveSubject.onNext(false)
    }

    // Blocks until a current source is set and emits its repeat state.
    private fun getCurrentQueueRepeatState(): MediaRepeat = getQueueRepeatState().blockingFirst()

    // Reuses the stored source for the type, or else creates one, which also makes it current.
    private fun setCurrentSource(newQueueType: QueueType){
        queueSources[newQueueType]?.let {
            currentQueueSource.onNext(it)
        } ?: createAndSetQueueSource(newQueueType)
    }

    // Every listed type gets a fresh source that replaces any stored one and becomes current. Any
    // other type, such as DEVICE or UNDEFINED, leaves the map and the current source unchanged.
    private fun createAndSetQueueSource(queueType: QueueType) {
        when (queueType) {
            QueueType.UPNP -> {
                val newQueueSource = LocalQueueSource()
                queueSources[queueType] = newQueueSource
                currentQueueSource.onNext(newQueueSource)
            }

            QueueType.INTERNET_RADIO,
            QueueType.PODCASTS,
            QueueType.TIDAL,
            QueueType.QOBUZ,
            QueueType.DEEZER,
            QueueType.HIGHRESAUDIO -> {
                val newQueueSource = LocalQueueSource()
                queueSources[queueType] = newQueueSource
                currentQueueSource.onNext(newQueueSource)
            }

            QueueType.DEEZER_PROGRAM -> {
                // Only program sources get the resource manager.
                val newQueueSource = ProgramQueueSource(airableResourceManager)
                queueSources[queueType] = newQueueSource
                currentQueueSource.onNext(newQueueSource)
            }

            QueueType.USB -> {
                val newQueueSource = LocalQueueSource()
                queueSources[queueType] = newQueueSource
                currentQueueSource.onNext(newQueueSource)
            }

            else -> {}
        }
    }

    private companion object{
        /**
         * Tag used for most log lines in this class.
         */
        const val TAG = "QueueRepo"
    }
}
