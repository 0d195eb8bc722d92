package de.talnedex.musicnavigator.domain.interactor.settings

import de.talnedex.musicnavigator.domain.executor.PostExecutionThread
import de.talnedex.musicnavigator.domain.executor.ThreadExecutor
import de.talnedex.musicnavigator.domain.interactor.CompletableUseCase
import de.talnedex.musicnavigator.domain.model.SettingRowEditable
import de.talnedex.musicnavigator.domain.repository.SettingsBrowseRepository

import io.reactivex.BackpressureStrategy
import io.reactivex.Completable
import io.reactivex.subjects.BehaviorSubject

import java.util.concurrent.TimeUnit

/**
 * Sends the values of a seeker while it is dragged. The first value starts a send cycle; values
 * added while it runs are sent at most once every sendValueDelay ms, the newest one of each
 * interval, so the device is not flooded. The cycle runs until it is cancelled.
 */
class ChangeSeekerSetting(
    private val settingsBrowseRepository: SettingsBrowseRepository,
    private val sendValueDelay: Long,
    threadExecutor: ThreadExecutor,
    postExecutionThread: PostExecutionThread
) : CompletableUseCase<SettingRowEditable>(threadExecutor, postExecutionThread) {

    /**
     * This initial subject means addNextValue before the first cycle does not fail. A value put
     * into it is lost once buildUseCaseObservable replaces the subject.
     */
    private var valuesSubject = BehaviorSubject.create<SettingRowEditable>()

    override fun buildUseCaseObservable(params: SettingRowEditable?): Completable {
        // Each cycle gets a new subject, because a BehaviorSubject replays its latest value.
        // Reusing the old one would resend the previous cycle's last value at once.
        valuesSubject = BehaviorSubject.create()
        // A null row starts the cycle empty, and nothing is sent until addNextValue.
        params?.let { valuesSubject.onNext(it) }
        // With sendValueDelay 100 and values at 0, 30, 60 and 120 ms, the value from 0 is sent at
        // once, 60 at 100 ms and 120 at 200 ms. Equal consecutive rows are dropped, and each send
        // waits for the one before.
        return valuesSubject
            .toFlowable(BackpressureStrategy.LATEST)
            .throttleLatest(sendValueDelay, TimeUnit.MILLISECONDS, true)
            .distinctUntilChanged()
            .concatMapCompletable { row -> settingsBrowseRepository.changeSetting(row) }
    }

    /**
     * This reaches only the subject of the newest cycle. A value added while no cycle subscribes
     * is never sent if a new cycle replaces the subject first.
     */
    fun addNextValue(row: SettingRowEditable) {
        valuesSubject.onNext(row)
    }

    /**
     * This reports the base class's isExecuting.
     */
    fun isSendCycleActive(): Boolean = isExecuting
}
