package de.talnedex.musicnavigator.domain.interactor

import de.talnedex.musicnavigator.domain.executor.PostExecutionThread
import de.talnedex.musicnavigator.domain.executor.ThreadExecutor

import io.reactivex.Completable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.observers.DisposableCompletableObserver
import io.reactivex.schedulers.Schedulers

/**
 * A use case that only completes or fails: it runs on the thread executor and reports on the
 * post-execution thread. The subscriptions are kept until cancel or dispose, after which the use
 * case may be executed again.
 */
abstract class CompletableUseCase<in Params> constructor(
    private val threadExecutor: ThreadExecutor,
    private val postExecutionThread: PostExecutionThread
) {

    /**
     * clear disposes the subscriptions but leaves the container usable, which is why execute works
     * again after cancel.
     */
    private val disposables = CompositeDisposable()

    /**
     * True from execute until the work completes, fails or is cancelled.
     */
    @Volatile
    var isExecuting: Boolean = false
        private set

    /**
     * This is called inside execute on the caller's thread; only the returned chain runs on the
     * thread executor.
     */
    protected abstract fun buildUseCaseObservable(params: Params? = null): Completable

    open fun execute(
        observer: DisposableCompletableObserver = BaseCompletableObserver(),
        params: Params? = null
    ) {
        // doFinally runs on completion, on error and on dispose, so the flag drops in each case.
        val completable = buildUseCaseObservable(params)
            .subscribeOn(Schedulers.from(threadExecutor))
            .observeOn(postExecutionThread.getScheduler())
            .doOnSubscribe { isExecuting = true }
            .doFinally { isExecuting = false }
        // Each call adds its own subscription, so several executions can run at once.
        disposables.add(completable.subscribeWith(observer))
    }

    /**
     * Stops the running work.
     */
    open fun cancel() {
        disposables.clear()
        isExecuting = false
    }

    /**
     * Stops the running work; called when its observer goes away.
     */
    fun dispose() {
        cancel()
    }
}
