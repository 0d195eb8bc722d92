package de.talnedex.musicnavigator.ui.main.remoteControl

import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProviders
import dagger.android.support.DaggerFragment
import de.talnedex.musicnavigator.presentation.main.remoteControl.RemoteControlViewModel
import de.talnedex.musicnavigator.presentation.main.remoteControl.RemoteControlViewModelFactory
import javax.inject.Inject

/**
 * Base of the remote-control keyboard pages: each page sends its keys through the view model that
 * all pages and the display share.
 */
abstract class BaseRemoteKeyboardFragment : DaggerFragment() {

    /**
     * Injected by DaggerFragment in onAttach, so it is set before onViewCreated uses it.
     */
    @Inject
    lateinit var remoteControlViewModelFactory: RemoteControlViewModelFactory

    /**
     * Set in onViewCreated, so it must not be read before the view exists.
     */
    protected lateinit var remoteViewModel: RemoteControlViewModel

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Scoped to the activity, so every page and RemoteControlFragment use the same instance.
        remoteViewModel = ViewModelProviders.of(requireActivity(), remoteControlViewModelFactory)
            .get(RemoteControlViewModel::class.java)
    }
}
