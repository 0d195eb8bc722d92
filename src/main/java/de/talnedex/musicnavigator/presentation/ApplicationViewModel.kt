/*
 * Ties app-wide background work to the lifecycle it observes: onStart launches the injected
 * completable use cases, auto-connect, rename monitoring and three observers, and stop() disposes
 * or cancels them and clears the queue. The observers write queueActive and serviceActive, and
 * these flags together with stopped decide whether the app stops at once, keeps the player service
 * running, or waits. While the app is in the background with a queue, stopping is deferred by a
 * single timer held in stopTimerDisposable. Returning to the foreground, a queue becoming active,
 * or a CONNECTED or DISCONNECTED player event cancels that timer.
 */
package de.talnedex.musicnavigator.presentation

import android.os.Build

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

import de.talnedex.musicnavigator.domain.interactor.CompletableUseCase
import de.talnedex.musicnavigator.domain.interactor.device.AutoConnect
import de.talnedex.musicnavigator.domain.interactor.device.GetCurrentPlayer
import de.talnedex.musicnavigator.domain.interactor.device.GetVolume
import de.talnedex.musicnavigator.domain.interactor.device.MonitorDeviceRename
import de.talnedex.musicnavigator.domain.interactor.lifecycle.StopApp
import de.talnedex.musicnavigator.domain.interactor.play.GetPlayerServiceActive
import de.talnedex.musicnavigator.domain.interactor.play.SetPlayerServiceActive
import de.talnedex.musicnavigator.domain.interactor.queue.ClearQueue
import de.talnedex.musicnavigator.domain.interactor.queue.GetQueueActive
import de.talnedex.musicnavigator.domain.model.VolumeInfo
import de.talnedex.musicnavigator.domain.model.PlayerDevice
import de.talnedex.musicnavigator.domain.repository.LocaleManager
import de.talnedex.musicnavigator.presentation.mapper.PlayerDeviceMapper
import de.talnedex.musicnavigator.presentation.mapper.VolumeInfoMapper
import de.talnedex.musicnavigator.presentation.model.ConnectionStateView
import de.talnedex.musicnavigator.presentation.model.VolumeInfoView
import de.talnedex.musicnavigator.presentation.observers.LogErrorCompletableObserver
import de.talnedex.musicnavigator.presentation.observers.LogErrorFlowableObserver

import io.reactivex.Completable
import io.reactivex.disposables.Disposable

import java.util.concurrent.TimeUnit

import javax.inject.Inject

import timber.log.Timber

