/*
 * Creates a new VolumeController on every call, so injected code can get one for any fragment and
 * view model.
 */
package de.talnedex.musicnavigator.ui.play

import androidx.fragment.app.Fragment

import de.talnedex.musicnavigator.presentation.play.PlayVolumeViewModel

import javax.inject.Inject

class VolumeControllerProvider @Inject constructor() {

    fun getVolumeController(fragment: Fragment, playVolumeViewModel: PlayVolumeViewModel): VolumeController {
        return VolumeController(fragment, playVolumeViewModel)
    }
}
