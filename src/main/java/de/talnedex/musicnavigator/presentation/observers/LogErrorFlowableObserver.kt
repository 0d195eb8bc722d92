package de.talnedex.musicnavigator.presentation.observers

import de.talnedex.musicnavigator.domain.interactor.BaseFlowableObserver

import timber.log.Timber

/**
 * Flowable observer whose only default behaviour is to log an error; callers override onNext and,
 * where they need more, onError.
 */
open class LogErrorFlowableObserver<T> : BaseFlowableObserver<T>() {

    /**
     * Logs the error only; the stream has ended, so no further onNext follows.
     */
    override fun onError(exception: Throwable) {
        Timber.e(exception, "onError: $exception")
    }
}
