package de.talnedex.musicnavigator.domain.interactor

import io.reactivex.observers.DisposableCompletableObserver

/**
 * Observer for a CompletableUseCase that ignores both outcomes; callers override what they need.
 */
open class BaseCompletableObserver : DisposableCompletableObserver() {

    override fun onComplete() {}

    /**
     * Errors are dropped unless a subclass overrides this.
     */
    override fun onError(exception: Throwable) {}
}