class ApplicationViewModel @Inject constructor(
    completableUsecases: List<@JvmSuppressWildcards CompletableUseCase<Void?>>,
    private val stopApp: StopApp,
    private val autoConnect: AutoConnect,
    private val monitorDeviceRename: MonitorDeviceRename,
    private val getQueueActive: GetQueueActive,
    private val getPlayerServiceActive: GetPlayerServiceActive,
    private val setPlayerServiceActive: SetPlayerServiceActive,
    private val getVolume: GetVolume,
    private val getCurrentPlayer: GetCurrentPlayer,
    private val clearQueue: ClearQueue,
    private val localeManager: LocaleManager
) : DefaultLifecycleObserver {

    /**
     * Delay before a deferred stop, in seconds; 600 gives ten minutes.
     */
    companion object {
        // seconds
        const val APP_STOP_DELAY: Long = 600
    }

    private val completableUsecases: List<CompletableUseCase<Void?>> = completableUsecases

    /**
     * Latest volume mapped for the view, refreshed by the getVolume observer; null until the first
     * emission.
     */
    var lastVolumeInfo: VolumeInfoView? = null

    private var queueActive: Boolean = false
    /**
     * True until the first onStart and again after each onStop; the observers read it to know the
     * app is in the background.
     */
    private var stopped: Boolean = true
    private var serviceActive: Boolean = false

    /**
     * Pending deferred-stop timer, or null before the first one; disposing it cancels the stop.
     * Only delayAppStop assigns it.
     */
    private var stopTimerDisposable: Disposable? = null

    override fun onCreate(owner: LifecycleOwner) {
        Timber.v("onCreate: ")
        Timber.d("APP_VERSION: 1.24:39")
        Timber.d("ANDROID_DEVICE_INFO: Device: [Manufacturer: [${Build.MANUFACTURER}], Device: [${Build.DEVICE}], Model: [${Build.MODEL}]]")
        Timber.d("ANDROID_DEVICE_INFO: OS: [SDK_INT: ${Build.VERSION.SDK_INT}]")
    }

    override fun onStart(owner: LifecycleOwner) {
        Timber.d("onStart: autoConnect.executing = ${autoConnect.isExecuting}, queueActive = $queueActive, serviceActive = $serviceActive")
        // Back in the foreground with no queue, the player service is switched off.
        if (!queueActive && serviceActive) {
            setPlayerServiceActive.execute(params = false)
        }
        stopped = false
        // Returning to the foreground cancels any deferred stop.
        stopTimerDisposable?.dispose()
        // Skipped while auto-connect still reports executing, so work from an earlier start is not
        // launched a second time.
        if (!autoConnect.isExecuting) {
            start()
        }
    }

    override fun onStop(owner: LifecycleOwner) {
        Timber.d("onStop: ")
        stopped = true
        // With a queue active, the app keeps running in the background; the stop then comes later
        // through the queue or device observers or delayAppStop.
        if (!queueActive) {
            stop()
        }
    }

    private fun start() {
        Timber.d("APP START")
        localeManager.onAppStart()
        // Each completable use case only logs its errors.
        completableUsecases.forEach { cuc -> cuc.execute(LogErrorCompletableObserver()) }
        autoConnect.execute()
        monitorDeviceRename.execute()
        listenQueueState()
        listenDeviceConnectionState()
        listenServiceState()
    }

    /**
     * Synchronized because it is called from lifecycle callbacks and also from observer and timer
     * callbacks; Completable.timer delivers on RxJava's computation scheduler by default, which is
     * a different thread.
     */
    @Synchronized
    fun stop() {
        Timber.d("APP STOP autoConnect.executing = ${autoConnect.isExecuting}")
        // Teardown runs only while auto-connect reports executing; otherwise the call changes
        // nothing.
        if (!autoConnect.isExecuting) {
            return
        }

        completableUsecases.forEach { cuc -> cuc.dispose() }
        localeManager.onAppStop()
        getQueueActive.cancel()
        clearQueue.execute(LogErrorCompletableObserver())
        stopApp.execute()
        autoConnect.dispose()
        monitorDeviceRename.dispose()
        getCurrentPlayer.cancel()
        getPlayerServiceActive.cancel()
        getVolume.cancel()
    }

    private fun listenServiceState() {
        getVolume.execute(object : LogErrorFlowableObserver<VolumeInfo>() {
            override fun onNext(t: VolumeInfo) {
                lastVolumeInfo = VolumeInfoMapper.mapToView(t)
            }
        })

        getPlayerServiceActive.execute(object : LogErrorFlowableObserver<Boolean>() {
            override fun onNext(t: Boolean) {
                Timber.d("PlaybackControlService is active = $t, stopped = $stopped")
                serviceActive = t
                // A service-state emission that arrives while in the background ends the app at
                // once, cancelling any pending deferred stop first.
                if (stopped) {
                    Timber.d("onNext: cancel stop delay")
                    stopTimerDisposable?.dispose()
                    stop()
                }
            }
        })
    }

    private fun listenQueueState() {
        getQueueActive.execute(object : LogErrorFlowableObserver<Boolean>() {

            override fun onNext(t: Boolean) {
                Timber.d("onNext: PlaybackControlService queueActive = $t")
                queueActive = t
                // Queue started: cancel any deferred stop and switch the player service on if it
                // is not already active.
                if (t) {
                    stopTimerDisposable?.dispose()
                    if (!serviceActive) {
                        setPlayerServiceActive.execute(params = true)
                    }
                } else if (stopped) {
                    delayAppStop()
                } else if (serviceActive) {
                    setPlayerServiceActive.execute(params = false)
                }
            }
        })
    }

    private fun listenDeviceConnectionState() {
        getCurrentPlayer.execute(object : LogErrorFlowableObserver<PlayerDevice>() {
            override fun onNext(t: PlayerDevice) {
                val device = PlayerDeviceMapper.mapToView(t)
                // CONNECTING is ignored.
                if (device.connectionState == ConnectionStateView.CONNECTING) {
                    return
                }
                // A CONNECTED or DISCONNECTED state cancels any deferred stop, even while in the
                // foreground.
                if (device.connectionState == ConnectionStateView.CONNECTED || device.connectionState == ConnectionStateView.DISCONNECTED) {
                    Timber.v(
                        "getCurrentPlayer: ${device.friendlyName}, ${device.uuid}, ${device.connectionState}, queue = $queueActive, delayedStop = ${stopTimerDisposable?.isDisposed?.not()}"
                    )
                    stopTimerDisposable?.dispose()
                }

                if (!stopped) {
                    return
                }
                // In the background, a BROKEN connection with the queue still flagged active
                // starts a deferred stop, unless one is already pending, so repeated BROKEN events
                // do not restart the timer. Example: app in the background, queueActive true,
                // timer null, state BROKEN: the stop fires 600 seconds later.
                if ((device.connectionState == ConnectionStateView.BROKEN) && queueActive && (!(stopTimerDisposable != null && !stopTimerDisposable!!.isDisposed))) {
                    Timber.v("getCurrentPlayer: ${device.friendlyName}, ${device.uuid}, ${device.connectionState}, queue = $queueActive, delayedStop = ${stopTimerDisposable?.isDisposed?.not()}")
                    delayAppStop()
                }
            }

            override fun onError(exception: Throwable) {
                Timber.e(exception, "onError: ")
                super.onError(exception)
            }
        })
    }

    private fun delayAppStop() {
        Timber.d("delayAppStop: ")
        // Dispose the previous timer so that at most one deferred stop is pending.
        stopTimerDisposable?.dispose()
        stopTimerDisposable = Completable.timer(APP_STOP_DELAY, TimeUnit.SECONDS).subscribe {
            if (serviceActive) {
                setPlayerServiceActive.execute(params = false)
            }
            // The queue counts as finished once the delay expires; onStart and onStop read this
            // flag.
            queueActive = false
            stop()
        }
    }
}
