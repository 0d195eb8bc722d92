package de.talnedex.musicnavigator.ui.main.extensions

import dagger.android.support.DaggerFragment
import de.talnedex.musicnavigator.presentation.main.MainActivityViewModelFactory
import javax.inject.Inject

/**
 * Base of the headless fragment that MainActivity adds for the flavour's own additions to the main
 * screen; it is given the factory of the activity's main view model.
 */
abstract class BaseMainUIExtensionFragment : DaggerFragment() {

    /**
     * Injected by DaggerFragment in onAttach, so it can be read only from onAttach on.
     */
    @Inject
    lateinit var mainViewModelFactory: MainActivityViewModelFactory
}
