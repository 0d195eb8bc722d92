package de.talnedex.musicnavigator.domain.interactor

import io.reactivex.subscribers.DisposableSubscriber

/**
 * Subscriber for a FlowableUseCase that ignores every event; callers override what they need.
 */
open class BaseFlowableObserver<T> : DisposableSubscriber<T>() {

    override fun onNext(t: T) {}

    /**
     * Errors are dropped unless a subclass overrides this, so failures stay silent.
     */
    override fun onError(exception: Throwable) {}

    override fun onComplete() {}
}
