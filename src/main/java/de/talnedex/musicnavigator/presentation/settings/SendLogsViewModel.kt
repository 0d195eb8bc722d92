/*
 * Collects a logs archive for a given timestamp and publishes it through logsArchive, or publishes
 * a message through error. collectLogs tries the full collector first and, on failure, reruns with
 * collectAppLogs. If that also fails, it sets the error text. onCleared disposes both interactors.
 */
package de.talnedex.musicnavigator.presentation.settings

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import de.talnedex.musicnavigator.domain.interactor.logs.CollectAppLogs
import de.talnedex.musicnavigator.domain.interactor.logs.CollectLogs
import de.talnedex.musicnavigator.presentation.observers.LogErrorFlowableObserver

import timber.log.Timber

class SendLogsViewModel(
    private val collectLogs: CollectLogs,
    private val collectAppLogs: CollectAppLogs
) : ViewModel() {

    val logsArchive = MutableLiveData<String>()
    val error = MutableLiveData<String>()

    fun collectLogs(timestamp: Long) {
        collectLogs.execute(object : LogErrorFlowableObserver<String>() {
            override fun onNext(t: String) {
                Timber.v("collectLogs/onNext: $t")
                // Assigning value directly is a LiveData setValue, which requires the main thread,
                // so this relies on the observer being called there.
                logsArchive.value = t
            }

            override fun onError(exception: Throwable) {
                Timber.e(exception, "onError: ${exception.message}")
                // fall back to the app's own logs
                collectAppLogs(timestamp)
            }
        }, timestamp)
    }

    /**
     * Can also be called on its own. On failure it has no further fallback and only sets error.
     */
    fun collectAppLogs(timestamp: Long) {
        collectAppLogs.execute(object : LogErrorFlowableObserver<String>() {
            override fun onNext(t: String) {
                Timber.v("collectAppLogs/onNext: $t")
                logsArchive.value = t
            }

            override fun onError(exception: Throwable) {
                Timber.e(exception, "onError: ${exception.message}")
                error.value = "Error collecting logs"
            }
        }, timestamp)
    }

    /**
     * Both interactors are disposed, since either may still be running after the switch to the
     * fallback.
     */
    override fun onCleared() {
        collectLogs.dispose()
        collectAppLogs.dispose()
        super.onCleared()
    }
}
