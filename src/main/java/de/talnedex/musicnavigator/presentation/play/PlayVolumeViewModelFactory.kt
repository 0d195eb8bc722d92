/*
 * Builds a PlayVolumeViewModel from ten volume and device interactors that injection supplies to
 * the factory's constructor. The factory keeps no state of its own, and each create call hands the
 * same interactor instances to a new view model, so successive models share them.
 */
package de.talnedex.musicnavigator.presentation.play

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import de.talnedex.musicnavigator.domain.interactor.device.ChangeAnalogVolume
import de.talnedex.musicnavigator.domain.interactor.device.GetDeviceStatus
import de.talnedex.musicnavigator.domain.interactor.device.GetVolume
import de.talnedex.musicnavigator.domain.interactor.device.SetVolume
import de.talnedex.musicnavigator.domain.interactor.device.ToggleMute
import de.talnedex.musicnavigator.domain.interactor.device.ToggleSpA
import de.talnedex.musicnavigator.domain.interactor.device.ToggleSpB
import de.talnedex.musicnavigator.domain.interactor.device.ToggleVolumeZone
import de.talnedex.musicnavigator.domain.interactor.device.VolumeDown
import de.talnedex.musicnavigator.domain.interactor.device.VolumeUp

import javax.inject.Inject

class PlayVolumeViewModelFactory @Inject constructor(
    private val getVolume: GetVolume,
    private val setVolume: SetVolume,
    private val getDeviceStatus: GetDeviceStatus,
    private val toggleMute: ToggleMute,
    private val toggleVolumeZone: ToggleVolumeZone,
    private val changeAnalogVolume: ChangeAnalogVolume,
    private val volumeUp: VolumeUp,
    private val volumeDown: VolumeDown,
    private val toggleSpA: ToggleSpA,
    private val toggleSpB: ToggleSpB
) : ViewModelProvider.Factory {

    /**
     * isAssignableFrom accepts PlayVolumeViewModel or any supertype of it, such as ViewModel
     * itself. The interactors are passed by position, so their order must match the view model's
     * constructor.
     */
    override fun <T: ViewModel> create(modelClass: Class<T>): T {

        if (modelClass.isAssignableFrom(PlayVolumeViewModel::class.java))
            return PlayVolumeViewModel(
                getVolume, setVolume, getDeviceStatus, toggleMute, toggleVolumeZone,
                changeAnalogVolume, volumeUp, volumeDown, toggleSpA, toggleSpB
            ) as T

        // Any class that cannot hold a PlayVolumeViewModel, such as a subclass or another view
        // model, ends here with an exception.
        throw IllegalArgumentException("Unknown ViewModel class")
    }
}
