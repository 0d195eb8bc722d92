/*
 * Drives a welcome screen that hides a refresh control for five seconds after each discovery start
 * and then shows it again, and mirrors the discovery mode as an all-devices flag. Construction
 * starts the timer and subscribes to the mode stream. Both refresh calls restart discovery and
 * rerun the timer, and onCleared releases the timer and the mode subscription.
 */
package de.talnedex.musicnavigator.presentation.startup

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import de.talnedex.musicnavigator.domain.interactor.device.GetDiscoveryMode
import de.talnedex.musicnavigator.domain.interactor.device.RestartDiscovery
import de.talnedex.musicnavigator.domain.model.DiscoveryMode
import de.talnedex.musicnavigator.presentation.observers.LogErrorFlowableObserver
import io.reactivex.Completable
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import timber.log.Timber

class WelcomeFragmentViewModel @Inject constructor(
    private val getDiscoveryMode: GetDiscoveryMode,
    private val restartDiscovery: RestartDiscovery
) : ViewModel() {

    /**
     * The completable is cold, so each subscribe in startTimer begins a fresh five-second
     * countdown.
     */
    private val timerCompletable = Completable.timer(5, TimeUnit.SECONDS)
    private lateinit var timerDisposable: Disposable

    val showRefresh = MutableLiveData<Boolean>()
    val allDevicesMode = MutableLiveData<Boolean>()

    init {
        startTimer()

        getDiscoveryMode.execute(object : LogErrorFlowableObserver<DiscoveryMode>() {
            override fun onNext(t: DiscoveryMode) {
                // The flag is the inverse of filterPlayers, e.g. filterPlayers = false gives
                // allDevicesMode = true.
                allDevicesMode.value = !t.filterPlayers
            }
        })
    }

    override fun onCleared() {
        timerDisposable.dispose()
        getDiscoveryMode.dispose()
        super.onCleared()
    }

    fun refresh() {
        Timber.d("refresh")

        restartDiscovery.execute()

        startTimer()
    }

    fun refreshToggleFilter() {
        Timber.d("refreshToggleFilter")

        // Unlike refresh, this passes params = true to the restart call.
        restartDiscovery.execute(params = true)

        startTimer()
    }

    private fun startTimer() {
        timerDisposable = timerCompletable
            .subscribeOn(Schedulers.io())
            .doOnSubscribe {
                // postValue is used because these callbacks may run on an io thread; doOnSubscribe
                // hides the control as soon as the countdown begins.
                showRefresh.postValue(false)
            }
            .subscribe {
                showRefresh.postValue(true)
            }
    }

}
