package de.talnedex.musicnavigator.domain.interactor

import de.talnedex.musicnavigator.domain.executor.PostExecutionThread
import de.talnedex.musicnavigator.domain.executor.ThreadExecutor

import io.reactivex.Flowable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import io.reactivex.subscribers.DisposableSubscriber

/**
 * A use case whose result is a stream: it is built on the thread executor and delivered on the
 * post-execution thread. The subscriptions are kept until cancel or dispose, after which the use
 * case may be executed again.
 */
abstract class FlowableUseCase<T, in Params> constructor(
    private val threadExecutor: ThreadExecutor,
    private val postExecutionThread: PostExecutionThread
) {

    /**
     * clear disposes the subscriptions but leaves the container usable, which is why execute works
     * again after cancel.
     */
    private val disposables = CompositeDisposable()

    /**
     * True from execute until the stream ends, fails or is cancelled.
     */
    @Volatile
    var isExecuting: Boolean = false
        private set

    /**
     * This is called inside execute on the caller's thread; only the returned chain runs on the
     * thread executor.
     */
    protected abstract fun buildUseCaseObservable(params: Params? = null): Flowable<T>

    open fun execute(observer: DisposableSubscriber<T>, params: Params? = null) {
        // doFinally runs on completion, on error and on dispose, so the flag drops in each case.
        val flowable = buildUseCaseObservable(params)
            .subscribeOn(Schedulers.from(threadExecutor))
            .observeOn(postExecutionThread.getScheduler())
            .doOnSubscribe { isExecuting = true }
            .doFinally { isExecuting = false }
        // Each call adds its own subscription, so several streams can run at once.
        disposables.add(flowable.subscribeWith(observer))
    }

    /**
     * Stops the running streams.
     */
    open fun cancel() {
        disposables.clear()
        isExecuting = false
    }

    /**
     * Stops the running streams; called when their observer goes away.
     */
    fun dispose() {
        cancel()
    }
}
