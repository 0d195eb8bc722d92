package de.talnedex.musicnavigator.presentation.observers

import de.talnedex.musicnavigator.domain.interactor.BaseCompletableObserver

import timber.log.Timber

/**
 * Completable observer whose only default behaviour is to log an error; callers override
 * onComplete and, where they need more, onError.
 */
open class LogErrorCompletableObserver : BaseCompletableObserver() {

    /**
     * Only logs; a caller needing recovery or user feedback must override this as well.
     */
    override fun onError(exception: Throwable) {
        Timber.e(exception, "onError: $exception")
    }
}
