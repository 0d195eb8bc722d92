/*
 * Bridges media-session volume keys to the player's own volume use cases in relative mode. On
 * construction it subscribes to GetVolume and copies each reported level into currentVolume.
 * onAdjustVolume turns a direction into UP or DOWN events pushed through a BehaviorSubject, whose
 * subscriber runs VolumeUp or VolumeDown and moves currentVolume by one within 0..maxVolume.
 * release() stops the volume stream and the key subscription.
 */
package de.talnedex.musicnavigator.ui.notification

import androidx.media.VolumeProviderCompat

import de.talnedex.musicnavigator.domain.interactor.device.GetVolume
import de.talnedex.musicnavigator.domain.interactor.device.VolumeDown
import de.talnedex.musicnavigator.domain.interactor.device.VolumeUp
import de.talnedex.musicnavigator.domain.model.VolumeInfo
import de.talnedex.musicnavigator.presentation.observers.LogErrorCompletableObserver
import de.talnedex.musicnavigator.presentation.observers.LogErrorFlowableObserver

import io.reactivex.BackpressureStrategy
import io.reactivex.disposables.Disposable
import io.reactivex.subjects.BehaviorSubject

import kotlin.math.max
import kotlin.math.min

import timber.log.Timber

/**
 * Volume provider to control player's volume from media session notifications
 */
class MNVolumeProvider(
    currentVolume: Int,
    maxVolume: Int,
    private val volumeUp: VolumeUp,
    private val volumeDown: VolumeDown,
    private val getVolume: GetVolume
) : VolumeProviderCompat(
    VolumeProviderCompat.VOLUME_CONTROL_RELATIVE,
    maxVolume,
    currentVolume
) {

	/**
	 * Subscription to the current key subject; it is replaced whenever onKeyEvent builds a new
	 * subject.
	 */
	private var disposable: Disposable? = null
	private var keyEventsSubject: BehaviorSubject<VolumeKeyEvent> = BehaviorSubject.create()

	init {
		listenVolume()
	}

	override fun onSetVolumeTo(volume: Int) {
		Timber.d("onSetVolumeTo: $volume, current = $currentVolume")
		super.onSetVolumeTo(volume)
	}

    private fun listenVolume() {
		getVolume.execute(
            object : LogErrorFlowableObserver<VolumeInfo>() {
                override fun onNext(t: VolumeInfo) {
                    // The player's reported level overwrites any local one-step estimate.
                    currentVolume = t.level
                }
            }
        )
    }

	override fun onAdjustVolume(direction: Int) {
		Timber.d("onAdjustVolume: $direction, current = $currentVolume")
		if (direction < 0) {
			onKeyEvent(VolumeKeyEvent.DOWN)
		} else if (direction > 0) {
			onKeyEvent(VolumeKeyEvent.UP)
		}
		// Writing through the setter reports the level to the session again, even when no step was
		// taken (direction 0).
		currentVolume = currentVolume
	}

	private fun onKeyEvent(event: VolumeKeyEvent) {
		// Re-create the subject once it has completed or never emitted
		if (keyEventsSubject.hasComplete() || !keyEventsSubject.hasValue()) {
			// Before the first event hasValue is false, and after release() the subject has
			// completed, so both cases get a fresh subject and subscription.
			keyEventsSubject = BehaviorSubject.create()

			disposable = keyEventsSubject
				.toFlowable(BackpressureStrategy.LATEST)
				.subscribe { e ->
					when (e) {
						VolumeKeyEvent.UP -> volumeUp()
						VolumeKeyEvent.DOWN -> volumeDown()
					}
				}
		}

		// No scheduler is applied, so the subscriber runs on this thread before onNext returns.
		keyEventsSubject.onNext(event)
	}

	private fun volumeDown() {
		volumeDown.execute(LogErrorCompletableObserver())
		// Example: at 0 a DOWN keeps 0; at 5 it shows 4 until GetVolume reports the real level.
		currentVolume = max(currentVolume - 1, 0)
	}

	private fun volumeUp() {
		volumeUp.execute(LogErrorCompletableObserver())
		currentVolume = min(currentVolume + 1, maxVolume);
	}

    fun release() {
		getVolume.dispose()
		keyEventsSubject.onComplete()
		disposable?.dispose()
	}

	enum class VolumeKeyEvent {
		UP,
		DOWN
	}

    private companion object {
        @Deprecated("Not used")
        const val VOLUME_KEY_EVENT_DELAY = 100L
    }
}
